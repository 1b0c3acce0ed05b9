/*
 * Holds a result code, a power string and a mutable list of member entries, each with an id, a
 * name, a photo and its own power string.
 */
package com.dorlavio.remotecontroller.data.bean

data class GroupUsersBean(
    var _APP_RESULT_OPT_CODE: String? = "",
    var list: MutableList<UsersBean>? =mutableListOf(),
    var user_power :String?=""
)  {
    data class UsersBean(
        var user_id: String? = "",
        var user_name: String? = "",
        var photo: String?="",
        var user_power :String?=""
    )
}

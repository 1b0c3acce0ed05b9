/*
 * Names the three requests the app makes. Each constant carries one mutable parameter map that
 * lives for the whole process and is shared by every request of that type.
 */
package com.dorlavio.remotecontroller.data.request

import com.velvalix.frame.netutil.base.RequestType
import java.util.HashMap

enum class RCReqType private constructor(description:String): RequestType {
    getGroupUsers( "获取班级列表"),
    commitEvaluation( "提交评价"),
    access_token( "用户token");
    /**
     * Parameters stay between requests until clear() is called.
     */
    private val mMap: MutableMap<String, String> = HashMap(5)
    override fun addParam(key: String, value: String) {
        mMap[key] = value
    }

    fun getMap(): MutableMap<String, String>{
        return mMap
    }

    fun clear() {
        mMap.clear()
    }

}

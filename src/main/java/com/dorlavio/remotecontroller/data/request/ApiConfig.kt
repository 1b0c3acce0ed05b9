/*
 * Supplies the per-request settings the network layer asks for: the base URL, the path and the
 * parameters for each RCReqType, while headers, tag, storage and cursor parsing come back empty or
 * null. One process-wide instance holds the base URL and the sub-project prefix, and both stay
 * empty strings until their setters run.
 */
package com.dorlavio.remotecontroller.data.request

import android.database.Cursor
import app.frame.core.util.storage.Storage
import com.velvalix.frame.netutil.base.BaseRequestConfig
import com.velvalix.frame.netutil.base.RequestType

class ApiConfig private constructor() : BaseRequestConfig() {
    companion object {
        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both saw null from each creating an instance.
         */
        @JvmStatic fun getInstance(): ApiConfig {
            if (instance == null) {
                synchronized(ApiConfig::class.java) {
                    if (instance == null) {
                        instance = ApiConfig()
                    }
                }
            }

            return instance!!
        }

        @Volatile private var instance: ApiConfig? = null
    }

    /**
     * Prepended to each path with no separator added, so a non-empty value needs its own trailing
     * slash.
     */
    private var subProject: String = ""//子项目的访问路径
    private var baseUrl: String = ""
    fun setSubProject(urlSubProject: String) {
        subProject = urlSubProject
    }

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    override fun <T : Any?> parseCursor(type: RequestType, cursor: Cursor?): T? {
        return null
    }

    override fun getStorage(type: RequestType): Storage? {
        return null
    }


    override fun getParams(type: RequestType): Map<String, String> {
        type as RCReqType
        // This is the enum constant's own map, not a copy, so anything written here stays in that
        // constant for later requests.
        val map = type.getMap()

        when (type) {
            RCReqType.commitEvaluation -> {
                // Reads and writes the same map, so the only effect is to put an empty string
                // under "data" when the caller never added one; the getGroupUsers branch does the
                // same for "groupId".
                map["data"] = type.getMap()["data"] ?: ""
            }
            RCReqType.getGroupUsers -> {
                map["groupId"] = type.getMap()["groupId"] ?: ""
            }
            else -> {}
        }
        return map
    }

    override fun getHeaders(type: RequestType): Array<String> {
        return arrayOf()
    }

    override fun getTag(type: RequestType): String? {
        return null
    }

    override fun getBaseUrl(type: RequestType): String {
        return baseUrl
    }

    override fun getUrl(type: RequestType): String {
        type as RCReqType
        // The when covers every RCReqType constant, so it needs no else branch; with subProject
        // "api/", commitEvaluation yields "api/class/putData.json", and getBaseUrl supplies the
        // host part separately.
        val path = when (type) {
            RCReqType.getGroupUsers -> "group/getGroupUsers.json"
            RCReqType.commitEvaluation -> "class/putData.json"
            RCReqType.access_token -> "p/user/accesstoken"
        }

        return subProject + path
    }
}

/*
 * Saves cookies from every response into the shared PersistentCookieStore. For every request, it
 * returns the cookies stored for one fixed URL built from AppConfig, not for the request's own
 * URL. When that lookup is empty, the cookies AppConfig keeps saved are written back into the
 * store and into the returned list, so the session outlives a store that lost its contents.
 */
package com.dorlavio.remotecontroller.data.request

import android.content.Context
import app.common.AppConfig
import lib.frame.common.debug.log.Logger
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class ContextCookieJar (private val context: Context) : CookieJar {

    /**
     * Nothing is stored when either argument is null; otherwise each cookie is filed under the
     * response URL.
     */
    override fun saveFromResponse(url: HttpUrl?, cookies: MutableList<Cookie>?) {
        if (url != null && cookies != null) {
            for (cookie in cookies) {
                Logger.info("saveFromResponse: ", "${url.host()}")
                PersistentCookieStore.getInstance().add(url, cookie)
            }
        }
    }

    override fun loadForRequest(url: HttpUrl?): MutableList<Cookie> {

        // The request URL is ignored: base URL, sub-project and sub-login are joined with no
        // separator, so every request shares this one cookie set.
        val cookiesUrl =
                HttpUrl.parse(AppConfig.getInstance().getBaseUrl(context) + AppConfig.getInstance()
                        .getSubProject(context) + AppConfig.getInstance().getSubLogin(context))

        var cookies = PersistentCookieStore.getInstance().get(cookiesUrl)
        if (cookies.size == 0) {
            // 如果cookies丢失，尝试从保存的cookies中再生成进去
            val recoverCookies = AppConfig.getInstance().getCookies(context)
            // Restored cookies are also filed under cookiesUrl, so the next lookup finds them
            // without repeating the recovery.
            if (recoverCookies != null && recoverCookies.size != 0) {
                for (cookie in recoverCookies) {
                    PersistentCookieStore.getInstance().add(cookiesUrl, cookie)
                    cookies.add(cookie)
                }
            }

        }
        return cookies
    }
}

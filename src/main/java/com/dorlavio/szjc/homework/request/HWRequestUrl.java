/*
 * Names each homework request the app can make. Each constant also holds a mutable key-value map
 * that request builders read as input.
 */
package com.dorlavio.szjc.homework.request;

import com.velvalix.frame.netutil.request.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum HWRequestUrl implements RequestType {
    Login_web("登录网页"),
    Login_url("登录接口"),
    Home("首页"),
    OssDownload("oss上传下载"),
    My_Class("加入课堂"),
    Complete_Work("已完成作业"),
    Planning_Work("待完成作业"),
    Error_Homework("错题本");
    /**
     * There is one map per constant, created lazily. Enum constants are singletons, so a value put
     * here stays visible to every later request of that kind until it is overwritten.
     */
    private Map<String, String> map;

    private HWRequestUrl(String desc) {
    }

    @Override
    public void addParam(String key, String value) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, value);
    }

    public Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}

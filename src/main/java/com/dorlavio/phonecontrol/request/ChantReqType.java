package com.dorlavio.phonecontrol.request;

import com.velvalix.frame.netutil.base.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's requests (twin of remotecontroller's RCReqType). Each constant keeps one parameter
 * map shared by every request of that type until clear().
 */
public enum ChantReqType implements RequestType {
    Login_in("登录"),
    banner_list("轮播图"),
    bind_phoneNum("绑定手机号"),
    bind_code("绑定验证码"),
    saveFindPwd("重置密码"),
    check_code("找回密码验证码");

    private final Map<String, String> map = new HashMap<>(5);

    ChantReqType(String desc) {
    }

    @Override
    public void addParam(String key, String value) {
        map.put(key, value);
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void clear() {
        map.clear();
    }
}

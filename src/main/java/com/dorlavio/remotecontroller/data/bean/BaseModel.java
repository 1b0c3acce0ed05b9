package com.dorlavio.remotecontroller.data.bean;

import app.common.JsonUtil;

/**
 * Base for beans whose toString is the JSON that JsonUtil produces for them.
 */
public class BaseModel implements Model {

    @Override
    public String toString() {
        return JsonUtil.getInstance().toJson(this);
    }
}

package com.dorlavio.remotecontroller.data.bean;

import app.common.util.json.BreakpointStore;

/**
 * Base for beans whose toString is the JSON that BreakpointStore produces for them.
 */
public class BaseModel implements Model {

    @Override
    public String toString() {
        return BreakpointStore.getInstance().toJson(this);
    }
}

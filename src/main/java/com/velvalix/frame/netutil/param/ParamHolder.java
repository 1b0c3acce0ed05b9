package com.velvalix.frame.netutil.param;

/** Something that collects request parameters. */
public interface ParamHolder {
    void addParam(String name, String value);
}

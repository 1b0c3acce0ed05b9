package com.velvalix.frame.netutil.bean;

import com.velvalix.frame.netutil.param.ParamHolder;

/** A request address whose parameters are added before it is built (see request.RequestType). */
public interface RequestUrl extends ParamHolder {
}

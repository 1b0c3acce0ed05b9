package com.velvalix.frame.netutil;

/** An {@link InterceptHandler} that a {@link NetConfig} hands to its client. */
public interface NetHandler extends InterceptHandler {
}

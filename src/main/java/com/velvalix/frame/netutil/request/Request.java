package com.velvalix.frame.netutil.request;

/** A request being built or sent; what a {@link RequestHandler} is asked about. */
public interface Request {
}

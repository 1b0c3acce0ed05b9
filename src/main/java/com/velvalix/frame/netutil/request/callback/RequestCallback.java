package com.velvalix.frame.netutil.request.callback;

/**
 * Result of a request: onSuccess with the body, or onError(code, message, throwable), which
 * callers may take as onFailure(...) instead.
 */
public interface RequestCallback {
    void onSuccess(String response);

    default void onFailure(Object... args) {
    }

    default void onError(Object... args) {
        onFailure(args);
    }
}

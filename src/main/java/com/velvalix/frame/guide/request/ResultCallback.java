/*
 * Callback that reports whether an operation succeeded, as one Boolean.
 */
package com.velvalix.frame.guide.request;

public interface ResultCallback {
    void onResult(Boolean isSuccess);
}

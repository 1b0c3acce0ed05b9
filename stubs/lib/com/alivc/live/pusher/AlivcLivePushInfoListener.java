/* Stand-in for the Aliyun live pusher SDK, which is not served here: push state callbacks. */
package com.alivc.live.pusher;

public interface AlivcLivePushInfoListener {
    void onPushStarted(AlivcLivePusher pusher);

    void onPushPaused(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStopped(AlivcLivePusher pusher);
}

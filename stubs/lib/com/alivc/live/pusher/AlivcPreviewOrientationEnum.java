/* Stand-in for the Aliyun live pusher SDK, which is not served here: preview orientations. */
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE_HOME_RIGHT
}

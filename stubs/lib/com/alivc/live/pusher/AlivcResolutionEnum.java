/* Stand-in for the Aliyun live pusher SDK, which is not served here: push resolutions. */
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}

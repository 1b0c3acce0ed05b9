/* Stand-in for the Aliyun live pusher SDK, which is not served here: quality modes. */
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_FLUENCY_FIRST
}

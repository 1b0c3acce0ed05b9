/*
 * Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher), a device-and-streaming SDK that
 * is not served here. It keeps the push settings; nothing is streamed.
 */
package com.alivc.live.pusher;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }
}

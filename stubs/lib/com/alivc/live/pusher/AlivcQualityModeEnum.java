package com.alivc.live.pusher; public enum AlivcQualityModeEnum { QM_FLUENCY_FIRST }

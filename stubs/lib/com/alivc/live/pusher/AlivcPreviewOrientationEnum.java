package com.alivc.live.pusher; public enum AlivcPreviewOrientationEnum { ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT }

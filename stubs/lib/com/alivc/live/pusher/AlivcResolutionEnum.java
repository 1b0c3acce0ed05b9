package com.alivc.live.pusher; public enum AlivcResolutionEnum { RESOLUTION_540P }

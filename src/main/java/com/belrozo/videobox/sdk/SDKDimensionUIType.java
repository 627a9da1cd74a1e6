package com.belrozo.videobox.sdk;

/** The meeting panels whose dimensions the SDK's caller can set. */
public enum SDKDimensionUIType {
    SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL,
    SDK_DIMENSION_UI_TYPE_ANN_PANNEL,
    SDK_DIMENSION_UI_TYPE_ZSS_PANEL
}

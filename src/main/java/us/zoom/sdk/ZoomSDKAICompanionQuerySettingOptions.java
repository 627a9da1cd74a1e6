/*
 * Query setting options; only Options_None is declared.
 */
package us.zoom.sdk;

public enum ZoomSDKAICompanionQuerySettingOptions {
    Options_None;
}

package us.zoom.sdk;

public enum DimensionType {
    AANPanel_ContentFontSize,
    AANPanel_LargeIconSize,
    AANPanel_MainTitleFontSize,
    AANPanel_SecondTitleFontSize,
    AANPanel_SmallIconSize,
    Panel_ContentFontSize,
    Panel_LargeIconSize,
    Panel_MainTitleFontSize,
    Panel_SecondTitleFontSize,
    Panel_SmallIconSize;
}

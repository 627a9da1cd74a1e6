/*
 * Enumerates six component kinds, named by the constants as they stand.
 */
package us.zoom.sdk;

public enum EnumComponentType {
    EnumComponentType_AS,
    EnumComponentType_AUDIO,
    EnumComponentType_Chat,
    EnumComponentType_Def,
    EnumComponentType_FT,
    EnumComponentType_VIDEO
}

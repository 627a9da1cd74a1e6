package us.zoom.module;

/** The modules that exchange bridge messages; a message names its module by ordinal. */
public enum ZmModules {
    MODULE_MEETING,
    MODULE_BO,
    MODULE_ZAPP_INTERNAL
}

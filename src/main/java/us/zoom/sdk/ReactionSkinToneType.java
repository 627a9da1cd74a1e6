/*
 * Skin tone choices for emoji reactions, including Default and None.
 */
package us.zoom.sdk;

public enum ReactionSkinToneType {
    Dark,
    Default,
    Light,
    Medium,
    MediumDark,
    MediumLight,
    None;
}

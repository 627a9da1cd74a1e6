/*
 * Declares an empty class with no members, state or behavior.
 */
package us.zoom.videomeetings.richtext

class RichTextDefaults

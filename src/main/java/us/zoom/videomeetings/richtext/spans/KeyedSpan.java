/*
 * Rich-text span that exposes an integer key; implementers in this package base equality and
 * hashing on it.
 */
package us.zoom.videomeetings.richtext.spans;

public interface KeyedSpan extends RichTextSpan {
    int getKey();
}

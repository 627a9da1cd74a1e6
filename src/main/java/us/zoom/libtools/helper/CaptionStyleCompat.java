/*
 * Holds the colours, edge style, typeface and text size for drawing captions, built either as a
 * fixed white-on-black default or as a copy of a system CaptioningManager.CaptionStyle. Every
 * field is final and set once in the private constructor, so a style never changes after it is
 * made.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * How captions are drawn: the user's system caption style, or white text on black by default.
 */
public class CaptionStyleCompat {
    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    @Nullable
    public final Typeface typeface;
    /** Text size in sp. */
    public final int textSize;

    private CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
            int edgeColor, @Nullable Typeface typeface, int textSize) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
        this.textSize = textSize;
    }

    @NonNull
    public static CaptionStyleCompat fromContext(@Nullable Context context, int defaultTextSize) {
        // The context is not read: the result is always white text on black, a transparent window,
        // no edge, the default typeface and defaultTextSize.
        return new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT,
                CaptioningManager.CaptionStyle.EDGE_TYPE_NONE, Color.WHITE, null, defaultTextSize);
    }

    @NonNull
    public static CaptionStyleCompat fromCaptionStyle(@NonNull CaptioningManager.CaptionStyle style, int defaultTextSize) {
        // Colours, edge and typeface come from the system style, but the size is always
        // defaultTextSize.
        return new CaptionStyleCompat(style.foregroundColor, style.backgroundColor, style.windowColor,
                style.edgeType, style.edgeColor, style.getTypeface(), defaultTextSize);
    }
}

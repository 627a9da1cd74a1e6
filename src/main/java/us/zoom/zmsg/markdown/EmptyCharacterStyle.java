/*
 * A CharacterStyle whose updateDrawState leaves the TextPaint untouched, so the span draws nothing
 * different.
 */
package us.zoom.zmsg.markdown;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

public class EmptyCharacterStyle extends CharacterStyle {
    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // Do nothing
    }
}

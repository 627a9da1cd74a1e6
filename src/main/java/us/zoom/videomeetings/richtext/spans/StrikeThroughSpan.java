/*
 * Turns on strike-through drawing for the text it covers and marks it as a RichTextSpan.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StrikeThroughSpan extends CharacterStyle implements RichTextSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStrikeThruText(true);
    }
}

/*
 * Turns on underlining for the text it covers and marks it as a RichTextSpan.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class UnderlineTextSpan extends CharacterStyle implements RichTextSpan {

    public UnderlineTextSpan() {
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(true);
    }
}

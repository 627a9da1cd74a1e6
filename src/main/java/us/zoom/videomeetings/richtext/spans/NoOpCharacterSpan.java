/*
 * Character span that leaves the paint unchanged, marking a range as a RichTextSpan.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class NoOpCharacterSpan extends CharacterStyle implements RichTextSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
    }
}

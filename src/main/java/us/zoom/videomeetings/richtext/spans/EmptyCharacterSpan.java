/*
 * Character span that leaves the paint unchanged and only tags a range with the CoreSpan
 * interface.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import us.zoom.core.interfaces.CoreSpan;

public class EmptyCharacterSpan extends CharacterStyle implements CoreSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
    }
}

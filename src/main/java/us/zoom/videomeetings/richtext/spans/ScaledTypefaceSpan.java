/*
 * Draws and measures text in a given font family at 90% of 16sp, in the highlight color. The size
 * and color are applied in both phases, so layout and drawing agree.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ScaledTypefaceSpan extends TypefaceSpan implements RichTextSpan {

    private static final float TEXT_SCALE = 0.9f;
    private final int textSize = UiUtils.spToPx(16f);
    private int textColor = ResourceHelper.getContext().getColor(R.color.zm_im_chatlist_highlight_647214);

    public ScaledTypefaceSpan(String family) {
        super(family);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // spToPx(16) is scaled by 0.9, so for example 32 px becomes 28.8 px. This runs after
        // super, so it overrides any size the parent set.
        ds.setTextSize(textSize * TEXT_SCALE); // 在绘制阶段设置字体大小
        ds.setColor(textColor);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        super.updateMeasureState(p);
        p.setTextSize(textSize * TEXT_SCALE); // 在测量阶段设置字体大小
        p.setColor(textColor);
    }
}

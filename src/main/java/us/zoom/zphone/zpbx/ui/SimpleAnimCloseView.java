/*
 * Inflates its close-button layout into itself when constructed, then labels the button and fades
 * the whole view in when initClose is called.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSimpleAnimCloseViewBinding;

/** Close button (zm_simple_anim_close_view) that fades in when it is set up. */
public class SimpleAnimCloseView extends FrameLayout {
    private final ZmSimpleAnimCloseViewBinding binding;

    public SimpleAnimCloseView(Context context) {
        this(context, null);
    }

    public SimpleAnimCloseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ZmSimpleAnimCloseViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void initClose() {
        String text = getContext().getString(R.string.zm_btn_close);
        binding.btnClose.setText(text);
        setContentDescription(text);
        // Alpha is reset to 0 first, so every initClose call restarts the 300 ms fade from fully
        // transparent.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}

package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmCaptionViewBinding;

/**
 * A closed caption: the original line and, below it, its translation (zm_caption_view). Height
 * changes are reported so that views around the caption can move out of its way.
 */
public class CaptionView extends FrameLayout {

    public interface OnHeightChangedListener {
        void onHeightChanged(int height, CaptionView captionView);
    }

    private final ZmCaptionViewBinding binding;
    @Nullable
    private OnHeightChangedListener onHeightChangedListener;

    public CaptionView(@NonNull Context context) {
        this(context, null);
    }

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmCaptionViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnHeightChangedListener(@Nullable OnHeightChangedListener listener) {
        onHeightChangedListener = listener;
    }

    /** Shows text as the original line; complete tells a final line from a partial one. */
    public void setCaption(@Nullable CharSequence text, boolean complete) {
        setLine(binding.original, text);
    }

    /** Shows both lines; a null original hides the original line. */
    public void setCaptionWithTranslation(@Nullable CharSequence original, @Nullable CharSequence translated, boolean complete) {
        setLine(binding.original, original);
        setLine(binding.translated, translated);
    }

    public void clearTranslation() {
        setLine(binding.translated, null);
    }

    /** The label above the lines that tells the captions are translated. */
    public void showLanguageLabel() {
        binding.languageLabel.setVisibility(View.VISIBLE);
    }

    public void hideLanguageLabel() {
        binding.languageLabel.setVisibility(View.GONE);
    }

    /** True while the view is visible and one of its lines has text. */
    public boolean isCaptionShown() {
        return getVisibility() == View.VISIBLE
                && (!TextUtils.isEmpty(binding.original.getText()) || !TextUtils.isEmpty(binding.translated.getText()));
    }

    private static void setLine(@NonNull CaptionTextView line, @Nullable CharSequence text) {
        line.setText(text);
        line.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh && onHeightChangedListener != null) {
            onHeightChangedListener.onHeightChanged(h, this);
        }
    }
}

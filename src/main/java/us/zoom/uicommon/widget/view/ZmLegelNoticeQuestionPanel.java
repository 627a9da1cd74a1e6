/*
 * A FrameLayout that inflates its question layout into itself when constructed and offers two ways
 * to set the question text.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.videomeetings.databinding.ZmLayoutLegalNoticeQuestionBinding;

/** Bar showing the legal-notice question; the host sets the click listener that opens the notice. */
public class ZmLegelNoticeQuestionPanel extends FrameLayout {

    private ZmLayoutLegalNoticeQuestionBinding binding;

    public ZmLegelNoticeQuestionPanel(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, so every construction
        // path inflates the binding.
        this(context, null);
    }

    public ZmLegelNoticeQuestionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmLegelNoticeQuestionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view at once, so setQuestion can be called as soon as the panel exists.
        binding = ZmLayoutLegalNoticeQuestionBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setQuestion(@StringRes int resId) {
        binding.tvLegalNoticeQuestion.setText(resId);
    }

    public void setQuestion(@Nullable CharSequence text) {
        // A null text leaves the TextView empty.
        binding.tvLegalNoticeQuestion.setText(text);
    }
}

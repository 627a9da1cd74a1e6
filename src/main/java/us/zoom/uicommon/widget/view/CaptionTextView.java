/*
 * An AppCompatTextView with the three usual view constructors, each passed straight to the
 * superclass; it adds no behavior, so it shows text like a plain AppCompatTextView.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One line of a closed caption. */
public class CaptionTextView extends AppCompatTextView {

    public CaptionTextView(@NonNull Context context) {
        super(context);
    }

    public CaptionTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptionTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

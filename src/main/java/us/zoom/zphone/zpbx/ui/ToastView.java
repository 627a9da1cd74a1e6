/*
 * A TextView that hides itself: it starts GONE, show makes it visible and posts hideRunnable, and
 * dismiss cancels that post and hides the view.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * In-layout toast: shows a message for a given time, then hides itself.
 */
public class ToastView extends AppCompatTextView {

    private final Runnable hideRunnable = this::dismiss;

    public ToastView(Context context) {
        this(context, null);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show(@Nullable String message, long durationMillis) {
        // Cancelling first means a new show restarts the full duration instead of hiding at the
        // earlier message's time.
        removeCallbacks(hideRunnable);
        // An empty or null message hides the view instead of showing blank text.
        if (TextUtils.isEmpty(message)) {
            dismiss();
            return;
        }
        setText(message);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, durationMillis);
    }

    /** The messages are shown together, one per line. */
    public void show(@Nullable List<String> messages, long durationMillis) {
        // A null list hides the view, and an empty list joins to an empty string and hides it too.
        show(messages == null ? null : TextUtils.join("\n", messages), durationMillis);
    }

    public void dismiss() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }
}

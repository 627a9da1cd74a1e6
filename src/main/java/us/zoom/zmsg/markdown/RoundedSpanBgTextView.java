package us.zoom.zmsg.markdown;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the markdown layouts whose spans are clicked through {@link SpanMovementMethod}. */
public class RoundedSpanBgTextView extends AppCompatTextView {

    public RoundedSpanBgTextView(Context context) {
        super(context);
    }

    public RoundedSpanBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedSpanBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shared movement method that dispatches clicks on the text's clickable spans. */
    public static class SpanMovementMethod extends LinkMovementMethod {
        private static SpanMovementMethod sInstance;

        public static SpanMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new SpanMovementMethod();
            }
            return sInstance;
        }
    }
}

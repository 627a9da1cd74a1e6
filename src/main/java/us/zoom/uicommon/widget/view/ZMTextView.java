/*
 * AppCompatTextView whose constructors pass straight through to the superclass; it also declares
 * LinkClickInterceptor, a single-method callback that takes a link's URL string and answers true
 * or false, for callers to implement.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ZMTextView extends AppCompatTextView {
    /**
     * Decides, for each link in the text, whether tapping it opens it.
     */
    public interface LinkClickInterceptor {
        /**
         * The only abstract method, so a lambda can implement the interface.
         */
        boolean isLinkClickable(String url);
    }

    public ZMTextView(@NonNull Context context) {
        super(context);
    }

    public ZMTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

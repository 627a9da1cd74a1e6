/*
 * Extends the accessibility node of a checked text view. While the view is disabled and the flag
 * allows it, its spoken description becomes a formatted string that holds the label, with one
 * format for checked and another for unchecked.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Checked text view whose spoken description tells when it is disabled, unless the host turns
 * that off with setNeedAnnounceDisableContentDescription(false).
 */
public class ZMAxCheckedTextView extends ZMCheckedTextView {

    private boolean needAnnounceDisableContentDescription = true;

    public ZMAxCheckedTextView(@NonNull Context context) {
        super(context);
    }

    public ZMAxCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMAxCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedAnnounceDisableContentDescription(boolean need) {
        needAnnounceDisableContentDescription = need;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The super call fills the node first, and this replaces only its content description; an
        // enabled view keeps the default one.
        if (needAnnounceDisableContentDescription && !isEnabled()) {
            // The content description takes precedence over the visible text as the label passed
            // into the format.
            CharSequence label = getContentDescription() != null ? getContentDescription() : getText();
            info.setContentDescription(getContext().getString(isChecked()
                    ? R.string.zm_accessbility_checked_text_disabled_625796
                    : R.string.zm_accessibility_disabled_507595, label));
        }
    }
}

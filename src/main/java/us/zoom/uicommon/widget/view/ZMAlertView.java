/*
 * Builds a vertical banner in code: a row with the icon, a column holding the message text and a
 * container for extra child views, and the close button, then a thin divider under the row.
 * Setters change these parts in place. show and hide switch the whole view's visibility and then
 * notify the optional VisibilityListener, and the close button simply calls hide. The icon starts
 * as the INFO one, and the close button and divider start gone.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A banner: an icon, a message with optional child views under it, an optional close button and
 * an optional divider line below.
 */
public class ZMAlertView extends LinearLayout {
    public enum MessageType {
        INFO,
        WARNING
    }

    public interface VisibilityListener {
        default void onShow() {
        }

        default void onDismiss() {
        }
    }

    private final ImageView mIcon;
    private final TextView mText;
    private final LinearLayout mAlertChildren;
    private final ImageButton mBtnCancel;
    /**
     * One pixel tall and as wide as the banner; shown only through setDivider(true).
     */
    private final View mDivider;
    @Nullable
    private VisibilityListener mVisibilityListener;

    public ZMAlertView(@NonNull Context context) {
        this(context, null);
    }

    public ZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        row.addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        mText = new TextView(context);
        content.addView(mText);
        mAlertChildren = new LinearLayout(context);
        mAlertChildren.setOrientation(VERTICAL);
        content.addView(mAlertChildren);
        // Zero width with weight 1 makes the text column take all the width left between the icon
        // and the close button.
        row.addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mBtnCancel = new ImageButton(context);
        mBtnCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mBtnCancel.setBackground(null);
        mBtnCancel.setVisibility(GONE);
        // Tapping close goes through hide, so the listener's onDismiss runs just as when hide is
        // called from code.
        mBtnCancel.setOnClickListener(v -> hide());
        row.addView(mBtnCancel);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDivider = new View(context);
        mDivider.setBackgroundColor(0x1F000000);
        mDivider.setVisibility(GONE);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setMessageType(MessageType.INFO);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setText(@StringRes int resId) {
        mText.setText(resId);
    }

    public void setMovementMethod(MovementMethod method) {
        mText.setMovementMethod(method);
    }

    /**
     * Shares the icon with setMessageType, so whichever of the two is called last decides the
     * image.
     */
    public void setImageResource(@DrawableRes int resId) {
        mIcon.setImageResource(resId);
    }

    public void setMessageType(@NonNull MessageType type) {
        mIcon.setImageResource(type == MessageType.WARNING ? android.R.drawable.ic_dialog_alert
                : android.R.drawable.ic_dialog_info);
    }

    public void setBtnCancel(boolean show) {
        mBtnCancel.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void addAlertChild(@NonNull View child) {
        mAlertChildren.addView(child);
    }

    /**
     * An index outside 0 to count minus one is ignored rather than passed to removeViewAt.
     */
    public void removeAlertChildAt(int index) {
        if (index >= 0 && index < mAlertChildren.getChildCount()) {
            mAlertChildren.removeViewAt(index);
        }
    }

    public int getLinAlertChildCount() {
        return mAlertChildren.getChildCount();
    }

    public void setVisibilityListener(@Nullable VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * The visibility changes before the callback, so onShow sees the banner already visible. The
     * callback runs on every call, even if the banner was already visible.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (mVisibilityListener != null) {
            mVisibilityListener.onShow();
        }
    }

    /**
     * Same order as show: the banner is already gone when onDismiss runs, and the callback fires
     * on every call.
     */
    public void hide() {
        setVisibility(GONE);
        if (mVisibilityListener != null) {
            mVisibilityListener.onDismiss();
        }
    }
}

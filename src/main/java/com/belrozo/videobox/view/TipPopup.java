/*
 * Wraps a bare TextView in a PopupWindow sized to its text, with touch and focus turned off so the
 * window underneath keeps receiving input. show places it at the top centre of the parent's
 * window, offset down by marginTop pixels, and updateMessage changes the text in place.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Non-focusable message popup shown at the top centre of a window, below the given top margin. Its text can
 * be replaced while it is showing.
 */
public class TipPopup extends PopupWindow {

    @NonNull
    private final TextView messageView;
    private final int marginTop;

    public TipPopup(@NonNull Context context, int marginTop) {
        super(context);
        this.marginTop = marginTop;
        messageView = new TextView(context);
        setContentView(messageView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(false);
        setOutsideTouchable(false);
        setFocusable(false);
    }

    public void updateMessage(@Nullable String message) {
        messageView.setText(message);
    }

    public void show(@NonNull View parent) {
        // Returns early when already showing, so repeated calls neither stack popups nor move this
        // one.
        if (isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, marginTop);
    }
}

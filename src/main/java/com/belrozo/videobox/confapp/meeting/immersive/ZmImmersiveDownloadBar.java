package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * The bar that shows while the immersive scene's layout downloads: a label and the download progress
 * (ImmersiveStatusMgr.getLayoutProgress()). Style 0 places it at the top of the window, style 1 (control bars
 * laid out for a half-open foldable) in the middle of the upper half.
 */
public class ZmImmersiveDownloadBar extends PopupWindow {

    private final int style;
    private final ProgressBar progressBar;

    public ZmImmersiveDownloadBar(@NonNull Context context, int style) {
        super(context);
        this.style = style;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtils.dpToPxWithContext(context, 8);
        content.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(context);
        label.setText(R.string.zm_downloading);
        content.addView(label);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(ImmersiveStatusMgr.getInstance().getLayoutProgress());
        content.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    /** Shows the bar over the given window view, at the place its style names. */
    public void show(@NonNull View anchor) {
        progressBar.setProgress(ImmersiveStatusMgr.getInstance().getLayoutProgress());
        if (style == 1) {
            showAtLocation(anchor, Gravity.TOP, 0, anchor.getHeight() / 4);
        } else {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }
}

/*
 * A vertically stacked record control that swaps between a small spinner and a record icon to show
 * idle, starting, recording and stopping states. showPending sets the pending flag, and
 * showRecording or cancelPending clears it. showStopping sets the stopping flag, and showIdle
 * clears it. The icon drawable follows the selected and enabled states through setSelected, so
 * showRecording and showIdle end up with the on or off icon only while the view is enabled.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.R;

public class RecordView extends LinearLayout {
    private ImageView iconView;
    /**
     * True from showPending until showRecording or cancelPending runs; stopping is likewise true
     * from showStopping until showIdle runs.
     */
    private boolean pending = false;
    private boolean stopping = false;
    /**
     * Final, so each constructor creates it before calling initViews, which adds it as the first
     * child above the icon.
     */
    private final ProgressBar progressBar;

    public RecordView(Context context) {
        super(context);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        initViews();
    }

    /**
     * The spinner is added first and then hidden, so a new view shows only the off icon. When
     * ZmOsUtils.isAtLeastJB() passes, both children are excluded from accessibility.
     */
    private void initViews() {
        setGravity(17);
        setOrientation(VERTICAL);
        addView(progressBar);
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.zm_sip_ic_record_off));
        addView(iconView);
        progressBar.setVisibility(GONE);

        if (ZmOsUtils.isAtLeastJB()) {
            iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            progressBar.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public boolean isPending() {
        return this.pending;
    }

    public boolean isStopping() {
        return this.stopping;
    }

    public void showRecording() {
        this.progressBar.setVisibility(GONE);
        this.iconView.setVisibility(VISIBLE);
        if (isEnabled()) {
            this.iconView.setImageResource(R.drawable.zm_sip_ic_record_on);
        }
        setSelected(true);
        this.pending = false;
    }

    /**
     * showIdle also clears stopping, so cancelling resets both flags.
     */
    public void cancelPending() {
        showIdle();
        this.pending = false;
    }

    public void showPending() {
        this.progressBar.setVisibility(VISIBLE);
        this.iconView.setVisibility(GONE);
        this.pending = true;
    }

    /**
     * Leaves pending untouched; only the spinner shows until showIdle brings the icon back.
     */
    public void showStopping() {
        setSelected(false);
        this.progressBar.setVisibility(VISIBLE);
        this.iconView.setVisibility(GONE);
        this.stopping = true;
    }

    public void showIdle() {
        setSelected(false);
        this.progressBar.setVisibility(GONE);
        this.iconView.setVisibility(VISIBLE);
        if (isEnabled()) {
            this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.zm_sip_ic_record_off));
        }
        this.stopping = false;
    }

    /**
     * The drawable is set before setEnabled, and setSelected is not called. For example, after
     * setRecordEnbaled(false), a later setSelected(true) still shows the disabled drawable because
     * isEnabled() is false.
     */
    public void setRecordEnbaled(boolean enabled) {
        int res;
        if (enabled) {
            res = R.drawable.zm_sip_ic_record_off;
        } else {
            res = R.drawable.zm_sip_ic_record_disable;
        }

        iconView.setImageResource(res);
        setEnabled(enabled);
    }

    /**
     * Maps state to the icon. Enabled and selected gives the on icon, enabled and unselected gives
     * the off icon, and disabled gives the disable icon whatever the selection.
     */
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (isEnabled()) {
            if (selected) {
                iconView.setImageResource(R.drawable.zm_sip_ic_record_on);
            } else {
                iconView.setImageResource(R.drawable.zm_sip_ic_record_off);
            }
        } else {
            iconView.setImageResource(R.drawable.zm_sip_ic_record_disable);
        }
    }
}

package us.zoom.uicommon.widget.view;

import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.ZmAppUIUtils;

/**
 * A click listener that drops the clicks coming within the interval of the last one it passed on
 * (the default interval of {@link ZmAppUIUtils#isFastClickDefault} unless one is given).
 */
public abstract class DebounceClickListener implements View.OnClickListener {
    private final long intervalMs;

    public DebounceClickListener() {
        this(0);
    }

    public DebounceClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(@NonNull View v) {
        boolean fast = intervalMs > 0 ? ZmAppUIUtils.isFastClick(v, intervalMs) : ZmAppUIUtils.isFastClickDefault(v);
        if (!fast) {
            onDebouncedClick(v);
        }
    }
}

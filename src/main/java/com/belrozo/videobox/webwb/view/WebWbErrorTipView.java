package com.belrozo.videobox.webwb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMeetingwbErrorTipLayoutBinding;

/**
 * The load-failure tip over a whiteboard web view: a message and, when the page can be reloaded,
 * a refresh button. Hidden until show is called.
 */
public class WebWbErrorTipView extends LinearLayout {
    private static final String TAG = "WebWbErrorTipView";

    private ZmMeetingwbErrorTipLayoutBinding binding;

    public WebWbErrorTipView(@NonNull Context context) {
        this(context, null);
    }

    public WebWbErrorTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebWbErrorTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        binding = ZmMeetingwbErrorTipLayoutBinding.inflate(LayoutInflater.from(context), this);
        setVisibility(GONE);
    }

    /**
     * The refresh button shows only when supportRefresh is true; each call replaces the listener
     * of the previous one.
     */
    public void show(@NonNull Context context, boolean supportRefresh, @Nullable String url,
            @Nullable View.OnClickListener onClickRefresh) {
        Logger2.info(TAG, "show supportRefresh=%b url=%s", supportRefresh, url);
        binding.tvErrorTip.setText(context.getString(R.string.zm_alert_unknown_error));
        binding.btnRefresh.setVisibility(supportRefresh ? VISIBLE : GONE);
        binding.btnRefresh.setOnClickListener(supportRefresh ? onClickRefresh : null);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

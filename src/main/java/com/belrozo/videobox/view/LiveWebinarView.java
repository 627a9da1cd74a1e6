package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The live-webinar strip of its panel (zm_dynamic_live_webinar). It inflates zm_live_webinar_view and keeps the
 * click listener its container sets.
 */
public class LiveWebinarView extends FrameLayout {

    public interface LiveClickListener {
        void onLiveClick(boolean showCC);
    }

    @Nullable
    private LiveClickListener mLiveClickListener;

    public LiveWebinarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        View.inflate(context, R.layout.zm_live_webinar_view, this);
    }

    public void setLiveClickListener(@Nullable LiveClickListener listener) {
        mLiveClickListener = listener;
    }

    /** Which parts of the strip show for which webinar state is not rebuilt here; the call refreshes nothing yet. */
    public void refreshState() {
    }
}

package com.belrozo.videobox.conference.ui.container.control.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.widget.MultitaskingTopBarLayout;
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding;

/**
 * The reactions panel's top bar in the multitasking container: the title, which the reactions
 * fragment shows or hides, and the close button.
 */
public class ZmReactionsMultitaskingTopbar extends MultitaskingTopBarLayout {

    /** The action the multitasking container closes its sheet on. */
    private static final int ACTION_CLOSE = 0;

    private TextView titleView;

    public ZmReactionsMultitaskingTopbar(Context context) {
        super(context);
        init(context);
    }

    public ZmReactionsMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ZmLayoutMultitaskingTopbarBinding binding = ZmLayoutMultitaskingTopbarBinding.inflate(LayoutInflater.from(context), this, true);
        titleView = binding.tvTopbarTopTitle;
        binding.btnTopbarLeftAction.setVisibility(View.GONE);
        binding.btnTopbarRightAction.setVisibility(View.GONE);
        binding.btnTextTopbarRight.setVisibility(View.GONE);
        binding.btnShowAllGroups.setVisibility(View.GONE);
        binding.ibtnTopbarRightMore.setVisibility(View.GONE);
        binding.tvTopbarSubtitle.setVisibility(View.GONE);
        binding.ibtnTopbarLeftClose.setOnClickListener(v -> notifyClick(ACTION_CLOSE));
    }

    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getTopBarTitle() {
        return titleView != null && titleView.getText() != null ? titleView.getText().toString() : null;
    }
}

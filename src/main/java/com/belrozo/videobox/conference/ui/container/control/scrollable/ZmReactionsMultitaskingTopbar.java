package com.belrozo.videobox.conference.ui.container.control.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.widget.MultitaskingTopBarLayout;

/**
 * The reactions panel's top bar in the multitasking container: the title, which the reactions
 * fragment shows or hides, and the close button.
 */
public class ZmReactionsMultitaskingTopbar extends MultitaskingTopBarLayout {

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
        titleView = inflateTitleAndCloseBar(context);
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

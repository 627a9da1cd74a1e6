/*
 * Fills the multitasking top bar with its title-and-close row and puts the participants label in
 * the title; both constructors run the same init.
 */
package us.zoom.plist.newplist.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import us.zoom.uicommon.widget.MultitaskingTopBarLayout;
import us.zoom.videomeetings.R;

/**
 * The participants list's top bar in the multitasking container: the participants title and the
 * close button.
 */
public class ZmPListMultitaskingTopbar extends MultitaskingTopBarLayout {

    private TextView titleView;

    public ZmPListMultitaskingTopbar(Context context) {
        super(context);
        init(context);
    }

    public ZmPListMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        titleView = inflateTitleAndCloseBar(context);
        updateTitle();
    }

    public void updateTitle() {
        if (titleView != null) {
            titleView.setText(R.string.zm_plist_label_participants_819649);
        }
    }

    @Override
    public String getTopBarTitle() {
        // Reads the title back from the view, so it follows whatever text the view shows; null
        // when the view or its text is missing.
        return titleView != null && titleView.getText() != null ? titleView.getText().toString() : null;
    }
}

/*
 * Renders one SMS message inside the reaction menu header. Each constructor inflates the header
 * layout into the view itself. bindSmsItem creates the view type that matches the item and adds it
 * to the message container at the given height. An up event becomes a click on the header whenever
 * a click listener is set.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import us.zoom.videomeetings.R;

public class PBXReactionContextMenuHeaderView  extends FrameLayout {

    private LinearLayout messageContainer;
    private AbsSmsView smsView;

    public PBXReactionContextMenuHeaderView(Context context) {
        super(context);
        initViews();
    }

    public PBXReactionContextMenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PBXReactionContextMenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_mm_pbx_reaction_emoji_context_menu_header_view, this);
        messageContainer = findViewById(R.id.message_view);
    }

    /**
     * A null item, or a type for which createView returns null, leaves the container empty. Each
     * call adds another full-width view without removing earlier ones. The two transfer arguments
     * reach only a PBXMessageMultipleView.
     */
    public void bindSmsItem(SmsItem item, int height, boolean isShowTransferProgress, int transferProgress) {
        if (item == null) {
            return;
        }
        smsView = SmsItem.createView(getContext(), item.getItemType());

        if (smsView == null) {
            return;
        }
        ViewGroup.LayoutParams attachmentParams = new ViewGroup.LayoutParams(-1, height);
        smsView.setSmsItem(item);
        if (smsView instanceof PBXMessageMultipleView) {
            ((PBXMessageMultipleView) smsView).applyTransferState(isShowTransferProgress,
                transferProgress);
        }
        messageContainer.addView(smsView, attachmentParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking the up event keeps it from reaching the message views, so a tap anywhere on the
        // header triggers its click. Other events pass through.
        if(event.getAction() == MotionEvent.ACTION_UP
                && hasOnClickListeners()){
            performClick();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}

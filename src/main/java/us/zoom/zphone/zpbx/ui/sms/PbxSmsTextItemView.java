/*
 * Binds one SMS item to a text bubble row: the message text, a sender name only for incoming
 * messages from another party that have a non-empty name, and a failure icon chosen from the
 * item's direction and send status. Each constructor calls initViews once, which inflates the
 * layout through inflateContent and looks up the child views. Subclasses can replace the layout
 * through inflateContent and the background through applyBackground. Taps on the failure icon and
 * long presses on the bubble go to listeners from the base view, passing the item last given to
 * setSmsItem.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/** SMS text bubble: the sender name for incoming messages, the text and the send-failure icon. */
public class PbxSmsTextItemView extends AbsSmsView {

    /**
     * Null until setSmsItem runs. The click handlers pass it on as it is, even when it is null.
     */
    @Nullable
    protected SmsItem currentSmsItem;
    @Nullable
    protected TextView messageTextView;
    @Nullable
    protected TextView screenNameView;
    @Nullable
    protected ImageView stateIcon;
    @Nullable
    protected View bubbleView;
    @Nullable
    protected View footerView;

    public PbxSmsTextItemView(Context context) {
        super(context);
        initViews();
    }

    public PbxSmsTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PbxSmsTextItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs from the constructor through initViews, so an override executes before the subclass's
     * own field initializers.
     */
    protected void inflateContent() {
        View.inflate(getContext(), R.layout.zm_pbx_sms_text_item, this);
    }

    protected void initViews() {
        inflateContent();
        // An id missing from the inflated layout leaves its field null, which is why every later
        // use checks for null.
        messageTextView = findViewById(R.id.txtMessage);
        screenNameView = findViewById(R.id.txtScreenName);
        stateIcon = findViewById(R.id.imgStatus);
        bubbleView = findViewById(R.id.panel_textMessage);
        // A tap on the failure icon opens the failed message's menu; a long press on the bubble
        // opens the item menu.
        if (stateIcon != null) {
            stateIcon.setOnClickListener(v -> {
                // The listener is fetched at click time, so a listener set after construction
                // still receives the click.
                PbxSmsRecyleView.ItemActionListener listener = getOnClickStatusImageListener();
                if (listener != null) {
                    listener.onMessageClicked(currentSmsItem);
                }
            });
        }
        if (bubbleView != null) {
            bubbleView.setOnLongClickListener(v -> {
                PbxSmsRecyleView.ItemActionListener listener = getOnShowContextMenuListener();
                return listener != null && listener.onMessageLongPress(v, currentSmsItem);
            });
        }
    }

    /** Hook for the bubble background; the text item keeps the one of its layout. */
    protected void applyBackground() {
    }

    /**
     * The item is stored before updateStateIcon runs, because that method reads currentSmsItem
     * rather than taking the item as an argument.
     */
    @Override
    public void setSmsItem(@NonNull SmsItem item) {
        currentSmsItem = item;
        if (messageTextView != null) {
            messageTextView.setText(item.getDisplayText());
        }
        if (screenNameView != null) {
            String name = item.getDisplayName();
            if (item.isIncomingFromOther() && !StringUtils.isEmptyOrNull(name)) {
                screenNameView.setText(name);
                screenNameView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so outgoing bubbles do not keep blank space for a
                // name.
                screenNameView.setVisibility(View.GONE);
            }
        }
        applyBackground();
        updateStateIcon();
    }

    /**
     * Returns the item last passed to setSmsItem, or null before the first bind.
     */
    @Nullable
    @Override
    public SmsItem getSmsItem() {
        return currentSmsItem;
    }

    @Nullable
    @Override
    public Rect getMessageLocationOnScreen() {
        // Screen coordinates of the bubble only, not of the whole row. For example, a bubble at
        // (40, 300) of size 200×60 gives Rect(40, 300, 240, 360).
        if (bubbleView == null) {
            return null;
        }
        int[] location = new int[2];
        bubbleView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + bubbleView.getWidth(),
                location[1] + bubbleView.getHeight());
    }

    /** The failure icon shows for sent messages (direction 1) with send status 2, 6 or 9. */
    public void updateStateIcon() {
        if (stateIcon == null) {
            return;
        }
        SmsItem item = currentSmsItem;
        // A null item or any other direction yields status 0, which falls through to hiding the
        // icon.
        int status = item != null && item.getDirection() == 1 ? item.getSendStatus() : 0;
        if (status == 2 || status == 6 || status == 9) {
            stateIcon.setImageResource(R.drawable.zm_mm_msg_state_fail);
            stateIcon.setVisibility(View.VISIBLE);
        } else {
            stateIcon.setVisibility(View.GONE);
        }
    }

    public void hideFooter() {
        // Nothing happens while footerView is null.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }
}

/*
 * Declares what a message's title bar must offer, as an abstract LinearLayout that subclasses fill
 * in. They set the sender name, tally label, accessibility text and info texts, and they show or
 * hide these parts and the status labels. Some labels are exposed as Views through getters. Both
 * constructors only forward to LinearLayout.
 */
package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Title bar above a message (sender name, tally label, info text, edited/unread labels, read receipt). */
public abstract class AbsMessageTitlebar extends LinearLayout {

    public AbsMessageTitlebar(Context context) {
        super(context);
    }

    public AbsMessageTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setScreenName(CharSequence screenName);

    /**
     * Visibility arguments and results are ints in the View visibility form, such as View.VISIBLE
     * or View.GONE, and each applies to one part of the bar.
     */
    public abstract void setScreenNameVisibility(int visibility);

    public abstract int getScreenNameVisibility();

    public abstract void setTallyLabel(CharSequence tallyLabel);

    public abstract void setTallyLabelVisibility(int visibility);

    public abstract int getTallylabelVisibility();

    public abstract void setAccessibilityTalkbackText(CharSequence text);

    public abstract void setAccessibilityTalkbackTextVisibility(int visibility);

    public abstract void setEditedLabelVisibility(int visibility);

    public abstract View getEdited();

    public abstract void setZoomRoomLabelVisibility(int visibility);

    public abstract void setUnreadLabelVisibility(int visibility);

    public abstract View getUnread();

    /**
     * Takes the total recipient count and how many of them have read the message. How the pair is
     * shown is left to the subclass.
     */
    public abstract void setReadReceipt(int allCount, int readCount);

    public abstract void setReadReceiptVisibility(int visibility);

    public abstract View getReadReceiptText();

    public abstract void setMsgInfoText(String text);

    public abstract void setSecondaryInfo(CharSequence text);

    public abstract void setVisibleToYouVisibility(int visibility);
}

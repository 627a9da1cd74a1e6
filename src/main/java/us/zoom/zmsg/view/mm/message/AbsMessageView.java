package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemAction2;
import us.zoom.zmsg.view.mm.animation.GIFAnimationManager;

/** Base of the message rows of the chat lists: shows one MessageItem and reports its actions to the listener. */
public abstract class AbsMessageView extends LinearLayout {

    /** Receives the actions of a message row; returns whether the action was handled. */
    public interface MessageActionListener {
        boolean onMessageAction(MessageItemAction action, MessageItemAction2 data);
    }

    @Nullable
    protected MessageActionListener onMessageActionListener;
    @Nullable
    private GIFAnimationManager gifRvManager;
    protected boolean isMe;
    protected boolean selectionEnabled = true;

    public AbsMessageView(Context context) {
        super(context);
    }

    public AbsMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setMessageItem(@NonNull MessageItem item);

    /** Redraws the row from its current item and flags. */
    public abstract void refresh();

    public void setOnMessageActionListener(@Nullable MessageActionListener listener) {
        this.onMessageActionListener = listener;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    public void setGIFRVManager(@Nullable GIFAnimationManager manager) {
        this.gifRvManager = manager;
    }

    @Nullable
    public GIFAnimationManager getGIFRVManager() {
        return gifRvManager;
    }
}

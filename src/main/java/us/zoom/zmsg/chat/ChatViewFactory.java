package us.zoom.zmsg.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.VoiceTalkRecordView;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.ImageMessageView;
import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;
import us.zoom.zmsg.view.mm.message.MessageFileSendView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;
import us.zoom.zmsg.view.mm.message.MessageTemplateView;
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;
import us.zoom.zmsg.view.mm.message.ReceiveMultipleMessageView;
import us.zoom.zmsg.view.mm.message.ReceiveTextMessageView;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;
import us.zoom.zmsg.view.mm.message.SendMultipleMessageView;
import us.zoom.zmsg.view.mm.message.SendTextMessageView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

/**
 * Creates the chat views of one messenger module (team chat or meeting chat). The get... (View, stubId, viewId)
 * methods return the view already inflated under viewId, or inflate the stub stubId first.
 */
public abstract class ChatViewFactory {

    public abstract int getEmojiPanelLayoutId();

    public abstract MessageFileReceiveView createFileReceiveView(Context context);

    protected abstract MessageFileSendView createFileSendView(Context context);

    public abstract ReceiveMultipleMessageView createReceiveMultipleMessageView(Context context);

    public abstract SendMultipleMessageView createSendMultipleMessageView(Context context);

    public abstract MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(Context context);

    protected abstract MessagePMCUnSupportSendView createPMCUnSupportSendView(Context context);

    public abstract MessageTemplateView createTemplateView(Context context);

    public abstract ReceiveTextMessageView createReceiveTextMessageView(Context context);

    protected abstract SendTextMessageView createSendTextMessageView(Context context);

    public abstract ZMSimpleEmojiTextView createSimpleEmojiTextView(Context context);

    public abstract FileCardMetaInfoView createFileCardView(Context context, MessengerInstance messengerInstance,
            NavigationComponent navigationComponent, AbsMessageView messageView);

    public abstract ReceiveMessageBaseView createReceiveMessageView(Context context, ChatViewFactory factory);

    public abstract SendMessageBaseView createSendMessageView(Context context, ChatViewFactory factory);

    public abstract int getSnackbarLayoutId();

    public abstract int getSnackbarViewId();

    public abstract LinearLayout getMultipleFilesLayout(View parentView, int stubLayoutId, int layoutId);

    public abstract CommonIEmojiPanelView getEmojiPanelView(View parentView, int stubLayoutId, int layoutId);

    public abstract CommandEditText getCommandEditText(View parentView, int stubLayoutId, int layoutId);

    public abstract VoiceTalkView getVoiceTalkView(View parentView, int stubLayoutId, int layoutId);

    public abstract VoiceTalkRecordView getVoiceTalkRecordView(View parentView, int stubLayoutId, int layoutId);

    public abstract MMCommentsRecyclerView getCommentsRecyclerView(View parentView, int stubLayoutId, int layoutId);

    public abstract MMThreadsRecyclerView getThreadsRecyclerView(View parentView, int stubLayoutId, int layoutId);

    public abstract MMConnectAlertView getConnectAlertView(View parentView, int stubLayoutId, int layoutId);

    public abstract PresenceStateView inflatePresenceStateView(View parentView, int stubLayoutId, int layoutId);

    /** The emoji text view under layoutId, inflating the stub stubLayoutId with its own layout when needed; null if neither exists. */
    public ZMSimpleEmojiTextView inflateEmojiTextView(View parentView, int stubLayoutId, int layoutId) {
        ZMSimpleEmojiTextView view = parentView.findViewById(layoutId);
        if (view != null) {
            return view;
        }
        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (!UiUtils.isStubAttached(stub)) {
            return null;
        }
        stub.inflate();
        return parentView.findViewById(layoutId);
    }

    /** The row of a text message: the send text view for the user's own messages, else the receive one. */
    public AbsMessageView createMessageView(Context context, AttributeSet attrs, int messageType, boolean isMe) {
        return isMe ? createSendTextMessageView(context) : createReceiveTextMessageView(context);
    }

    /** The row of a file message; factory is the chat view factory the row uses. */
    public AbsMessageView createFileView(Context context, ChatViewFactory factory) {
        return createFileReceiveView(context);
    }

    /** The row of an image message; factory is the chat view factory the row uses. */
    public AbsMessageView createImageView(Context context, ChatViewFactory factory) {
        return new ImageMessageView(context, factory);
    }

    /** The row of a persistent meeting chat message this app cannot show, from another user. */
    public AbsMessageView createMeetingPlaceholderView(Context context) {
        return createPMCUnSupportReceiveView(context);
    }

    /** The row of a persistent meeting chat message this app cannot show, from the user. */
    public AbsMessageView createMeetingView(Context context) {
        return createPMCUnSupportSendView(context);
    }
}

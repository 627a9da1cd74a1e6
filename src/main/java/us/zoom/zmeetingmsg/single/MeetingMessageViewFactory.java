/*
 * Supplies the meeting chat with its message views and its lazily inflated widgets. The single
 * instance registers itself with the meeting messenger holder while it is being constructed. The
 * text and multiple-message views it creates receive both the holder and this singleton. Each get
 * or inflate method follows one pattern: return the view if its id is already in the tree,
 * otherwise put a meeting layout into the ViewStub, inflate it and look the id up again. Because
 * of this, repeat calls return the same view and never inflate twice.
 */
package us.zoom.zmeetingmsg.single;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.view.message.MeetingFileCardHolder;
import us.zoom.zmeetingmsg.view.message.MeetingMessageSendViewCreator;
import us.zoom.zmeetingmsg.view.message.MeetingMessageViewCreator;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageFileReceiveView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageFileSendView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessagePMCUnSupportReceiveView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessagePMCUnSupportSendView;
import us.zoom.zmeetingmsg.view.message.ZmMeetMessageTemplateView;
import us.zoom.zmsg.chat.ChatViewFactory;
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
import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;
import us.zoom.zmsg.view.mm.message.MessageFileSendView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;
import us.zoom.zmsg.view.mm.message.MessageTemplateView;
import us.zoom.zmsg.view.mm.message.ReceiveMultipleMessageView;
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;
import us.zoom.zmsg.view.mm.message.ReceiveTextMessageView;
import us.zoom.zmsg.view.mm.message.SendMultipleMessageView;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;
import us.zoom.zmsg.view.mm.message.SendTextMessageView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

public class MeetingMessageViewFactory extends ChatViewFactory {

    /**
     * Assigned only by getInstance. The constructor is private, so every meeting view built here
     * shares this one factory.
     */
    @Nullable
    private static MeetingMessageViewFactory instance;

    /**
     * Because registration happens in the constructor, the holder refers to this factory as soon
     * as getInstance first builds it, and nothing else in this class sets it again.
     */
    private MeetingMessageViewFactory() {
        MeetingMessengerHolder.getInstance().setChatViewFactory(this);
    }
    
    /**
     * File, PMC-unsupported and template messages get meeting-specific subclasses. Text and
     * multiple-message views use the shared zmsg classes, wired to the meeting holder.
     */
    @Override
    public MessageFileReceiveView createFileReceiveView(Context context) {
        return new ZmMeetMessageFileReceiveView(context);
    }

    @Override
    protected MessageFileSendView createFileSendView(Context context) {
        return new ZmMeetMessageFileSendView(context);
    }

    /**
     * Passes getInstance() rather than this. Both are the same object, because only getInstance
     * calls the private constructor.
     */
    @Override
    public ReceiveMultipleMessageView createReceiveMultipleMessageView(Context context) {
        return new ReceiveMultipleMessageView(context, MeetingMessengerHolder.getInstance(), getInstance());
    }

    @Override
    public MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(Context context) {
        return new ZmMeetMessagePMCUnSupportReceiveView(context);
    }

    @Override
    protected MessagePMCUnSupportSendView createPMCUnSupportSendView(Context context) {
        return new ZmMeetMessagePMCUnSupportSendView(context);
    }

    @Override
    public MessageTemplateView createTemplateView(Context context) {
        return new ZmMeetMessageTemplateView(context);
    }

    @Override
    public ReceiveTextMessageView createReceiveTextMessageView(Context context) {
        return new ReceiveTextMessageView(context, MeetingMessengerHolder.getInstance(), getInstance());
    }

    @Override
    protected SendTextMessageView createSendTextMessageView(Context context) {
        return new SendTextMessageView(context, MeetingMessengerHolder.getInstance(), getInstance());
    }

    @Override
    public ZMSimpleEmojiTextView createSimpleEmojiTextView(Context context) {
        return new ZMSimpleEmojiTextView(context);
    }

    @Override
    public FileCardMetaInfoView createFileCardView(Context context, MessengerInstance messengerInstance,
            NavigationComponent navigationComponent, AbsMessageView messageView) {
        return new MeetingFileCardHolder(context, messengerInstance, navigationComponent, messageView);
    }

    /**
     * Synchronized, so concurrent first calls build one factory, and the registration side effect
     * in the constructor runs only once.
     */
    public static synchronized MeetingMessageViewFactory getInstance() {
        if (instance == null) {
            instance = new MeetingMessageViewFactory();
        }
        return instance;
    }

    /**
     * The creator receives the chatViewFactory argument rather than this factory, so a caller
     * decides which factory builds the nested views.
     */
    @NonNull
    @Override
    public ReceiveMessageBaseView createReceiveMessageView(Context context, ChatViewFactory chatViewFactory) {
        return new MeetingMessageViewCreator(context, chatViewFactory);
    }

    @NonNull
    @Override
    public SendMessageBaseView createSendMessageView(Context context,
            ChatViewFactory chatViewFactory) {
        return new MeetingMessageSendViewCreator(context, chatViewFactory);
    }

    /**
     * Here layoutId is the stub's view id, not a layout resource. Trace: on a first call viewId is
     * absent, so the stub is found, given viewstub_meet_emoji_panel_view, inflated, and viewId is
     * found in the new tree. A second call returns at the first lookup.
     */
    @Override
    public CommonIEmojiPanelView getEmojiPanelView(View view, int layoutId, int viewId) {
        CommonIEmojiPanelView miniKeyboard = view.findViewById(viewId);
        if (miniKeyboard != null) {
            return miniKeyboard;
        }
        ViewStub miniKeyboardStub = view.findViewById(layoutId);
        if (UiUtils.isStubAttached(miniKeyboardStub)) {
            miniKeyboardStub.setLayoutResource(R.layout.viewstub_meet_emoji_panel_view);
            miniKeyboardStub.inflate();
            miniKeyboard = view.findViewById(viewId);
        } else {
            // Reached when UiUtils.isStubAttached rejects the stub. miniKeyboard is still null
            // here, so if rethrowRuntime returns instead of throwing, the caller gets null.
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return miniKeyboard;
    }

    /**
     * Same lookup-then-inflate pattern, using the meeting comment recycler layout. A second call
     * finds listViewId and returns before touching the stub.
     */
    @Override
    public MMCommentsRecyclerView getCommentsRecyclerView(View mContentView, int viewStubId, int listViewId) {
        MMCommentsRecyclerView listView = mContentView.findViewById(listViewId);
        if (listView != null) {
            return listView;
        }
        ViewStub commentsStub = mContentView.findViewById(viewStubId);
        if (UiUtils.isStubAttached(commentsStub)) {
            commentsStub.setLayoutResource(R.layout.viewstub_meet_comment_recycler_view);
            commentsStub.inflate();
            listView = mContentView.findViewById(listViewId);
        } else {
            // If rethrowRuntime returns, listView is still null and is returned as is.
            ThrowUtils.rethrowRuntime(new RuntimeException("getMMCommentsRecyclerView fail to inflate"));
        }
        return listView;
    }

    /**
     * Inflates the meeting connect-alert layout only when connectAlertViewId is not already
     * present. Otherwise it returns the existing alert view.
     */
    @Override
    public MMConnectAlertView getConnectAlertView(View mContentView, int viewStubId, int connectAlertViewId) {
        MMConnectAlertView alertView = mContentView.findViewById(connectAlertViewId);
        if (alertView != null) {
            return alertView;
        }
        ViewStub threadStub = mContentView.findViewById(viewStubId);
        if (UiUtils.isStubAttached(threadStub)) {
            threadStub.setLayoutResource(R.layout.viewstub_meet_connect_alert_view);
            threadStub.inflate();
            alertView = mContentView.findViewById(connectAlertViewId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return alertView;
    }

    /**
     * Lazily inflates the meeting threads list. listViewId has to be inside
     * viewstub_meet_threads_recycler_view, or the lookup after inflate() yields null.
     */
    @Override
    public MMThreadsRecyclerView getThreadsRecyclerView(View mContentView, int viewStubId, int listViewId) {
        MMThreadsRecyclerView threadsView = mContentView.findViewById(listViewId);
        if (threadsView != null) {
            return threadsView;
        }
        ViewStub threadStub = mContentView.findViewById(viewStubId);
        if (UiUtils.isStubAttached(threadStub)) {
            threadStub.setLayoutResource(R.layout.viewstub_meet_threads_recycler_view);
            threadStub.inflate();
            threadsView = mContentView.findViewById(listViewId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return threadsView;
    }

    /**
     * Same pattern on parentView: stubId names the stub and viewId the presence view inside the
     * meeting presence layout.
     */
    @Override
    public PresenceStateView inflatePresenceStateView(View parentView, int stubId, int viewId) {
        PresenceStateView onlineStateView = parentView.findViewById(viewId);
        if (onlineStateView != null) {
            return onlineStateView;
        }
        ViewStub onlineStateStub = parentView.findViewById(stubId);
        if (UiUtils.isStubAttached(onlineStateStub)) {
            onlineStateStub.setLayoutResource(R.layout.viewstub_meet_presence_state_view);
            onlineStateStub.inflate();
            onlineStateView = parentView.findViewById(viewId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return onlineStateView;
    }

    /**
     * recordStubId locates the stub and voiceRecordViewId the record view. An existing record view
     * short-circuits before any inflation.
     */
    @Override
    public VoiceTalkRecordView getVoiceTalkRecordView(View mContentView, int recordStubId, int voiceRecordViewId) {
        VoiceTalkRecordView voiceTalkRecordView = mContentView.findViewById(voiceRecordViewId);
        if (voiceTalkRecordView != null) {
            return voiceTalkRecordView;
        }
        ViewStub voiceServiceStub = mContentView.findViewById(recordStubId);
        if (UiUtils.isStubAttached(voiceServiceStub)) {
            voiceServiceStub.setLayoutResource(R.layout.viewstub_meet_voice_record_talk_view);
            voiceServiceStub.inflate();
            voiceTalkRecordView = mContentView.findViewById(voiceRecordViewId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return voiceTalkRecordView;
    }

    /**
     * Here the second argument, commandEditViewId, is used to find the ViewStub, and the third,
     * stubId, is used to find the CommandEditText itself.
     */
    @Override
    public CommandEditText getCommandEditText(View fragmentView, int commandEditViewId, int stubId) {
        CommandEditText commandEditText = fragmentView.findViewById(stubId);
        if (commandEditText != null) {
            return commandEditText;
        }
        ViewStub viewStub = fragmentView.findViewById(commandEditViewId);
        if (UiUtils.isStubAttached(viewStub)) {
            viewStub.setLayoutResource(R.layout.viewstub_meet_command_edit_view);
            viewStub.inflate();
            commandEditText = fragmentView.findViewById(stubId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        // An edit text that is already present returns early above, so this END ellipsis is
        // applied only right after inflation, and only when the holder's shouldEllipsizeInput() is
        // true.
        if (commandEditText != null && MeetingMessengerHolder.getInstance().shouldEllipsizeInput()) {
            commandEditText.setEllipsize(TextUtils.TruncateAt.END);
        }
        return commandEditText;
    }

    /**
     * This is the same layout that getEmojiPanelView puts into the stub, so callers that inflate
     * it themselves get the same panel.
     */
    @Override
    public int getEmojiPanelLayoutId() {
        return R.layout.viewstub_meet_emoji_panel_view;
    }

    /**
     * Inflates nothing and always returns null, whatever ids are passed.
     */
    @Override
    public LinearLayout getMultipleFilesLayout(View fragmentView, int viewStubId, int layoutViewId) {
        return null;
    }

    @Override
    public SendMultipleMessageView createSendMultipleMessageView(Context context) {
        return new SendMultipleMessageView(context, MeetingMessengerHolder.getInstance(), getInstance());
    }

    /**
     * Paired with getSnackbarLayoutId, which supplies the meeting snackbar layout.
     */
    @IdRes
    @Override
    public int getSnackbarViewId() {
        return R.id.zm_snackbar_view;
    }

    @LayoutRes
    @Override
    public int getSnackbarLayoutId() {
        return R.layout.zm_meet_snackbar_view;
    }

    /**
     * Lazily inflates viewstub_meet_voice_talk_view. If the stub is rejected and rethrowRuntime
     * returns, the method returns null.
     */
    @Override
    public VoiceTalkView getVoiceTalkView(View mContentView, int viewStubId, int voiceTalkViewId) {
        VoiceTalkView mRoomVoiceTalkView = mContentView.findViewById(voiceTalkViewId);
        if (mRoomVoiceTalkView != null) {
            return mRoomVoiceTalkView;
        }
        ViewStub voiceServiceStub = mContentView.findViewById(viewStubId);
        if (UiUtils.isStubAttached(voiceServiceStub)) {
            voiceServiceStub.setLayoutResource(R.layout.viewstub_meet_voice_talk_view);
            voiceServiceStub.inflate();
            mRoomVoiceTalkView = mContentView.findViewById(voiceTalkViewId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return mRoomVoiceTalkView;
    }
}

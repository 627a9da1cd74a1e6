/*
 * Supplies the IM-specific message views and layouts for the chat screens through the
 * ChatViewFactory hooks. Creating the single instance also registers it with MessengerModule as
 * the chat view factory. Multi-file and text message views first try to get a pre-inflated layout
 * from ViewCacheManager and fall back to the view's own constructor. The stub-based getters share
 * one pattern: return the view if it already exists under layoutId; otherwise point the ViewStub
 * at an IM layout, inflate it, and look the view up again.
 */
package us.zoom.zimmsg.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.message.FileCardHeaderViewImpl;
import us.zoom.zimmsg.view.message.ReceiveTextMessageViewImpl;
import us.zoom.zimmsg.view.message.SendTextMessageViewImpl;
import us.zoom.zimmsg.view.message.ZmIMMessageFileReceiveView;
import us.zoom.zimmsg.view.message.ZmIMMessageFileSendView;
import us.zoom.zimmsg.view.message.ZmIMMessagePMCUnSupportReceiveView;
import us.zoom.zimmsg.view.message.ZmIMMessagePMCUnSupportSendView;
import us.zoom.zimmsg.view.message.ZmIMMessageTemplateView;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil;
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
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;
import us.zoom.zmsg.view.mm.message.ReceiveMultipleMessageView;
import us.zoom.zmsg.view.mm.message.ReceiveTextMessageView;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;
import us.zoom.zmsg.view.mm.message.SendMultipleMessageView;
import us.zoom.zmsg.view.mm.message.SendTextMessageView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

public class MessageViewFactory extends ChatViewFactory {

    /**
     * Registration happens inside the constructor, so the module only gets this factory once
     * getInstance has run for the first time.
     */
    private MessageViewFactory() {
        MessengerModule.getInstance().setChatViewFactory(this);
    }

    /**
     * Set only inside the synchronized getInstance, so concurrent first calls build and register a
     * single factory.
     */
    private static MessageViewFactory instance = null;

    public static synchronized MessageViewFactory getInstance() {
        if (instance == null) {
            instance = new MessageViewFactory();
        }
        return instance;
    }



    /**
     * This is the same layout that getEmojiPanelView loads into its stub.
     */
    @Override
    public int getEmojiPanelLayoutId() {
        return R.layout.viewstub_im_emoji_panel_view;
    }

    @Override
    public MessageFileReceiveView createFileReceiveView(Context view) {
        return new ZmIMMessageFileReceiveView(view);
    }

    @Override
    protected MessageFileSendView createFileSendView(Context view) {
        return new ZmIMMessageFileSendView(view);
    }

    /**
     * The layout comes from the ImageAndFileImprovementsUtil flag check against MessengerModule:
     * the improvements layout when it is enabled, the plain multi-receive layout when it is not.
     */
    @Override
    public ReceiveMultipleMessageView createReceiveMultipleMessageView(Context view) {
        int layoutRes;
        if (ImageAndFileImprovementsUtil.Helper.isFeatureEnabled(MessengerModule.getInstance())) {
            layoutRes = R.layout.zm_message_multiple_files_images_improvements_receive;
        } else {
            layoutRes = R.layout.zm_message_multiple_receive;
        }
        View innerView = ViewCacheManager.Companion.getInstanceLazy()
                .inflateForContext(view, LayoutInflater.from(view), null, layoutRes);
        // A null result from the view cache means no inflated layout is available, so the view
        // uses the constructor that builds its own content.
        if (innerView == null) {
            return new ReceiveMultipleMessageView(view, MessengerModule.getInstance(), getInstance());
        }
        // getInstance() is passed as the factory, which is this same registered singleton once
        // construction has finished.
        return new ReceiveMultipleMessageView(view, MessengerModule.getInstance(), getInstance(), innerView);
    }

    /**
     * Works like the receive version, but the layout choice uses MessengerModule's
     * isImageFileSharingImprovementsFeatureEnabled flag.
     */
    @Override
    public SendMultipleMessageView createSendMultipleMessageView(Context view) {
        int layoutRes;
        if (MessengerModule.getInstance().isImageFileSharingImprovementsFeatureEnabled()) {
            layoutRes = R.layout.zm_message_multiple_files_images_improvements_send;
        } else {
            layoutRes = R.layout.zm_message_multiple_send;
        }
        View innerView = ViewCacheManager.Companion.getInstanceLazy()
                .inflateForContext(view, LayoutInflater.from(view), null, layoutRes);
        if (innerView == null) {
            return new SendMultipleMessageView(view, MessengerModule.getInstance(), getInstance());
        }
        return new SendMultipleMessageView(view, MessengerModule.getInstance(), getInstance(), innerView);
    }

    @Override
    public MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(Context view) {
        return new ZmIMMessagePMCUnSupportReceiveView(view);
    }

    @Override
    protected MessagePMCUnSupportSendView createPMCUnSupportSendView(Context view) {
        return new ZmIMMessagePMCUnSupportSendView(view);
    }

    @Override
    public MessageTemplateView createTemplateView(Context view) {
        return new ZmIMMessageTemplateView(view);
    }

    /**
     * Text message views use one fixed layout, with the same cache-or-constructor fallback as the
     * multi-file views.
     */
    @Override
    public ReceiveTextMessageView createReceiveTextMessageView(Context view) {
        View innerView = ViewCacheManager.Companion.getInstanceLazy()
                .inflateForContext(view, LayoutInflater.from(view), null, R.layout.zm_message_text_receive);
        if (innerView == null) {
            return new ReceiveTextMessageView(view, MessengerModule.getInstance(), getInstance());
        }
        return new ReceiveTextMessageView(view, MessengerModule.getInstance(), getInstance(),
                innerView);
    }

    @Override
    protected SendTextMessageView createSendTextMessageView(Context view) {
        View innerView = ViewCacheManager.Companion.getInstanceLazy()
                .inflateForContext(view, LayoutInflater.from(view), null, R.layout.zm_message_text_send);
        if (innerView == null) {
            return new SendTextMessageView(view, MessengerModule.getInstance(), getInstance());
        }
        return new SendTextMessageView(view, MessengerModule.getInstance(), getInstance(),
                innerView);
    }

    @Override
    public ZMSimpleEmojiTextView createSimpleEmojiTextView(Context view) {
        return new ZMSimpleEmojiTextView(view);
    }

    /**
     * Lazily materialises the multi-file container. Example: on the first call layoutId is absent,
     * so the stub is inflated with the improvements layout; a second call finds layoutId and
     * returns at once.
     */
    @Override
    public LinearLayout getMultipleFilesLayout(View parentView, int stubLayoutId, int layoutId) {
        LinearLayout rootLinearLayout = parentView.findViewById(layoutId);

        // Returning early is required: an inflated ViewStub removes itself from its parent, so
        // trying to inflate it again would throw IllegalStateException.
        if (rootLinearLayout != null) {
            return rootLinearLayout;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        // The stub is inflated only when UiUtils.isStubAttached accepts it; otherwise the error
        // branch below runs.
        if (UiUtils.isStubAttached(stub)) {
            // The layout resource must be set before inflate(), which inflates whatever resource
            // is set at that moment; this replaces any layout the stub declared.
            stub.setLayoutResource(R.layout.zm_message_multiple_files_improvements_view);
            stub.inflate();
            // The result is found again by layoutId rather than taken from inflate()'s return
            // value, so the inflated layout must contain a view with that id.
            rootLinearLayout = ((LinearLayout) parentView.findViewById(layoutId));
        } else {
            // rootLinearLayout is still null on this path, so null is what reaches the return if
            // this call comes back without throwing.
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return rootLinearLayout;
    }

    /**
     * Same stub pattern as getMultipleFilesLayout, loading the emoji panel layout whose id
     * getEmojiPanelLayoutId also reports.
     */
    @Override
    public CommonIEmojiPanelView getEmojiPanelView(View parentView, int stubLayoutId, int layoutId) {
        CommonIEmojiPanelView rootView = parentView.findViewById(layoutId);

        if (rootView != null) {
            return rootView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_emoji_panel_view);
            stub.inflate();
            rootView = ((CommonIEmojiPanelView) parentView.findViewById(layoutId));
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return rootView;
    }

    /**
     * These two ids belong together: the snackbar layout to inflate and the id of the view inside
     * it.
     */
    @Override
    public int getSnackbarLayoutId() {
        return R.layout.zm_im_snackbar_view;
    }

    @Override
    public int getSnackbarViewId() {

        return R.id.zm_snackbar_view;
    }

    /**
     * The file card header is built directly from the four arguments, with no view cache step.
     */
    @Override
    public FileCardMetaInfoView createFileCardView(Context context, MessengerInstance m, NavigationComponent n,
            AbsMessageView a) {
        return new FileCardHeaderViewImpl(context, m, n, a);
    }


    /**
     * Same stub pattern, loading the IM command edit layout and casting the view found under
     * layoutId.
     */
    @Override
    public CommandEditText getCommandEditText(View parentView, int stubLayoutId, int layoutId) {
        CommandEditText view = parentView.findViewById(layoutId);

        if (view != null) {
            return view;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_command_edit_view);
            stub.inflate();
            view = (CommandEditText) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return view;
    }


    /**
     * Same stub pattern, loading the simple emoji text layout; createSimpleEmojiTextView instead
     * builds a separate view with no stub.
     */
    @Override
    public ZMSimpleEmojiTextView inflateEmojiTextView(View parentView, int stubLayoutId, int layoutId) {

        ZMSimpleEmojiTextView emojiTextView = parentView.findViewById(layoutId);

        if (emojiTextView != null) {
            return emojiTextView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_simple_emoji_text_view);
            stub.inflate();
            emojiTextView = (ZMSimpleEmojiTextView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }

        return emojiTextView;
    }

    /**
     * Same stub pattern, loading the voice talk layout into the stub.
     */
    @Override
    public VoiceTalkView getVoiceTalkView(View parentView, int stubLayoutId, int layoutId) {

        VoiceTalkView voiceTextView = parentView.findViewById(layoutId);

        if (voiceTextView != null) {
            return voiceTextView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_voice_talk_view);
            stub.inflate();
            voiceTextView = (VoiceTalkView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }

        return voiceTextView;
    }

    /**
     * Same stub pattern, loading the voice record layout; the result is cast to
     * VoiceTalkRecordView.
     */
    @Override
    public VoiceTalkRecordView getVoiceTalkRecordView(View parentView, int stubLayoutId, int layoutId) {

        VoiceTalkRecordView voiceTextView = parentView.findViewById(layoutId);

        if (voiceTextView != null) {
            return voiceTextView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_voice_record_talk_view);
            stub.inflate();
            voiceTextView = (VoiceTalkRecordView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }

        return voiceTextView;
    }

    /**
     * Same stub pattern, loading the comments recycler layout.
     */
    @Override
    public MMCommentsRecyclerView getCommentsRecyclerView(View parentView, int stubLayoutId, int layoutId) {

        MMCommentsRecyclerView commentView = parentView.findViewById(layoutId);

        if (commentView != null) {
            return commentView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_comment_recycler_view);
            stub.inflate();
            commentView = (MMCommentsRecyclerView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return commentView;
    }

    /**
     * Same stub pattern, loading the threads recycler layout.
     */
    @Override
    public MMThreadsRecyclerView getThreadsRecyclerView(View parentView, int stubLayoutId, int layoutId) {

        MMThreadsRecyclerView threadsView = parentView.findViewById(layoutId);

        if (threadsView != null) {
            return threadsView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_threads_recycler_view);
            stub.inflate();
            threadsView = (MMThreadsRecyclerView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return threadsView;
    }

    /**
     * Uses the factory passed in rather than this singleton, so the caller decides which factory
     * the new view uses.
     */
    @Override
    public ReceiveMessageBaseView createReceiveMessageView(Context context, ChatViewFactory factory) {
        return new ReceiveTextMessageViewImpl(context, factory);
    }

    @Override
    public SendMessageBaseView createSendMessageView(Context context, ChatViewFactory factory) {
        return new SendTextMessageViewImpl(context, factory);
    }

    /**
     * Same stub pattern, loading the connect alert layout.
     */
    @Override
    public MMConnectAlertView getConnectAlertView(View parentView, int stubLayoutId, int layoutId) {

        MMConnectAlertView alertView = parentView.findViewById(layoutId);

        if (alertView != null) {
            return alertView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_connect_alert_view);
            stub.inflate();
            alertView = (MMConnectAlertView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }

        return alertView;
    }

    /**
     * Same stub pattern, loading the presence state layout.
     */
    @Override
    public PresenceStateView inflatePresenceStateView(View parentView, int stubLayoutId, int layoutId) {
        PresenceStateView presenceStateView = parentView.findViewById(layoutId);

        if (presenceStateView != null) {
            return presenceStateView;
        }

        ViewStub stub = parentView.findViewById(stubLayoutId);
        if (UiUtils.isStubAttached(stub)) {
            stub.setLayoutResource(R.layout.viewstub_im_presence_state_view);
            stub.inflate();
            presenceStateView = (PresenceStateView) parentView.findViewById(layoutId);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return presenceStateView;
    }

}

/*
 * Shows, creates and deletes the email address tied to one chat session, switching among a create
 * panel, a view panel and a loading panel. The session id is read from the fragment arguments in
 * onActivityCreated. refreshView then picks the panel from the messenger's email setting for that
 * session. Create and delete calls return a request id, which is kept in pendingRequestId. The
 * messenger UI listener, registered in onCreateView and removed in onDestroyView, passes results
 * to SinkXmppSessionEmailNotifyInfo, which ignores any id that does not match. Group destroy
 * callbacks for the same session close the screen through queued event tasks.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;

/**
 * On phones this runs as a page hosted by SimpleActivity; on tablets, show hands off to
 * MMSessionEmailDialogFragment instead.
 */
public class MMSessionEmailFragment extends ZMDialogFragment implements View.OnClickListener {
    protected static final String TAG = "MMSessionEmailFragment";
    // 会话ID
    public static final String ARG_SESSION_ID = "sessionId";

    // 创建邮箱界面
    private View createLayout;
    // 查看邮箱地址界面
    private View viewLayout;
    // 进度加载界面
    private View loadingLayout;

    private TextView loadingText;

    private TextView createForText;
    private TextView createDescriptionText;

    private Button createButton;

    private TextView viewDescriptionText;
    private TextView emailAddressText;

    private Button copyButton;
    private Button deleteButton;

    // 请求会话Email结果需返回listener匹配requestId，避免错误刷新
    private String pendingRequestId;

    // 会话id
    private String sessionId;

    private ZMPrismDefaultTopBar topBar;

    /**
     * Forwards three messenger callbacks to the private handlers of the same names; other
     * callbacks fall back to SimpleZoomMessengerUIListener.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo reducedGroupCallBackInfo) {
            MMSessionEmailFragment.this.On_DestroyGroup(reducedGroupCallBackInfo);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
            MMSessionEmailFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
        }

        @Override
        public void SinkXmppSessionEmailNotifyInfo(int reason, boolean isCreate, String requestId, String emailAddress, String extendInfo) {
            MMSessionEmailFragment.this.SinkXmppSessionEmailNotifyInfo(reason, isCreate, requestId, emailAddress, extendInfo);
        }
    };


    /**
     * Callbacks for other groups are ignored. The close is queued as an event task, so it runs
     * against the fragment as an EventTarget rather than directly inside the callback. The result
     * code is checked only when the task runs, and only a result of 0 closes the page.
     */
    private void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo callBackInfo) {
        if (!StringUtils.isSameString(callBackInfo.getGroupID(), sessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().push(new EventTask("DestroyGroup") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if (!(eventTarget instanceof MMSessionEmailFragment)) {
                    return;
                }
                if (callBackInfo.getResult() == 0) {
                    ((MMSessionEmailFragment) eventTarget).finishFragment(true);
                }
            }
        });
    }

    // 群组解散时关闭页面
    private void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
        // Unlike On_DestroyGroup, a null callback is skipped, and the result is checked before
        // anything is queued.
        if (groupCallBackInfo != null && groupCallBackInfo.getResult() == 0) {
            if (StringUtils.isSameString(groupCallBackInfo.getGroupID(), sessionId)) {
                getNonNullEventTaskManagerOrThrowException().push(new EventTask("NotifyGroupDestroy") {
                    @Override
                    public void run(@NonNull EventTarget eventTarget) {
                        if (!(eventTarget instanceof MMSessionEmailFragment)) {
                            return;
                        }
                        ((MMSessionEmailFragment) eventTarget).finishFragment(true);
                    }
                });
            }
        }
    }

    /**
     * Offers retry or cancel after a failed create or delete; isCreate picks the message and which
     * request retry sends again. Retry stores the new request id, so the result that follows
     * passes the id check in SinkXmppSessionEmailNotifyInfo. Cancel redraws the screen from the
     * messenger's current state, which takes it out of the loading panel. The method returns
     * silently when the fragment is detached or the messenger is unavailable.
     */
    private void showEmailErrorDialog(boolean isCreate) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        SimpleMessageDialog.Params.Builder builder = SimpleMessageDialog.Params.builder();

        builder.setTitle(R.string.zm_mm_channel_email_create_error_dialog_title_649232)
                .setMessage(isCreate ? R.string.zm_mm_channel_email_create_error_dialog_description_649232 :
                        R.string.zm_mm_channel_email_delete_error_dialog_description_649232)
                .setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (isCreate) {
                            pendingRequestId = zoomMessenger.createEmailForSession(sessionId);
                        } else {
                            pendingRequestId = zoomMessenger.deleteEmailForSession(sessionId);
                        }
                        showLoading(isCreate);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshView();
                    }
                });
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(builder.build(context));
        // showNow commits the dialog at once into this fragment's child fragment manager.
        dialog.showNow(getChildFragmentManager(), "errorDialog");
    }

    /**
     * Hides both content panels and shows the loading text for the pending operation. The same
     * string is announced for accessibility, so screen readers report the change.
     */
    private void showLoading(boolean isCreate) {
        if (viewLayout != null) {
            viewLayout.setVisibility(View.GONE);
        }
        if (createLayout != null) {
            createLayout.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingText != null) {
            loadingText.setText(isCreate ? R.string.zm_mm_channel_email_create_loading_649232 :
                    R.string.zm_mm_channel_email_delete_loading_649232);
            loadingText.announceForAccessibility(getString(isCreate ? R.string.zm_mm_channel_email_create_loading_649232 :
                    R.string.zm_mm_channel_email_delete_loading_649232));
        }
    }

    /**
     * Handles the result of a create or delete request; a requestId that differs from
     * pendingRequestId belongs to another request and is dropped. Reason 0 is success: a created
     * address is shown through refreshView, while a deletion closes the page. Reason 210 closes
     * the page without a dialog. Any other reason opens the retry dialog for the same operation.
     * For example, reason 5 after a create shows the create error message with retry.
     */
    private void SinkXmppSessionEmailNotifyInfo(int reason, boolean isCreate, String requestId, String emailAddress, String extendInfo) {
        if (!StringUtils.isSameString(requestId, pendingRequestId)) {
            return;
        }
        if (reason == 0) {
            // 成功时若是创建操作，刷新展示查看界面；若是删除操作，直接关闭页面
            if (isCreate) {
                refreshView();
            } else {
                dismiss();
            }
        } else if (reason == 210) {
            // 直接关闭页面
            dismiss();
        } else {
            // 失败时，弹窗
            showEmailErrorDialog(isCreate);
        }
    }

    /**
     * Copies the address already shown in the view panel rather than querying it again, so nothing
     * happens while that text is empty. Telemetry is recorded before the copy, and the toast
     * appears only if copyText reports success.
     */
    private void copyEmailAddress() {
        Context context = getContext();
        if (context == null || emailAddressText == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(emailAddressText.getText())) {
            return;
        }

        MessageInteractTelemetry.trackCopyEmailAddress(MessengerModule.getInstance());

        if (ZmMimeTypeUtils.copyText(context, emailAddressText.getText())) {
            ZmToast.show(getString(R.string.zm_msg_link_copied_to_clipboard_91380), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Asks for confirmation before deleting. The message uses the channel wording only when the
     * session is a group flagged as a room; a plain group or a one-to-one session gets the chat
     * wording. Confirming records telemetry, sends the delete, stores its request id and shows the
     * delete loading text. Cancel only closes the dialog.
     */
    private void showDeleteDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        SimpleMessageDialog.Params.Builder builder = SimpleMessageDialog.Params.builder();

        builder.setTitle(R.string.zm_mm_channel_email_delete_649232)
                .setMessage(group != null && group.isRoom() ?
                        R.string.zm_mm_channel_email_delete_channel_dialog_description_649232 :
                        R.string.zm_mm_channel_email_delete_chat_dialog_description_649232)
                .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        MessageInteractTelemetry.trackDeleteEmail(MessengerModule.getInstance());
                        pendingRequestId = zoomMessenger.deleteEmailForSession(sessionId);
                        showLoading(false);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel);

        SimpleMessageDialog.newInstance(builder.build(context)).showNow(getChildFragmentManager(), "deleteBtn");
    }

    /**
     * Creation starts only when the messenger exists and the session id is non-empty. The returned
     * id becomes pendingRequestId before the loading panel appears, so the result callback can
     * match it.
     */
    private void createEmail() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        MessageInteractTelemetry.trackCreateEmail(MessengerModule.getInstance());


        pendingRequestId = zoomMessenger.createEmailForSession(sessionId);
        showLoading(true);
    }

    /**
     * Rebuilds the screen from the messenger's current state rather than from any stored result.
     * The display title comes from the group when the id names one, otherwise from the buddy,
     * otherwise it stays empty. If sending emails to sessions is disabled, the page closes.
     * Otherwise getEmailSettingInfoForSession picks the panel: 0 closes, 1 shows the create panel,
     * and any other value shows the view panel with the stored address. For example, status 3
     * shows the view panel with the delete button, while status 2 shows it without one.
     */
    private void refreshView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        ZoomGroup group = messenger.getGroupById(sessionId);
        ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
        String title = "";
        if (group != null) {
            title = group.getGroupDisplayName(context);
        } else if (buddy != null) {
            title = BuddyNameUtils.getBuddyDisplayName(buddy);
        }

        if (messenger.isSendEmailsToSessionEnabled()) {
            int emailStatus = messenger.getEmailSettingInfoForSession(sessionId);
            if (emailStatus == 0) {
                // 功能关闭 直接关闭页面
                dismiss();
            } else if (emailStatus == 1) {
                // 尚未创建邮箱，展示创建界面
                if (createLayout != null) {
                    createLayout.setVisibility(View.VISIBLE);
                }
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (viewLayout != null) {
                    viewLayout.setVisibility(View.GONE);
                }

                if (createForText != null) {
                    // The display title is placed into the create-for string; safeString guards
                    // the case where no group or buddy matched.
                    createForText.setText(StringUtils.getFormattedText(context,
                            R.string.zm_mm_channel_email_create_for_649232,
                            new CharSequence[]{StringUtils.safeString(title)}));
                }
                if (createDescriptionText != null) {
                    createDescriptionText.setText(getString(group != null && group.isRoom() ?
                            R.string.zm_mm_channel_email_create_channel_description_649232 :
                            R.string.zm_mm_channel_email_create_chat_description_649232));
                }

                if (topBar != null) {
                    topBar.setTitle(getString(group != null && group.isRoom() ?
                            R.string.zm_mm_channel_email_create_channel_title_649232 :
                            R.string.zm_mm_channel_email_create_chat_title_649232));
                }
            } else {
                // 已创建邮箱，展示查看界面
                if (createLayout != null) {
                    createLayout.setVisibility(View.GONE);
                }
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (viewLayout != null) {
                    viewLayout.setVisibility(View.VISIBLE);
                }
                // Only status 3 shows the delete button; the other view statuses show the address
                // without a delete option.
                if (emailStatus == 3) {
                    if (deleteButton != null) {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (deleteButton != null) {
                        deleteButton.setVisibility(View.GONE);
                    }
                }
                String mailAddress = messenger.getEmailAddessForSession(sessionId);
                if (emailAddressText != null) {
                    emailAddressText.setText(mailAddress);
                }

                if (viewDescriptionText != null) {
                    viewDescriptionText.setText(getString(group != null && group.isRoom() ?
                            R.string.zm_mm_channel_email_view_channel_address_description_649232 :
                            R.string.zm_mm_channel_email_view_chat_address_description_649232));
                }

                // The view panel reuses the create titles, so the top bar reads the same in both
                // panels.
                if (topBar != null) {
                    topBar.setTitle(getString(group != null && group.isRoom() ?
                            R.string.zm_mm_channel_email_create_channel_title_649232 :
                            R.string.zm_mm_channel_email_create_chat_title_649232));
                }
            }
        } else {
            // 功能未启用 直接关闭页面
            dismiss();
        }
    }

    /**
     * dismiss is overridden to call finishFragment(true), so closes from refreshView, result
     * callbacks and the top bar all take this path.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * The session id is read here, after onCreateView has bound the views, so the first
     * refreshView can fill them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 传入sessionId
        Bundle bundle = getArguments();
        sessionId = bundle != null ? bundle.getString(ARG_SESSION_ID) : null;
        // 刷新页面显示
        refreshView();
    }

    /**
     * Dispatches by view id for the three buttons registered in onCreateView.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.zm_mail_create_btn) {
            createEmail();
        } else if (id == R.id.zm_mail_view_copy_btn) {
            copyEmailAddress();
        } else if (id == R.id.zm_mail_view_delete_btn) {
            showDeleteDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_session_email, container, false);

        topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar shows a close action instead of back; both actions dismiss
            // the page.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMSessionEmailFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    MMSessionEmailFragment.this.dismiss();
                }
            });
        }

        // Any of these lookups may return null, which is why every later use of a view field is
        // null-checked.
        createLayout = view.findViewById(R.id.session_email_create_layout);
        viewLayout = view.findViewById(R.id.session_email_view_layout);
        loadingLayout = view.findViewById(R.id.session_email_loading_layout);
        loadingText = (TextView) view.findViewById(R.id.session_email_loading_tv);

        createForText = (TextView) view.findViewById(R.id.zm_mail_create_for_tv);
        createDescriptionText = (TextView) view.findViewById(R.id.zm_mail_create_description_tv);
        createButton = (Button) view.findViewById(R.id.zm_mail_create_btn);

        viewDescriptionText = (TextView) view.findViewById(R.id.zm_mail_view_description_tv);
        emailAddressText = (TextView) view.findViewById(R.id.zm_mail_view_id_tv);
        copyButton = (Button) view.findViewById(R.id.zm_mail_view_copy_btn);
        deleteButton = (Button) view.findViewById(R.id.zm_mail_view_delete_btn);

        if (createButton != null) {
            createButton.setOnClickListener(this);
        }
        if (copyButton != null) {
            copyButton.setOnClickListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }

        // Registered here and removed in onDestroyView, so result and group callbacks reach the
        // fragment only while its views exist.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    /**
     * Opens the page for one session. Nothing happens for a null fragment or an empty id. Tablets
     * get MMSessionEmailDialogFragment; phones get a SimpleActivity that hosts this class, with
     * the id passed under ARG_SESSION_ID. requestCode is passed through in both cases.
     */
    public static void show(@Nullable Fragment fragment, String sessionId, int requestCode) {
        if (fragment == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSessionEmailDialogFragment.show(fragment.getParentFragmentManager(), sessionId, requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_SESSION_ID, sessionId);
            SimpleActivity.show(
                    fragment,
                    MMSessionEmailFragment.class.getName(),
                    args,
                    requestCode,
                    false,
                    1
            );
        }
    }
}

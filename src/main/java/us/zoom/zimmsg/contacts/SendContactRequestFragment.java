/*
 * Shows a page for sending a contact request to one person, given either an email address or a
 * contact link in the fragment arguments. On each start, retryDecode picks the path. An email is
 * searched through the messenger. A link is decoded by ContactRequestViewModel, and the resulting
 * ContactInfoResult arrives through LiveData into handleContactInfo. Messenger results arrive
 * later through a UI listener that is registered in onCreate and removed in onDestroy. Each
 * handler picks one of six screens with showState and then fills in the name, title, avatar or
 * error text. The handlers share the binding, email, contactLink, the decoded contactInfo and the
 * pending searchRequestId.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.Locale;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSendContactRequestBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public class SendContactRequestFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "SendContactRequestFragment";
    /**
     * Argument keys for the two kinds of target. onCreate checks ARG_EMAIL first, so if both keys
     * are present the link is ignored.
     */
    private static final String ARG_EMAIL = "arg_email";//关键字
    private static final String ARG_CONTACT_LINK = "arg_contact_link";//关键字

    // supported state
    private static final int STATE_CONNECT = 0; //没有联系人的那个页面
    private static final int STATE_ALREADY_CONNECTED = 1;//已经是联系人的了
    private static final int STATE_REQUEST_SENT = 2;//等待对方同意
    private static final int STATE_LOADING = 3;//加载中
    private static final int STATE_CONNECT_ERROR = 4;//连接错误
    private static final int STATE_DECODE_ERROR = 5;//解码错误

    // supported decoding error
    private static final int ERROR_NO_NETWORK = 100;//无网络
    /**
     * These decode error codes only choose the text and buttons in showDecodeError: no-network and
     * server errors offer Retry and Cancel, and the invalid-code case offers only Back.
     */
    private static final int ERROR_SERVER = 101;//服务器错误
    private static final int ERROR_INVALID_CODE = 102;//无效的

    /**
     * At most one of contactLink and email is filled from the arguments; retryDecode prefers email
     * when both are non-empty.
     */
    private String contactLink;//邀请链接
    private String email;//邮箱
    /**
     * Set only after a link decodes with result 0; while it is non-null, the Add button sends the
     * request by its user id instead of by email.
     */
    private IMProtos.ContactInfoResult contactInfo;//联系人信息
    /**
     * Null until onCreateView runs; every method that touches views returns early when it is null,
     * because listener callbacks can arrive without a view.
     */
    private ZmSendContactRequestBinding binding;//布局文件
    /**
     * Created in onCreateView; retryDecode skips its network check and link decoding while it is
     * still null.
     */
    private ContactRequestViewModel viewModel;

    /**
     * The same instance that is added to the listener manager in onCreate is removed in onDestroy.
     */
    private IZoomMessengerUIListener uiListener;//监听器
    /**
     * Holds the id returned by searchBuddyByKeyV2; handleSearchBuddyResult drops every search
     * result whose request id differs from it.
     */
    @Nullable
    private String searchRequestId;/*搜索请求ID*/

    //回调，其中包含了联系人信息对象
    private void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam param) {
        // Same-org targets are treated as already connected and shown by jid. Otherwise result 0
        // means the request is pending and the email field is shown as the name; in the link flow
        // that field can be empty, and then the name is left as it was.
        if (param == null) {
            return;
        }
        Logger2.debug(TAG, "Notify_SubscribeRequestSentV2, [isSameOrg:%s] [jid:%s] [email:%s]", param.getIsSameOrg(), param.getJid(), param.getEmail());

        if (param.getIsSameOrg()) {
            showState(STATE_ALREADY_CONNECTED);

            showBuddyByJid(param.getJid());
        } else {
            if (param.getResult() == 0) {
                showState(STATE_REQUEST_SENT);
                showContactName(email);
            } else {
                showState(STATE_CONNECT_ERROR);
                showDefaultConnectError();
            }
        }
    }

    //回调，联系人请求受限
    private void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int cause) {
        if (param == null) {
            return;
        }

        // Every non-null call ends in the connect-error screen with text from showRestrictedError,
        // so the 428 branch changes nothing extra. Cause 427 also asks the messenger to add the
        // buddy by the email carried in param. showConnectError has no case for 427 or 428, so
        // both show its default text.
        if (cause == 428) {
            showState(STATE_CONNECT_ERROR);
        } else if (cause == 427) {
            addBuddyByEmail(param.getEmail());
        }
        showState(STATE_CONNECT_ERROR);
        showRestrictedError(cause);
    }

    private void showConnectError(int errorCode) {
        // Only sets the text of tvConnectError; callers must also call
        // showState(STATE_CONNECT_ERROR) so that the text is visible.
        if (binding == null) {
            return;
        }
        String errorText;
        // 426 is also the code this class passes itself when isIMBlockedByIB reports an
        // information-barrier block. Any code other than 424, 425 or 426 falls to the default
        // message; for example, 427 shows the default message.
        switch (errorCode) {
            case 424:
                errorText = getString(R.string.zm_mm_lbl_add_contact_restrict_150672);
                break;
            case 425:
                errorText = getString(R.string.zm_mm_lbl_cannot_add_contact_48295);
                break;
            case 426:
                errorText = getString(R.string.zm_mm_information_barries_add_contact_115072);
                break;
            default:
                errorText = getString(R.string.zm_mm_lbl_cannot_add_zoom_room_166926);
                break;
        }
        binding.tvConnectError.setText(errorText);
    }

    private void showDecodeError(int errorCode) {
        if (binding == null) {
            return;
        }
        // Retry reruns retryDecode. That is why recoverable errors (no network, server) show Retry
        // and Cancel, while an invalid code or an unknown value hides them and offers only Back.
        if (ERROR_NO_NETWORK == errorCode) {
            binding.tvDecodeLinkError.setText(R.string.zm_qr_connect_error_no_network_610730);
            setViewsVisible(true, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
            setViewsVisible(false, binding.btnDecodeErrorBack);
        } else if (ERROR_SERVER == errorCode) {
            binding.tvDecodeLinkError.setText(R.string.zm_qr_connect_error_server_error_610730);
            setViewsVisible(true, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
            setViewsVisible(false, binding.btnDecodeErrorBack);
        } else {
            // invalid code or unknown errors
            binding.tvDecodeLinkError.setText(R.string.zm_qr_connect_error_code_invalid_610730);
            setViewsVisible(true, binding.btnDecodeErrorBack);
            setViewsVisible(false, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
        }
    }

    @Deprecated
    private void showRestrictedError(int errorCode) {
        // Only a pass-through to showConnectError, kept so that every restriction path sets its
        // text in one place.
        showConnectError(errorCode);
    }

    //控制页面显示状态
    private void showState(int state) {
        // Each case names the panels to show and hides the rest with GONE. tvTitle appears in
        // neither list for LOADING, CONNECT_ERROR and DECODE_ERROR, so in those states it keeps
        // its earlier visibility. An unlisted state value leaves every view unchanged.
        if (binding == null) {
            return;
        }
        switch (state) {
            case STATE_CONNECT:
                setViewsVisible(true, binding.llContactCardLayout, binding.llConnectBtnLayout);
                setViewsVisible(false, binding.llContactRequestLoading, binding.llContactRequestSentLayout, binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout, binding.tvConnectError, binding.tvTitle);
                break;
            case STATE_ALREADY_CONNECTED:
                setViewsVisible(true, binding.llContactCardLayout, binding.llAlreadyConnectedLayout, binding.tvTitle);
                setViewsVisible(false, binding.llContactRequestLoading, binding.llConnectBtnLayout, binding.tvConnectError, binding.llContactRequestSentLayout, binding.llDecodeLinkErrorLayout);
                break;
            case STATE_REQUEST_SENT:
                setViewsVisible(true, binding.llContactCardLayout, binding.llContactRequestSentLayout);
                setViewsVisible(false, binding.llContactRequestLoading, binding.llConnectBtnLayout, binding.tvConnectError, binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout, binding.tvTitle);
                break;
            case STATE_LOADING:
                setViewsVisible(true, binding.llContactRequestLoading);
                setViewsVisible(false, binding.llContactCardLayout, binding.llConnectBtnLayout, binding.tvConnectError, binding.llContactRequestSentLayout, binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout);
                break;
            case STATE_CONNECT_ERROR:
                setViewsVisible(true, binding.llContactCardLayout, binding.llConnectBtnLayout, binding.tvConnectError);
                setViewsVisible(false, binding.llContactRequestLoading, binding.llContactRequestSentLayout, binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout);
                break;
            case STATE_DECODE_ERROR:
                setViewsVisible(true, binding.llDecodeLinkErrorLayout);
                setViewsVisible(false, binding.llContactRequestLoading, binding.llContactCardLayout, binding.llConnectBtnLayout, binding.llContactRequestSentLayout, binding.llAlreadyConnectedLayout, binding.tvConnectError);
                break;
        }
    }

    /**
     * 打开界面
     */
    public static void openWithEmail(Context fromWhichActivity, String email) {
        if (fromWhichActivity == null) {
            return;
        }
        // SimpleActivity.show needs a ZMActivity, so any other Context is ignored without an
        // error.
        if (fromWhichActivity instanceof ZMActivity) {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_EMAIL, email);
            /*打开的页面，其中ARG_EMAIL为key,email为参数*/
            SimpleActivity.show((ZMActivity) fromWhichActivity, SendContactRequestFragment.class.getName(),
                    bundle, 0, 3, false, 0);
        }
    }

    /**
     * 更新联系人信息UI
     */
    private void updateContactInfoUi(IMProtos.ContactInfoResult contactInfo) {
        if (binding == null) {
            return;
        }
        // Mirrors the null check in handleContactInfo and shows a server decode error, which
        // offers Retry.
        if (contactInfo == null) {
            Logger2.warn(TAG, "ContactInfoResult is null, can't update UI");
            showState(STATE_DECODE_ERROR);
            showDecodeError(ERROR_SERVER);
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Returning here or on a missing service leaves the current screen, usually the loading
        // panel from retryDecode, on display.
        if (zoomMessenger == null) {
            Logger2.warn(TAG, "ZoomMessenger is null");
            return;
        }

        IMainService imMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imMainService == null) {
            Logger2.warn(TAG, "IMainService is null");
            return;
        }

        // No buddy known for the decoded user id means the user can still connect, so the Add
        // button is offered and the card is filled from contactInfo below.
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(contactInfo.getUserId());
        if (buddy == null) {
            Logger2.warn(TAG, "Got a null buddy from getBuddyWithJid(%s)", contactInfo.getUserId());
            showState(STATE_CONNECT); //可以加联系人，有连接人按钮。
        } else {
            final ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
            if (buddyMetaInfo == null) {
                Logger2.warn(TAG, "Got a null ZmBuddyMetaInfo with jid ", buddy.getJid());
                return;
            }
            // The order of checks matters: an information-barrier block wins over everything, then
            // scanning one's own code, then an existing non-pending contact. A pending buddy falls
            // through to the Add screen.
            if (imMainService.isIMBlockedByIB(buddyMetaInfo.getBuddyExtendInfo())) {
                showState(STATE_CONNECT_ERROR);
                showRestrictedError(426);
                return;
            } else if (zoomMessenger.isMyself(contactInfo.getUserId())) {//扫自己的邀请码或邀请链接
                // Scanning one's own link opens the user's own QR code and closes this page, so no
                // card is filled.
                imMainService.showMyQrCode(requireActivity());//展示自己的二维码，并关闭当前的页面
                closeDialog();
                return;
            } else if (zoomMessenger.isMyContact(contactInfo.getUserId()) && !buddy.isPending()) {
                showState(STATE_ALREADY_CONNECTED);
                showBuddy(buddy);
                return;
            } else if (buddy.isPending()) {
                Logger2.debug(TAG, "ZoomBuddy isPending=true");
                showState(STATE_CONNECT);
            } else {
                showState(STATE_CONNECT);
            }
        }

        // Reached only by the STATE_CONNECT paths; name, title and avatar come from the decoded
        // contactInfo rather than from a local buddy.
        binding.tvName.setText(contactInfo.getName());
        binding.tvTitle.setText(contactInfo.getTitle());
        AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);

        avatarInfo
                .setNameAndId(contactInfo.getName(), contactInfo.getUserId())
                .setAvatarPath(contactInfo.getAvatar());
        binding.avatarView.setAvatar(avatarInfo);
    }

    private void addBuddyByJid(String jid) {
        // Used by the Add button after a link decodes; the jid is contactInfo's user id.
        if (StringUtils.isEmptyOrNull(jid)) {
            Logger2.error(TAG, "addBuddyByJid jid is null!");
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Checks the connection before sending, so an offline attempt shows the default error
        // instead of a request that cannot go out.
        if (!zoomMessenger.isConnectionGood()) {
            showState(STATE_CONNECT_ERROR);
            showDefaultConnectError();
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup buddyGrp = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (buddyGrp == null) {
            return;
        }
        // The boolean returned by addBuddyByJID alone picks the request-sent or the error screen;
        // the name shown on the card is not changed here.
        if (buddyGrp.addBuddyByJID(jid, myself.getScreenName(), null, null, null,
                null, 0)) {
            showState(SendContactRequestFragment.STATE_REQUEST_SENT);

        } else {
            showState(SendContactRequestFragment.STATE_CONNECT_ERROR);
            showDefaultConnectError();
        }
    }

    //从buddy搜索信息中获取第一个buddy，没有则返回null
    @Nullable
    private ZoomBuddy getSearchedBuddy() {
        // Reads the messenger's current buddy search data and takes only the first match; a count
        // of zero or missing data gives null.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddySearchData buddySearchData = zoomMessenger.getBuddySearchData();
        if (buddySearchData == null) {
            Logger2.debug(TAG, "getSearchBuddyResult is null");
            return null;
        }
        return buddySearchData.getBuddyCount() > 0 ? buddySearchData.getBuddyAt(0) : null;
    }

    private void addContactByEmail(String email) {
        // Runs from the Add button when no decoded contactInfo exists. It first repeats the
        // relationship checks, so a stale screen cannot send a duplicate request to an existing
        // contact or a pending buddy.
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(email)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        IMainService imMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imMainService == null) {
            return;
        }
        String normalizedEmail = email.toLowerCase(Locale.US).trim();

        ZoomBuddy buddy = getSearchedBuddy();
        final ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        // With no meta info from the search result, the jid is looked up by email. If none exists,
        // a meta info holding only the email as account and screen name is built and sent through
        // addContactByInfo.
        if (buddyMetaInfo == null) {
            //取邮箱JID
            String contactJid = zoomMessenger.getNormalBuddyJIDForEmail(normalizedEmail);
            //没有对应的JID，直接按邮箱添加
            if (StringUtils.isEmptyOrNull(contactJid)) {
                ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(MessengerModule.getInstance());
                info.setAccoutEmail(normalizedEmail);
                info.setScreenName(normalizedEmail);
                addContactByInfo(info);
                return;
            }
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(contactJid);
            if (zoomBuddy == null) {
                return;
            }
            ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, MessengerModule.getInstance());
            if (zmBuddyMetaInfo == null) {
                return;
            }
            if (imMainService.isIMBlockedByIB(zmBuddyMetaInfo.getBuddyExtendInfo())) {
                showState(STATE_CONNECT_ERROR);
                showRestrictedError(426);
                return;
            } else if (zoomMessenger.isMyContact(contactJid) && !zoomBuddy.isPending() && !zoomBuddy.isPersonalContact()) {
                showState(STATE_ALREADY_CONNECTED);
                showBuddy(zoomBuddy);
            } else if (zoomBuddy.isPending()) {
                showState(STATE_REQUEST_SENT);
                showContactName(email);
            } else {//和通讯录匹配的有联系人，但是没联系人关系的。
                // Matched to a known buddy with no contact relation: the request is sent by the
                // buddy's account email.
                addContactByInfo(zmBuddyMetaInfo);
            }
            return;
        }
        if (imMainService.isIMBlockedByIB(buddyMetaInfo.getBuddyExtendInfo())) {
            showState(STATE_CONNECT_ERROR);
            showRestrictedError(426);
            return;
        } else if (zoomMessenger.isMyContact(buddyMetaInfo.getJid())
                && !buddyMetaInfo.isPending() && !buddyMetaInfo.isPersonalContact()) {
            showState(STATE_ALREADY_CONNECTED);
            showBuddyByJid(buddyMetaInfo.getJid());
        } else if (buddyMetaInfo.isPending()) {
            showState(STATE_REQUEST_SENT);
            showContactName(email);
        } else {//匹配到有联系人，但不是联系人关系
            // Here the request is sent by jid through the external buddy group, unlike the
            // email-based addContactByInfo used in the branch above.
            addBuddyFromInfo(buddyMetaInfo);
        }
    }

    private void closeDialog() {
        // The isAdded guard keeps requireActivity from throwing once the fragment is detached. The
        // page may be a dialog or the body of a SimpleActivity, so it either dismisses itself or
        // finishes its host.
        if (!isAdded()) {
            return;
        }
        // need to consider dismiss this dialog and the activity
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().finish();
        }
    }

    private void addContactByJid(String contactJid) {
        addBuddyByJid(contactJid);
    }

    private void searchContactByEmail() {
        // Invalid or empty input only logs and returns, leaving the current screen as it is.
        if (binding == null) {
            return;
        }
        // check the email with basic rules
        if (StringUtils.isEmptyOrNull(email)) {
            Logger2.warn(TAG, "email is empty or null: %s", email);
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            Logger2.warn(TAG, "email string is not a valid email address: %s", email);
            return;
        }
        // The key is normalized the same way handleSearchBuddyResult normalizes email before it
        // compares the two. An empty request id means the search did not start, so the error
        // screen is shown at once instead of the loading panel.
        KeyboardUtils.hideSoftInput(requireContext(), binding.getRoot());
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            searchRequestId = zoomMessenger.searchBuddyByKeyV2(
                    email.toLowerCase(Locale.US).trim(), "IMClient_SendContactRequestFragment");
            if (!StringUtils.isEmptyOrNull(searchRequestId)) {
                showState(STATE_LOADING);
            } else {
                showState(STATE_CONNECT_ERROR);
                showDefaultConnectError();
            }
        }
    }

    private void addBuddyByEmail(String email) {
        // Starts the add without touching the UI; the outcome arrives later through
        // onAddBuddyByEmail.
        if (!isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.addBuddyByEmail(email);
    }

    private void showDefaultConnectError() {
        if (binding == null) {
            return;
        }
        binding.tvConnectError.setText(R.string.zm_qr_connect_error_580145);
    }

    /**
     * Shows the email in place of a name and hides the title. An empty or null argument logs and
     * leaves both views unchanged.
     */
    private void showContactName(String email) {
        if (binding == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(email)) {
            Logger2.warn(TAG, "email is null, can't update UI: %s", this.email);
            return;
        }
        binding.tvName.setText(email);//名字用邮箱填上
        binding.tvTitle.setVisibility(View.GONE);
    }

    private void retryDecode() {
        // Runs from onStart and from the Retry button, so each return to the page repeats the
        // search or decode. The network check runs only once viewModel exists, and email takes
        // priority over contactLink.
        if (viewModel != null && !viewModel.isNetworkAvailable()) {
            showState(STATE_DECODE_ERROR);
            showDecodeError(ERROR_NO_NETWORK);
            return;
        }

        if (!StringUtils.isEmptyOrNull(email)) {
            showContactName(email);
            searchContactByEmail();
        } else if (!StringUtils.isEmptyOrNull(contactLink)) {
            showState(STATE_LOADING);
            //邀请链接
            if (viewModel != null) {
                // The decode result comes back through the LiveData observed in onCreateView,
                // which leads to handleContactInfo.
                viewModel.decodeContactLink(contactLink);
            }
        } else {
            Logger2.warn(TAG, "No Contact email or contact link given");
        }
    }

    private void showBuddyByJid(String jid) {
        // A null buddy from the lookup is passed on; showBuddy logs it and leaves the card
        // unchanged.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(jid);
        showBuddy(buddyWithJID);
    }

    //对添加通讯录成功失败的处理
    private void onAddBuddyByEmail(String email, int result) {
        // Result 0 means success. The name comes from the email field, not from the callback's
        // email parameter.
        if (result == 0) {
            showState(STATE_REQUEST_SENT);
            showContactName(this.email);
        } else {
            showState(STATE_CONNECT_ERROR);
            showDefaultConnectError();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All close and cancel buttons share closeDialog.
        if (id == R.id.btnBack || id == R.id.btn_cancel || id == R.id.btn_done
                || id == R.id.btn_done_connected || id == R.id.btn_decode_error_back
                || id == R.id.btn_decode_error_cancel) {//关闭页面
            closeDialog();
        } else if (id == R.id.btn_add_contact) {
            // Prefers the decoded user id. With neither contactInfo nor an email, the tap does
            // nothing.
            if (contactInfo != null) {
                addContactByJid(contactInfo.getUserId());//按照uid去添加
            } else if (!StringUtils.isEmptyOrNull(email)) {//按照邮箱去添加
                addContactByEmail(email);
            }
        } else if (id == R.id.btn_decode_error_retry) {
            retryDecode();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments only log; the page still opens, and retryDecode later finds no target.
        Bundle arguments = getArguments();
        if (arguments == null) {//传递给中间页的参数为null
            Logger2.error(TAG, "Email or Contact Link is missing or null");
        } else if (arguments.containsKey(ARG_EMAIL)) {
            email = arguments.getString(ARG_EMAIL);
        } else if (arguments.containsKey(ARG_CONTACT_LINK)) {
            contactLink = arguments.getString(ARG_CONTACT_LINK);
        }
        if (this.uiListener == null) {
            //请求返回会由该监听器处理
            this.uiListener = new SimpleZoomMessengerUIListener() {
                //回调，联系人请求受限
                @Override
                public void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int cause) {
                    SendContactRequestFragment.this.Notify_SubscriptionIsRestrictV3(param, cause);
                }

                @Override
                public void onAddBuddyByEmail(String email, int result) {
                    SendContactRequestFragment.this.onAddBuddyByEmail(email, result);
                }

                @Override
                public void onSearchBuddyByKeyV2(
                        String key, String matchKey, String requestId, int resultCode,
                        MessengerInstance messengerInstance) {
                    SendContactRequestFragment.this.handleSearchBuddyResult(
                            key, matchKey, requestId, resultCode);
                }

                @Override
                public void onSearchBuddyPicDownloaded(String picPath) {
                    SendContactRequestFragment.this.onSearchBuddyPicDownloaded(picPath);
                }

                //回调，其中包含了联系人信息对象
                @Override
                public void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam param) {
                    SendContactRequestFragment.this.Notify_SubscribeRequestSentV2(param);
                }
            };
        }
        // Registered for the fragment's whole life and not just its view's, so callbacks may come
        // while binding is null; the handlers guard against that.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.uiListener);//注册消息回调监听
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmSendContactRequestBinding.inflate(inflater, container, false);

        // On tablets the title bar gets a white background, primary text color and a tablet back
        // icon.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            binding.panelTitleBar.setBackgroundColor(
                    requireContext().getColor(R.color.zm_white));
            binding.txtTitle.setTextColor(
                    requireContext().getColor(R.color.zm_v2_txt_primary));
            binding.btnBack.setImageDrawable(
                    requireContext().getDrawable(R.drawable.zm_ic_back_tablet));
        }

        // The ViewModel is scoped to the fragment, so a decode in progress survives view
        // recreation. It is observed with the view's lifecycle, so results stop reaching views
        // that have been destroyed.
        viewModel = new ViewModelProvider(this).get(ContactRequestViewModel.class);
        viewModel.getContactInfoResult().observe(getViewLifecycleOwner(), this::handleContactInfo);

        binding.btnBack.setOnClickListener(this);
        binding.btnAddContact.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnDone.setOnClickListener(this);
        binding.btnDoneConnected.setOnClickListener(this);
        binding.btnDecodeErrorRetry.setOnClickListener(this);
        binding.btnDecodeErrorBack.setOnClickListener(this);
        binding.btnDecodeErrorCancel.setOnClickListener(this);
        binding.btnDecodeErrorRetry.setOnClickListener(this);

        // The Add screen is only a first state; onStart calls retryDecode right after and replaces
        // it.
        showState(STATE_CONNECT);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that onCreate added, so the messenger no longer calls
        // into this fragment.
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.uiListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        retryDecode();
    }

    public static void openWithContactLink(ZMActivity fromWhichActivity, String contactLink) {
        if (fromWhichActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTACT_LINK, contactLink);
        SimpleActivity.show(fromWhichActivity, SendContactRequestFragment.class.getName(), bundle, 0, 3, false, 0);
    }

    public static void openWithContactLink(ZMActivity fromWhichActivity, String contactLink, Intent intent) {
        if (fromWhichActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTACT_LINK, contactLink);
        // Copies the event location and source ints from the launching intent, falling back to the
        // given defaults; intent must be non-null.
        bundle.putInt("event_location", intent.getIntExtra("event_location", 64));
        bundle.putInt("event_source", intent.getIntExtra("event_source", 14));
        SimpleActivity.show(fromWhichActivity, SendContactRequestFragment.class.getName(), bundle, 0, 3, false, 0);
    }

    /**
     * 处理邀请链接解析得到的联系人信息
     */
    private void handleContactInfo(IMProtos.ContactInfoResult contactInfo) {
        // A missing result is treated as a server error (Retry offered). A non-zero result, logged
        // as not XMPP_OK, is treated as an invalid code (only Back offered).
        if (contactInfo == null) {
            Logger2.warn(TAG, "ContactInfoResult was null");
            showState(STATE_DECODE_ERROR);
            showDecodeError(ERROR_SERVER);
            return;
        }
        if (contactInfo.getResult() != 0) {
            Logger2.warn(TAG, "ContactInfoResult result value was not XMPP_OK: %d", contactInfo.getResult());
            showState(STATE_DECODE_ERROR);
            showDecodeError(ERROR_INVALID_CODE);
            return;
        }
        Logger2.debug(TAG, contactInfo.toString());
        // Stored before the UI update so that the Add button can use its user id from now on.
        this.contactInfo = contactInfo;
        updateContactInfoUi(contactInfo);
    }

    private void showBuddy(ZoomBuddy buddy) {
        if (binding == null) {
            return;
        }
        if (buddy == null) {
            Logger2.warn(TAG, "invalid ZoomBuddy, can't update UI");
            return;
        }
        ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        MMBuddyItem buddyItem = new MMBuddyItem(MessengerModule.getInstance(), buddy, metaInfo);

        // A matching local contact supplies the avatar; otherwise the avatar is built from the
        // buddy's avatar path, screen name and jid.
        if (buddyItem.getLocalContact() != null) {
            AvatarView.AvatarInfo avatarInfo = ChatAppHelper.getAvatarInfo(buddyItem.getLocalContact());
            binding.avatarView.setAvatar(avatarInfo);
        } else {
            AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
            avatarInfo
                    .setAvatarPath(buddyItem.getAvatar())
                    .setNameAndId(buddyItem.getScreenName(), buddyItem.getBuddyJid());
            binding.avatarView.setAvatar(avatarInfo);
        }

        binding.tvName.setText(buddy.getScreenName());
        binding.tvTitle.setText(buddy.getJobTitle());
        // The already-connected hint is filled even when its panel is hidden, as in the
        // request-sent screen reached from handleSearchBuddyResult.
        binding.tvAlreadyConnected.setText(getString(R.string.zm_qr_connect_hint_already_connected_580145, buddy.getScreenName()));
    }

    private void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                // GONE rather than INVISIBLE, so hidden panels take no layout space; null views
                // are skipped.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }


    private void addContactByInfo(ZmBuddyMetaInfo buddyMetaInfo) {
        // Needs a non-empty account email; otherwise nothing happens and the screen stays as it
        // was.
        if (buddyMetaInfo == null) {
            return;
        }
        String accountEmail = buddyMetaInfo.getAccountEmail();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null && !StringUtils.isEmptyOrNull(accountEmail)) {
            boolean result = zoomMessenger.addBuddyByEmailToXmpp(accountEmail);
            // Success shows the loading panel and the outcome arrives through listener callbacks.
            // Failure shows the connect-error panel without setting its text, so tvConnectError
            // keeps any earlier message.
            if (result) {
                showState(STATE_LOADING);
            } else {
                showState(STATE_CONNECT_ERROR);
            }
        }
    }

    //填充搜索数据
    private void handleSearchBuddyResult(String key, String matchKey, String requestId, int resultCode) {
        if (!StringUtils.isSameString(requestId, searchRequestId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(email)) {
            return;
        }
        if (!StringUtils.isSameString(key, email.toLowerCase(Locale.US).trim())) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        IMainService imMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imMainService == null) {
            return;
        }
        ZoomBuddy buddy = getSearchedBuddy();
        final ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        // This path only reports status and never sends a request. When neither search data nor a
        // jid lookup finds anyone, it shows the Add screen with the email as the name.
        if (buddyMetaInfo == null) {
            String contactJid = zoomMessenger.getNormalBuddyJIDForEmail(key);
            if (StringUtils.isEmptyOrNull(contactJid)) {
                showState(STATE_CONNECT);
                showContactName(email);
                return;
            }
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(contactJid);
            if (zoomBuddy == null) {
                showState(STATE_CONNECT);
                showContactName(email);
                return;
            }
            final ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, MessengerModule.getInstance());
            if (zmBuddyMetaInfo == null) {
                return;
            }
            if (imMainService.isIMBlockedByIB(zmBuddyMetaInfo.getBuddyExtendInfo())) {
                showState(STATE_CONNECT_ERROR);
                showRestrictedError(426);
                return;
            } else if (zoomMessenger.isMyContact(contactJid) && !zoomBuddy.isPending()) {
                showState(STATE_ALREADY_CONNECTED);
                showBuddy(zoomBuddy);
            } else if (zoomBuddy.isPending()) {
                showState(STATE_REQUEST_SENT);
                showBuddy(zoomBuddy);
            } else {
                showState(STATE_CONNECT);
                showBuddy(zoomBuddy);
            }
            return;
        }
        if (imMainService.isIMBlockedByIB(buddyMetaInfo.getBuddyExtendInfo())) {
            showState(STATE_CONNECT_ERROR);
            showRestrictedError(426);
            return;
        } else if (zoomMessenger.isMyContact(buddyMetaInfo.getJid())
                && !buddyMetaInfo.isPending() && !buddyMetaInfo.isPersonalContact()) {
            showState(STATE_ALREADY_CONNECTED);
            showBuddyByJid(buddyMetaInfo.getJid());
        } else if (buddyMetaInfo.isPending()) {
            showState(STATE_REQUEST_SENT);
            showContactName(email);
        } else {
            showState(STATE_CONNECT);
            showContactName(email);
        }
    }

    private void addBuddyFromInfo(ZmBuddyMetaInfo buddyMetaInfo) {
        // Sends the request by jid with the buddy's screen name and account email. Unlike
        // addBuddyByJid it does not check the connection first.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (buddyMetaInfo == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup buddyGrp = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (buddyGrp == null) {
            return;
        }
        String addname = buddyMetaInfo.getScreenName();
        String mail = buddyMetaInfo.getAccountEmail();
        if (buddyGrp.addBuddyByJID(buddyMetaInfo.getJid(), myself.getScreenName(), null, addname, mail,
                "", 1)) {
            showState(STATE_REQUEST_SENT);
            showContactName(email);
            // After a successful send, the buddy's vCard is refreshed and the buddy event notifier
            // receives the jid.
            zoomMessenger.refreshBuddyVCard(buddyMetaInfo.getJid());
            MessengerModule.getInstance().getBuddyEventNotifier().onAddBuddyByJid(StringUtils.safeString(buddyMetaInfo.getJid()));
        } else {
            showState(STATE_CONNECT_ERROR);
            showDefaultConnectError();
        }
    }

    /**
     * Receives the search-picture download callback forwarded by the listener and takes no action
     * on it.
     */
    private void onSearchBuddyPicDownloaded(String picPath) {
    }
}

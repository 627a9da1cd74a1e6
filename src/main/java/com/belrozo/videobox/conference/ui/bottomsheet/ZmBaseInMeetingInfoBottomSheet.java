/*
 * Base bottom sheet that shows the in-meeting details: topic, meeting or webinar ID, host,
 * passcode, invite and event links, participant ID, data-center region, identity authentication,
 * encryption and notices about unencrypted exceptions and low-version clients. onViewCreated binds
 * the views, fills the fixed rows once, hides the conditional rows, then calls
 * refreshEncryptionInfo and refreshAuthInfo. onResume reruns all five refresh methods, so the rows
 * follow the current conference state read from ConfInstMgr. The view fields are shared by these
 * phases and stay null until onViewCreated binds them, so the refresh methods check them before
 * use. Subclasses supply the actions for E2E verification, the invite-link long press, the
 * low-version clients row and the encryption exceptions row.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.SecuritySettingsOverviewSheet;

import java.util.ArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Acts as the long-click listener for the invite-link row only, which onViewCreated registers.
 */
public abstract class ZmBaseInMeetingInfoBottomSheet extends ZMBaseBottomSheetFragment
        implements View.OnLongClickListener {

    private static final String TAG = "ZmBaseInMeetingInfoBottomSheet";

    /**
     * Like the other view fields, null until onViewCreated binds it; the public and protected
     * refresh methods can run before that, which is why they null-check.
     */
    private TextView txtDataCenter;


    private TextView encryptionType;

    private TextView encryptionExceptions;
    private TextView lowVersionClients;

    @Nullable
    private View e2eVerifyBtn;

    @Nullable
    private View e2eLearnMoreBtn;

    @Nullable
    private View authContainer;
    /**
     * Entry to the security settings overview; it is visible only while hasSecurityPermission
     * holds, and a tap opens SecuritySettingsOverviewSheet.
     */
    private TextView txtSecuritySettingOverview;
    private TextView authType;
    private TextView authVerifyBtn;
    @Nullable
    private View e2eContainer;

    /**
     * Run when e2eVerifyBtn is tapped; refreshEncryptionInfo shows that button only for
     * E2E-encrypted meetings.
     */
    protected abstract void startE2EVerification();

    /**
     * Called with true by onLongClick unless copying is turned off by preference; its return value
     * becomes the long-click result, so true consumes the press.
     */
    protected abstract boolean handleLongClick(boolean withSubject);

    /**
     * Run when the low-version clients row is tapped; that row has a listener only while unsigned
     * mesh participants exist.
     */
    protected abstract void showMeshBadgeSheet();

    /**
     * Run when the encryption exceptions row is tapped; the row is visible and clickable only
     * while the exception count is positive.
     */
    protected abstract void showEncryptionExceptions();

    /**
     * Checks in order: no conf status or a webinar denies access, even to a host; host or co-host
     * grants it; otherwise access depends on the IZmBOService being present and reporting
     * isBOModerator.
     */
    private boolean hasSecurityPermission() {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return false;
        }

        if (ConfHelper2.isWebinar()) {
            return false;
        }
        if (defaultConfStatus.isHostCoHost()) {
            return true;
        }
        IZmBOService service = ServiceBridge.getInstance().getService(IZmBOService.class);
        return service != null
                && service.isBOModerator();
    }

    /**
     * For permission changes: on loss it hides the entry and also asks the base class to dismiss
     * the fragment tagged "SecuritySettingsOverview", so an overview opened from here does not
     * stay open.
     */
    public void updateSecuritySettingVisibility() {
        if (hasSecurityPermission()) {
            if (txtSecuritySettingOverview != null) {
                txtSecuritySettingOverview.setVisibility(View.VISIBLE);
            }
        } else {
            if (txtSecuritySettingOverview != null) {
                txtSecuritySettingOverview.setVisibility(View.GONE);
            }
            // getActivity is null once the fragment is detached; the dismiss is then skipped and
            // only the entry is hidden.
            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (zmActivity != null) {
                dismiss(zmActivity.getSupportFragmentManager(), "SecuritySettingsOverview");
            }
        }
    }

    /**
     * Hides the entry and dismisses the tagged overview whatever the current permission.
     */
    public void hideSecuritySettings() {
        if (txtSecuritySettingOverview != null) {
            txtSecuritySettingOverview.setVisibility(View.GONE);
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity != null) {
            dismiss(zmActivity.getSupportFragmentManager(), "SecuritySettingsOverview");
        }
    }

    /**
     * Unlike updateSecuritySettingVisibility, this never dismisses an open overview, and it
     * changes nothing while the local user is not yet known.
     */
    public void refreshSecuritySettingVisibility() {
        CmmUser myUser = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myUser == null) {
            return;
        }

        if (hasSecurityPermission()) {
            if (txtSecuritySettingOverview != null) {
                txtSecuritySettingOverview.setVisibility(View.VISIBLE);
            }
        } else {
            if (txtSecuritySettingOverview != null) {
                txtSecuritySettingOverview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Produces one of four displays: all hidden, "off" with an enable link, "on" with no button,
     * or "off" with an Authenticate button; the local user and two IdP flags from the conf context
     * choose among them.
     */
    protected void refreshAuthInfo() {
        if (authContainer == null || authType == null || authVerifyBtn == null) {
            return;
        }

        final IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();

        // No context, or the account cannot share its IdP identity: the whole section is hidden
        // and the rest is skipped.
        if (context == null || !context.isMyAccountShareIdpEnabled()) {
            authContainer.setVisibility(View.GONE);
            authType.setVisibility(View.GONE);
            authVerifyBtn.setVisibility(View.GONE);
            return;
        } else {
            // Set visible on every call so a button hidden earlier by the already-sharing branch
            // comes back when the state changes.
            authContainer.setVisibility(View.VISIBLE);
            authType.setVisibility(View.VISIBLE);
            authVerifyBtn.setVisibility(View.VISIBLE);
        }

        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();

        // Sharing is switched off, or the local user is missing: shows "off" and a button that
        // opens the account's settings link read from the context captured above.
        if (!context.isShareMyIdpEnabled() || user == null) {
            authType.setText(R.string.zm_switch_off_186458);
            authVerifyBtn.setText(R.string.zm_idp_info_enable_460172);
            // The content description wraps the button label in the zm_accessibility_link_99842
            // template for screen readers.
            authVerifyBtn.setContentDescription(getString(R.string.zm_accessibility_link_99842, getString(R.string.zm_idp_info_enable_460172)));
            authVerifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.openUrl(getActivity(), context.getUserSettingLink());
                }
            });
        } else {
            // Sharing is on: the row reads "on" with no button when IdP authentication is not
            // possible here or the identity is already shared; otherwise it reads "off" and offers
            // authentication.
            if (!ConfHelper2.canAuthenticateIdp() || user.isIdpIdentitySharing()) {
                authType.setText(R.string.zm_switch_on_186458);
                authVerifyBtn.setText("");
                authVerifyBtn.setVisibility(View.GONE);
            } else {
                authType.setText(R.string.zm_switch_off_186458);
                authVerifyBtn.setText(R.string.zm_btn_authenticate_291884);
                authVerifyBtn.setContentDescription(getString(R.string.zm_accessibility_link_99842, getString(R.string.zm_btn_authenticate_291884)));
                authVerifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls authenticateMyIdp on the default conf instance fetched at tap
                        // time, not when the listener was set.
                        ConfInstMgr.getInstance().getDefaultConfInst().authenticateMyIdp();
                    }
                });
            }
        }
    }

    /**
     * Sets one of three states. An E2E meeting shows the container and verify button, and
     * isE2EMeetingPQCProtected chooses the label and whether learn-more is shown. Otherwise an
     * algorithm value of 2 shows the normal label, hides verify and refreshes exceptions. Any
     * other value hides the whole container.
     */
    public void refreshEncryptionInfo() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // Returns with nothing changed if the context or any of the four views is missing; the
        // container then keeps the hidden state set in onViewCreated.
        if (context == null || encryptionType == null || e2eLearnMoreBtn == null || e2eContainer == null || e2eVerifyBtn == null) {
            return;
        }
        int confEncryptionAlg = context.getConfEncryptionAlg();

        // The E2E check takes precedence, so the algorithm value read above matters only for
        // meetings that are not E2E.
        if (context.isE2EEncMeeting()) {
            e2eContainer.setVisibility(View.VISIBLE);
            e2eVerifyBtn.setVisibility(View.VISIBLE);
            if (ConfInstMgr.getInstance().getDefaultConfInst().isE2EMeetingPQCProtected()) {
                encryptionType.setText(R.string.zm_encryption_enabled_pqe2e_label_700545);
                e2eLearnMoreBtn.setVisibility(View.VISIBLE);
            } else {
                encryptionType.setText(R.string.zm_encryption_enabled_e2e_label_700545);
                e2eLearnMoreBtn.setVisibility(View.GONE);
            }
        } else if (confEncryptionAlg == 2) {
            e2eContainer.setVisibility(View.VISIBLE);
            encryptionType.setText(R.string.zm_encryption_enabled_normal_label_700545);
            e2eVerifyBtn.setVisibility(View.GONE);
            // Only this branch refreshes exceptions from here; onResume also calls
            // refreshUnencryptedInfo directly, whatever the encryption state.
            refreshUnencryptedInfo();
        } else {
            e2eContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a pluralised count of unencrypted exceptions when the meeting enables the prompt. When
     * the prompt is off or the view is missing, the row keeps its previous state, which
     * onViewCreated sets to hidden.
     */
    protected void refreshUnencryptedInfo() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }

        if (!context.isUnencryptedDataPromptEnabled() || encryptionExceptions == null) {
            return;
        }

        int exceptionCount = ConfInstMgr.getInstance().getDefaultConfInst()
                .getUnencryptedExceptionCount();
        Logger2.log(TAG, "refreshEncInfo() called, exceptionCount = " + exceptionCount);
        if (exceptionCount > 0) {
            encryptionExceptions.setVisibility(View.VISIBLE);
            // The count is passed twice, once to pick the plural form and once as the format
            // argument; for example, 3 selects the form for 3 and inserts "3".
            encryptionExceptions
                    .setText(getResources().getQuantityString(R.plurals.zm_encryption_exceptions_211920,
                            exceptionCount, exceptionCount));
            encryptionExceptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEncryptionExceptions();
                }
            });
        } else {
            // A count of zero or less hides the row and clears its text; the old click listener
            // stays set but cannot be reached while the row is hidden.
            encryptionExceptions.setVisibility(View.GONE);
            encryptionExceptions.setText("");
        }
    }

    /**
     * Shows a count of unsigned mesh participants, using the webinar or meeting plural set, and
     * makes the row open the mesh badge sheet; with no such participants the row is hidden.
     */
    protected void refreshLowVersionClientInfo2() {
        if (lowVersionClients == null) {
            return;
        }
        boolean hasMeshUnSignedParticipants = ConfInstMgr.getInstance().getDefaultConfInst()
                .hasMeshUnSignedParticipants();
        Logger2.log(TAG, "refreshLowVersionClientInfo() called, hasMeshUnSignedParticipants = " + hasMeshUnSignedParticipants);
        if (hasMeshUnSignedParticipants) {
            lowVersionClients.setVisibility(View.VISIBLE);
            // The count is fetched only when the flag is true; for example, 2 selects the plural
            // form for 2 in the chosen resource and inserts "2".
            int olderVersionClientNum = ConfInstMgr.getInstance().getDefaultConfInst()
                    .getMeshUnSignedCount();
            Logger2.log(TAG, "refreshLowVersionClientInfo() called, mOlderVersionClientNum = " + olderVersionClientNum);
            int clientRes = R.plurals.zm_mesh_badge_client_421788;
            if (!ConfHelper2.isWebinar()) {
                clientRes = R.plurals.zm_mesh_badge_client_meeting_765940;
            }
            lowVersionClients
                    .setText(getResources().getQuantityString(clientRes,
                            olderVersionClientNum, olderVersionClientNum));
            lowVersionClients.setOnClickListener(v -> showMeshBadgeSheet());
            // Set after setText so the description wraps the newly shown text in the button
            // template.
            lowVersionClients.setContentDescription(
                    getResources().getString(R.string.zm_accessibility_button_99142, lowVersionClients.getText()));
        } else {
            lowVersionClients.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the data-center row from the context's region info type; values 0 to 3 each have their
     * own case.
     */
    protected void refreshDataCenterInfo() {
        if (txtDataCenter == null) {
            return;
        }

        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }

        // Made visible first so each case only has to hide it; a type outside 0 to 3 leaves the
        // row visible with its previous text.
        txtDataCenter.setVisibility(View.VISIBLE);
        int infoType = context.getDcRegionInfoType();
        switch (infoType) {
            case 0:
                txtDataCenter.setVisibility(View.GONE);
                break;
            case 1:
                // The getString calls below need an attached fragment and would throw without one,
                // so the row is hidden instead.
                if (getActivity() == null) {
                    txtDataCenter.setVisibility(View.GONE);
                    break;
                }

                String currentRegion = context.getDcNetRegion();
                if (StringUtils.isEmptyOrNull(currentRegion)) {
                    txtDataCenter.setVisibility(View.GONE);
                    break;
                }
                ArrayList<String> dcRegions = context.getDcRegions();
                // An empty region list hides the row even for hybrid meetings, so the hybrid
                // branch can always read the first region.
                if (dcRegions.size() == 0) {
                    txtDataCenter.setVisibility(View.GONE);
                    break;
                } else if (context.isDcHybridMeeting()) {
                    if (dcRegions.size() < 1) {
                        break;
                    }
                    String linkRegion = dcRegions.get(0);
                    String hybridUrl = context.getDcHybridMeetingPrivacyURL();
                    String sfuHybridDomain = ConfInstMgr.getInstance().getCurrentConfInst().getHybridSFUMeetingDomain();
                    // Template arguments are the current region, the first listed region and the
                    // privacy URL; when an SFU hybrid domain is set, the alternate template
                    // inserts that domain before the URL.
                    String hybridstr = String.format(getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_437612), currentRegion, linkRegion, hybridUrl);
                    if (!StringUtils.isEmptyOrNull(sfuHybridDomain)) {
                        hybridstr = String.format(getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_729592), currentRegion, linkRegion, sfuHybridDomain, hybridUrl);
                    }
                    // LinkMovementMethod is needed for the link spans from buildLinkText to
                    // receive taps.
                    txtDataCenter.setMovementMethod(LinkMovementMethod.getInstance());
                    CharSequence sequence = TextUtil.buildLinkText(getContext(), hybridstr, new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String url, String text) {
                            // Links with an empty URL are ignored rather than opened.
                            if (!StringUtils.isEmptyOrNull(url)) {
                                UiUtils.openUrl(getContext(), url);
                            }
                        }
                    }, R.color.zm_v2_txt_action);
                    txtDataCenter.setText(sequence);
                } else {
                    String str_data_center_zoom_network;
                    String str_connected_region;
                    String str_not_connected_region;
                    // With a single region, that region is the connected list and the third
                    // template argument is an empty string.
                    if (dcRegions.size() == 1) {
                        str_data_center_zoom_network = getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_160920);
                        str_connected_region = dcRegions.get(0);
                        str_not_connected_region = "";
                    } else {
                        str_data_center_zoom_network = getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_other_160920);

                        // All regions but the last are joined with commas; the last one is passed separately
                        StringBuilder connected_region_buffer = new StringBuilder();
                        // Joins every region except the last with ", "; for example ["A","B","C"]
                        // gives "A, B" as connected and "C" as the separate third argument, while
                        // ["A","B"] gives "A" and "B".
                        for (int i = 0; i < dcRegions.size() - 1; i++) {
                            if (i >= 1) {
                                connected_region_buffer.append(", ");
                            }
                            String name = dcRegions.get(i);
                            connected_region_buffer.append(name);
                        }
                        str_connected_region = connected_region_buffer.toString();
                        str_not_connected_region = dcRegions.get(dcRegions.size() - 1);
                    }

                    String str = String.format(str_data_center_zoom_network, currentRegion, str_connected_region, str_not_connected_region);
                    txtDataCenter.setText(str);
                }
                break;
            case 2:
                // Hybrid meetings get a linked text built from the privacy URL; in private mode,
                // the private-mode template takes the getSubMMrDomain value and the same URL
                // instead.
                if (context.isDcHybridMeeting()) {
                    String currentRegion1 = context.getDcHybridMeetingPrivacyURL();
                    boolean isPrivate = context.isPrivateModeMeeting();
                    String hybridUrl = getString(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_437612, currentRegion1);
                    if (isPrivate) {
                        String zc = StringUtils.safeString(ConfInstMgr.getInstance().getCurrentConfInst().getSubMMrDomain());
                        String privatemodeurl = currentRegion1;
                        hybridUrl = getString(R.string.zm_lbl_in_meeting_info_data_center_private_mode_network_959486, zc, privatemodeurl);
                    }
                    txtDataCenter.setMovementMethod(LinkMovementMethod.getInstance());
                    CharSequence sequence = TextUtil.buildLinkText(getContext(), hybridUrl, new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String url, String text) {
                            if (!StringUtils.isEmptyOrNull(url)) {
                                UiUtils.openUrl(getContext(), url);
                            }
                        }
                    }, R.color.zm_v2_txt_action);
                    txtDataCenter.setText(sequence);
                } else {
                    // Non-hybrid meetings of this type get a fixed string with no link.
                    txtDataCenter.setText(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_151960);
                }
                break;
            case 3:
                txtDataCenter.setText(R.string.zm_lbl_in_meeting_info_data_center_customer_network_151960);
                break;
        }
    }

    @Override
    @Nullable
    protected View onGetContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated unattached (false) so the base bottom sheet fragment can place the view itself.
        return inflater.inflate(R.layout.zm_in_meeting_info_bottom_sheet, viewGroup, false);
    }

    @Override
    public boolean onLongClick(View v) {
        // When the "disable_copy_url" preference is true, the press is not consumed and the
        // subclass is never called.
        if (PreferenceUtil.readBooleanValue("disable_copy_url", false)) {
            return false;
        }
        return handleLongClick(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every refresh runs on resume so changes made while paused show up;
        // refreshUnencryptedInfo runs here directly and again inside refreshEncryptionInfo when
        // the algorithm value is 2.
        refreshDataCenterInfo();
        refreshUnencryptedInfo();
        refreshLowVersionClientInfo2();
        refreshAuthInfo();
        refreshEncryptionInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtTitle = view.findViewById(R.id.txtMeetingTtitle);
        TextView txtMeetingIdTitle = view.findViewById(R.id.txtMeetingIdTitle);
        TextView txtMeetingIdContent = view.findViewById(R.id.txtMeetingIdContent);
        TextView txtHostTitle = view.findViewById(R.id.txtHostTitle);
        TextView txtHostContent = view.findViewById(R.id.txtHostContent);
        TextView txtPasswordContent = view.findViewById(R.id.txtPasswordContent);
        TextView txtInviteLinkContent = view.findViewById(R.id.txtInviteLinkContent);
        TextView txtEventPageContent = view.findViewById(R.id.txtEventPageContent);
        TextView txtParticipantIdContent = view.findViewById(R.id.txtParticipantIdContent);
        View meetingIdContainer = view.findViewById(R.id.meetingIdContainer);
        View passwordContainer = view.findViewById(R.id.passwordContainer);
        View inviteLinkContainer = view.findViewById(R.id.inviteLinkContainer);
        View eventPageContainer = view.findViewById(R.id.eventPageContainer);
        View participantIdContainer = view.findViewById(R.id.participantIdContainer);

        e2eContainer = view.findViewById(R.id.e2eContainer);
        encryptionType = view.findViewById(R.id.encryptionType);

        txtSecuritySettingOverview = view.findViewById(R.id.txtSecuritySettingOverview);

        encryptionExceptions = view.findViewById(R.id.encryptionExceptions);
        lowVersionClients = view.findViewById(R.id.lowVersionClients);
        e2eVerifyBtn = view.findViewById(R.id.e2eVerifyBtn);
        e2eLearnMoreBtn = view.findViewById(R.id.e2eLearnMoreBtn);
        authContainer = view.findViewById(R.id.authContainer);
        authType = view.findViewById(R.id.authType);
        authVerifyBtn = view.findViewById(R.id.authVerifyBtn);

        txtDataCenter = view.findViewById(R.id.txtDataCenter);

        // Only the invite link uses this fragment as its long-click listener; the event page row
        // gets its own listener further down.
        txtInviteLinkContent.setOnLongClickListener(this);

        txtTitle.setText(MeetingUtils2.getMeetingTopic());
        txtMeetingIdTitle
                .setText(ConfHelper2.isWebinar() ? R.string.zm_lbl_webinar_id2_150183 : R.string.zm_lbl_meeting_id2);
        txtMeetingIdContent.setText(MeetingUtils2.getMeetingId());
        txtMeetingIdContent.setContentDescription(
                AccessibilityUtils.toContentDescription(txtMeetingIdContent.getText()));
        txtHostTitle.setText(R.string.zm_lbl_waiting_room_chat_title_host);
        txtHostContent.setText(MeetingUtils2.getHostName());

        // The ID text is cleared, but the row stays visible unless the context also asks to hide
        // the meeting number.
        if (ConfSdkManager.getInstance()
                .isMeetingIdHidden()) {
            txtMeetingIdContent.setText("");
        }
        // Sets the first invite-link state; the policy check below can set visibility outright
        // again, and the checks after that can only hide.
        if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            inviteLinkContainer.setVisibility(View.GONE);
        } else {
            inviteLinkContainer.setVisibility(View.VISIBLE);
            txtInviteLinkContent.setText(MeetingUtils2.getInviteLink());
        }

        // Three separate checks can hide the passcode row: an empty passcode, the SDK flag, and
        // the context's hide-passcode flag.
        String password = MeetingUtils2.getPassword();
        if (StringUtils.isEmptyOrNull(password)) {
            passwordContainer.setVisibility(View.GONE);
        } else {
            passwordContainer.setVisibility(View.VISIBLE);
            txtPasswordContent.setText(password);
            txtPasswordContent
                    .setContentDescription(AccessibilityUtils.toContentDescription(txtPasswordContent.getText()));
        }

        if (ConfSdkManager.getInstance()
                .isPasswordHidden()) {
            passwordContainer.setVisibility(View.GONE);
        }
        // The conditional rows start hidden; refreshEncryptionInfo at the end and the onResume
        // refreshes show them when the state calls for it.
        if (e2eContainer != null) {
            e2eContainer.setVisibility(View.GONE);
        }

        // Hidden by default, so the participant ID stays hidden when the early return below is
        // taken.
        participantIdContainer.setVisibility(View.GONE);

        if (encryptionExceptions != null) {
            encryptionExceptions.setVisibility(View.GONE);
        }
        if (lowVersionClients != null) {
            lowVersionClients.setVisibility(View.GONE);
        }

        final IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // Without a conf context, the security overview, event page and E2E button listeners are
        // never attached and the final refreshes are skipped; only the onResume refreshes run
        // later.
        if (context == null) {
            return;
        }

        if (txtSecuritySettingOverview != null) {
            txtSecuritySettingOverview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity is read at tap time, so a detached fragment simply ignores the
                    // tap.
                    ZMActivity zmActivity = (ZMActivity) getActivity();
                    if (zmActivity != null) {
                        SecuritySettingsOverviewSheet.show(zmActivity.getSupportFragmentManager());
                        // Records a monitor-log event each time the overview is opened from this
                        // entry.
                        MonitorLogHelper.logEvent(268, 37);
                    }
                }
            });
        }

        if (hasSecurityPermission()) {
            txtSecuritySettingOverview.setVisibility(View.VISIBLE);
        } else {
            txtSecuritySettingOverview.setVisibility(View.GONE);
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The context is fetched again; the participant ID is shown unless the meeting reports
        // that telephony is not supported.
        if (confContext == null || !confContext.notSupportTelephony()) {
            participantIdContainer.setVisibility(View.VISIBLE);
            txtParticipantIdContent.setText(MeetingUtils2.getParticipantId(1));
            txtParticipantIdContent
                    .setContentDescription(
                            AccessibilityUtils.toContentDescription(txtParticipantIdContent.getText()));
        } else {
            participantIdContainer.setVisibility(View.GONE);
        }
        // With an invite-link policy, the allowed flag alone decides, even overriding the
        // view-only result above; without a policy, the row is only hidden when the meeting does
        // not support invites.
        if (ConfHelper2.hasInviteLinkPolicy()) {
            if (ConfHelper2.isInviteLinkAllowed()) {
                inviteLinkContainer.setVisibility(View.VISIBLE);
                txtInviteLinkContent.setText(MeetingUtils2.getInviteLink());
            } else {
                inviteLinkContainer.setVisibility(View.GONE);
            }

        } else if (!context.isMeetingSupportInvite()) {
            inviteLinkContainer.setVisibility(View.GONE);
        }
        if (ConfSdkManager.getInstance().isInviteLinkHidden()) {
            inviteLinkContainer.setVisibility(View.GONE);
        }

        if (context.isNeedHideMeetingNumber()) {
            meetingIdContainer.setVisibility(View.GONE);
        }

        if (context.isNeedHideMeetingPasscode()) {
            passwordContainer.setVisibility(View.GONE);
        }

        String linkEventPage = context.getEventDetailLink();
        if (StringUtils.isEmptyOrNull(linkEventPage)) {
            eventPageContainer.setVisibility(View.GONE);
        } else {
            txtEventPageContent.setText(linkEventPage);
            // Copies the event link and shows a toast only when the copy succeeds; it returns true
            // in every case, so the press is always consumed, even when the host is not a
            // ZMActivity.
            txtEventPageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ZMActivity) {
                        if (ZmMimeTypeUtils.copyText(activity,
                                linkEventPage)) {
                            ZmToast.show(R.string.zm_meeting_info_event_page_toast_167537,
                                    Toast.LENGTH_LONG);
                        }
                    }
                    return true;
                }
            });
            eventPageContainer.setVisibility(View.VISIBLE);
        }

        // Starts hidden; refreshEncryptionInfo shows it only for E2E meetings.
        if (e2eVerifyBtn != null) {
            e2eVerifyBtn.setVisibility(View.GONE);
            e2eVerifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startE2EVerification();
                }
            });
        }
        if (e2eLearnMoreBtn != null) {
            e2eLearnMoreBtn.setVisibility(View.GONE);
            e2eLearnMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is read again at tap time, so the learn-more link comes from the
                    // current conference state.
                    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (context != null) {
                        ActivityUtils.openUrl(getActivity(), context.getE2EELearnMoreLink());
                    }
                }
            });
        }

        // Runs once the views and listeners are in place, so the encryption and auth rows are
        // correct before the first onResume.
        refreshEncryptionInfo();
        refreshAuthInfo();
    }
}

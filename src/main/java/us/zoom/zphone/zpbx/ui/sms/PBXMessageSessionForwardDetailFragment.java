/*
 * Shows a detail page for the extension an SMS session is forwarded to: the extension's name, its
 * number and its direct numbers, each of which can be tapped to copy it to the clipboard. show()
 * either pushes the page into a ZmContainerDialogFragment on tablets or opens it through
 * SimpleActivity. onCreateView reads the session id from the arguments, fills the views and
 * registers a data-service listener, which onDestroyView removes again. The listener dismisses the
 * page when certain feature-option and user-info results arrive, as described on each callback.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class PBXMessageSessionForwardDetailFragment extends ZMDialogFragment
        implements View.OnClickListener {

    private static final String TAG = "PBXMessageSessionForwardDetailFragment";

    /**
     * Bundle key for the session id; show() writes it and onCreateView reads it back.
     */
    private static final String SESSION_ID_ARG = "ARG_SESSION_ID";

    private ImageButton backButton;

    /**
     * Does nothing for a null fragment or an empty session id. On a tablet, when shouldShow
     * returns true for TAG and args and the caller's parent is a ZmContainerDialogFragment, the
     * page is pushed into that container and the method returns. Every other case falls through to
     * SimpleActivity.show with the same args, including a phone, a refused shouldShow or a parent
     * of another type.
     */
    public static void show(Fragment fragment, String sessionId) {
        if (fragment == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(SESSION_ID_ARG, sessionId);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())
                && ZMDialogFragment.shouldShow(fragment.getParentFragmentManager(), TAG, args)) {
            PBXMessageSessionForwardDetailFragment pbxMessageSessionForwardDetailFragment = new PBXMessageSessionForwardDetailFragment();
            pbxMessageSessionForwardDetailFragment.setArguments(args);
            // This is the parent of the calling fragment, not of the page being created.
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ZmContainerDialogFragment) {
                ZmContainerDialogFragment containerFragment = (ZmContainerDialogFragment) parentFragment;
                containerFragment.pushFragment(pbxMessageSessionForwardDetailFragment);
                return;
            }
        }

        SimpleActivity.show(fragment,
                PBXMessageSessionForwardDetailFragment.class.getName(), args,
                0, false, 1);
    }

    /**
     * Lives only between onCreateView and onDestroyView, which add and remove it. Each callback
     * calls super first and then may dismiss. Returning after a dismiss stops the later checks
     * from calling dismiss a second time.
     */
    private final IDataServiceListenerUI.IDataServiceListener listener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnPBXFeatureOptionsChanged(featureOptions);
            // A null or empty list ends the handling here, so the SMS-notification check below is
            // skipped as well.
            if (featureOptions == null || featureOptions.size() == 0) {
                return;
            }
            // The checks run in order, and the first one that dismisses returns.
            if (PbxFeatureOptions.hasFeatureBit(featureOptions, 45)) {
                if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                    dismiss();
                    return;
                }
            }
            if (PbxFeatureOptions.hasFeatureBit(featureOptions, 10)) {
                // Bit 10 dismisses only when isPbxFeature10NotSignedIn returns false.
                if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                    dismiss();
                    return;
                }
            }
            // Reached only when neither feature-bit check dismissed the page.
            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, featureOptions);
            // A failed request changes nothing. Unlike the callback above, this path has no bit-10
            // check and does not screen an empty list before hasFeatureBit.
            if (!result) {
                return;
            }
            if (PbxFeatureOptions.hasFeatureBit(featureOptions, 45)) {
                if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                    dismiss();
                    return;
                }
            }
            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            }
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean res, PhoneProtos.CmmPBXWebResponseProto proto) {
            super.onQueryPBXUserInfoDone(res, proto);
            // On success, SIP integration alone closes the page here, with no feature bit
            // involved, before the SMS-notification check.
            if (!res) {
                return;
            }
            if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                dismiss();
                return;
            }
            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            }
        }
    };


    /**
     * Every close goes through finishFragment(true), including the back button and the listener
     * callbacks.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this fragment as its click listener.
        if (v == backButton) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the host attaches the returned view itself.
        View view = inflater.inflate(R.layout.zm_pbx_sms_conversation_forward_info, container, false);

        backButton = view.findViewById(R.id.btnBack);
        final TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView forwardTypeTitleText = view.findViewById(R.id.forwardTypeTitleText);

        final TextView txtName = view.findViewById(R.id.txtName);
        final LinearLayout layoutExtension = view.findViewById(R.id.layoutExtension);
        final TextView txtExtension = view.findViewById(R.id.txtExtension);

        final View panelDirectNumber = view.findViewById(R.id.panelDirectNumber);
        final LinearLayout layoutDirectNumber = view.findViewById(R.id.layoutDirectNumber);

        backButton.setOnClickListener(this);
        // On tablets the title bar gets a white background, primary text color and the tablet back
        // icon.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            ((View) view.findViewById(R.id.panelTitleBar))
                    .setBackgroundColor(getResources().getColor(R.color.zm_white));

            ((TextView) view.findViewById(R.id.txtTitle))
                    .setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));

            backButton = view.findViewById(R.id.btnBack);
            backButton.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light);
            backButton.setImageResource(R.drawable.zm_ic_back_tablet);
        }

        // With no arguments, no session or no forward extension, the views keep their layout
        // defaults. The listener is still registered in that case.
        Bundle args = getArguments();
        if (args != null) {
            String session = args.getString(SESSION_ID_ARG);
            IPBXMessageSession messageSession = CmmSIPMessageManager.getInstance().getSession(session);
            PhoneProtos.PBXExtension extension = null;
            if (messageSession != null) {
                extension = messageSession.getForwardExtension();
            }
            if (extension != null) {
                // The extension name is used both as the page title and in the name row.
                txtTitle.setText(extension.getName());

                int level = extension.getLevel();
                // Levels 2 and 3 each select their own label. Any other level keeps the label from
                // the layout.
                switch (level) {
                    case 2:
                        forwardTypeTitleText.setText(R.string.zm_sip_sms_lbl_forward_name_cq_261011);
                        break;
                    case 3:
                        forwardTypeTitleText.setText(R.string.zm_sip_sms_lbl_forward_name_ar_261011);
                        break;
                }

                txtName.setText(extension.getName());
                final String number = extension.getNumber();
                // An empty number leaves the extension row with no text and no click handler.
                if (!StringUtils.isEmptyOrNull(number)) {
                    txtExtension.setText(number);

                    layoutExtension.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyNumber(number);
                        }
                    });
                }

                // The sync contact's phone number is compared with each direct number below to
                // mark the one in use.
                String syncNumber = null;
                // messageSession is non-null here, because extension can only have come from it.
                PhoneProtos.PBXMessageContact syncUser = messageSession.getSyncContact();
                if (syncUser != null) {
                    syncNumber = syncUser.getPhoneNumber();
                }
                // Direct numbers are the caller IDs that SipLineManager holds for the extension
                // id. A null or empty list leaves panelDirectNumber at its layout visibility.
                List<PhoneProtos.SipCallerIDProto> callerIDList = SipLineManager.getInstance().getCallerIds(extension.getId());
                boolean hasDirect = !CollectionUtils.isEmpty(callerIDList);
                if (hasDirect) {
                    panelDirectNumber.setVisibility(View.VISIBLE);

                    for (PhoneProtos.SipCallerIDProto proto : callerIDList) {

                        // The formatted number is only used for display and for the in-use
                        // comparison. A match is wrapped in the in-use string with the number as
                        // its argument.
                        String displayNumber = PbxUtils.formatPhoneNumber(proto.getNumber());
                        if (PbxUtils.isSameNumber(syncNumber, displayNumber)) {
                            displayNumber = getString(R.string.zm_sip_sms_did_in_use_224489,
                                    displayNumber);
                        }
                        // Inflated with no parent, so addView applies layoutDirectNumber's default
                        // layout params.
                        View didView = inflater.inflate(
                                R.layout.zm_pbx_sms_conversation_forward_info_did_item, null);

                        TextView txtNumber = didView.findViewById(R.id.txtNumber);
                        txtNumber.setText(displayNumber);

                        layoutDirectNumber.addView(didView);

                        // Copying uses the raw proto number, not the formatted or in-use text
                        // shown in the row.
                        final String didNumber = proto.getNumber();
                        didView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyNumber(didNumber);
                            }
                        });
                    }
                }
            }
        }

        // Registration pairs with the removal in onDestroyView, so a recreated view registers
        // exactly once again.
        IDataServiceListenerUI.getInstance().addListener(listener);

        return view;
    }

    @Override
    public void onDestroyView() {
        IDataServiceListenerUI.getInstance().removeListener(listener);

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ignores empty numbers and does nothing when the fragment has no activity or is not added.
     * The toast appears only when copyText reports success, and it is passed the title bar height
     * dimension.
     */
    private void copyNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        if (ZmMimeTypeUtils.copyText(activity, number)) {
            CmmSIPCallManager sipManager = CmmSIPCallManager.getInstance();

            sipManager.showToast(getString(R.string.zm_toast_sip_copy_number_242776),
                    getResources().getDimensionPixelSize(R.dimen.zm_pt_titlebar_height));
        }
    }

}

/*
 * Asks the user to confirm blocking a phone number, in two steps handled by the same dialog
 * fragment. showBlockNumberDialog passes only the number, so onCreateDialog builds a reason
 * chooser. Picking a reason calls showBlockNumberDialogWithReason, which shows a second instance
 * carrying both the number and the chosen SipPanelItem. That instance shows a confirmation whose
 * positive button sends the block request through whichever call-history manager the feature flag
 * selects. State travels only through the fragment arguments, which onCreate reads into blockBean
 * and blockReason.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.ToolbarItem;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneFeatureHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class PBXBlockNumberDialogFragment extends ZMDialogFragment {

    /**
     * Only showBlockNumberDialogWithReason sets the reason key, and when it is absent the chooser
     * step is shown.
     */
    private static final String ARGS_BEAN_KEY = "args_bean";
    private static final String ARGS_REASON_KEY = "args_reason";

    private CallNumberInfo blockBean;
    private SipPanelItem blockReason;

    /**
     * Entry point for the first step; a null activity or number shows nothing.
     */
    public static void showBlockNumberDialog(ZMActivity zmActivity, CallNumberInfo blockBean) {
        if (zmActivity == null) {
            return;
        }
        if (blockBean == null) {
            return;
        }
        PBXBlockNumberDialogFragment dialog = new PBXBlockNumberDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PBXBlockNumberDialogFragment.ARGS_BEAN_KEY, blockBean);
        dialog.setArguments(bundle);
        dialog.show(zmActivity.getSupportFragmentManager(), PBXBlockNumberDialogFragment.class.getName());
    }

    @Nullable
    private String getReasonText() {
        if (blockReason != null) {
            // Returns fixed English text chosen by getViewType2: 0 gives "Spam Calls", 1 gives
            // "Threat Calls", any other value gives "Other Reasons". It is null only when no
            // reason argument was passed.
            switch (blockReason.getViewType2()) {
                case 0:
                    return "Spam Calls";
                case 1:
                    return "Threat Calls";
                default:
                    return "Other Reasons";
            }
        }
        return null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // blockBean then stays null, which also sends onCreateDialog down its fallback branch if
        // it runs.
        if (args == null) {
            dismiss();
            return;
        }
        blockBean = args.getParcelable(ARGS_BEAN_KEY);
        // Null here selects the chooser step.
        blockReason = args.getParcelable(ARGS_REASON_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Either dialog needs both a context and a number. Otherwise the fragment dismisses itself
        // and returns the base class's dialog, because this method is declared to return a
        // non-null dialog.
        if (getContext() != null && blockBean != null) {
            Dialog dlg = null;
            if (blockReason == null) {
                final ZMMenuAdapter<SipPanelItem> menuAdapter = new ZMMenuAdapter<>(getContext(), false);
                List<String> reasonList = new ArrayList<>();
                int viewType = blockBean.getKind();
                // Kinds 0 and 1 get the spam reason and other kinds get the default reason. The
                // other-reason entry is always added second, so the chooser has exactly two rows;
                // for example, kind 1 gives [spam, other].
                if (viewType == 0 || viewType == 1) {
                    reasonList.add(getString(R.string.zm_sip_block_number_reason_spam_125232));
                } else {
                    reasonList.add(getString(R.string.zm_sip_block_number_reason_default_136908));
                }
                reasonList.add(getString(R.string.zm_sip_block_number_reason_other_125232));
                for (String reason : reasonList) {
                    // Only the label is set on each item, and these items are what the second step
                    // receives as its reason.
                    SipPanelItem sipPanelItem = new SipPanelItem();
                    sipPanelItem.setLabel(reason);
                    menuAdapter.addItem(sipPanelItem);
                }
                dlg = new ZmAlertDialogBuilder(getContext())
                        .setTitle(getContext().getString(R.string.zm_sip_block_number_choose_reason_title_125232))
                        .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row index, 0 or 1 in the list built above.
                                ToolbarItem item = menuAdapter.getItem(which);
                                if (item instanceof SipPanelItem) {
                                    // The cast requires the fragment's context to be a ZMActivity.
                                    // The second step opens as a new fragment instance under the
                                    // same tag.
                                    showBlockNumberDialogWithReason((ZMActivity) getContext(), blockBean, (SipPanelItem) item);
                                }
                            }
                        })
                        .create();
            } else {
                String title = getContext().getString(R.string.zm_sip_block_number_title_125232, blockBean.getDisplayText());
                // The message text depends on whether SMS notifications are allowed.
                String content = SmsUtils.isSmsNotificationAllowed() ? getContext().getString(R.string.zm_sip_block_number_message_233217) : getContext().getString(R.string.zm_sip_block_number_nodid_message_233217);
                dlg = new ZmAlertDialogBuilder(getContext())
                        .setTitle(title)
                        .setMessage(content)
                        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.zm_sip_block_number_button_125232, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String reason = getReasonText();

                                // This check short-circuits: with no network the block request is
                                // never sent and the failure toast appears at once. Otherwise the
                                // flag picks the new or legacy history manager, and a false return
                                // also shows the toast. Success shows nothing here.
                                if (!NetworkUtils.isNetworkAvailable(getContext()) || (PhoneFeatureHelper.isNewCallHistoryEnabled()
                                        ? !CmmPBXCallHistoryNewManager.getInstance().blockPhoneNumber(blockBean, reason)
                                        : !CallHistoryManager.getInstance().blockPhoneNumber(blockBean, reason))) {
                                    String toastMsg = getString(R.string.zm_sip_block_number_fail_125232, blockBean.getDisplayText());
                                    CmmSIPCallManager.getInstance().showToast(toastMsg);
                                }
                            }
                        }).create();
            }
            // Applies to both the chooser and the confirmation dialog.
            dlg.setCanceledOnTouchOutside(true);
            return dlg;
        } else {
            dismiss();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    public static void showBlockNumberDialogWithReason(@Nullable ZMActivity zmActivity, CallNumberInfo bean,
                                                       SipPanelItem reason) {
        // Any null argument stops silently. A missing reason must not get through, because without
        // it the new instance would reopen the chooser instead of the confirmation.
        if (zmActivity == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (reason == null) {
            return;
        }
        PBXBlockNumberDialogFragment dialog = new PBXBlockNumberDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PBXBlockNumberDialogFragment.ARGS_BEAN_KEY, bean);
        bundle.putParcelable(PBXBlockNumberDialogFragment.ARGS_REASON_KEY, reason);
        dialog.setArguments(bundle);
        dialog.show(zmActivity.getSupportFragmentManager(), PBXBlockNumberDialogFragment.class.getName());
    }
}

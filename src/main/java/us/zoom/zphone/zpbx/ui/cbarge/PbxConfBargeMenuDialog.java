/*
 * Shows a bottom sheet listing the parties of a monitored call, with the customer and agent in one
 * group and the other monitors in a second, and keeps the list current while it is open.
 * newInstance stores the call id in the arguments and showDialog adds the fragment. onViewCreated
 * builds the list through refreshMenuData and then registers a monitor listener that rebuilds it
 * on each endpoint event, until onDestroyView removes the listener. refreshMenuData dismisses the
 * sheet when the call id, the call, its endpoints, or every group's rows are missing. The sheet
 * also closes on pause, on a tap of dialog_view or the cancel button, and on reaching the hidden
 * state.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.cbarge.BargeMenuItemProvider.CallItemNode;
import us.zoom.zphone.zpbx.ui.cbarge.BargeMenuTitleProvider.TitleNode;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class PbxConfBargeMenuDialog
        extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * TAG serves both as the fragment tag in showDialog and as the log tag.
     */
    private static final String TAG = "PbxConferenceBargeMenuDialog";
    private static final String ARG_CALL_ID = "call_id";

    private BargeMenuAdapter adapter;

    private String callId;
    private View dialogView, cancelButton;
    private ZMRecyclerView menuList;

    /**
     * Rebuilds the whole menu on every endpoint event, whatever call id the event names, because
     * refreshMenuData always reads the id from the arguments.
     */
    private final ISIPMonitorMgrEventSinkUI.MonitorListener sipMonitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onCallMonitorEndpoints(String callId, int eventType, List<CmmSIPEntityBean> monitors, MonitorEndpoints monitorEndpoints) {
            super.onCallMonitorEndpoints(callId, eventType, monitors, monitorEndpoints);
            refreshMenuData();
        }
    };

    public boolean isDialogShowing() {
        return isVisible() && getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void dismiss() {
        // Closing is skipped once the fragment is detached or its state is saved. Otherwise it
        // routes through dismissAllowingStateLoss, and any exception is logged rather than thrown,
        // so callers such as onPause and refreshMenuData can call it freely.
        if (isAdded() && !isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.error(TAG, e, "dismissAllowingStateLoss exception");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_view
                || v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context, the default dialog is returned and the sheet behavior below is never
        // configured.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        AppCompatDialog dialog = new CancelableDialog(context, R.style.ZMDialog_Material_Transparent);
        // The behavior is configured on show: the sheet opens expanded, skips the collapsed state
        // and cannot be dragged.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // If the cast or any behavior call throws, the exception is only logged and
                    // the sheet keeps its default behavior.
                    CancelableDialog d = (CancelableDialog) dialog;

                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = d.getBehavior();
                    // 3: expanded
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // 5: hidden
                            if (newState == 5) {
                                // Reaching the hidden state closes the dialog itself, not just the
                                // sheet.
                                d.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            // Slide offsets are forwarded to the overridable onSheetSlide hook.
                            onSheetSlide(bottomSheet, slideOffset);
                        }
                    });

                } catch (Exception e) {
                    Logger2.log(TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_dialog_conference_barge_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener in onViewCreated, so a destroyed view no longer receives
        // refreshes.
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(sipMonitorListener);
    }

    @Override
    public void onPause() {
        // Dismissing before the pause is handled means the sheet never outlives its screen being
        // in the foreground.
        dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        adapter = new BargeMenuAdapter();

        menuList = view.findViewById(R.id.menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(adapter);

        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        Context context = getContext();
        // On tablets the content is capped at half the display width, for example 1200 px on a
        // 2400 px wide display.
        if (context != null && ZmDeviceUtils.isTabletNew(context)) {
            contentLayout.setMaxWidth(ZmDeviceUtils.getDisplayWidth(context) / 2);
        }

        // The list is built before the listener is added, so the first rows come from the current
        // state and later events only rebuild them.
        refreshMenuData();
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(sipMonitorListener);
    }

    public static PbxConfBargeMenuDialog newInstance(String callId) {
        PbxConfBargeMenuDialog dialog = new PbxConfBargeMenuDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CALL_ID, callId);
        dialog.setArguments(args);

        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        // A null manager or one whose state is already saved leaves the dialog unshown instead of
        // risking a commit after state save.
        if (manager == null || manager.isStateSaved()) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        // Any earlier fragment with the same tag is removed in the same transaction, so only one
        // barge menu is shown at a time.
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        try {
            // show commits the transaction. A failure here is swallowed and leaves the dialog
            // unshown.
            show(ft, TAG);
        } catch (Exception e) {
            // the dialog is simply not shown
        }
    }

    private void refreshMenuData() {
        Bundle bundle = getArguments();
        // Missing arguments leave the current list and sheet as they are, unlike the checks below,
        // which dismiss.
        if (bundle == null) {
            return;
        }

        // The id is re-read on each refresh, so callId always mirrors the arguments.
        callId = bundle.getString(ARG_CALL_ID);
        if (StringUtils.isEmptyOrNull(callId)) {
            dismiss();
            return;
        }

        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (sipCallItem == null) {
            dismiss();
            return;
        }

        MonitorEndpoints monitorEndpoints = sipCallItem.getCallCenterInfo();
        if (monitorEndpoints == null) {
            dismiss();
            return;
        }

        // nodes holds at most two TitleNode entries, the customer and agent group and then the
        // monitors group, each owning its CallItemNode rows.
        ArrayList<ZMBaseNode> nodes = new ArrayList<>();

        //caller and agent
        ArrayList<ZMBaseNode> caller = new ArrayList<>();
        CmmSIPEntityBean callAgentMonitor = monitorEndpoints.getCustomer();
        if (callAgentMonitor != null) {
            // Only the customer row can show the verified badge. The agent and monitor rows are
            // always built with false.
            boolean verified = VerifiedIconHelper.isVerifiable(callAgentMonitor.getNumber(), monitorEndpoints.getCustomerAttestLevel(), sipCallItem.getSpamCallType());
            CallItemNode callNode = new CallItemNode(callAgentMonitor, verified);
            caller.add(callNode);
        }
        CmmSIPEntityBean monitorAgentMonitor = monitorEndpoints.getAgent();
        if (monitorAgentMonitor != null) {
            CallItemNode agentNode = new CallItemNode(monitorAgentMonitor, false);
            caller.add(agentNode);
        }
        // The last row of the group is marked so its divider is hidden, for example the agent row
        // when both customer and agent exist.
        if (caller.size() > 0) {
            CallItemNode lastItem = (CallItemNode) caller.get(caller.size() - 1);
            lastItem.setDividerType(CallItemNode.TYPE_DIVIDER_LAST);

            // An empty title hides the header's split group, so this group shows no visible
            // heading text.
            TitleNode titleNode = new TitleNode(caller, "");
            nodes.add(titleNode);
        }

        //other monitors
        List<CmmSIPEntityBean> monitorList = monitorEndpoints.getMonitors();
        if (!CollectionUtils.isEmpty(monitorList)) {

            ArrayList<ZMBaseNode> monitorItemList = new ArrayList<>();
            for (int index = 0; index < monitorList.size(); index++) {
                CmmSIPEntityBean monitor = monitorList.get(index);
                // Null entries are skipped and not counted. For example, three monitors with one
                // null give two rows and a title formatted with 2.
                if (monitor != null) {
                    CallItemNode callItem = new CallItemNode(monitor, false);
                    monitorItemList.add(callItem);
                }
            }
            if (!monitorItemList.isEmpty()) {
                ((CallItemNode) monitorItemList.get(monitorItemList.size() - 1)).setDividerType(CallItemNode.TYPE_DIVIDER_LAST);
            }

            String monitorTitle = String.format(getString(R.string.zm_conf_barge_dialog_monitors_title_285616), monitorItemList.size());
            TitleNode titleNode = new TitleNode(monitorItemList, monitorTitle);
            nodes.add(titleNode);
        }

        // With neither group present there is nothing to list, so the sheet closes.
        if (nodes.isEmpty()) {
            dismiss();
            return;
        }

        // Each refresh replaces the adapter data with the newly built node list.
        adapter.setNewData(nodes);
    }

    /**
     * An empty hook for subclasses, called with each slide offset the sheet reports.
     */
    protected void onSheetSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

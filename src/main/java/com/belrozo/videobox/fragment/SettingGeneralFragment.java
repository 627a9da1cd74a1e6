/*
 * Builds the general settings screen. onCreateView inflates a tablet or phone layout, binds its
 * rows, sends their clicks to onClick and sets the starting checkbox states from policy values and
 * MDM rules. onClick routes each row id to a private handler that either flips a checkbox and
 * writes the new setting back, or opens another screen (diagnostics details, storage management).
 * Row visibility is refreshed in two places: diagnostics once when the view is created, and the
 * blur-snapshot, Intune sign-out and connection-service rows on every onResume. The top bar closes
 * the screen, and its back and cancel actions take different paths.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;

import us.belrozo.mdm.MdmControlHelper;
import us.zoom.libtools.utils.DeviceUtils2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingGeneralFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument key read in onCreateView; when it is true, the top bar's navigation action is
     * switched to 2.
     */
    public static final String SHOW_AS_DIALOG = "show_as_dialog";

    @Nullable
    private CheckedTextView chkBlurSnapshot;
    @Nullable
    private CheckedTextView chkConnService;
    @Nullable
    private CheckedTextView chkDiagnostics;
    @Nullable
    private CheckedTextView chkIntuneSignOut;
    @Nullable
    private View chkBlurSnapshotStatus;

    @Nullable
    private View optionBlurSnapshot;
    @Nullable
    private View optionConnService;
    @Nullable
    private View diagnosticsPanel;
    @Nullable
    private View optionDiagnostics;
    @Nullable
    private View optionDiagnosticsDetails;
    @Nullable
    private View optionIntuneSignOut;
    @Nullable
    private View blurSnapshotView;
    @Nullable
    private View connServiceLayout;
    @Nullable
    private View intuneSignOutLayout;
    @Nullable
    private ZMPrismDefaultTopBar topBar;
    @Nullable
    private View optionManageStorage;
    @Nullable
    private View catManageStorage;

    /**
     * Opens this screen through SimpleActivity from the given fragment with an empty argument
     * bundle, so SHOW_AS_DIALOG is absent and reads as false; a null fragment is ignored.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        SimpleActivity.show(fragment, SettingGeneralFragment.class.getName(), bundle, 0, 3, false,
                0);
    }

    /**
     * Shows the blur-snapshot row only when DeviceUtils2.isEligibleForP() is true; it runs on each
     * onResume, so the row follows the current result of that check.
     */
    private void updateBlurSnapshotVisibility() {
        if (!DeviceUtils2.isEligibleForP()) {
            blurSnapshotView.setVisibility(View.GONE);
        } else {
            blurSnapshotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless all four diagnostics views are bound. When MDM reports diagnostics as
     * unavailable the whole panel is hidden; otherwise the panel is shown and MdmControlHelper
     * applies its policy to the checkbox and both option rows.
     */
    private void updateDiagnosticsVisibility() {
        if (diagnosticsPanel == null || optionDiagnostics == null || optionDiagnosticsDetails == null || chkDiagnostics == null) {
            return;
        }
        if (!MdmControlHelper.isDiagnosticsAvailable()) {
            diagnosticsPanel.setVisibility(View.GONE);
        } else {
            diagnosticsPanel.setVisibility(View.VISIBLE);
            MdmControlHelper.applyDiagnosticsPolicy(chkDiagnostics, optionDiagnostics, optionDiagnosticsDetails);
        }
    }

    private void updateIntuneSignOutVisibility() {
        if (intuneSignOutLayout == null) {
            return;
        }
        // The row is shown only when boolean policy 11 is true and the vendor is "intune"; if
        // either is false the row is hidden.
        boolean enabled = ZMPolicyDataHelper.getInstance().getBooleanValue(11) && VendorUtils.isVendor("intune");
        intuneSignOutLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Back-navigation path. On tablets the close is sent as a fragment result: a
     * "fragment_route_close" route action under the "tablet_settings_fragment_route" key on
     * fragment manager type 1, so whoever listens for that key does the closing. On other devices
     * the fragment dismisses itself if it is shown as a dialog, or else finishes its host
     * activity.
     */
    private void closeSettings() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_settings_fragment_route", bundle);
            }
        } else {
            if (getShowsDialog()) {
                dismiss();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Cancel path from the top bar: finishes only this fragment, whereas closeSettings closes the
     * whole settings screen.
     */
    private void closeSelf() {
        finishFragment(true);
    }

    // Intentionally does nothing.
    private void onConnServiceClick() {
    }

    /**
     * Needs a ZMActivity host; with any other host, or none, the click does nothing.
     */
    private void openDiagnosticsDetails() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        SimpleActivity.show(((ZMActivity) activity), ZmDiagnosticsFragment.class.getName(), bundle,
                -1, 3, false, 1);
    }

    /**
     * Flips the checkbox first, then stores its new state under policy 94 and shows the details
     * row only while the box is checked, so all three stay in step.
     */
    private void toggleDiagnostics() {
        if (chkDiagnostics == null) {
            return;
        }
        chkDiagnostics.setChecked(!chkDiagnostics.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(94, chkDiagnostics.isChecked());
        if (optionDiagnosticsDetails != null) {
            optionDiagnosticsDetails.setVisibility(chkDiagnostics.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The stored value is the old checkbox state, the inverse of the new one: checking the box
     * writes false under policy 11, and unchecking it writes true. This matches onCreateView,
     * which shows the box checked when the stored value is false.
     */
    private void toggleIntuneSignOut() {
        if (chkIntuneSignOut != null) {
            boolean isChecked = chkIntuneSignOut.isChecked();
            chkIntuneSignOut.setChecked(!isChecked);
            ZMPolicyDataHelper.getInstance().setBooleanValue(11, isChecked);
        }
    }

    /**
     * Tablets get the dialog subclass, shown on fragment manager type 1; other devices open the
     * full-screen storage fragment through SimpleActivity.
     */
    private void openManageStorage() {
        if (optionManageStorage == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingManageStorageDialogFragment.show(getFragmentManagerByType(1));
        } else {
            SettingManageStorageFragment.show(this);
        }
    }

    /**
     * Unlike Intune sign-out, the new checked state is written as is, so a checked box means blur
     * is enabled.
     */
    private void toggleBlurSnapshot() {
        if (chkBlurSnapshot != null) {
            boolean isChecked = chkBlurSnapshot.isChecked();
            chkBlurSnapshot.setChecked(!isChecked);
            PTSettingHelper.setBlurSnapshotEnabled(!isChecked);
        }
    }

    /**
     * Dispatches by view id; a click from a view whose id matches none of these does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.optionBlurSnapshot) {
            toggleBlurSnapshot();
        } else if (id == R.id.optionConnService) {
            onConnServiceClick();
        } else if (id == R.id.optionIntuneSignOut) {
            toggleIntuneSignOut();
        } else if (id == R.id.optionDiagnosticsDetails) {
            openDiagnosticsDetails();
        } else if (id == R.id.optionDiagnostics) {
            toggleDiagnostics();
        } else if (id == R.id.optionManageStorage) {
            openManageStorage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets inflate zm_setting_general and other devices zm_setting_general_v2; every view
        // found below is looked up in whichever layout was chosen.
        int layoutId = ZmDeviceUtils.isTabletNew() ? R.layout.zm_setting_general : R.layout.zm_setting_general_v2;
        View view = inflater.inflate(layoutId, container, false);
        blurSnapshotView = view.findViewById(R.id.view_blurSnapshot);
        chkBlurSnapshot = (CheckedTextView) view.findViewById(R.id.chkBlurSnapshot);
        optionBlurSnapshot = view.findViewById(R.id.optionBlurSnapshot);
        chkBlurSnapshotStatus = view.findViewById(R.id.chkBlurSnapshotStatus);
        chkConnService = (CheckedTextView) view.findViewById(R.id.chkConnService);
        optionConnService = view.findViewById(R.id.optionConnService);
        intuneSignOutLayout = view.findViewById(R.id.intuneSignOutLayout);
        chkIntuneSignOut = (CheckedTextView) view.findViewById(R.id.chkIntuneSignOut);
        optionIntuneSignOut = view.findViewById(R.id.optionIntuneSignOut);
        connServiceLayout = view.findViewById(R.id.connServiceLayout);
        diagnosticsPanel = view.findViewById(R.id.diagnosticsPanel);
        optionDiagnostics = view.findViewById(R.id.optionDiagnostics);
        optionDiagnosticsDetails = view.findViewById(R.id.optionDiagnosticsDetails);
        chkDiagnostics = (CheckedTextView) view.findViewById(R.id.chkDiagnostics);
        optionManageStorage = view.findViewById(R.id.optionManageStorage);
        catManageStorage = view.findViewById(R.id.catManageStorage);
        topBar = view.findViewById(R.id.topBar);
        // Back runs closeSettings, which closes the whole settings flow; cancel runs closeSelf,
        // which finishes only this fragment.
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSettings();
                }

                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }

        if (optionBlurSnapshot != null) {
            optionBlurSnapshot.setOnClickListener(this);
        }
        if (optionConnService != null) {
            optionConnService.setOnClickListener(this);
        }
        if (optionIntuneSignOut != null) {
            optionIntuneSignOut.setOnClickListener(this);
        }
        if (optionDiagnostics != null) {
            optionDiagnostics.setOnClickListener(this);
        }
        if (optionDiagnosticsDetails != null) {
            optionDiagnosticsDetails.setOnClickListener(this);
        }
        // A failed query leaves the box unchecked. On success the box shows the inverse of policy
        // 11: a stored true gives an unchecked box, and a stored false a checked one.
        // toggleIntuneSignOut keeps that inversion.
        if (chkIntuneSignOut != null) {
            ZMPolicyDataHelper.BooleanQueryResult res = ZMPolicyDataHelper.getInstance().queryBooleanValue(11);
            boolean enabled = res.isSuccess();
            chkIntuneSignOut.setChecked(enabled && !res.getResult());
        }
        if (optionManageStorage != null) {
            optionManageStorage.setOnClickListener(this);
        }
        // Runs before the status block below, because that block reads chkBlurSnapshot.isEnabled()
        // and must see the checkbox as the policy left it.
        MdmControlHelper.applyBlurSnapshotPolicy(chkBlurSnapshot, optionBlurSnapshot);

        // When the blur checkbox is disabled, the status view's accessibility description is the
        // "disable" string; otherwise the description is cleared.
        if (chkBlurSnapshotStatus != null && chkBlurSnapshot != null) {
            chkBlurSnapshotStatus.setContentDescription(chkBlurSnapshot.isEnabled() ? "" : getString(R.string.zm_btn_disable));
        }
        Bundle arguments = getArguments();
        // Applies only when a caller set SHOW_AS_DIALOG to true; show() never sets it, so on that
        // path the top bar keeps the action the layout gives it.
        if (arguments != null && arguments.getBoolean(SHOW_AS_DIALOG)) {
            if (topBar != null) {
                topBar.setNavigationAction(2);
            }
        }
        // Diagnostics visibility is decided only here and not in onResume, so a change in
        // availability shows only after the view is created again.
        updateDiagnosticsVisibility();
        return view;
    }

    /**
     * Runs on every resume, so coming back from another screen picks up changed device or policy
     * state. The connection-service row is hidden on every resume, whatever the layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateBlurSnapshotVisibility();
        updateIntuneSignOutVisibility();
        if (connServiceLayout != null) {
            connServiceLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Bottom sheet offering alternative MFA methods while hosted by ZmMultiFactorAuthActivity, acting
 * on that host directly instead of returning a result. On every resume, panel visibility is read
 * from the host's enabled flags and current type. refreshIfShowing lets the host re-run this while
 * the sheet is open. A tap calls the host's matching switch method and then dismisses the sheet.
 * Under any other host the panels keep their layout visibility and taps only dismiss.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmMultiFactorAuthTryAnotherBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    private RelativeLayout panelAuthApp;
    private RelativeLayout panelRecovry;
    private RelativeLayout panelSms;
    private RelativeLayout panelEmail;
    private TextView btnCancel;

    /**
     * Used both to add the sheet and to find it again in dismiss and refreshIfShowing.
     */
    public static final String TAG = "ZmMultiFactorAuthTryAnotherBottomSheet";

    public static void show(FragmentManager fragmentManager) {
        // Creates and shows a new sheet only when shouldShow approves for TAG. showNow commits
        // synchronously, so the sheet can be found by tag right after.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmMultiFactorAuthTryAnotherBottomSheet dialog = new ZmMultiFactorAuthTryAnotherBottomSheet();
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Same layout as the method-option activity, but the cancel control is looked up under
        // btnCancel.
        View view = inflater.inflate(R.layout.zm_layout_mfa_try_another_bottom_sheet, container, false);
        panelAuthApp = view.findViewById(R.id.panelAuthApp);
        panelRecovry = view.findViewById(R.id.panelRecovry);
        panelSms = view.findViewById(R.id.panelSMS);
        panelEmail = view.findViewById(R.id.panelEmail);
        btnCancel = view.findViewById(R.id.btnCancel);
        panelAuthApp.setOnClickListener(this);
        panelRecovry.setOnClickListener(this);
        panelSms.setOnClickListener(this);
        panelEmail.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    private void updateVisibility() {
        FragmentActivity activity = getActivity();
        // Rules match the activity version: a panel is visible when its method is set and is not
        // the current type, for example email is hidden when the current type is 5.
        if (activity instanceof ZmMultiFactorAuthActivity) {
            ZmMultiFactorAuthActivity mfaActivity = (ZmMultiFactorAuthActivity) activity;
            panelAuthApp.setVisibility(mfaActivity.isAuthAppEnabled() && mfaActivity.getCurrentType() != 1 ? View.VISIBLE : View.GONE);
            panelRecovry.setVisibility(mfaActivity.isRecoveryEnabled() && mfaActivity.getCurrentType() != 4 ? View.VISIBLE : View.GONE);
            panelSms.setVisibility(mfaActivity.isSmsEnabled() && mfaActivity.getCurrentType() != 2 ? View.VISIBLE : View.GONE);
            panelEmail.setVisibility(mfaActivity.isEmailEnabled() && mfaActivity.getCurrentType() != 5 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A detached fragment ignores the tap entirely, without dismissing.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (v == panelAuthApp) {
            if (activity instanceof ZmMultiFactorAuthActivity) {
                ((ZmMultiFactorAuthActivity) activity).switchToAuthAppView();
            }
        } else if (v == panelRecovry) {
            if (activity instanceof ZmMultiFactorAuthActivity) {
                ((ZmMultiFactorAuthActivity) activity).switchToRecoveryView();
            }
        } else if (v == panelSms) {
            if (activity instanceof ZmMultiFactorAuthActivity) {
                ((ZmMultiFactorAuthActivity) activity).switchToSmsMFAView();
            }
        } else if (v == panelEmail) {
            if (activity instanceof ZmMultiFactorAuthActivity) {
                ((ZmMultiFactorAuthActivity) activity).switchToEmailMFAView();
            }
        }
        // Reached for every view with a listener, including cancel, so any tap closes the sheet
        // after the host switch.
        dismiss();
    }

    /**
     * Safe to call at any time, since a null manager or an absent sheet leaves nothing to update.
     */
    public static void refreshIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        ZmMultiFactorAuthTryAnotherBottomSheet sheet = (ZmMultiFactorAuthTryAnotherBottomSheet) fragmentManager.findFragmentByTag(TAG);
        if (sheet != null) {
            sheet.updateVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

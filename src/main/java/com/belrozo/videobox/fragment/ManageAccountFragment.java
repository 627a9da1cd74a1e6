/*
 * Account management screen with one option, account deletion. Deletion is confirmed in an alert
 * dialog, whose positive button opens a web page for ending the account; the page address comes
 * from the main service through ServiceBridge. show14 opens the screen inside SimpleActivity with
 * an empty bundle. closeSelf works both when the fragment is shown as a dialog and when it fills
 * an activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ManageAccountFragment extends ZMDialogFragment implements View.OnClickListener{
    public static final String TAG = "ManageAccountDialogFragment";

    public static void show14(Fragment parentFragment) {
        Logger2.e(TAG, "showAsActivity");
        Bundle bundle = new Bundle();
        SimpleActivity.show(parentFragment, ManageAccountFragment.class.getName(), bundle, 0, 3, false, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.zm_manage_account, container, false);
        View optionView = view.findViewById(R.id.optionDeleteAccount);
        optionView.setOnClickListener(this);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        // The top bar is optional in the layout; back and cancel both close the screen the same
        // way.
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }
                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }
        return view;
    }

    /**
     * Dismisses when shown as a dialog; otherwise finishes the host activity, if one is still
     * attached.
     */
    private void closeSelf() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Needs an attached context to build the dialog. The negative button does nothing beyond the
     * dialog's own handling, and only the positive button leads to the web page.
     */
    private void showDeleteAccountDialog() {
        Logger2.e(TAG, "onClickDeleteAccount");
        Context context = getContext();
        if (context == null) {
            return;
        }
        String title = getResources().getString(R.string.zm_btn_delete_account_559467);
        String btnConfirmText = getResources().getString(R.string.zm_btn_delete_confirm_text_559467);

        ZmDialog alertDialog = new ZmDialog.ZmAlertDialogBuilder(context)
                .setTitle((title))
                .setMessage(btnConfirmText)
                .setVerticalOptionStyle(true)
                .setMessageCentered()
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                    // do nothing
                })
                .setPositiveButton(R.string.zm_btn_delete_from_web_559467, (dialog, which) -> {
                    openTerminateAccountUrl();
                })
                .create();
        alertDialog.show();
    }

    /**
     * The address stays empty when the main service is not registered, and nothing is opened for
     * an empty or null address.
     */
    private void openTerminateAccountUrl() {
        String newUrl = "";
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            newUrl = mainService.getTerminateAccountUrl();
        }
        Logger2.e(TAG, "onClickDeleteAccount newUrl =" + newUrl);
        if (!StringUtils.isEmptyOrNull(newUrl)){
            ActivityUtils.openUrl(getContext(), newUrl);
        }
    }

    @Override
    public void onClick(View view) {
        Logger2.e(TAG, "onClick");
        if ((view == null)) {
            return;
        }
        // Only the delete option registers this listener, so every other id is ignored.
        int id = view.getId();
        if (id == R.id.optionDeleteAccount) {
            showDeleteAccountDialog();
        }
    }
}

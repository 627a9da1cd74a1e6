/*
 * Shows a bottom sheet telling the user a named contact request is pending, with buttons to view
 * requests or cancel. show20 stores the name in the fragment arguments, onViewCreated binds the
 * buttons and subtitle view, and onActivityCreated later formats that name into the subtitle. The
 * sheet is dismissed on either button.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel;

public class PendingContactSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "PendingContactSheet";
    /**
     * Argument key for the contact name; show20 always stores a non-null string under it.
     */
    private static final String KEY_NAME = "key_name";
    private Button viewRequestButton;
    private Button cancelButton;
    private TextView subTitleText;

    /**
     * Runs after onViewCreated in the fragment lifecycle, so subTitleText is already bound when
     * the name from the arguments is formatted into the subtitle string resource.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String name = bundle.getString(KEY_NAME);
            subTitleText.setText(getString(R.string.zm_mm_lbl_pending_contact_request_dialog_sub_title_218927, name));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.viewRequestBtn) {
            // The requests screen is opened only when the host is a ZMActivity, because it needs
            // that activity and its fragment manager; the sheet is dismissed in both cases.
            if (getActivity() instanceof ZMActivity) {
                ZMActivity zmActivity = (ZMActivity) getActivity();
                MMExternalRequestsFragment.Companion.show(zmActivity, zmActivity.getSupportFragmentManager(), ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST, "tablet_chats_fragment_route");
            }
            dismiss();
        } else if (id == R.id.cancelBtn) {
            dismiss();
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_mm_pending_contact_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewRequestButton = view.findViewById(R.id.viewRequestBtn);
        cancelButton = view.findViewById(R.id.cancelBtn);
        subTitleText = view.findViewById(R.id.subTitleTxt);
        viewRequestButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Shows the sheet only when ZMBaseBottomSheetFragment.shouldShow approves for this TAG.
     * showNow commits the transaction immediately rather than queuing it.
     */
    public static void show20(FragmentManager fragmentManager, String pendingContactName) {
        boolean shouldShow = ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null);
        if (shouldShow) {
            PendingContactSheet pendingContactSheet = new PendingContactSheet();
            Bundle bundle = new Bundle();
            // A null name is stored as an empty string so the subtitle gets an empty name rather
            // than a null.
            bundle.putString(KEY_NAME, pendingContactName == null ? "" : pendingContactName);
            pendingContactSheet.setArguments(bundle);
            pendingContactSheet.showNow(fragmentManager, TAG);
        }
    }
}

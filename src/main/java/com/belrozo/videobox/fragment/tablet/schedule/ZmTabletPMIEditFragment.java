/*
 * Runs the base PMI edit form as a tablet dialog and opens each option picker as a child dialog.
 * onCreate registers this fragment for results under getFragmentResultTargetId. Each picker
 * callback hides the soft keyboard, then calls a MeetingUtils show method with that same target id
 * and the child fragment manager. This way every picker's result comes back to this fragment.
 * Saving or choosing a scheduled meeting hides the keyboard and dismisses the dialog. Unlike the
 * picker dialogs, this one keeps the default handling for outside taps and Back.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBasePMIEditFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletPMIEditFragment extends ZmBasePMIEditFragment {

    /**
     * Returns without acting when there is no activity or the fragment is detached, because the
     * keyboard call needs both the activity and the view.
     */
    private void hideKeyboard() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        KeyboardUtils.hideSoftInput(activity, getView());
    }

    public @NonNull
    static final String getDialogTag() {
        return ZmTabletPMIEditFragment.class.getName();
    }

    /**
     * getChildFragmentManager throws when the fragment is not attached, so callers get null
     * instead; MeetingUtils then receives that null.
     */
    private @Nullable
    FragmentManager getChildFragmentManagerIfAdded() {
        if (isAdded()) {
            return getChildFragmentManager();
        } else {
            return null;
        }
    }

    @Override
    protected void onEditSaved(boolean success) {
        // The dialog closes whatever the success flag holds.
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        dismiss();
    }

    @Override
    protected void onScheduledMeetingSelected(@NonNull ScheduledMeetingItem item) {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        dismiss();
    }

    @Override
    protected void applyPanelBackground(@NonNull View panel) {
        // Panels get a plain white background in the tablet layout.
        panel.setBackgroundResource(R.color.zm_white);
    }

    @Override
    protected void onCompanionPrivilegesSelected(@NonNull List<CompanionPrivilegeItem> privileges) {
        hideKeyboard();
        // Like every picker launch below, it uses the target id registered in onCreate, so the
        // picker's result finds its way back here.
        MeetingUtils.showCompanionPrivilegeSelect(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(),privileges);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens at creation, before any picker can be opened, so no result can
        // arrive before a listener exists.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // No outside-touch or key handling is added, so the dialog's defaults apply.
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // In dialog mode the info panel spans the full dialog width
            View panelInfoView = view.findViewById(R.id.panelInfo);
            // The view may lack panelInfo, and its layout params may carry no margins; in either
            // case the panel is left unchanged.
            if (panelInfoView != null) {
                ViewGroup.LayoutParams lpRaw = panelInfoView.getLayoutParams();
                if (lpRaw instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lpRaw;
                    lp.setMarginStart(0);
                    lp.setMarginEnd(0);
                    panelInfoView.setLayoutParams(lp);
                }
            }
            ((AlertDialog) dialog).setView(view);
            // The dialog is re-fitted on every layout change of the form.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void onContactsSelected(@Nullable SelectContactsParamter param) {
        hideKeyboard();
        MeetingUtils.showSelectContacts(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), param);
    }

    @Override
    public void onTrackingFieldSelected(@Nullable TrackingFieldInfo trackingFieldInfo) {
        hideKeyboard();
        MeetingUtils.showTrackingField(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), trackingFieldInfo);
    }

    @Override
    public void onDataRegionsItemSelected(@Nullable DataRegionsParcelItem dataRegionsParcelItem, @Nullable String extraData) {
        hideKeyboard();
        MeetingUtils.showDataRegionsOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), dataRegionsParcelItem, extraData);
    }

    @Override
    public void onApproveOrBlockRegionsSelected(@Nullable ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsItem, @Nullable String extraData) {
        hideKeyboard();
        MeetingUtils.showApproveOrBlockRegionsOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), approveOrBlockRegionsItem, extraData);
    }

    @Override
    public void onBundleResult(Bundle bundle) {
        hideKeyboard();
        // The incoming bundle is changed in place before it becomes the picker's arguments, so the
        // caller's bundle also carries the false flag.
        bundle.putBoolean("support_jbh_time", false);
        MeetingUtils.showJbhTimeSelect(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), bundle);
    }

    @Override
    public void onAudioOptionSelected(@Nullable AudioOptionParcelItem parcelItem, @Nullable String selectData) {
        hideKeyboard();
        MeetingUtils.showAudioOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), parcelItem, selectData);
    }

    @Override
    public void onBooleanStringSelected(boolean selected, @Nullable String extraData) {
        hideKeyboard();
        // The selected flag and extra data are forwarded as-is to open the E2E option picker.
        MeetingUtils.showE2EOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), selected, extraData);
    }

    @Override
    public void onMeetingAuthSelected(@Nullable String userId, @Nullable String domains, @Nullable ArrayList<LoginMeetingAuthItem> authItems, @Nullable String extraData, boolean isPMI) {
        hideKeyboard();
        // Opens the user-type chooser with the caller's user id, domains, auth items and extra
        // data.
        MeetingUtils.showChooseUserType(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), userId, domains, authItems, extraData, true);
    }
}

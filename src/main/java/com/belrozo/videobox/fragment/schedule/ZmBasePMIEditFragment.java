/*
 * Every method here has an empty body, so the base does nothing by itself and a call to a hook
 * that a form does not override is a silent no-op. The hooks fall into callbacks about closing,
 * view and panel setup, and saving, and a set of show methods and result methods for the option
 * pickers. Each form overrides only the hooks its own flow uses, so adding a picker means
 * overriding both its opener and its result method in that form.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * PMI editor base. The phone form (own activity) and the tablet form (dialog with child pickers) open the
 * option pickers and close the editor their own way; each hook below is overridden by the form that uses it.
 */
public abstract class ZmBasePMIEditFragment extends ZMDialogFragment {

    /**
     * Does nothing here; a form that never overrides it does nothing when asked to close.
     */
    protected void onCloseFragment(boolean isBackward) {
    }

    protected void onContentViewCreated(View contentView) {
    }

    /**
     * The panel is non-null; the base leaves its background unchanged.
     */
    protected void applyPanelBackground(@NonNull View panel) {
    }

    /**
     * Empty here, so a schedule result goes nowhere unless the form overrides it.
     */
    protected void onMeetingScheduled(ScheduledMeetingItem meetingItem) {
    }

    /**
     * Receives only a success flag, with no item.
     */
    protected void onEditSaved(boolean success) {
    }

    /**
     * The item is non-null, unlike the nullable arguments of the picker result methods.
     */
    protected void onScheduledMeetingSelected(@NonNull ScheduledMeetingItem item) {
    }

    protected void showCompanionPrivilege(List<CompanionPrivilegeItem> privileges) {
    }

    protected void onCompanionPrivilegesSelected(@NonNull List<CompanionPrivilegeItem> privileges) {
    }

    public void showSelectContacts(SelectContactsParamter spParamter) {
    }

    /**
     * Overrides must accept null contact parameters.
     */
    public void onContactsSelected(@Nullable SelectContactsParamter param) {
    }

    public void showTrackField(TrackingFieldInfo trackingFieldInfo) {
    }

    public void onTrackingFieldSelected(@Nullable TrackingFieldInfo trackingFieldInfo) {
    }

    public void showDataRegions(DataRegionsParcelItem option, String key) {
    }

    /**
     * Both the chosen item and the extra data may be null, so overrides must check both.
     */
    public void onDataRegionsItemSelected(@Nullable DataRegionsParcelItem dataRegionsParcelItem, @Nullable String extraData) {
    }

    public void showApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem option, String key) {
    }

    public void onApproveOrBlockRegionsSelected(@Nullable ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsItem,
            @Nullable String extraData) {
    }

    public void showAudioOption(AudioOptionParcelItem option, String key) {
    }

    /**
     * As with the other result methods, both arguments may be null.
     */
    public void onAudioOptionSelected(@Nullable AudioOptionParcelItem parcelItem, @Nullable String selectData) {
    }

    public void showE2EOption(boolean isE2EType, String key) {
    }

    public void onBooleanStringSelected(boolean selected, @Nullable String extraData) {
    }

    /**
     * The Bundle is non-null here, while onBundleResult takes a Bundle with no null annotation.
     */
    public void showWrAndJbhSelect(@NonNull Bundle bundle) {
    }

    public void onBundleResult(Bundle bundle) {
    }

    public void showChooseUserType(String title, String content, ArrayList<LoginMeetingAuthItem> authItem,
            String mutexMsg, boolean isOnlySupportPaidUser) {
    }

    /**
     * All arguments except isPMI may be null, so overrides must check each one.
     */
    public void onMeetingAuthSelected(@Nullable String userId, @Nullable String domains,
            @Nullable ArrayList<LoginMeetingAuthItem> authItems, @Nullable String extraData, boolean isPMI) {
    }
}

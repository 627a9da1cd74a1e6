/*
 * Shows the meeting schedule and edit form as a dialog window. Each option picker opens the same
 * way: the soft keyboard is hidden, then a MeetingUtils helper gets this fragment's result target
 * id and its child fragment manager, and the answer comes back through the FragmentResultHelper
 * registration made in onCreate. Save, edit and cancel end differently depending on the host. An
 * IMActivity host stays open, while any other host activity is given a result and finished. The
 * dialog uses a sub-window theme and resizes itself whenever its content view lays out again.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmScheduleDialogFragment extends ZmBaseScheduleFragment {

    /**
     * Does nothing without an activity or while the fragment is detached. Otherwise it hides the
     * soft input tied to this fragment's view before a picker covers the form.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        KeyboardUtils.hideSoftInput(activity, getView());
    }

    /**
     * The class name is the fragment-manager tag, so show() and any lookup by tag use the same
     * key.
     */
    public static final String getFragmentTag() {
        return ZmScheduleDialogFragment.class.getName();
    }

    /**
     * Returns null while detached, because getChildFragmentManager() throws in that state. The
     * MeetingUtils helpers below then receive a null manager instead of a crash.
     */
    @Nullable
    private FragmentManager getChildFragmentManagerIfAdded() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    /**
     * shouldShow blocks a second instance under the same tag. showNow commits synchronously, so a
     * repeat call right after this one already sees the first. isEditMeeting is stored under the
     * same key.
     */
    public static void show(FragmentManager fragmentManager, ScheduledMeetingItem scheduledMeetingItem, boolean isEditMeeting) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            ZmScheduleDialogFragment zmScheduleDialogFragment = new ZmScheduleDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEditMeeting", isEditMeeting);
            bundle.putSerializable("meetingItem", scheduledMeetingItem);
            zmScheduleDialogFragment.setArguments(bundle);
            // The arguments are set before showNow, so they are in place when the fragment's
            // lifecycle starts.
            zmScheduleDialogFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    protected void onMeetingItemSaved(ScheduledMeetingItem scheduledMeetingItem) {
        // The base save handling runs before the host activity may be finished below.
        super.onMeetingItemSaved(scheduledMeetingItem);
        Activity activity = getActivity();
        // An IMActivity host stays open. Any other host is finished with RESULT_OK and the
        // saved item under "meetingItem".
        if (!(activity == null || (activity instanceof IMActivity))) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", scheduledMeetingItem);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Opens the contact picker in the child fragment manager, with no tablet check, unlike
     * showSelectContactsDialog.
     */
    @Override
    public void onSelectContacts(@Nullable SelectContactsParamter selectContactsParamter) {
        hideKeyboard();
        MeetingUtils.showSelectContacts(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), selectContactsParamter);
    }

    /**
     * Acts only when the device reports as a tablet and getFragmentManagerByType(2) returns a
     * manager; otherwise nothing is shown. The bundle holds this fragment's result target id
     * together with 2014, and the parameters under the "paramters" key, spelled as written.
     */
    @Override
    protected void showSelectContactsDialog(@NonNull SelectContactsParamter selectContactsParamter) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            FragmentManager fragmentManagerByType = getFragmentManagerByType(2);
            if (fragmentManagerByType != null) {
                Bundle bundle = new Bundle();
                FragmentResultHelper.setResultTarget(bundle, getFragmentResultTargetId(), 2014);
                bundle.putSerializable("paramters", selectContactsParamter);
                MMSelectContactsDialogFragment.showContactsDialogWithArguments(fragmentManagerByType, bundle);
            }
        }
    }

    /**
     * Most option-result overrides below follow this shape: hide the keyboard, then let
     * MeetingUtils open the matching picker in the child fragment manager, tagged with this
     * fragment's result target id.
     */
    @Override
    protected void onTextResult(@Nullable String str) {
        hideKeyboard();
        MeetingUtils.showTextOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), str);
    }

    @Override
    protected void onCompanionPrivilegesResult(List<CompanionPrivilegeItem> list) {
        hideKeyboard();
        MeetingUtils.showCompanionPrivilegeSelect(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), list);
    }

    @Override
    protected void onCancelSchedule() {
        // The base cancel handling runs first, as it does for a save.
        super.onCancelSchedule();
        Activity activity = getActivity();
        // Same host rule as a save, but with RESULT_CANCELED and no data.
        if (!(activity == null || (activity instanceof IMActivity))) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Registers under the same result target id that every picker launch passes along, which ties
     * the picker results back to this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * The context is wrapped in the ZMTheme_SubWindow style before the dialog is built, and 0.7f
     * is passed to DialogUtils.createDialog as is. Touches outside the window do not dismiss it,
     * so a stray tap cannot discard the form.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog createDialog = DialogUtils.createDialog(new ContextThemeWrapper(requireContext(), R.style.ZMTheme_SubWindow), 0.7f);
        createDialog.setCanceledOnTouchOutside(false);
        return createDialog;
    }

    /**
     * The view is moved into the dialog only when it is an AlertDialog and the fragment is shown
     * as a dialog. The view gets bottom padding of zm_margin_large_size. The layout listener calls
     * adjustDialogSize on every layout change, so the window follows content as it grows or
     * shrinks.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        final Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    ZmScheduleDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * The edit path does not call the base method. Without an activity it returns early, so there
     * is no dismissal and no result. In dialog mode it pushes the edited item into any
     * meeting-info dialog found in the parent fragment manager, then dismisses itself. A host that
     * is not an IMActivity then gets RESULT_OK with the item under "meetingItem" and is finished.
     */
    @Override
    protected void onMeetingItemEdited(ScheduledMeetingItem scheduledMeetingItem) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(activity, getView());
        if (getShowsDialog()) {
            ZmBaseMeetingInfoFragment findInstance = ZmMeetingInfoDialogFragment.findInstance(getParentFragmentManager());
            if (findInstance != null) {
                findInstance.updateMeetingItem(scheduledMeetingItem);
            }
            dismiss();
        }
        if (!(activity instanceof IMActivity)) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", scheduledMeetingItem);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onBundleResult(@Nullable Bundle bundle) {
        hideKeyboard();
        MeetingUtils.showBundleOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), bundle);
    }

    @Override
    public void onTrackingFieldResult(TrackingFieldInfo trackingFieldInfo) {
        hideKeyboard();
        MeetingUtils.showTrackingField(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), trackingFieldInfo);
    }

    @Override
    public void onDataRegionsResult(@Nullable DataRegionsParcelItem dataRegionsParcelItem, @Nullable String str) {
        hideKeyboard();
        MeetingUtils.showDataRegionsOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), dataRegionsParcelItem, str);
    }

    @Override
    public void onApproveOrBlockRegionsResult(@Nullable ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem, @Nullable String str) {
        hideKeyboard();
        MeetingUtils.showApproveOrBlockRegionsOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), approveOrBlockRegionsOptionParcelItem, str);
    }

    @Override
    public void onAudioOptionResult(@Nullable AudioOptionParcelItem audioOptionParcelItem, @Nullable String str) {
        hideKeyboard();
        MeetingUtils.showAudioOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), audioOptionParcelItem, str);
    }

    /**
     * Opens the picker without hiding the keyboard first, and passes the flag, number and text
     * through unchanged.
     */
    @Override
    public void onCmcUserTypeResult(boolean z, int i, @Nullable String str) {
        MeetingUtils.showCmcUserTypePicker(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), z, i, str);
    }

    @Override
    public void onBooleanTextResult(boolean z, @Nullable String str) {
        hideKeyboard();
        MeetingUtils.showE2EOption(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), z, str);
    }

    @Override
    public void onMeetingAuthResult(String str, String str2, ArrayList<LoginMeetingAuthItem> arrayList, String str3, boolean z) {
        hideKeyboard();
        MeetingUtils.showChooseUserType(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), str, str2, arrayList, str3, z);
    }

    /**
     * Writes isJbhTimeSupported() into the caller's bundle under "support_jbh_time" before passing
     * it on. The caller's bundle is changed in place and must not be null.
     */
    @Override
    public void onJbhTimeResult(Bundle bundle) {
        hideKeyboard();
        bundle.putBoolean("support_jbh_time", isJbhTimeSupported());
        MeetingUtils.showJbhTimeSelect(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), bundle);
    }

    @Override
    public void onTemplateResult(TemplateItem templateItem, @Nullable String str) {
        hideKeyboard();
        MeetingUtils.showTemplate(getFragmentResultTargetId(), getChildFragmentManagerIfAdded(), templateItem, str);
    }
}

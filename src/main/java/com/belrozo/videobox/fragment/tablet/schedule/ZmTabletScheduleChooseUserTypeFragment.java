/*
 * Shows the base user-type chooser as a tablet dialog and reports the chosen login auth item as a
 * fragment result. showFragment attaches the fragment with the caller's arguments. The dialog
 * ignores outside taps and sends Back to onBackPressed. onViewCreated moves the view into it and
 * re-fits on layout. openDomainList opens the domain list as a sibling dialog in the parent
 * fragment manager, so the list's result is addressed to this fragment's target id.
 * onLoginAuthSelected posts the chosen item with the caller's arguments and always dismisses.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleChooseUserTypeFragment;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletScheduleChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {

    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        // shouldShow gates creation; showNow commits synchronously under the class-name tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletScheduleChooseUserTypeFragment frag = new ZmTabletScheduleChooseUserTypeFragment();
            frag.setArguments(fragmentArgs);
            frag.showNow(fragmentManager, getDialogTag());
        }
    }

    public @NonNull
    static final String getDialogTag() {
        return ZmTabletScheduleChooseUserTypeFragment.class.getName();
    }

    @Override
    protected void openDomainList(@Nullable String specifiedDomains, boolean isLock, @Nullable String userId) {
        // The parent fragment manager and the target id both need an attached fragment, so a
        // detached one opens nothing.
        if (!isAdded()) {
            return;
        }

        // MeetingUtils.buildResultBundle gets this fragment's target id, the request code 2007 and
        // a flag, then the domain keys are added on top.
        final Bundle args = MeetingUtils.buildResultBundle(new Bundle(), getFragmentResultTargetId(), 2007, true);
        args.putString("extra_specified_domains", specifiedDomains);
        args.putBoolean("extra_domain_edit_lock", isLock);
        args.putString("arg_user_id", userId);
        // Using the parent manager makes the domain list a sibling dialog rather than a child of
        // this one.
        ZmTabletScheduleDomainListFragment.showFragment(getParentFragmentManager(), args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // Back is consumed and handed to onBackPressed, so the key never cancels the dialog
        // directly.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // Padding, setView and the resize listener only apply when the fragment really shows as an
        // AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    protected void onLoginAuthSelected(@NonNull LoginMeetingAuthItem authItem) {
        final Bundle fragmentArgs = getArguments();
        // Without arguments or attachment the selection is dropped and the dialog stays open.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }
        // The result keeps the caller's keys and adds the item under "extra_meeting_auth_item".
        final Bundle result = new Bundle(fragmentArgs);
        result.putParcelable("extra_meeting_auth_item", authItem);
        FragmentResultHelper.setFragmentResult(this, result);
        // super.dismiss() runs here without a getShowsDialog check.
        super.dismiss();
    }
}

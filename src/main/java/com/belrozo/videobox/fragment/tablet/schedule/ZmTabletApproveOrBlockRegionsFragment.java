/*
 * Shows the approve-or-block-regions option screen as a dialog window and returns the chosen
 * regions to whoever opened it. The result is a copy of the launch arguments with the selected
 * item added. The back key confirms the current selection instead of cancelling. Country picking
 * is handed to ZmTabletSelectDialInCountryFragment in the parent fragment manager, tagged with
 * this fragment's result target id so the chosen countries come back here.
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

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseApproveOrBlockRegionsFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment.DialInCountryItem;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletApproveOrBlockRegionsFragment extends ZmBaseApproveOrBlockRegionsFragment {
    /**
     * No second copy opens under the same tag. showNow commits at once, so the fragment is already
     * in the manager when this returns.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            ZmTabletApproveOrBlockRegionsFragment zmTabletApproveOrBlockRegionsFragment = new ZmTabletApproveOrBlockRegionsFragment();
            zmTabletApproveOrBlockRegionsFragment.setArguments(bundle);
            zmTabletApproveOrBlockRegionsFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return ZmTabletApproveOrBlockRegionsFragment.class.getName();
    }

    /**
     * Touches outside the window are ignored. Back-key events are consumed and routed to
     * confirmSelection(), so leaving by back still delivers a selection.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog createDialog = DialogUtils.createDialog(requireContext(), 0.7f);
        createDialog.setCanceledOnTouchOutside(false);
        createDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // 4 is the back key
                if (keyEvent.getKeyCode() != 4) {
                    return false;
                }
                ZmTabletApproveOrBlockRegionsFragment.this.confirmSelection();
                return true;
            }
        });
        return createDialog;
    }

    /**
     * The window setup matches the schedule dialog: the view is padded, placed in the AlertDialog
     * and resized on each layout change.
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
                    ZmTabletApproveOrBlockRegionsFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * Nothing is sent if the arguments are null or the fragment is detached. Copying the arguments
     * keeps every launch value next to "RESULT_SELECT_REGIONS_ITEM", and super.dismiss() runs only
     * in dialog mode.
     */
    @Override
    protected void onSelectionDone(ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem) {
        Bundle arguments = getArguments();
        if (!(arguments == null || !isAdded())) {
            Bundle bundle = new Bundle(arguments);
            bundle.putParcelable("RESULT_SELECT_REGIONS_ITEM", approveOrBlockRegionsOptionParcelItem);
            FragmentResultHelper.setFragmentResult(this, bundle);
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }

    /**
     * Does nothing while detached, because getParentFragmentManager() throws then. Each
     * DialInCountryItem becomes its parcel item so it fits the bundle. A null list gives an empty
     * array, and a null or empty selection gives an empty string list, so both keys are present
     * even when the inputs are null. The values 1 and true go to buildResultBundle unchanged.
     */
    @Override
    protected void openCountrySelector(ArrayList<DialInCountryItem> arrayList, List<String> list) {
        if (isAdded()) {
            Bundle bundle = MeetingUtils.buildResultBundle(new Bundle(), getFragmentResultTargetId(), 1, true);
            ArrayList arrayList2 = new ArrayList();
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList2.add(arrayList.get(i).getParcelItem());
                }
            }
            bundle.putParcelableArrayList("ARG_DIALIN_COUNTRIES", arrayList2);
            ArrayList<String> arrayList3 = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                arrayList3.addAll(list);
            }
            bundle.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", arrayList3);
            ZmTabletSelectDialInCountryFragment.showFragment(getParentFragmentManager(), bundle);
        }
    }
}

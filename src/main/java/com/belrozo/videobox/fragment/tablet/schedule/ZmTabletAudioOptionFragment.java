/*
 * Shows the audio option screen as a dialog window and returns the chosen AudioOptionParcelItem
 * under "RESULT_SELECT_AUDIO_OPTION_ITEM" in a copy of its launch arguments. The back key goes to
 * onBackKeyPressed() rather than plain dismissal. Dial-in country choice opens
 * ZmTabletSelectDialInCountryFragment in the parent fragment manager with this fragment's result
 * target id attached. The window setup and country handoff follow the approve-or-block regions
 * picker.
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

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmBaseAudioOptionFragment;
import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment.DialInCountryItem;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletAudioOptionFragment extends ZmBaseAudioOptionFragment {
    /**
     * Skips the launch when a fragment with this tag is already shown. Otherwise the bundle
     * becomes the arguments as given, before showNow commits synchronously.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getFragmentTag(), null)) {
            ZmTabletAudioOptionFragment zmTabletAudioOptionFragment = new ZmTabletAudioOptionFragment();
            zmTabletAudioOptionFragment.setArguments(bundle);
            zmTabletAudioOptionFragment.showNow(fragmentManager, getFragmentTag());
        }
    }

    public static final String getFragmentTag() {
        return ZmTabletAudioOptionFragment.class.getName();
    }

    /**
     * Outside touches are ignored. The back key is consumed and handled by onBackKeyPressed(), and
     * every other key returns false so normal handling goes on.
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
                ZmTabletAudioOptionFragment.this.onBackKeyPressed();
                return true;
            }
        });
        return createDialog;
    }

    /**
     * Only a dialog-mode AlertDialog takes the view, with bottom padding, and it is resized after
     * each layout pass.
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
                    ZmTabletAudioOptionFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * Sends the result only when arguments exist and the fragment is added. The copy keeps the
     * opener's launch values next to the new item before dismissal in dialog mode.
     */
    @Override
    protected void onSelectionDone(AudioOptionParcelItem audioOptionParcelItem) {
        Bundle arguments = getArguments();
        if (!(arguments == null || !isAdded())) {
            Bundle bundle = new Bundle(arguments);
            bundle.putParcelable("RESULT_SELECT_AUDIO_OPTION_ITEM", audioOptionParcelItem);
            FragmentResultHelper.setFragmentResult(this, bundle);
            if (getShowsDialog()) {
                super.dismiss();
            }
        }
    }

    /**
     * Requires the fragment to be added, since getParentFragmentManager() would throw otherwise.
     * Null inputs become empty lists, so both country keys are set. Each item is stored as its
     * parcel form.
     */
    @Override
    public void openCountrySelector(ArrayList<DialInCountryItem> arrayList, List<String> list) {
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

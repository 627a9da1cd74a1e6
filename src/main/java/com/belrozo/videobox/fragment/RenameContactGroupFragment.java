/*
 * Shows an edit field pre-filled with a contact group's current name and, on Next, sends the
 * trimmed new name to the messenger for the group id the page was opened with. show puts that id
 * in the arguments and opens the page through SimpleActivity, and getGroupId reads it back for
 * both the lookup and the rename. Cancel and Next both end through dismiss, which finishes the
 * hosting page rather than closing a dialog.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmRenameContactGroupBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The page for renaming one of the user's contact groups: its current name to edit, renamed on "next". */
public class RenameContactGroupFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Key shared by show and getGroupId; both must use the same key for the id to round-trip.
     */
    private static final String ARG_GROUP_ID = "groupId";

    /**
     * Set only between onCreateView and onDestroyView, which is why onClick checks it first.
     */
    @Nullable
    private ZmMmRenameContactGroupBinding binding;

    public static void show(@NonNull Fragment fragment, @Nullable String groupId, int requestCode) {
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        SimpleActivity.show(fragment, RenameContactGroupFragment.class.getName(), args, requestCode);
    }

    @Nullable
    private String getGroupId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_GROUP_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmMmRenameContactGroupBinding.inflate(inflater, container, false);
        binding.txtTitle.setText(R.string.zm_mm_lbl_rename_contact_group_68451);
        binding.btnCancel.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddyGroup group = zoomMessenger == null ? null : zoomMessenger.getBuddyGroupByJid(getGroupId());
        // Pre-fills only on first creation, so an edit restored from saved state is not
        // overwritten; with no messenger or no matching group the field starts empty.
        if (savedInstanceState == null && group != null) {
            binding.edtName.setText(group.getName());
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (binding == null) {
            return;
        }
        if (v == binding.btnNext) {
            // Trimmed, so a name of only spaces counts as empty and Next does nothing, leaving the
            // page open.
            String name = binding.edtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                zoomMessenger.modifyPersonalBuddyGroupName(getGroupId(), name);
            }
            // The page closes even when no messenger was available to do the rename.
            dismiss();
        } else if (v == binding.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}

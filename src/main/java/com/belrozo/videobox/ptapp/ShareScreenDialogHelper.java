package com.belrozo.videobox.ptapp;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmShareScreenBinding;

/**
 * Shows the share-screen dialog when the native toolkit asks to start a direct share to a room:
 * the share id field (zm_share_screen) is filled with the share URL it passes; confirming sends the
 * id to the room as DirectShareServiceHelperImpl's handler does (a number is a meeting id, any
 * other text a pairing code). The computer-audio choice has no receiver in the present-to-room
 * request, so the dialog does not offer it.
 */
public final class ShareScreenDialogHelper {
    private static final String TAG = "ShareScreenDialogHelper";

    private static final ShareScreenDialogHelper instance = new ShareScreenDialogHelper();

    private ShareScreenDialogHelper() {
    }

    @NonNull
    public static ShareScreenDialogHelper getInstance() {
        return instance;
    }

    public void showShareScreen(@NonNull ZMActivity activity, @Nullable String url, boolean directAudio) {
        Logger2.info(TAG, "showShareScreen directAudio=" + directAudio);
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fm, ShareScreenDialog.TAG, null)) {
            return;
        }
        ShareScreenDialog dialog = new ShareScreenDialog();
        Bundle args = new Bundle();
        args.putString(ShareScreenDialog.ARG_URL, url);
        dialog.setArguments(args);
        dialog.show(fm, ShareScreenDialog.TAG);
    }

    /** Sends the share id to the room: a meeting id (type 6) or a pairing code (type 5). */
    static boolean presentToRoom(@Nullable String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return false;
        }
        if (TextUtils.isDigitsOnly(shareId)) {
            try {
                return ZmPTApp.getInstance().getConfApp().presentToRoom(6, "", Long.parseLong(shareId), false);
            } catch (NumberFormatException e) {
                Logger2.error(TAG, e, "presentToRoom");
            }
        }
        return ZmPTApp.getInstance().getConfApp().presentToRoom(5, shareId.toUpperCase(), 0, false);
    }

    public static class ShareScreenDialog extends ZMDialogFragment {
        static final String TAG = "ShareScreenDialog";
        static final String ARG_URL = "url";

        public ShareScreenDialog() {
            setCancelable(true);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ZmShareScreenBinding binding = ZmShareScreenBinding.inflate(getLayoutInflater());
            Bundle args = getArguments();
            if (savedInstanceState == null && args != null) {
                binding.edtShareId.setText(args.getString(ARG_URL));
            }
            return new ZmAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.zm_btn_share_screen)
                    .setView(binding.getRoot())
                    .setPositiveButton(R.string.zm_btn_share_screen,
                            (dialog, which) -> presentToRoom(binding.edtShareId.getText().toString().trim()))
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create();
        }
    }
}

/*
 * Shows a dialog that hosts another fragment named by its class, passing the caller's arguments
 * plus the target class name and a dismiss-on-configuration-change flag. showContainer creates the
 * dialog and shows it synchronously. onCreate then writes a computed window width and height,
 * based on the dial-pad key width, back into that same arguments bundle. A dismiss listener set by
 * the caller runs before the base dismissal handling.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;

public class PhoneContainerDialogFragment extends ZmContainerDialogFragment {

    /**
     * Kept only in this field, so a dialog recreated by the system has no listener until one is
     * set again.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Returns null when shouldShow refuses the tag, so callers must check the result. A non-null
     * Bundle from the caller is changed in place by the two added keys.
     */
    public static PhoneContainerDialogFragment showContainer(@NonNull FragmentManager fragmentManager,
                                                             @NonNull String fragmentClassName,
                                                             @Nullable Bundle args,
                                                             boolean cancelIfConfigurationChanged) {
        PhoneContainerDialogFragment dialog = null;
        // The tag is the base container class name, which is also the tag
        // PhoneTabFragment.findFragment uses to look up a container dialog.
        String tag = ZmContainerDialogFragment.class.getName();
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            if (args == null) {
                args = new Bundle();
            }
            dialog = new PhoneContainerDialogFragment();

            args.putString("arg_target_fragment_class", fragmentClassName);
            args.putBoolean("arg_dismiss_if_config_changed",
                    cancelIfConfigurationChanged);
            dialog.setArguments(args);
            // showNow commits the transaction immediately, so the dialog is already in the manager
            // when this method returns.
            dialog.showNow(fragmentManager, tag);
        }
        return dialog;
    }

    /**
     * Caps the window at 6.5 by 8.5 dial-pad key widths and at part of the screen: 0.9 of the
     * smallest width and 0.8 of the screen height, with the two swapped between width and height
     * in landscape. With a 100 px key and screen limits of 960 by 1080 px, the result is 650 by
     * 850 px. With limits of 600 by 900 px, it is 600 by 850 px. Nothing is stored if there is no
     * context or no arguments bundle.
     */
    private void updateWindowSize() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Resources resources = context.getResources();
        int screenWidthPx, screenHeightPx;
        if (UiUtils.isLandscape(context)) {
            screenWidthPx = UiUtils.dpToPxWithContext(context,
                    resources.getConfiguration().screenHeightDp * 0.8f);
            screenHeightPx = UiUtils.dpToPxWithContext(context,
                    resources.getConfiguration().smallestScreenWidthDp * 0.9f);
        } else {
            screenWidthPx = UiUtils.dpToPxWithContext(context,
                    resources.getConfiguration().smallestScreenWidthDp * 0.9f);
            screenHeightPx = UiUtils.dpToPxWithContext(context,
                    resources.getConfiguration().screenHeightDp * 0.8f);
        }

        int keyWidth = resources.getDimensionPixelSize(R.dimen.zm_dialpad_key_width);
        int width = Math.min((int) (keyWidth * 6.5f), screenWidthPx);
        int height = Math.min((int) (keyWidth * 8.5f), screenHeightPx);
        // The size is only written into the arguments here; nothing in this class applies it to
        // the window.
        args.putInt("arg_window_width", width);
        args.putInt("arg_window_height", height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change, so the stored
        // size follows the current screen.
        updateWindowSize();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (dismissListener != null) {
            // The caller's listener runs before super.onDismiss.
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}

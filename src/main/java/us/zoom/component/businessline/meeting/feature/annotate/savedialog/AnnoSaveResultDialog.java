/*
 * Shows a short-lived save result dialog with a transparent background and dismisses it on a
 * timer. Callers obtain an instance, set the error and success flags, then show it. onCreateView
 * reads those flags once, when it first inflates the layout, and picks the icon, the title and the
 * delay: 2000 ms for an error, 1500 ms otherwise. The pending dismissal runs on a handler and is
 * cancelled in onDestroyView. onStart sizes the window to a fraction of the display, and both
 * dismiss paths hide the soft keyboard first.
 */
package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AnnoSaveResultDialog extends ZMDialogFragment {

    private static final int SUCCESS_DISMISS_DELAY_MS = 1500;
    private static final int ERROR_DISMISS_DELAY_MS = 2000;

    private TextView iconView;
    private TextView titleView;
    private View rootView;
    private boolean isError;
    private boolean isSuccess;
    private final Handler handler = new Handler();
    /**
     * Uses the state-loss variant because the timer can fire after the host has saved its state,
     * when a plain dismiss would throw.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    private void startTimer(int delayMillis) {
        // Removing first keeps at most one pending dismissal, so a later call restarts the delay
        // rather than queueing a second one.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, delayMillis);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard for whichever view in the dialog window holds focus; with no dialog,
        // window or focused view it goes straight to dismissing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View view = window.getCurrentFocus();
                if (view != null) {
                    KeyboardUtils.hideSoftInput(view.getContext(), view, 2);
                }
            }
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same keyboard handling as dismiss; this is the path the auto-dismiss timer takes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View view = window.getCurrentFocus();
                if (view != null) {
                    KeyboardUtils.hideSoftInput(view.getContext(), view, 2);
                }
            }
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the inflated layout visible instead of
            // the default dialog backdrop.
            window.setBackgroundDrawableResource(R.color.zm_transparent);
        }
        return dialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // The view is built once per instance, so the flags must be set before this point; later
        // setter calls do not change what is shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zm_layout_anno_dialog, container, false);
            iconView = rootView.findViewById(R.id.id_wb_dialog_icon);
            titleView = rootView.findViewById(R.id.id_wb_dialog_title);
            // The error flag takes precedence over the success flag; when it is set, isSuccess is
            // not read.
            if (isError) {
                Drawable d = getResources().getDrawable(R.drawable.icon_anno_save_fail);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                if (this.iconView != null) {
                    this.iconView.setCompoundDrawables(d, null, null, null);
                }
                if (this.titleView != null) {
                    this.titleView.setText(R.string.zm_anno_dialog_error_tip_46296);
                }
                startTimer(ERROR_DISMISS_DELAY_MS);
            } else {
                Drawable d = getResources().getDrawable(R.drawable.icon_anno_save_success);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                if (this.iconView != null) {
                    this.iconView.setCompoundDrawables(d, null, null, null);
                }
                if (this.titleView != null) {
                    // Outside the error case, the title text is chosen by isSuccess while the icon
                    // stays the same.
                    this.titleView.setText(isSuccess ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727);
                }
                startTimer(SUCCESS_DISMISS_DELAY_MS);
            }
        } else {
            // Reused view: detach it from its previous parent first
            ViewManager mParentView = (ViewManager)rootView.getParent();
            if (mParentView != null) {
                mParentView.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing every callback drops any pending auto-dismiss, so a stale timer never fires
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = 0;
        int height = 0;
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Example: a 1080 by 1920 pixel display gives a 648 by 1248 window, with each fraction
        // truncated to whole pixels.
        float x = (float)UiUtils.getDisplayWidthPixels(context) * 0.6F;
        width = (int)x;
        float y = (float)UiUtils.getDisplayHeightPixels(context) * 0.65F;
        height = (int)y;
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.getWindow().setLayout(width, height);
    }

    public static AnnoSaveResultDialog obtain(FragmentManager manager) {
        // Reuses a fragment already registered under the class name as its tag and otherwise
        // creates a new one, so the returned instance may already be added.
        AnnoSaveResultDialog result = (AnnoSaveResultDialog)manager.findFragmentByTag(
            AnnoSaveResultDialog.class.getName()
        );
        if (result == null) {
            result = new AnnoSaveResultDialog();
        }
        return result;
    }

    public void setIsSaveSuccess(boolean isSaveSuccess) {
        this.isSuccess = isSaveSuccess;
    }

    public void setIsShowErrowDialog(boolean isError) {
        this.isError = isError;
    }
}

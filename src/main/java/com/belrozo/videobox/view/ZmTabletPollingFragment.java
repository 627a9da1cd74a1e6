/*
 * Tablet dialog for polling questions, opened at a question index. The dialog comes from
 * DialogUtils2.createInsetDialog, and the fragment's view is set into it when it is an
 * AlertDialog. onStart clears FLAG_ALT_FOCUSABLE_IM so the window can work with the input method.
 * show and dismissIfShowing use the class-name tag, and refreshUi does nothing in this variant.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;

/**
 * The dialog fragment show the polling questions.
 */
public class ZmTabletPollingFragment extends ZmBasePollingFragment {

    private static final String TAG33 = ZmTabletPollingFragment.class.getName();

    public ZmTabletPollingFragment() {
        super();
    }

    /**
     * Left empty, so this variant makes no layout changes when the base fragment calls for a
     * refresh.
     */
    @Override
    protected void refreshUi() {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = DialogUtils2.createInsetDialog(requireContext(), 0.7f);
        // An outside touch does not close the dialog; back presses are handled by the listener
        // installed by setBackKeyListener.
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyListener(dialog);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog == null) {
            return;
        }
        Logger2.d(TAG33, "onStart: 1111");
        // The flag is cleared after the dialog has started, which lets its window take the soft
        // keyboard for text fields.
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dlg = getDialog();
        // The view becomes the AlertDialog's content only when the fragment shows as a dialog;
        // when embedded, the view stays with its container.
        if (dlg instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog)dlg).setView(view);
        }
    }

    public static void show(FragmentManager fragmentManager, PollingIndexHolder index) {
        final String TAG = TAG33;
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmTabletPollingFragment dlg = new ZmTabletPollingFragment();
            Bundle bundle = new Bundle();
            // The index goes under the same ARG_POLLING_QUESTION_INDEX key that the phone dialog
            // uses.
            bundle.putInt("ARG_POLLING_QUESTION_INDEX", index.value);
            dlg.setArguments(bundle);
            // showNow commits synchronously under the tag.
            dlg.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAG33);
        // The type check turns this into a no-op when no fragment, or a fragment of another type,
        // holds the tag.
        if (!(fragment instanceof ZmTabletPollingFragment)) {
            return;
        }

        ZmTabletPollingFragment dlg = (ZmTabletPollingFragment) fragment;
        dlg.dismiss();
    }
}

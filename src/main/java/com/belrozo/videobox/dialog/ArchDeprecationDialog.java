/*
 * Shows a notice built from the zm_no_longer_support strings, reusing the rooted warning layout
 * with its quit button hidden, so the continue button is the only way out. That button calls back
 * into the host activity, which must implement ArchNotSupportListener, and then dismisses the
 * dialog. show adds at most one instance under TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ArchDeprecationDialog extends ZMDialogFragment {

    private static final String TAG = ArchDeprecationDialog.class.getSimpleName();

    private ArchNotSupportListener archListener;

    public ArchDeprecationDialog() {
        // DialogFragment applies this fragment-level flag to its Dialog, so the back key cannot
        // cancel even though the builder calls setCancelable(true).
        this.setCancelable(false);
    }

    public interface ArchNotSupportListener {
        void onArchNotSupportConfirm();
    }

    public static void show(ZMActivity zmActivity) {
        if (zmActivity == null) {
            return;
        }
        Fragment fragment = zmActivity.getSupportFragmentManager().findFragmentByTag(TAG);
        // An instance already added under TAG stops a second one from being shown.
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        new ArchDeprecationDialog().show(zmActivity.getSupportFragmentManager(), TAG);
    }

    private View createContentView() {
        Context themedContext = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect);
        View contentView = View.inflate(themedContext, R.layout.zm_rooted_warning_dialog, null);

        TextView continueTitle = contentView.findViewById(R.id.warning_dialog_continue_title);
        TextView continueDesc = contentView.findViewById(R.id.warning_dialog_continue_desc);
        continueTitle.setText(R.string.zm_no_longer_support_x86_title_656299);
        continueDesc.setText(R.string.zm_no_longer_support_x86_desc_656299);

        final TextView continueBtn = contentView.findViewById(R.id.rooted_warning_dialog_continue_btn);

        final TextView quitBtn = contentView.findViewById(R.id.rooted_warning_dialog_quit_btn);
        quitBtn.setVisibility(View.GONE);

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told before dismiss, so its confirm handling runs while the dialog
                // is still attached.
                if (archListener != null) {
                    archListener.onArchNotSupportConfirm();
                }
                dismiss();
            }
        });

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ArchNotSupportListener; any other host makes this cast
        // throw ClassCastException.
        this.archListener = (ArchNotSupportListener)context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ZmAlertDialogBuilder(getActivity())
                                 .setTheme(R.style.ZMDialog_Material_RoundRect)
                                 .setCancelable(true)
                                 .setView(createContentView())
                                 .create();
        // Touches outside do not close the dialog, which matches the non-cancelable fragment.
        dialog.setCanceledOnTouchOutside(false);
        return  dialog;
    }

}

/*
 * Adapts the base dial-in country picker to a tablet dialog and returns the added and removed
 * countries as one fragment result. getLayoutId supplies the layout the base class inflates.
 * bindCloseClick wires refreshMessageInSession to onCloseClicked, and onClick adds handling for
 * btnCancel2. onViewCreated moves the view into the dialog and re-fits it on layout. Unlike the
 * other pickers here, showFragment uses show rather than showNow.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseSelectDialInCountryFragment;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletSelectDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {

    public @NonNull
    static final String getDialogTag() {
        return ZmTabletSelectDialInCountryFragment.class.getName();
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, so the ids used in bindCloseClick and onClick must
        // exist in it.
        return R.layout.zm_new_select_dialin_country;
    }

    @Override
    protected void bindCloseClick() {
        // The close view can be null after inflation; then no listener is attached and nothing
        // fails.
        if (refreshMessageInSession == null) {
            return;
        }
        refreshMessageInSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base click handling always runs first; btnCancel2 additionally triggers
        // onKeyboardClosed.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btnCancel2) {
            onKeyboardClosed();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        // Outside taps are ignored, and Back keeps the default dialog behaviour because no key
        // listener is set.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // Only a dialog-mode AlertDialog gets the padding, setView and the resize-on-layout
        // listener.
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

    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletSelectDialInCountryFragment selectCountryFragment = new ZmTabletSelectDialInCountryFragment();
            selectCountryFragment.setArguments(fragmentArgs);
            // show commits the transaction asynchronously, so the fragment is not yet attached
            // when this method returns.
            selectCountryFragment.show(fragmentManager, getDialogTag());
        }
    }

    @Override
    protected void onDialInCountriesSelected(@NonNull ArrayList<String> addCountries, @NonNull ArrayList<String> removeCountries) {
        final Bundle fragmentArgs = getArguments();
        // A missing argument bundle or a detached fragment drops both lists.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }

        // Added and removed countries go under two separate keys, next to every key from the
        // caller's arguments.
        Bundle result = new Bundle(fragmentArgs);
        result.putStringArrayList("RESULT_ARG_ADD_DIALIN_COUNTRIES", addCountries);
        result.putStringArrayList("RESULT_ARG_MINUS_DIALIN_COUNTRIES", removeCountries);
        FragmentResultHelper.setFragmentResult(this, result);
        // dismiss runs unconditionally once the result is posted.
        dismiss();
    }
}

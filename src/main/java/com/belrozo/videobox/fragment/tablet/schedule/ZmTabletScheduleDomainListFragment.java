/*
 * Shows the base domain-list editor as a tablet dialog and posts the entered domains back as a
 * fragment result. showFragment attaches the fragment with the caller's arguments. The dialog
 * ignores outside taps, but Back keeps its default behaviour. onViewCreated moves the view into
 * the dialog and keeps it sized to the content. returnDomains posts the result without dismissing,
 * so the fragment stays shown after posting.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseScheduleDomainListFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletScheduleDomainListFragment extends ZmBaseScheduleDomainListFragment {
    public static void showFragment(FragmentManager fragmentManager, Bundle fragmentArgs) {
        // Creation is gated by shouldShow; showNow attaches the fragment synchronously under the
        // class-name tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, getDialogTag(), null)) {
            ZmTabletScheduleDomainListFragment frag = new ZmTabletScheduleDomainListFragment();
            frag.setArguments(fragmentArgs);
            frag.showNow(fragmentManager, getDialogTag());
        }
    }

    public @NonNull
    static final String getDialogTag() {
        return ZmTabletScheduleDomainListFragment.class.getName();
    }

    @Override
    protected void returnDomains(@Nullable String domains) {
        final Bundle fragmentArgs = getArguments();
        // With no arguments or when detached, nothing is posted.
        if (fragmentArgs == null || !isAdded()) {
            return;
        }
        // The copied arguments keep the caller's routing keys, and "extra_specified_domains" is
        // overwritten with the new value, which may be null.
        final Bundle result = new Bundle(fragmentArgs);
        result.putString("extra_specified_domains", domains);
        FragmentResultHelper.setFragmentResult(this, result);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        // No key listener is set, so Back uses the dialog's default handling.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // An embedded fragment skips the padding, setView and resize listener.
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
}

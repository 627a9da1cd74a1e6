/*
 * Shows the custom-group picker in a tablet dialog and returns its choice as a fragment result.
 * showSelectCustomGroup copies the caller's extras into the arguments, adds the title, buddy JID
 * and result target, and shows the fragment synchronously. The base fragment hands results to
 * setTabletFragmentResult, which forwards them through FragmentResultHelper. onViewCreated pads
 * the view, installs it in the AlertDialog and resizes the dialog on layout changes, and dismiss
 * goes to finishFragment(true).
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;

public class SelectCustomGroupDialogFragment extends SelectCustomGroupFragment {
    /**
     * Tag used both for the shouldShow check and for showNow.
     */
    private static final String TAG = "SelectCustomGroupDialogFragment";

    // -------------- implementation of SelectCustomGroupFragment ----------------
    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        // A null bundle, or a fragment that is no longer added, means the result is dropped
        // without notice.
        if (bundle != null && isAdded()) {
            FragmentResultHelper.setFragmentResult(this, bundle);
        }
    }

    /**
     * requestKey and buddyJid may be null; extras may be null as well, in which case no caller
     * data is copied.
     */
    public static void showSelectCustomGroup(@NonNull FragmentManager fragmentManager,
                                             String title,
                                             Bundle extras,
                                             @Nullable String buddyJid,
                                             @Nullable String requestKey,
                                             int resultRequestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SelectCustomGroupDialogFragment fragment = new SelectCustomGroupDialogFragment();

            Bundle args = new Bundle();
            // Extras are stored twice: nested under "EXTRA_DATA" and flattened into the top level
            // by putAll.
            if (extras != null) {
                args.putBundle("EXTRA_DATA", extras);
                args.putAll(extras);
            }
            // These puts come after putAll, so they replace any "EXTRA_TITLE" or "EXTRA_BUDDY_JID"
            // carried in extras. For example, extras holding EXTRA_TITLE "Old" with title "New"
            // ends with "New" at the top level, while the nested copy keeps "Old".
            args.putString("EXTRA_TITLE", title);
            args.putString("EXTRA_BUDDY_JID", buddyJid);
            // Records where the result should go, using the optional request key and the request
            // code.
            FragmentResultHelper.putResultTarget(args, requestKey, resultRequestCode);
            fragment.setArguments(args);

            // used commitNow to make sure dialog shown sync
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * dismiss is redirected to finishFragment(true) for every caller.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws when detached; 0.7f is the same inset value the other dialogs use.
        Context context = requireContext();
        return DialogUtils2.createInsetDialog(context, 0.7f);
    }

    // adjust the dialog size if the window size changes much.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context appContext = ZmBaseApplication.getAppContext();
        // Without an application context the method returns after super, so no padding, setView or
        // resize listener is applied. Otherwise setPadding zeroes the left, top and right padding.
        if (appContext == null) {
            return;
        }
        // add bottom padding
        view.setPadding(0, 0, 0, appContext.getResources()
                .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Embedded use, or a dialog that is not an AlertDialog, skips the setView and the
        // listener.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // adjustDialogSize runs on every layout change, using the dialog captured as a final
            // local.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

/*
 * Shows the IM search tab as a dialog fragment. A static entry point packs the session, search
 * type, optional tab type and keyword, and a result request code into the arguments, then shows
 * the fragment at once. After that, dismissal goes through finishFragment, focus follows the
 * hidden state, and buddy list refresh events that ask for dismissal close the fragment. When the
 * fragment is hosted by an AlertDialog, its view becomes the dialog content and the dialog is
 * resized on layout changes.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent;

public class IMSearchTabDialogFragment extends IMSearchTabFragment {

    /**
     * Last hidden value passed to onHiddenChanged; starts false, so a first call with false is not
     * a change.
     */
    private boolean hidden;

    public static void showSearchTab(
            @Nullable FragmentManager fragmentManager,
            @NonNull String sessionId,
            int searchType,
            @Nullable ZmSearchTabType tabType,
            int requestCode,
            String searchQuery) {
        // If shouldShow rejects this manager and tag, nothing is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, "IMSearchTabFragment", null)) {
            return;
        }
        IMSearchTabDialogFragment fragment = new IMSearchTabDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        bundle.putInt("search_type", searchType);
        // Tab type and keyword are stored only when present, so a null tab type or an empty query
        // leaves the key absent rather than storing null or "".
        if (tabType != null) {
            bundle.putSerializable("tab_type", tabType);
        }
        if (!StringUtils.isEmptyOrNull(searchQuery)) {
            bundle.putString("keyword", searchQuery);
        }
        bundle.putInt("fragment_result_request_code", requestCode);
        fragment.setArguments(bundle);
        // showNow commits synchronously, so the fragment is attached by the time this method
        // returns.
        fragment.showNow(fragmentManager, "IMSearchTabFragment");
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true) instead of the base dialog dismissal.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Focus is scheduled or cancelled only on a real change of state while resumed inside a
        // container. The stored flag is always updated, so repeated calls with the same value
        // do nothing.
        boolean changed = hidden != this.hidden;
        this.hidden = hidden;
        if (changed && isResumed() && getContainerFragment() != null) {
            if (hidden) {
                cancelPendingFocus();
            } else {
                scheduleFocus();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(@NonNull BuddyListRefreshEvent event) {
        // Events delivered while the fragment is not added are ignored.
        if (!isAdded()) {
            return;
        }

        if (event.shouldDismiss()) {
            // Inside a container, the container decides whether to go back or dismiss; standalone,
            // this fragment's own dismiss runs, which finishes the fragment.
            ZmContainerDialogFragment dlgFragment = getContainerFragment();
            if (dlgFragment != null) {
                dlgFragment.backOrDismiss(true);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding is set; the other three sides are forced to zero.
        view.setPadding(
                0,
                0,
                0,
                getResources()
                        .getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // The view becomes the dialog content only when the fragment is actually showing as a
        // dialog and that dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View v,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            // Runs on every layout pass, even when the bounds did not change.
                            adjustDialogSize(dialog);
                        }
                    });
        }
    }
}

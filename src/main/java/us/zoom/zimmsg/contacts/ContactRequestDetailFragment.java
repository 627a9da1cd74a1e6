/*
 * Shows the detail page of one contact request as a dialog fragment under a fixed tag, inflating
 * contact_request_details. openDetail hands its arguments to the fragment unchanged.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The detail page of one contact request. Its arguments carry the ZoomContactRequestItem under
 * that class's name and the dismiss route the request list passes.
 */
public class ContactRequestDetailFragment extends ZMDialogFragment {

    private static final String TAG = "ContactRequestDetailFragment";

    public static void openDetail(@Nullable FragmentManager fragmentManager, @Nullable Bundle args) {
        // The fragment is created only when shouldShow allows it for this tag; a null manager does
        // nothing.
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        ContactRequestDetailFragment fragment = new ContactRequestDetailFragment();
        fragment.setArguments(args);
        // showNow commits at once, so the fragment is already in the manager when openDetail
        // returns.
        fragment.showNow(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_request_details, container, false);
    }
}

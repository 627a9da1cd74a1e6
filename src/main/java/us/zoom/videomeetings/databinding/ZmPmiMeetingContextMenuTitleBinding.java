/*
 * Holds typed references to a LinearLayout root and two ZMCommonTextView children of one layout
 * resource. Both inflate overloads build the tree and pass it to bind. bind resolves the text
 * views by id and throws if either is absent, so a returned instance has both fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPmiMeetingContextMenuTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMeetingNo;

    @NonNull
    public final ZMCommonTextView txtVanityURL;

    private ZmPmiMeetingContextMenuTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txtMeetingNo, @NonNull ZMCommonTextView txtVanityURL) {
        this.rootView = rootView;
        this.txtMeetingNo = txtMeetingNo;
        this.txtVanityURL = txtVanityURL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root gets no parent-derived layout params and must be
        // added to a container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so true with a null parent
        // fails there.
        View root = inflater.inflate(R.layout.zm_pmi_meeting_context_menu_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmiMeetingContextMenuTitleBinding bind(@NonNull View rootView) {
        int id;
        // With txtMeetingNo found and txtVanityURL missing, the break leaves id at
        // R.id.txtVanityURL, and that name is put in the exception message.
        missingId: {
            id = R.id.txtMeetingNo;
            ZMCommonTextView txtMeetingNo = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingNo == null) {
                break missingId;
            }

            id = R.id.txtVanityURL;
            ZMCommonTextView txtVanityURL = ViewBindings.findChildViewById(rootView, id);
            if (txtVanityURL == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ZmPmiMeetingContextMenuTitleBinding((LinearLayout) rootView, txtMeetingNo,
                    txtVanityURL);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

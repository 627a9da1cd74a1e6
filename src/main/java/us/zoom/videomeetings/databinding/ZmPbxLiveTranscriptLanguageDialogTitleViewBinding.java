/*
 * Binds the zm_pbx_live_transcript_language_dialog_title_view layout, a ZMPrismLinearLayout root
 * holding a title text and a subtitle text. inflate creates the tree and passes its root to bind,
 * and bind fetches both texts by id and fails if either is missing. After that the fields are
 * fixed and non-null, and getRoot returns the root view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxLiveTranscriptLanguageDialogTitleViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismTextView tvSubtitle;

    @NonNull
    public final ZMPrismTextView tvTitle;

    private ZmPbxLiveTranscriptLanguageDialogTitleViewBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismTextView tvSubtitle, @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root. The parent, if given, only
        // supplies layout parameters unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.zm_pbx_live_transcript_language_dialog_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that the error path reports the id that failed.
        int id;
        missingId: {
            id = R.id.tvSubtitle;
            ZMPrismTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ZMPrismLinearLayout.
            return new ZmPbxLiveTranscriptLanguageDialogTitleViewBinding(
                    (ZMPrismLinearLayout) rootView, tvSubtitle, tvTitle);
        }
        // Reached only after a break. If tvSubtitle is found but tvTitle is not, id is
        // R.id.tvTitle, and that id's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

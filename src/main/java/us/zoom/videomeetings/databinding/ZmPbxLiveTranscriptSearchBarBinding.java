/*
 * Binds the zm_pbx_live_transcript_search_bar layout, a ConstraintLayout root with a ZMSearchBar,
 * up and down image views, a cancel button and a Group. inflate creates the view tree and hands
 * its root to bind. bind resolves the five children by id in declaration order and stops at the
 * first one that is missing, naming it in the exception. A returned binding has every field
 * non-null, and none of them change afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;

public final class ZmPbxLiveTranscriptSearchBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
     * layout.
     */
    @NonNull
    public final Group gpRightBar;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final ZMSearchBar searchBar;

    /**
     * Held as a Button despite the tv prefix. A view of another type under that id fails with
     * ClassCastException when it is assigned in bind.
     */
    @NonNull
    public final Button tvCancel;

    private ZmPbxLiveTranscriptSearchBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group gpRightBar, @NonNull ImageView ivDown, @NonNull ImageView ivUp,
            @NonNull ZMSearchBar searchBar, @NonNull Button tvCancel) {
        this.rootView = rootView;
        this.gpRightBar = gpRightBar;
        this.ivDown = ivDown;
        this.ivUp = ivUp;
        this.searchBar = searchBar;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the result is the layout root. Attaching is done below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_pbx_live_transcript_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxLiveTranscriptSearchBarBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the error message.
        int id;
        missingId: {
            // Ids use underscores, for example gp_right_bar for the field gpRightBar.
            id = R.id.gp_right_bar;
            Group gpRightBar = ViewBindings.findChildViewById(rootView, id);
            if (gpRightBar == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_up;
            ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ZMSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            Button tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast then requires the root to be a
            // ConstraintLayout.
            return new ZmPbxLiveTranscriptSearchBarBinding((ConstraintLayout) rootView, gpRightBar,
                    ivDown, ivUp, searchBar, tvCancel);
        }
        // If, for example, iv_up is missing, id holds R.id.iv_up, because the lookups for
        // gp_right_bar and iv_down already passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

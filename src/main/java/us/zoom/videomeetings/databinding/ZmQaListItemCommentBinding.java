/*
 * Binds the zm_qa_list_item_comment layout. inflate builds the view tree and hands its root to
 * bind, which collects the comment button, the dropdown image, the feedback layout and the
 * feedback button by ID. llActionArea is not looked up: it is the root itself, so llActionArea and
 * getRoot return the same LinearLayout. A missing child stops bind with an exception naming the
 * first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaListItemCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMTextButton btnComment;

    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final LinearLayout llActionArea;

    @NonNull
    public final PListNameRoleLayout plMoreFeedback;

    @NonNull
    public final ZMTextButton txtMoreFeedback;

    /**
     * bind passes the same object as rootView and llActionArea, so any change made through one
     * field is visible through the other.
     */
    private ZmQaListItemCommentBinding(@NonNull LinearLayout rootView,
            @NonNull ZMTextButton btnComment, @NonNull ImageView imgDropdown,
            @NonNull LinearLayout llActionArea, @NonNull PListNameRoleLayout plMoreFeedback,
            @NonNull ZMTextButton txtMoreFeedback) {
        this.rootView = rootView;
        this.btnComment = btnComment;
        this.imgDropdown = imgDropdown;
        this.llActionArea = llActionArea;
        this.plMoreFeedback = plMoreFeedback;
        this.txtMoreFeedback = txtMoreFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root. Any
        // attaching is done by addView, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.zm_qa_list_item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemCommentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // id is assigned before each lookup so that after a break it names the missing view. The
        // cast of the root between lookups cannot break out, so it never changes id.
        missingId: {
            id = R.id.btnComment;
            ZMTextButton btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }

            id = R.id.imgDropdown;
            ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
            if (imgDropdown == null) {
                break missingId;
            }

            // The action area is the root view, so it is taken by a cast instead of a search. The
            // cast throws ClassCastException before the remaining lookups run if the root is not a
            // LinearLayout.
            LinearLayout llActionArea = (LinearLayout) rootView;

            id = R.id.plMoreFeedback;
            PListNameRoleLayout plMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (plMoreFeedback == null) {
                break missingId;
            }

            id = R.id.txtMoreFeedback;
            ZMTextButton txtMoreFeedback = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreFeedback == null) {
                break missingId;
            }

            return new ZmQaListItemCommentBinding((LinearLayout) rootView, btnComment, imgDropdown,
                    llActionArea, plMoreFeedback, txtMoreFeedback);
        }
        // Only a break reaches this line. id then holds the first missing ID, which is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the zm_qa_sort_dialog layout, whose root is a LinearLayout, to five typed child views. The
 * inflate overloads create the tree and pass its root to bind, which looks up each child by id in
 * a fixed order and builds the instance only once all five are found. A missing child raises a
 * NullPointerException naming its id, so the layout must keep every id listed here.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmQaSortDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView closeDialog;

    @NonNull
    public final LinearLayout zmQaSortByRecent;

    @NonNull
    public final LinearLayout zmQaSortByUpvote;

    @NonNull
    public final ImageView zmQaSortImgRecent;

    @NonNull
    public final ImageView zmQaSortImgUpvote;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
     * ever null.
     */
    private ZmQaSortDialogBinding(@NonNull LinearLayout rootView,
                                  @NonNull ZMCommonTextView closeDialog,
                                  @NonNull LinearLayout zmQaSortByRecent,
                                  @NonNull LinearLayout zmQaSortByUpvote,
                                  @NonNull ImageView zmQaSortImgRecent,
                                  @NonNull ImageView zmQaSortImgUpvote) {
        this.rootView = rootView;
        this.closeDialog = closeDialog;
        this.zmQaSortByRecent = zmQaSortByRecent;
        this.zmQaSortByUpvote = zmQaSortByUpvote;
        this.zmQaSortImgRecent = zmQaSortImgRecent;
        this.zmQaSortImgUpvote = zmQaSortImgUpvote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and leaves it detached, so the caller attaches getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaSortDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is passed as false, so parent only supplies layout parameters. With
        // attachToParent true, addView needs a non-null parent, and the attach happens before bind
        // can throw.
        View root = inflater.inflate(R.layout.zm_qa_sort_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaSortDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            // Example: if closeDialog is absent, the break leaves id at R.id.closeDialog, and none
            // of the four later ids is looked up.
            id = R.id.closeDialog;
            ZMCommonTextView closeDialog = ViewBindings.findChildViewById(rootView, id);
            if (closeDialog == null) {
                break missingId;
            }

            id = R.id.zm_qa_sort_by_recent;
            LinearLayout zmQaSortByRecent = ViewBindings.findChildViewById(rootView, id);
            if (zmQaSortByRecent == null) {
                break missingId;
            }

            id = R.id.zm_qa_sort_by_upvote;
            LinearLayout zmQaSortByUpvote = ViewBindings.findChildViewById(rootView, id);
            if (zmQaSortByUpvote == null) {
                break missingId;
            }

            id = R.id.zm_qa_sort_img_recent;
            ImageView zmQaSortImgRecent = ViewBindings.findChildViewById(rootView, id);
            if (zmQaSortImgRecent == null) {
                break missingId;
            }

            id = R.id.zm_qa_sort_img_upvote;
            ImageView zmQaSortImgUpvote = ViewBindings.findChildViewById(rootView, id);
            if (zmQaSortImgUpvote == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout's root is not a LinearLayout.
            return new ZmQaSortDialogBinding((LinearLayout) rootView, closeDialog, zmQaSortByRecent,
                    zmQaSortByUpvote, zmQaSortImgRecent, zmQaSortImgUpvote);
        }
        // Reached only by a break; the resource name turns the numeric id into readable text, and
        // only the first missing id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

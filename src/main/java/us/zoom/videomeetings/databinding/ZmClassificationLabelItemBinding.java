/*
 * Gives typed access to a list row built from zm_classification_label_item: a divider, a selection
 * image, and three text views for a level's title, tag and description. The two inflate overloads
 * feed bind, which checks each child in turn and builds the object only when all five are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmClassificationLabelItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget kind under R.id.divider is accepted without a cast
     * failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final TextView txtLevelDesc;

    @NonNull
    public final TextView txtLevelTag;

    @NonNull
    public final TextView txtLevelTitle;

    /**
     * The parameter order must match the argument order in bind. The three TextViews share a type,
     * so swapping two would still compile but would wire the wrong text.
     */
    private ZmClassificationLabelItemBinding(@NonNull LinearLayout rootView,
            @NonNull View divider, @NonNull ImageView imgSelected,
            @NonNull TextView txtLevelDesc, @NonNull TextView txtLevelTag,
            @NonNull TextView txtLevelTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgSelected = imgSelected;
        this.txtLevelDesc = txtLevelDesc;
        this.txtLevelTag = txtLevelTag;
        this.txtLevelTitle = txtLevelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmClassificationLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent false yields a detached root; attachToParent true with a
     * null parent fails at addView.
     */
    @NonNull
    public static ZmClassificationLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_classification_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmClassificationLabelItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // Checks run in the order divider, img_selected, txt_level_desc, txt_level_tag,
        // txt_level_title, and the message names the first of these that is absent.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.img_selected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.txt_level_desc;
            TextView txtLevelDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtLevelDesc == null) {
                break missingId;
            }

            id = R.id.txt_level_tag;
            TextView txtLevelTag = ViewBindings.findChildViewById(rootView, id);
            if (txtLevelTag == null) {
                break missingId;
            }

            id = R.id.txt_level_title;
            TextView txtLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLevelTitle == null) {
                break missingId;
            }

            // The LinearLayout cast relies on the layout's root type; every child has already been
            // found by this point.
            return new ZmClassificationLabelItemBinding((LinearLayout) rootView, divider,
                    imgSelected, txtLevelDesc, txtLevelTag, txtLevelTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

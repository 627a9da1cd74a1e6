/*
 * Binds one polling list row, a ConstraintLayout root with a divider, a radio button, a next-arrow
 * image, and title and type texts. inflate creates the row, and bind checks the five children in
 * order and builds the binding only if all are present. The root fills two roles, getRoot and the
 * pollingItem field, so code that uses either one touches the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingListItemBinding implements ViewBinding {
    @NonNull
    public final View divider;
    /**
     * This is the same object as rootView. bind passes the root for both, so there is no separate
     * child with this ID.
     */
    @NonNull
    public final ConstraintLayout pollingItem;
    @NonNull
    public final RadioButton pollingItemChecked;
    @NonNull
    public final ImageView pollingItemNext;
    @NonNull
    public final ZMCommonTextView pollingItemTitle;
    @NonNull
    public final ZMCommonTextView pollingItemType;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmPollingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ConstraintLayout pollingItem, @NonNull RadioButton pollingItemChecked, @NonNull ImageView pollingItemNext, @NonNull ZMCommonTextView pollingItemTitle, @NonNull ZMCommonTextView pollingItemType) {
        this.rootView = rootView;
        this.divider = divider;
        this.pollingItem = pollingItem;
        this.pollingItemChecked = pollingItemChecked;
        this.pollingItemNext = pollingItemNext;
        this.pollingItemTitle = pollingItemTitle;
        this.pollingItemType = pollingItemType;
    }

    /**
     * Order of checks: divider, then the root cast, then the radio button, the next image, the
     * title and the type. Suppose the radio button is present but polling_item_next is missing. id
     * holds R.id.polling_item_next when control falls through, and the message names that ID.
     */
    @NonNull
    public static ZmPollingListItemBinding bind(@NonNull View view) {
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            // The root is cast right after the divider is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before the remaining children
            // are looked up.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.polling_item_checked;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (radioButton != null) {
                id = R.id.polling_item_next;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.polling_item_title;
                    ZMCommonTextView titleView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        id = R.id.polling_item_type;
                        ZMCommonTextView typeView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (typeView != null) {
                            // constraintLayout is passed twice, once for rootView and once for
                            // pollingItem, so pollingItem == getRoot().
                            return new ZmPollingListItemBinding(constraintLayout, divider, constraintLayout, radioButton, imageView, titleView, typeView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The row is inflated detached so that bind receives the row root. When it is used as a
        // list item, callers normally pass the list as viewGroup with attachToParent false.
        View inflate = layoutInflater.inflate(R.layout.zm_polling_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

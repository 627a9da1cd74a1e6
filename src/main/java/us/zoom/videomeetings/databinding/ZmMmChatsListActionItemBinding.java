/*
 * Binds the action-item row layout, a LinearLayout holding an icon and four text views, to typed
 * fields. inflate builds the view from the layout resource and hands its root to bind, which finds
 * each child by ID in a fixed order and stops at the first missing one. The private constructor
 * only runs once all five children are found, so the public fields are never null on a built
 * instance.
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

public final class ZmMmChatsListActionItemBinding implements ViewBinding {

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtLabel2;

    @NonNull
    public final TextView txtLabel3;

    /**
     * Parameter order must match the argument order in bind; the four TextView parameters share a
     * type, so a swap would still compile and bind the wrong views.
     */
    private ZmMmChatsListActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon, @NonNull TextView txtDesc, @NonNull TextView txtLabel, @NonNull TextView txtLabel2, @NonNull TextView txtLabel3) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtDesc = txtDesc;
        this.txtLabel = txtLabel;
        this.txtLabel2 = txtLabel2;
        this.txtLabel3 = txtLabel3;
    }

    @NonNull
    public static ZmMmChatsListActionItemBinding bind(@NonNull View rootView) {
        // Lookups run icon, description, then the three labels; the first null drops through to
        // the throw with id still naming it, so a missing txtLabel2 gives a message ending in
        // id/txtLabel2.
        int id = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.txtDesc;
            TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDesc != null) {
                id = R.id.txtLabel;
                TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtLabel != null) {
                    id = R.id.txtLabel2;
                    TextView txtLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtLabel2 != null) {
                        id = R.id.txtLabel3;
                        TextView txtLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtLabel3 != null) {
                            // Casting the root throws ClassCastException when the given view is
                            // not a LinearLayout.
                            return new ZmMmChatsListActionItemBinding((LinearLayout) rootView, imgIcon, txtDesc, txtLabel, txtLabel2, txtLabel3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatsListActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list_action_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the three views of the zm_sip_more_action_item layout, an ImageView and two TextViews
 * under a LinearLayout root. inflate and bind follow one path: inflate creates the view tree,
 * optionally adds it to a parent, and hands it to bind. bind looks up iv, txtLabel and txtSubLabel
 * in that order and builds the binding only if all three exist.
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

public final class ZmSipMoreActionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtSubLabel;

    private ZmSipMoreActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
        this.rootView = rootView;
        this.iv = iv;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipMoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because the view is added with addView
     * after inflating with attach set to false.
     */
    @NonNull
    public static ZmSipMoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_sip_more_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, a layout with iv but without txtLabel leaves id at R.id.txtLabel, never looks
     * up txtSubLabel, and throws with txtLabel's resource name.
     */
    @NonNull
    public static ZmSipMoreActionItemBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtSubLabel;
            TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSubLabel == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root, even after all three children have been
            // found.
            return new ZmSipMoreActionItemBinding((LinearLayout) rootView, iv, txtLabel, txtSubLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

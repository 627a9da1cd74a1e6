/*
 * Binds a list-item layout with a LinearLayout root to an ImageView and a ZMCommonTextView. The
 * inflate overloads load the layout and then call bind, which finds imgP and then tvP by id. Bind
 * throws naming the first one it cannot find. Every instance therefore holds two non-null children
 * along with the root.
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

public final class ZmSchedulePItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgP;

    @NonNull
    public final ZMCommonTextView tvP;

    /**
     * Only bind constructs instances, so imgP and tvP are never null here.
     */
    private ZmSchedulePItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgP,
            @NonNull ZMCommonTextView tvP) {
        this.rootView = rootView;
        this.imgP = imgP;
        this.tvP = tvP;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSchedulePItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSchedulePItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item's own root, the view bind expects.
        View root = inflater.inflate(R.layout.zm_schedule_p_item, parent, false);
        if (attachToParent) {
            // The root is added to parent only after inflation, and parent must be non-null in
            // this case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSchedulePItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // If imgP is missing, the break happens before tvP is searched, so the message names imgP
        // even when tvP is also absent.
        missingId: {
            id = R.id.imgP;
            ImageView imgP = ViewBindings.findChildViewById(rootView, id);
            if (imgP == null) {
                break missingId;
            }

            id = R.id.tvP;
            ZMCommonTextView tvP = ViewBindings.findChildViewById(rootView, id);
            if (tvP == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other type throws
            // ClassCastException.
            return new ZmSchedulePItemBinding((LinearLayout) rootView, imgP, tvP);
        }
        // Turns the failed id, imgP or tvP, into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose root FrameLayout serves as the panel and holds one text view. bind casts
 * the root into panelPairedZR and looks up tvPairedZR below it, so getRoot and panelPairedZR
 * return the same object. A missing text view stops binding with a NullPointerException naming its
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutPairedRoomInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout panelPairedZR;

    @NonNull
    public final ZMCommonTextView tvPairedZR;

    private ZmLayoutPairedRoomInfoBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout panelPairedZR, @NonNull ZMCommonTextView tvPairedZR) {
        this.rootView = rootView;
        this.panelPairedZR = panelPairedZR;
        this.tvPairedZR = tvPairedZR;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_layout_paired_room_info, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLayoutPairedRoomInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            // The panel is the root itself rather than a child found by id, so this cast is its
            // only check; a root of another type throws ClassCastException before the text view is
            // looked up.
            FrameLayout panelPairedZR = (FrameLayout) rootView;

            id = R.id.tvPairedZR;
            ZMCommonTextView tvPairedZR = ViewBindings.findChildViewById(rootView, id);
            if (tvPairedZR == null) {
                break missingId;
            }

            return new ZmLayoutPairedRoomInfoBinding((FrameLayout) rootView, panelPairedZR,
                    tvPairedZR);
        }
        // Only the tvPairedZR lookup can break out of the block, so the message always names that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

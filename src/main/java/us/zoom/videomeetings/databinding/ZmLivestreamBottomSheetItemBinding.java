/*
 * Binds a livestream list row: a ConstraintLayout root with a Barrier, an image view named
 * btnStopLivestream, and two text views, livestreamOn and livestreamUser. inflate builds the row
 * and hands it to bind, which looks up the four children in field order. It reports the first
 * missing one through a NullPointerException with its resource name, and otherwise returns the
 * holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLivestreamBottomSheetItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper view. It is still looked up and required like the
     * visible children, so removing it from the layout makes bind fail.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatImageView btnStopLivestream;

    @NonNull
    public final TextView livestreamOn;

    @NonNull
    public final TextView livestreamUser;

    private ZmLivestreamBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull Barrier barrier,
                                               @NonNull AppCompatImageView btnStopLivestream,
                                               @NonNull TextView livestreamOn,
                                               @NonNull TextView livestreamUser) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnStopLivestream = btnStopLivestream;
        this.livestreamOn = livestreamOn;
        this.livestreamUser = livestreamUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLivestreamBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row; its root has no layout params until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLivestreamBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.zm_livestream_bottom_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLivestreamBottomSheetItemBinding bind(@NonNull View rootView) {
        // Tracks the current id through the four lookups; on failure it equals the id whose lookup
        // returned null.
        int id;
        missingId:
        {
            id = R.id.barrier;
            final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // Ids here use underscores while fields use camel case, so btn_stop_livestream becomes
            // btnStopLivestream.
            id = R.id.btn_stop_livestream;
            final AppCompatImageView btnStopLivestream = ViewBindings.findChildViewById(rootView, id);
            if (btnStopLivestream == null) {
                break missingId;
            }

            id = R.id.livestream_on;
            final TextView livestreamOn = ViewBindings.findChildViewById(rootView, id);
            if (livestreamOn == null) {
                break missingId;
            }

            id = R.id.livestream_user;
            final TextView livestreamUser = ViewBindings.findChildViewById(rootView, id);
            if (livestreamUser == null) {
                break missingId;
            }

            return new ZmLivestreamBottomSheetItemBinding((ConstraintLayout) rootView, barrier,
                    btnStopLivestream, livestreamOn, livestreamUser);
        }
        // Example: with barrier and btnStopLivestream present but livestream_on missing, id is
        // R.id.livestream_on and the message ends with that id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

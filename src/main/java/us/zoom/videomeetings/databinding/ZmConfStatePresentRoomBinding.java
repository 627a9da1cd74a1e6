/*
 * Binds the zm_conf_state_present_room layout, rooted in a ConstraintLayout, and exposes eight
 * views, including two further ConstraintLayout containers, frSharingView and waitingView, and the
 * root itself as confStatePresentRoom. The inflate overloads inflate and optionally attach the
 * tree, then pass the root to bind. bind resolves seven descendants by id in declaration order.
 * The first null result aborts with an exception naming that id; otherwise a binding holding every
 * view is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmConfStatePresentRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnClose is typed as ImageView and btnStopShare as LinearLayout, so their lookups succeed
     * only when the layout uses those classes or subclasses for these ids.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayout btnStopShare;

    /**
     * Alias of rootView, set from the cast root and never looked up.
     */
    @NonNull
    public final ConstraintLayout confStatePresentRoom;

    @NonNull
    public final ConstraintLayout frSharingView;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final ConstraintLayout waitingView;

    private ZmConfStatePresentRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose, @NonNull LinearLayout btnStopShare,
            @NonNull ConstraintLayout confStatePresentRoom,
            @NonNull ConstraintLayout frSharingView, @NonNull ProgressBar progressBar2,
            @NonNull TextView textView3, @NonNull TextView textView6,
            @NonNull ConstraintLayout waitingView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnStopShare = btnStopShare;
        this.confStatePresentRoom = confStatePresentRoom;
        this.frSharingView = frSharingView;
        this.progressBar2 = progressBar2;
        this.textView3 = textView3;
        this.textView6 = textView6;
        this.waitingView = waitingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfStatePresentRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root returned by getRoot() is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfStatePresentRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent is used only for layout params, so the result is
        // always the layout root.
        View root = inflater.inflate(R.layout.zm_conf_state_present_room, parent, false);
        // A true attachToParent requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfStatePresentRoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnStopShare;
            LinearLayout btnStopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnStopShare == null) {
                break missingId;
            }

            // Assigned from the root without a search, since findChildViewById only examines
            // descendants of the view it is given.
            ConstraintLayout confStatePresentRoom = (ConstraintLayout) rootView;

            id = R.id.frSharingView;
            // A separate ConstraintLayout inside the root, not the root itself.
            ConstraintLayout frSharingView = ViewBindings.findChildViewById(rootView, id);
            if (frSharingView == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.waitingView;
            ConstraintLayout waitingView = ViewBindings.findChildViewById(rootView, id);
            if (waitingView == null) {
                break missingId;
            }

            // This root cast repeats the one above; both fields end up referring to the same view.
            return new ZmConfStatePresentRoomBinding((ConstraintLayout) rootView, btnClose,
                    btnStopShare, confStatePresentRoom, frSharingView, progressBar2, textView3,
                    textView6, waitingView);
        }
        // Example: a layout that has every view except waitingView passes six lookups and then
        // reports :id/waitingView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

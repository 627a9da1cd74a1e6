/*
 * Binds a layout with two buttons and a progress bar below a FrameLayout root. inflate builds the
 * tree and passes its root to bind, which looks up the three children in a fixed order. The root
 * is exposed twice, as getRoot and as zmPairButtonFrameContainer, because that container is the
 * root itself and is taken by a cast instead of a lookup. Any missing child stops binding with a
 * NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.videomeetings.R;

public final class ZmLayoutPairRoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMPrismButton zmBtnPair;

    @NonNull
    public final ZMPrismImageButton zmBtnPairInMeeting;

    @NonNull
    public final FrameLayout zmPairButtonFrameContainer;

    @NonNull
    public final ProgressBar zmPairProcessbar;

    /**
     * Private; bind is the only caller and passes the same FrameLayout object for both rootView
     * and zmPairButtonFrameContainer.
     */
    private ZmLayoutPairRoomBinding(@NonNull FrameLayout rootView, @NonNull ZMPrismButton zmBtnPair,
            @NonNull ZMPrismImageButton zmBtnPairInMeeting,
            @NonNull FrameLayout zmPairButtonFrameContainer,
            @NonNull ProgressBar zmPairProcessbar) {
        this.rootView = rootView;
        this.zmBtnPair = zmBtnPair;
        this.zmBtnPairInMeeting = zmBtnPairInMeeting;
        this.zmPairButtonFrameContainer = zmPairButtonFrameContainer;
        this.zmPairProcessbar = zmPairProcessbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLayoutPairRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutPairRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_layout_pair_room, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLayoutPairRoomBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.zm_btn_pair;
            ZMPrismButton zmBtnPair = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnPair == null) {
                break missingId;
            }

            id = R.id.zm_btn_pair_in_meeting;
            ZMPrismImageButton zmBtnPairInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnPairInMeeting == null) {
                break missingId;
            }

            // No lookup and no id assignment here: the container is the root itself, taken by a
            // cast that throws ClassCastException if the root is not a FrameLayout, so it can
            // never cause the missing-view exception.
            FrameLayout zmPairButtonFrameContainer = (FrameLayout) rootView;

            id = R.id.zm_pair_processbar;
            ProgressBar zmPairProcessbar = ViewBindings.findChildViewById(rootView, id);
            if (zmPairProcessbar == null) {
                break missingId;
            }

            return new ZmLayoutPairRoomBinding((FrameLayout) rootView, zmBtnPair, zmBtnPairInMeeting,
                    zmPairButtonFrameContainer, zmPairProcessbar);
        }
        // Reached only by a break, so id names the first of zm_btn_pair, zm_btn_pair_in_meeting or
        // zm_pair_processbar found absent, in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

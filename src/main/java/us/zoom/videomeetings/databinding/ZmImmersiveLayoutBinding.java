/*
 * Binds the zm_immersive_layout views, a FrameLayout and a ZmImmersiveVideoView, which are
 * inflated into a parent the caller supplies. The parent itself serves as the binding root. bind
 * searches the parent's children for both IDs and throws naming the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.immersive.view.videoview.ZmImmersiveVideoView;

import us.zoom.videomeetings.R;

public final class ZmImmersiveLayoutBinding implements ViewBinding {
    /**
     * The parent passed to inflate, or whatever view was handed to bind, rather than an element of
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout immersiveCoverContainer;

    @NonNull
    public final ZmImmersiveVideoView immersiveVideoView;

    private ZmImmersiveLayoutBinding(@NonNull View rootView,
            @NonNull FrameLayout immersiveCoverContainer,
            @NonNull ZmImmersiveVideoView immersiveVideoView) {
        this.rootView = rootView;
        this.immersiveCoverContainer = immersiveCoverContainer;
        this.immersiveVideoView = immersiveVideoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImmersiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with a named message, because the views are inflated straight into parent
        // and cannot exist without it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the two-argument inflate attaches the views to parent, which is why
        // parent, not the returned view, is bound.
        inflater.inflate(R.layout.zm_immersive_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmImmersiveLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order and break out with id set to the failed lookup. For example, if
        // immersiveCoverContainer is found but immersiveVideoView is not, the exception names
        // R.id.immersiveVideoView.
        missingId: {
            id = R.id.immersiveCoverContainer;
            FrameLayout immersiveCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (immersiveCoverContainer == null) {
                break missingId;
            }

            id = R.id.immersiveVideoView;
            ZmImmersiveVideoView immersiveVideoView = ViewBindings.findChildViewById(rootView, id);
            if (immersiveVideoView == null) {
                break missingId;
            }

            // rootView is passed without a cast, so bind accepts a parent of any view type.
            return new ZmImmersiveLayoutBinding(rootView, immersiveCoverContainer, immersiveVideoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

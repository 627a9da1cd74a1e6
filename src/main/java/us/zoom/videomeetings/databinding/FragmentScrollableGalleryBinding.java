/*
 * Inflates a gallery layout and keeps typed references to a backsplash view, a thumbnail panel, a
 * scrolling recycler view, and a LinearLayout with a mute tip text and icon. Both inflate
 * overloads end in bind. bind looks up five children by id and throws on the first missing one,
 * but takes mainContentConstraintLayout straight from the root rather than from a lookup. As a
 * result the root is handed to the constructor twice, and both getRoot and
 * mainContentConstraintLayout return that same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollRecyclerView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.common.render.views.ZmBacksplashView;
import us.zoom.videomeetings.R;

public final class FragmentScrollableGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZmBacksplashView backsplash;

    /**
     * Not a separate child: bind fills this with the root view, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout mainContentConstraintLayout;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmRenderScrollRecyclerView recyclerView;

    /**
     * A LinearLayout whose mute tip text and icon are held as the two fields below; the binding
     * does not set their contents.
     */
    @NonNull
    public final LinearLayout selfMutedSate;

    @NonNull
    public final TextView tipOfMuteState;

    @NonNull
    public final ImageView tipOfMuteStateIcon;

    /**
     * Private and called only from bind, with mainContentConstraintLayout and rootView being one
     * object.
     */
    private FragmentScrollableGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZmBacksplashView backsplash,
            @NonNull ConstraintLayout mainContentConstraintLayout,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ZmRenderScrollRecyclerView recyclerView,
            @NonNull LinearLayout selfMutedSate, @NonNull TextView tipOfMuteState,
            @NonNull ImageView tipOfMuteStateIcon) {
        this.rootView = rootView;
        this.backsplash = backsplash;
        this.mainContentConstraintLayout = mainContentConstraintLayout;
        this.panelThumbnail = panelThumbnail;
        this.recyclerView = recyclerView;
        this.selfMutedSate = selfMutedSate;
        this.tipOfMuteState = tipOfMuteState;
        this.tipOfMuteStateIcon = tipOfMuteStateIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated gallery is not attached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_scrollable_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScrollableGalleryBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookups run in this order; the first one that returns null leaves the block with id
        // naming it.
        missingId: {
            id = R.id.backsplash;
            ZmBacksplashView backsplash = ViewBindings.findChildViewById(rootView, id);
            if (backsplash == null) {
                break missingId;
            }

            // No lookup happens here and id is not changed, so this step cannot break out; a root
            // that is not a ConstraintLayout throws ClassCastException here, before the four
            // remaining lookups.
            ConstraintLayout mainContentConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.panelThumbnail;
            ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (panelThumbnail == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ZmRenderScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.selfMutedSate;
            LinearLayout selfMutedSate = ViewBindings.findChildViewById(rootView, id);
            if (selfMutedSate == null) {
                break missingId;
            }

            id = R.id.tipOfMuteState;
            TextView tipOfMuteState = ViewBindings.findChildViewById(rootView, id);
            if (tipOfMuteState == null) {
                break missingId;
            }

            id = R.id.tipOfMuteStateIcon;
            ImageView tipOfMuteStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipOfMuteStateIcon == null) {
                break missingId;
            }

            // The root is cast again and passed once as the root and once as
            // mainContentConstraintLayout.
            return new FragmentScrollableGalleryBinding((ConstraintLayout) rootView, backsplash,
                    mainContentConstraintLayout, panelThumbnail, recyclerView, selfMutedSate,
                    tipOfMuteState, tipOfMuteStateIcon);
        }
        // If backsplash was found but recyclerView was not, for example, id is R.id.recyclerView
        // here and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

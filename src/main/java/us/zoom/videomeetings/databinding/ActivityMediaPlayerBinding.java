/*
 * Binds the media-player screen, whose FrameLayout root contains a back button, a top panel and a
 * ViewStub for the player view. bind resolves the three children in order. It either returns a
 * fully populated instance or throws an exception naming the first missing id. inflate builds the
 * layout and routes it through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ActivityMediaPlayerBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final RelativeLayout panelTop;
    @NonNull
    private final FrameLayout rootView;
    /**
     * Held as the stub, not the view it would inflate into. Code using it must inflate the stub
     * before the player view exists, and after that the stub is no longer in the hierarchy.
     */
    @NonNull
    public final ViewStub vbPlayerView;

    private ActivityMediaPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull RelativeLayout relativeLayout, @NonNull ViewStub viewStub) {
        this.rootView = frameLayout;
        this.btnBack = imageButton;
        this.panelTop = relativeLayout;
        this.vbPlayerView = viewStub;
    }

    @NonNull
    public static ActivityMediaPlayerBinding bind(@NonNull View view) {
        // Lookups run btnBack, panelTop, vb_playerView; id is updated before each so the error
        // below names whichever one returned null.
        int id = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.panelTop;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.vb_playerView;
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                if (viewStub != null) {
                    // The root is cast only after all children are found, so a root that is not a
                    // FrameLayout fails with ClassCastException at this point.
                    return new ActivityMediaPlayerBinding((FrameLayout) view, imageButton, relativeLayout, viewStub);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so that bind receives the layout's own root. When z is
        // true the view is then added to viewGroup, which must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.activity_media_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

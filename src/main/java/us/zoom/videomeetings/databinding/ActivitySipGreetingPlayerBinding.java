/*
 * Binds the greeting-player screen: a ConstraintLayout root containing an end-call image, a
 * refresh button, a greeting player panel and a buddy-name text. bind resolves the four children
 * by id in a fixed order, and the root itself serves as contentView. An instance is created only
 * when all four are present; otherwise bind throws an exception naming the first missing one.
 * inflate creates the layout and delegates to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.sip.videomail.SipInGreetingPlayerPanelView;

import us.zoom.videomeetings.R;

public final class ActivitySipGreetingPlayerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnEndCall;
    @NonNull
    public final ImageButton btnRefresh;
    /**
     * Refers to the root view itself, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final SipInGreetingPlayerPanelView panelInCall;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtOneBuddyName;

    /**
     * The first and fourth parameters receive the same ConstraintLayout from bind.
     */
    private ActivitySipGreetingPlayerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageButton imageButton, @NonNull ConstraintLayout constraintLayout2, @NonNull SipInGreetingPlayerPanelView sipInGreetingPlayerPanelView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.btnEndCall = appCompatImageView;
        this.btnRefresh = imageButton;
        this.contentView = constraintLayout2;
        this.panelInCall = sipInGreetingPlayerPanelView;
        this.txtOneBuddyName = textView;
    }

    @NonNull
    public static ActivitySipGreetingPlayerBinding bind(@NonNull View view) {
        // Order is btnEndCall, btnRefresh, then panelInCall and txtOneBuddyName; id is reassigned
        // before each lookup so the throw names the first null result.
        int id = R.id.btnEndCall;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.btnRefresh;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                // The root becomes contentView instead of being found by id. This cast runs after
                // the two button lookups, so a root that is not a ConstraintLayout throws
                // ClassCastException only when both buttons exist.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.panelInCall;
                SipInGreetingPlayerPanelView sipInGreetingPlayerPanelView = (SipInGreetingPlayerPanelView) ViewBindings.findChildViewById(view, id);
                if (sipInGreetingPlayerPanelView != null) {
                    id = R.id.txtOneBuddyName;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // constraintLayout fills both rootView and contentView.
                        return new ActivitySipGreetingPlayerBinding(constraintLayout, appCompatImageView, imageButton, constraintLayout, sipInGreetingPlayerPanelView, textView);
                    }
                }
            }
        }
        // For example, if the panel is missing, id equals R.id.panelInCall at this point and the
        // message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySipGreetingPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySipGreetingPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached; when z is true it is then added to viewGroup, which must be non-null
        // on that path.
        View inflate = layoutInflater.inflate(R.layout.activity_sip_greeting_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps the inflated invite-link onboarding layout and gives typed references to its description
 * text, badge text and tail image. Callers get an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a view they inflated
 * themselves. bind resolves every required child before the private constructor runs, so each
 * public field is non-null once an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmMmChatinfoInviteLinkOnboardingBinding implements ViewBinding {

    @NonNull
    public final ZMPrismTextView descriptionTextView;

    /**
     * Holds the same object as rootView, because bind passes the root layout for both arguments; a
     * change made through either reference affects the one view.
     */
    @NonNull
    public final ZMPrismConstraintLayout inviteLinkOnboardingLayout;

    @NonNull
    public final ZMPrismTextView newBadgeTextView;

    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismImageView tailImageView;

    /**
     * Only reached from bind, after every lookup has succeeded.
     */
    private ZmMmChatinfoInviteLinkOnboardingBinding(@NonNull ZMPrismConstraintLayout rootView, @NonNull ZMPrismTextView descriptionTextView, @NonNull ZMPrismConstraintLayout inviteLinkOnboardingLayout, @NonNull ZMPrismTextView newBadgeTextView, @NonNull ZMPrismImageView tailImageView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.inviteLinkOnboardingLayout = inviteLinkOnboardingLayout;
        this.newBadgeTextView = newBadgeTextView;
        this.tailImageView = tailImageView;
    }

    @NonNull
    public static ZmMmChatinfoInviteLinkOnboardingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on the first failure, the exception below
        // names that view; for example, a missing tail image leaves id at R.id.tail_image_view.
        int id = R.id.description_text_view;
        ZMPrismTextView descriptionTextView = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionTextView != null) {
            // The root layout doubles as inviteLinkOnboardingLayout
            ZMPrismConstraintLayout rootLayout = (ZMPrismConstraintLayout) rootView;
            id = R.id.new_badge_text_view;
            ZMPrismTextView newBadgeTextView = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (newBadgeTextView != null) {
                id = R.id.tail_image_view;
                ZMPrismImageView tailImageView = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
                if (tailImageView != null) {
                    // The root is not looked up by ID but reused from the cast above, which throws
                    // ClassCastException if the given root is not a ZMPrismConstraintLayout; that
                    // cast runs only after the description view is found.
                    return new ZmMmChatinfoInviteLinkOnboardingBinding(rootLayout, descriptionTextView, rootLayout, newBadgeTextView, tailImageView);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored int id into a
        // "package:type/name" string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatinfoInviteLinkOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatinfoInviteLinkOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater build layout params from
        // parent, and the inflated view, not parent, is returned; attaching is done by hand below,
        // which needs a non-null parent whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.zm_mm_chatinfo_invite_link_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }
}

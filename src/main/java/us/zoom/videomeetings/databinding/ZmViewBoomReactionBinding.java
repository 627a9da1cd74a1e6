/*
 * Binds the zm_view_boom_reaction layout, which holds two LottieAnimationView children, animBase
 * and animEffect, under a LinearLayout root. inflate creates the views, and bind requires both
 * animations to be found before building the binding, throwing with the first missing id's name
 * otherwise.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.videomeetings.R;

public final class ZmViewBoomReactionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animBase;

    @NonNull
    public final LottieAnimationView animEffect;

    /**
     * Private: the only path to an instance is bind, after both lookups succeed.
     */
    private ZmViewBoomReactionBinding(@NonNull LinearLayout rootView,
                                      @NonNull LottieAnimationView animBase, @NonNull LottieAnimationView animEffect) {
        this.rootView = rootView;
        this.animBase = animBase;
        this.animEffect = animEffect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewBoomReactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewBoomReactionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root, not parent. Attachment is done by
        // addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_view_boom_reaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewBoomReactionBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup. If anim_base is absent, the block exits at once with
        // that id and anim_effect is never checked.
        missingId: {
            id = R.id.anim_base;
            LottieAnimationView animBase = ViewBindings.findChildViewById(rootView, id);
            if (animBase == null) {
                break missingId;
            }

            id = R.id.anim_effect;
            LottieAnimationView animEffect = ViewBindings.findChildViewById(rootView, id);
            if (animEffect == null) {
                break missingId;
            }

            return new ZmViewBoomReactionBinding((LinearLayout) rootView, animBase, animEffect);
        }
        // Turns the failing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the zm_view_floating_reaction_item layout: a LinearLayout root whose six required children
 * are a LottieAnimationView, an ImageView, a ZMCommonTextView, a ConstraintLayout and two
 * FrameLayouts. inflate builds the tree, and bind looks each child up by id in a fixed order. bind
 * creates the binding only if all six are found; otherwise it throws with the first missing id's
 * name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmViewFloatingReactionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both animReaction and customReaction must be present in the layout for bind to succeed,
     * though they differ in type.
     */
    @NonNull
    public final LottieAnimationView animReaction;

    @NonNull
    public final ImageView customReaction;

    /**
     * Typed as ZMCommonTextView, so the view with this id must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ZMCommonTextView itemName;

    @NonNull
    public final ConstraintLayout panelName;

    @NonNull
    public final FrameLayout panelReaction;

    @NonNull
    public final FrameLayout textReactionContainer;

    private ZmViewFloatingReactionItemBinding(@NonNull LinearLayout rootView,
                                              @NonNull LottieAnimationView animReaction, @NonNull ImageView customReaction,
                                              @NonNull ZMCommonTextView itemName, @NonNull ConstraintLayout panelName,
                                              @NonNull FrameLayout panelReaction, @NonNull FrameLayout textReactionContainer) {
        this.rootView = rootView;
        this.animReaction = animReaction;
        this.customReaction = customReaction;
        this.itemName = itemName;
        this.panelName = panelName;
        this.panelReaction = panelReaction;
        this.textReactionContainer = textReactionContainer;
    }

    /**
     * Returns the LinearLayout root cast in bind, not panelReaction or any other child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewFloatingReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewFloatingReactionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind casts. The addView below
        // attaches it when asked, so a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.zm_view_floating_reaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewFloatingReactionItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. E.g. if panel_reaction is missing, the first four views
        // are found, the block exits with id set to R.id.panel_reaction, and
        // text_reaction_container is never searched.
        missingId: {
            id = R.id.anim_reaction;
            LottieAnimationView animReaction = ViewBindings.findChildViewById(rootView, id);
            if (animReaction == null) {
                break missingId;
            }

            id = R.id.custom_reaction;
            ImageView customReaction = ViewBindings.findChildViewById(rootView, id);
            if (customReaction == null) {
                break missingId;
            }

            id = R.id.item_name;
            ZMCommonTextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.panel_name;
            ConstraintLayout panelName = ViewBindings.findChildViewById(rootView, id);
            if (panelName == null) {
                break missingId;
            }

            id = R.id.panel_reaction;
            FrameLayout panelReaction = ViewBindings.findChildViewById(rootView, id);
            if (panelReaction == null) {
                break missingId;
            }

            id = R.id.text_reaction_container;
            FrameLayout textReactionContainer = ViewBindings.findChildViewById(rootView, id);
            if (textReactionContainer == null) {
                break missingId;
            }

            // Reached only when all six children resolved; the cast requires the root to be a
            // LinearLayout.
            return new ZmViewFloatingReactionItemBinding((LinearLayout) rootView, animReaction,
                    customReaction, itemName, panelName, panelReaction, textReactionContainer);
        }
        // The missing child's resource name, not its integer id, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

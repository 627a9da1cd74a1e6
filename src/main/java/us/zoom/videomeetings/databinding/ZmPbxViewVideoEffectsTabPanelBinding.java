/*
 * Binds a horizontally scrolling tab strip with four tab text views: avatars, backgrounds, effects
 * and filters. It can be inflated on its own. ZmPbxVideoEffectContentViewBinding.bind also calls
 * bind on its tabContainer child, so failures here surface through that caller. bind requires all
 * four tabs and throws a NullPointerException naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Instances are created only by bind, so every field is set to a view that was found.
 */
public final class ZmPbxViewVideoEffectsTabPanelBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final TextView tabItemAvatars;

    @NonNull
    public final TextView tabItemBackgrounds;

    @NonNull
    public final TextView tabItemEffects;

    @NonNull
    public final TextView tabItemFilters;

    private ZmPbxViewVideoEffectsTabPanelBinding(@NonNull HorizontalScrollView rootView, @NonNull TextView tabItemAvatars, @NonNull TextView tabItemBackgrounds, @NonNull TextView tabItemEffects, @NonNull TextView tabItemFilters) {
        this.rootView = rootView;
        this.tabItemAvatars = tabItemAvatars;
        this.tabItemBackgrounds = tabItemBackgrounds;
        this.tabItemEffects = tabItemEffects;
        this.tabItemFilters = tabItemFilters;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The resulting root has no parent; the caller must attach getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so only when asked, and then parent must
        // be non-null.
        View root = inflater.inflate(R.layout.zm_pbx_view_video_effects_tab_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxViewVideoEffectsTabPanelBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Tabs are checked as avatars, backgrounds, effects, filters. For example, with
        // backgrounds missing, the block exits with id set to R.id.tabItemBackgrounds and the
        // effects and filters lookups never run.
        missingId: {
            id = R.id.tabItemAvatars;
            TextView tabItemAvatars = ViewBindings.findChildViewById(rootView, id);
            if (tabItemAvatars == null) {
                break missingId;
            }

            id = R.id.tabItemBackgrounds;
            TextView tabItemBackgrounds = ViewBindings.findChildViewById(rootView, id);
            if (tabItemBackgrounds == null) {
                break missingId;
            }

            id = R.id.tabItemEffects;
            TextView tabItemEffects = ViewBindings.findChildViewById(rootView, id);
            if (tabItemEffects == null) {
                break missingId;
            }

            id = R.id.tabItemFilters;
            TextView tabItemFilters = ViewBindings.findChildViewById(rootView, id);
            if (tabItemFilters == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a HorizontalScrollView. When
            // this binding is nested, that exception reaches the content binding's caller.
            return new ZmPbxViewVideoEffectsTabPanelBinding((HorizontalScrollView) rootView, tabItemAvatars,
                    tabItemBackgrounds, tabItemEffects, tabItemFilters);
        }
        // Names the failed tab by resource entry. When nested, this NullPointerException leaves
        // the outer bind unchanged, so the message names a tab id rather than tabContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

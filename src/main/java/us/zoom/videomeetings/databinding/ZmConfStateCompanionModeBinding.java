/*
 * Binds the zm_conf_state_companion_mode layout, whose root is a RelativeLayout, to four typed
 * fields. They are a ShapeableImageView, two ZMCommonTextView views, and the root again as
 * dynamicTopic. Both inflate methods end in bind, which checks three descendants by id and then
 * casts the root, so either every field is set or an exception is thrown.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfStateCompanionModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView companionModeLogoImage;

    @NonNull
    public final ZMCommonTextView companionModeTag;

    @NonNull
    public final ZMCommonTextView companionModeTxtTopic;

    /**
     * Same object as rootView; bind assigns it from the cast root, so it has no lookup and no
     * missing-id failure of its own.
     */
    @NonNull
    public final RelativeLayout dynamicTopic;

    private ZmConfStateCompanionModeBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView companionModeLogoImage,
            @NonNull ZMCommonTextView companionModeTag,
            @NonNull ZMCommonTextView companionModeTxtTopic,
            @NonNull RelativeLayout dynamicTopic) {
        this.rootView = rootView;
        this.companionModeLogoImage = companionModeLogoImage;
        this.companionModeTag = companionModeTag;
        this.companionModeTxtTopic = companionModeTxtTopic;
        this.dynamicTopic = dynamicTopic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfStateCompanionModeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller is left to place getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfStateCompanionModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself and
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.zm_conf_state_companion_mode, parent, false);
        // A true flag with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfStateCompanionModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These resource ids use underscores while the fields use camel case; the id constant,
            // not the field name, is what the lookup and any error message use.
            id = R.id.companion_mode_logo_image;
            ShapeableImageView companionModeLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (companionModeLogoImage == null) {
                break missingId;
            }

            id = R.id.companion_mode_tag;
            ZMCommonTextView companionModeTag = ViewBindings.findChildViewById(rootView, id);
            if (companionModeTag == null) {
                break missingId;
            }

            id = R.id.companion_mode_txt_topic;
            ZMCommonTextView companionModeTxtTopic = ViewBindings.findChildViewById(rootView, id);
            if (companionModeTxtTopic == null) {
                break missingId;
            }

            // Cast after the three lookups, so a root that is not a RelativeLayout raises
            // ClassCastException only once all children were found.
            RelativeLayout dynamicTopic = (RelativeLayout) rootView;

            return new ZmConfStateCompanionModeBinding((RelativeLayout) rootView,
                    companionModeLogoImage, companionModeTag, companionModeTxtTopic, dynamicTopic);
        }
        // Example: with companion_mode_tag absent, the logo lookup succeeds, the tag lookup breaks
        // out, and the message ends in :id/companion_mode_tag; the topic view is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

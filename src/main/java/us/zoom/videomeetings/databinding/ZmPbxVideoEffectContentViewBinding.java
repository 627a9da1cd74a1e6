/*
 * Binds a video-effect content layout rooted in a LinearLayout, with mirror and apply-to-all
 * checkboxes and labels, their containers, a settings container, a tab description, a ViewPager
 * and a nested tab panel. Both inflate overloads hand the inflated view to bind. bind finds each
 * child by id in a fixed order and wraps the tabContainer child in its own
 * ZmPbxViewVideoEffectsTabPanelBinding. A missing child of this layout produces a
 * NullPointerException naming its id. The nested bind can throw its own exceptions before the
 * later children here are checked.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxVideoEffectContentViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView chkApplyToAll;

    @NonNull
    public final ZMCheckedTextView chkMirrorMyVideo;

    @NonNull
    public final FrameLayout containerApplyToAll;

    @NonNull
    public final FrameLayout containerMirrorMyVideo;

    @NonNull
    public final LinearLayout settingContainer;

    /**
     * A nested binding rather than a view; the tab panel's root is reached through
     * tabContainer.getRoot(), and its tab items through its own fields.
     */
    @NonNull
    public final ZmPbxViewVideoEffectsTabPanelBinding tabContainer;

    @NonNull
    public final TextView txtApplyToAll;

    @NonNull
    public final TextView txtMirrorMyVideo;

    @NonNull
    public final ZMCommonTextView txtTabDescription;

    @NonNull
    public final ViewPager viewPager;

    private ZmPbxVideoEffectContentViewBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView chkApplyToAll, @NonNull ZMCheckedTextView chkMirrorMyVideo, @NonNull FrameLayout containerApplyToAll, @NonNull FrameLayout containerMirrorMyVideo, @NonNull LinearLayout settingContainer, @NonNull ZmPbxViewVideoEffectsTabPanelBinding tabContainer, @NonNull TextView txtApplyToAll, @NonNull TextView txtMirrorMyVideo, @NonNull ZMCommonTextView txtTabDescription, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.chkApplyToAll = chkApplyToAll;
        this.chkMirrorMyVideo = chkMirrorMyVideo;
        this.containerApplyToAll = containerApplyToAll;
        this.containerMirrorMyVideo = containerMirrorMyVideo;
        this.settingContainer = settingContainer;
        this.tabContainer = tabContainer;
        this.txtApplyToAll = txtApplyToAll;
        this.txtMirrorMyVideo = txtMirrorMyVideo;
        this.txtTabDescription = txtTabDescription;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a root that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not done by the inflater; when attachToParent is true, addView below needs
        // a non-null parent or it throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_pbx_video_effect_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxVideoEffectContentViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookup order is chkApplyToAll, chkMirrorMyVideo, containerApplyToAll,
        // containerMirrorMyVideo, settingContainer, tabContainer, txtApplyToAll, txtMirrorMyVideo,
        // txtTabDescription, viewPager, and the first null ends the block.
        missingId: {
            id = R.id.chkApplyToAll;
            ZMCheckedTextView chkApplyToAll = ViewBindings.findChildViewById(rootView, id);
            if (chkApplyToAll == null) {
                break missingId;
            }

            id = R.id.chkMirrorMyVideo;
            ZMCheckedTextView chkMirrorMyVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkMirrorMyVideo == null) {
                break missingId;
            }

            id = R.id.containerApplyToAll;
            FrameLayout containerApplyToAll = ViewBindings.findChildViewById(rootView, id);
            if (containerApplyToAll == null) {
                break missingId;
            }

            id = R.id.containerMirrorMyVideo;
            FrameLayout containerMirrorMyVideo = ViewBindings.findChildViewById(rootView, id);
            if (containerMirrorMyVideo == null) {
                break missingId;
            }

            id = R.id.settingContainer;
            LinearLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            // Looked up as a plain View because the nested binding checks and casts its own root.
            View tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            // The nested bind runs at once, before txtApplyToAll and the later children are
            // checked. If, say, tabItemEffects is missing inside the tab panel, the nested bind
            // throws its own NullPointerException naming that id. That exception leaves this
            // method directly, not through the block below. A tabContainer that is not a
            // HorizontalScrollView throws ClassCastException here.
            ZmPbxViewVideoEffectsTabPanelBinding binding_tabContainer = ZmPbxViewVideoEffectsTabPanelBinding.bind(tabContainer);

            id = R.id.txtApplyToAll;
            TextView txtApplyToAll = ViewBindings.findChildViewById(rootView, id);
            if (txtApplyToAll == null) {
                break missingId;
            }

            id = R.id.txtMirrorMyVideo;
            TextView txtMirrorMyVideo = ViewBindings.findChildViewById(rootView, id);
            if (txtMirrorMyVideo == null) {
                break missingId;
            }

            id = R.id.txtTabDescription;
            ZMCommonTextView txtTabDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtTabDescription == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast is reached only after all ten lookups and the nested bind succeed; a
            // non-LinearLayout root throws ClassCastException.
            return new ZmPbxVideoEffectContentViewBinding((LinearLayout) rootView, chkApplyToAll, chkMirrorMyVideo,
                    containerApplyToAll, containerMirrorMyVideo, settingContainer, binding_tabContainer, txtApplyToAll,
                    txtMirrorMyVideo, txtTabDescription, viewPager);
        }
        // The id holds whichever child of this layout failed; for example, a missing viewPager
        // yields a message naming R.id.viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

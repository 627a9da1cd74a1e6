/*
 * Binds the zm_newbo_status_change layout: a FrameLayout root with joining and leaving images and
 * prompts, a waiting-animation image, a backstage image, a centered LinearLayout and a tips text.
 * The root FrameLayout is stored twice, as rootView and as transformView. bind resolves the eight
 * children by id in a fixed order and throws before any binding exists, naming the first missing
 * id. The inflate overloads create the view and pass it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewboStatusChangeBinding implements ViewBinding {
    @NonNull
    public final ImageView goBackstageImgView;
    @NonNull
    public final ImageView joiningImage;
    @NonNull
    public final ImageView leavingImage;
    @NonNull
    public final LinearLayout llCenter;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMCommonTextView transformTextTips;
    /**
     * Same object as rootView. bind passes the cast root for both parameters, so changes made
     * through either field affect one view.
     */
    @NonNull
    public final FrameLayout transformView;
    @NonNull
    public final ZMCommonTextView txtJoiningPrompt;
    @NonNull
    public final ZMCommonTextView txtLeavingPrompt;
    @NonNull
    public final ImageView waitingAnimation;

    private ZmNewboStatusChangeBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull ZMCommonTextView zMCommonTextView, @NonNull FrameLayout frameLayout2, @NonNull ZMCommonTextView zMCommonTextView2, @NonNull ZMCommonTextView zMCommonTextView3, @NonNull ImageView imageView4) {
        this.rootView = frameLayout;
        this.goBackstageImgView = imageView;
        this.joiningImage = imageView2;
        this.leavingImage = imageView3;
        this.llCenter = linearLayout;
        this.transformTextTips = zMCommonTextView;
        this.transformView = frameLayout2;
        this.txtJoiningPrompt = zMCommonTextView2;
        this.txtLeavingPrompt = zMCommonTextView3;
        this.waitingAnimation = imageView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewboStatusChangeBinding bind(@NonNull View view) {
        int id = R.id.goBackstageImgView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.joiningImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.leavingImage;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    // The resource id is ll_center while the field is llCenter. Only the id
                    // matters for the lookup.
                    id = R.id.ll_center;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.transformTextTips;
                        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (zMCommonTextView != null) {
                            // The root is cast here, between the transformTextTips and
                            // txtJoiningPrompt lookups. A root that is not a FrameLayout therefore
                            // throws ClassCastException only if the first five lookups succeed.
                            FrameLayout frameLayout = (FrameLayout) view;
                            id = R.id.txtJoiningPrompt;
                            ZMCommonTextView zMCommonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                            if (zMCommonTextView2 != null) {
                                id = R.id.txtLeavingPrompt;
                                ZMCommonTextView zMCommonTextView3 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                if (zMCommonTextView3 != null) {
                                    id = R.id.waitingAnimation;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView4 != null) {
                                        // frameLayout appears twice: first as the root, and again
                                        // in the transformView position.
                                        return new ZmNewboStatusChangeBinding(frameLayout, imageView, imageView2, imageView3, linearLayout, zMCommonTextView, frameLayout, zMCommonTextView2, zMCommonTextView3, imageView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only waitingAnimation is absent, seven lookups succeed and id is
        // R.id.waitingAnimation when this runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewboStatusChangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewboStatusChangeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, and viewGroup, if present, only supplies layout parameters.
        // viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.zm_newbo_status_change, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

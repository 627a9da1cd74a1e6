/*
 * Binds an inflated layout with an arrow image, a second image, a LinearLayout and two text views
 * to typed fields under a FrameLayout root. inflate inflates the layout resource and hands the
 * root to bind, which checks the five children by ID in order. If any child is missing, bind
 * throws with that child's resource name. Otherwise the private constructor stores the views for
 * getRoot and the public fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmConfGreenroomTransformBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImgView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView transformImgView;
    @NonNull
    public final LinearLayout transformLayout;
    @NonNull
    public final TextView transformText;
    @NonNull
    public final TextView transformTextTips;

    private ZmConfGreenroomTransformBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowImgView, @NonNull ImageView transformImgView, @NonNull LinearLayout transformLayout, @NonNull TextView transformText, @NonNull TextView transformTextTips) {
        this.rootView = rootView;
        this.arrowImgView = arrowImgView;
        this.transformImgView = transformImgView;
        this.transformLayout = transformLayout;
        this.transformText = transformText;
        this.transformTextTips = transformTextTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfGreenroomTransformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfGreenroomTransformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root; addView happens only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.zm_conf_greenroom_transform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfGreenroomTransformBinding bind(@NonNull View rootView) {
        int id;
        // The order sets which ID is reported. With transformText and transformTextTips both
        // missing, the message names transformText, because the lookup for transformTextTips is
        // never reached.
        ImageView arrowImgView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrowImgView);
        if (arrowImgView != null) {
            ImageView transformImgView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.transformImgView);
            if (transformImgView != null) {
                LinearLayout transformLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.transformLayout);
                if (transformLayout != null) {
                    TextView transformText = (TextView) ViewBindings.findChildViewById(rootView, R.id.transformText);
                    if (transformText != null) {
                        TextView transformTextTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.transformTextTips);
                        if (transformTextTips != null) {
                            // All five lookups succeeded at this point. The cast throws
                            // ClassCastException when the root is not a FrameLayout.
                            return new ZmConfGreenroomTransformBinding((FrameLayout) rootView, arrowImgView, transformImgView, transformLayout, transformText, transformTextTips);
                        }
                        id = R.id.transformTextTips;
                    } else {
                        id = R.id.transformText;
                    }
                } else {
                    id = R.id.transformLayout;
                }
            } else {
                id = R.id.transformImgView;
            }
        } else {
            id = R.id.arrowImgView;
        }
        // The resource name of the first missing ID becomes part of the NullPointerException
        // message thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

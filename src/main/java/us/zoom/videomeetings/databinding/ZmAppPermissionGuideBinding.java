/*
 * Binds a permission guide screen held in a RelativeLayout. bind finds a title, a description, an
 * image and two ZMPrismButton views with the enable and notnow IDs, and the inflate methods
 * produce the view tree that bind wraps. The binding only keeps references; it sets no text or
 * listeners, so callers wire the buttons after binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmAppPermissionGuideBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView zmPermissionGuideDesc;

    /**
     * Both buttons share one type, so only their IDs decide which field gets which view.
     */
    public final ZMPrismButton zmPermissionGuideEnable;

    public final AppCompatImageView zmPermissionGuideImage;

    public final ZMPrismButton zmPermissionGuideNotnow;

    public final TextView zmPermissionGuideTitle;

    private ZmAppPermissionGuideBinding(RelativeLayout rootView, TextView zmPermissionGuideDesc,
            ZMPrismButton zmPermissionGuideEnable, AppCompatImageView zmPermissionGuideImage,
            ZMPrismButton zmPermissionGuideNotnow, TextView zmPermissionGuideTitle) {
        this.rootView = rootView;
        this.zmPermissionGuideDesc = zmPermissionGuideDesc;
        this.zmPermissionGuideEnable = zmPermissionGuideEnable;
        this.zmPermissionGuideImage = zmPermissionGuideImage;
        this.zmPermissionGuideNotnow = zmPermissionGuideNotnow;
        this.zmPermissionGuideTitle = zmPermissionGuideTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ZmAppPermissionGuideBinding bind(View rootView) {
        int id;
        missingId: {
            // The desc lookup runs first, so if desc and title are both absent, only
            // zm_permission_guide_desc is reported.
            id = R.id.zm_permission_guide_desc;
            TextView zmPermissionGuideDesc = ViewBindings.findChildViewById(rootView, id);
            if (zmPermissionGuideDesc == null) {
                break missingId;
            }

            id = R.id.zm_permission_guide_enable;
            ZMPrismButton zmPermissionGuideEnable = ViewBindings.findChildViewById(rootView, id);
            if (zmPermissionGuideEnable == null) {
                break missingId;
            }

            id = R.id.zm_permission_guide_image;
            AppCompatImageView zmPermissionGuideImage = ViewBindings.findChildViewById(rootView, id);
            if (zmPermissionGuideImage == null) {
                break missingId;
            }

            id = R.id.zm_permission_guide_notnow;
            ZMPrismButton zmPermissionGuideNotnow = ViewBindings.findChildViewById(rootView, id);
            if (zmPermissionGuideNotnow == null) {
                break missingId;
            }

            id = R.id.zm_permission_guide_title;
            TextView zmPermissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmPermissionGuideTitle == null) {
                break missingId;
            }

            // The root cast runs only here, after all five lookups succeed, so a
            // non-RelativeLayout root that has every child fails with ClassCastException, while
            // one lacking a child fails first with the missing-ID exception.
            return new ZmAppPermissionGuideBinding((RelativeLayout) rootView, zmPermissionGuideDesc,
                    zmPermissionGuideEnable, zmPermissionGuideImage, zmPermissionGuideNotnow,
                    zmPermissionGuideTitle);
        }
        // id still holds the ID of the lookup that broke out, which getResourceName turns into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent the root gets no layout params from a container and is never attached.
     */
    public static ZmAppPermissionGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmAppPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // 填充布局获取根视图
        View root = inflater.inflate(R.layout.zm_app_permission_guide, parent, false);
        // 如果需要将填充的视图添加到父容器中，则添加
        if (attachToParent) {
            // The root joins parent only after inflation, and bind runs on the root in either
            // case.
            parent.addView(root);
        }
        // 绑定填充的视图
        return bind(root);
    }
}

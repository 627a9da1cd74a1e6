/*
 * Binds the images layout: a LinearLayout root holding a ZMViewPagerIndicator and a
 * ZMFixedViewPager. inflate loads the layout and hands its root to bind, which looks up indicator
 * first and viewpager second. bind builds the binding only when both are found. The binding only
 * holds the two views; nothing here connects the indicator to the pager.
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

import us.zoom.uicommon.widget.view.ZMFixedViewPager;
import us.zoom.uicommon.widget.view.ZMViewPagerIndicator;
import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateImagesBinding implements ViewBinding {
    @NonNull
    public final ZMViewPagerIndicator indicator;
    @NonNull
    public final ZMFixedViewPager viewpager;
    @NonNull
    private final LinearLayout rootView;

    private ZmMmMessageTemplateImagesBinding(@NonNull LinearLayout rootView,
            @NonNull ZMViewPagerIndicator indicator, @NonNull ZMFixedViewPager viewpager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateImagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent, so the root is left detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. The explicit addView below does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateImagesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If indicator is missing, id holds R.id.indicator and viewpager is never looked up, so
        // the message reports indicator even when both views are missing.
        missingId: {
            id = R.id.indicator;
            ZMViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ZMFixedViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast requires the layout root to be a
            // LinearLayout.
            return new ZmMmMessageTemplateImagesBinding((LinearLayout) rootView, indicator,
                    viewpager);
        }
        // getResourceName gives the name in package:type/entry form, which the exception message
        // then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

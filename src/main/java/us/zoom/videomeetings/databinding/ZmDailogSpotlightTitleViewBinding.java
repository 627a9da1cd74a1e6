/*
 * Binds the zm_dailog_spotlight_title_view layout, a LinearLayout whose one required child is a
 * MaterialCheckBox. inflate builds the layout, and bind looks up the checkbox, failing with the
 * missing id's resource name if it is absent.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import us.zoom.videomeetings.R;

public final class ZmDailogSpotlightTitleViewBinding implements ViewBinding {

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    private final LinearLayout rootView;

    private ZmDailogSpotlightTitleViewBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialCheckBox materialCheckBox) {
        this.rootView = linearLayout;
        this.checkBox = materialCheckBox;
    }

    @NonNull
    public static ZmDailogSpotlightTitleViewBinding bind(@NonNull View view) {
        // The found view is cast to MaterialCheckBox, so a view under this id of a plain CheckBox
        // class would fail with ClassCastException rather than with the missing-view error.
        int i = R.id.checkBox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, i);
        if (materialCheckBox != null) {
            // The root must be a LinearLayout; another root type throws ClassCastException after
            // the checkbox was found.
            return new ZmDailogSpotlightTitleViewBinding((LinearLayout) view, materialCheckBox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDailogSpotlightTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDailogSpotlightTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true requires a non-null viewGroup, and the root is added before bind
        // checks for the checkbox.
        View inflate = layoutInflater.inflate(R.layout.zm_dailog_spotlight_title_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

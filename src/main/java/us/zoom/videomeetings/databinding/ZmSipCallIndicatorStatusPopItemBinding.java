/*
 * Binds one item row of the indicator status popup: a LinearLayout holding a Chronometer, an icon
 * ImageView and two TextViews, tvAction and txtLabel. bind checks the four children in that order
 * and constructs the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id. inflate feeds a newly built row into bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipCallIndicatorStatusPopItemBinding implements ViewBinding {

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final ImageView icon;

    /**
     * This root field sits among the public fields, but it is set first in the constructor and is
     * exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView txtLabel;

    /**
     * The two TextView parameters share a type, so swapping the tvAction and txtLabel arguments
     * still compiles but binds each field to the other view.
     */
    private ZmSipCallIndicatorStatusPopItemBinding(@NonNull LinearLayout linearLayout, @NonNull Chronometer chronometer, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.chronometer = chronometer;
        this.icon = imageView;
        this.tvAction = textView;
        this.txtLabel = textView2;
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. For example, if chronometer and icon are found but
        // tvAction is not, the error names tvAction and txtLabel is never searched.
        int id = R.id.chronometer;
        Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(view, id);
        if (chronometer != null) {
            id = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tvAction;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.txtLabel;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new ZmSipCallIndicatorStatusPopItemBinding((LinearLayout) view, chronometer, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_indicator_status_pop_item, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because the row is added to it
        // directly.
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

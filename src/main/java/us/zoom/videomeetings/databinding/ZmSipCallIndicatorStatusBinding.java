/*
 * Holds typed references to a LinearLayout row of eight ImageView indicators, ivBillableHours
 * through ivSummary. inflate creates the row, attaches it to a parent if asked and passes it to
 * bind. bind checks each indicator id in field order and builds the binding only when all eight
 * exist. The first absent id ends binding with a NullPointerException naming it, and getRoot
 * returns the row itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipCallIndicatorStatusBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBillableHours;

    @NonNull
    public final ImageView ivSipCallEncrypt;

    @NonNull
    public final ImageView ivSipCallHd;

    @NonNull
    public final ImageView ivSipCallLiveTranscript;

    @NonNull
    public final ImageView ivSipCallNoEmergency;

    @NonNull
    public final ImageView ivSipCallP2p;

    @NonNull
    public final ImageView ivSipCallQuality;

    @NonNull
    public final ImageView ivSummary;

    @NonNull
    private final LinearLayout rootView;

    /**
     * All eight image parameters share the ImageView type, so their order must match both the
     * assignments and the call in bind. A swap still compiles but would put, say, the ivSipCallHd
     * view into ivSipCallEncrypt.
     */
    private ZmSipCallIndicatorStatusBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8) {
        this.rootView = linearLayout;
        this.ivBillableHours = imageView;
        this.ivSipCallEncrypt = imageView2;
        this.ivSipCallHd = imageView3;
        this.ivSipCallLiveTranscript = imageView4;
        this.ivSipCallNoEmergency = imageView5;
        this.ivSipCallP2p = imageView6;
        this.ivSipCallQuality = imageView7;
        this.ivSummary = imageView8;
    }

    @NonNull
    public static ZmSipCallIndicatorStatusBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so the failure message at the end names the id
        // that was just missed. For example, with ivBillableHours through ivSipCallP2p present and
        // ivSipCallQuality absent, the message names ivSipCallQuality.
        int id = R.id.ivBillableHours;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivSipCallEncrypt;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.ivSipCallHd;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.ivSipCallLiveTranscript;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.ivSipCallNoEmergency;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView5 != null) {
                            id = R.id.ivSipCallP2p;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView6 != null) {
                                id = R.id.ivSipCallQuality;
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView7 != null) {
                                    id = R.id.ivSummary;
                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView8 != null) {
                                        // The LinearLayout cast happens only after all eight
                                        // lookups succeed; a root of another type then throws
                                        // ClassCastException.
                                        return new ZmSipCallIndicatorStatusBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a null lookup. getResourceName converts the stored
        // integer id into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallIndicatorStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the row gets no layout params from a
        // parent until a caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallIndicatorStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_indicator_status, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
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

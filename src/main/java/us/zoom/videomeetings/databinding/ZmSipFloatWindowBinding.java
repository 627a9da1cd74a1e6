/*
 * Binds the zm_sip_float_window layout, a CardView root holding three image views and a time text
 * view, to typed fields. Both inflate overloads end in bind, which returns a binding only when all
 * four children are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipFloatWindowBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBackgroundState;
    @NonNull
    public final ImageView ivMeetingNoAudio;
    @NonNull
    public final ImageView ivUIState;
    @NonNull
    public final TextView time;
    @NonNull
    private final CardView rootView;

    private ZmSipFloatWindowBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootView = cardView;
        this.ivBackgroundState = imageView;
        this.ivMeetingNoAudio = imageView2;
        this.ivUIState = imageView3;
        this.time = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipFloatWindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipFloatWindowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout params; when z is true the
        // parent must be non-null because addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_float_window, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipFloatWindowBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and i tracks the current ID, so the exception below names
        // the first missing view, for example ivUIState if the two before it were found.
        int i = R.id.ivBackgroundState;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ivMeetingNoAudio;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.ivUIState;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.time;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The passed view is cast to CardView, the type getRoot returns, so the
                        // view given to bind must be one.
                        return new ZmSipFloatWindowBinding((CardView) view, imageView, imageView2, imageView3, textView);
                    }
                }
            }
        }
        // Thrown as a NullPointerException with the ID converted to its resource name, so a partly
        // filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

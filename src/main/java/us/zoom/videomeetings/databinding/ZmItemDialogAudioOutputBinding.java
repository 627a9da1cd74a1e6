/*
 * Binds the audio output dialog item layout, a LinearLayout root with a left RelativeLayout, an
 * icon, a progress bar and a label, to typed fields. inflate creates the layout and hands its root
 * to bind, which can also take a root inflated elsewhere. bind looks up the four children by id in
 * a fixed order and throws an exception naming the first one missing, so every returned instance
 * holds all four views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemDialogAudioOutputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested container, bound as RelativeLayout, so the view with id fr_left must be of that
     * type.
     */
    @NonNull
    public final RelativeLayout frLeft;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZMCommonTextView txtLabel;

    /**
     * Private; only bind creates instances, after all lookups succeed.
     */
    private ZmItemDialogAudioOutputBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout frLeft, @NonNull ImageView imgIcon,
            @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtLabel) {
        this.rootView = rootView;
        this.frLeft = frLeft;
        this.imgIcon = imgIcon;
        this.progressBar = progressBar;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than the parent.
        View root = inflater.inflate(R.layout.zm_item_dialog_audio_output, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemDialogAudioOutputBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup; a layout without progressBar reports progressBar,
        // with fr_left and imgIcon already found and txtLabel never searched.
        missingId: {
            id = R.id.fr_left;
            RelativeLayout frLeft = ViewBindings.findChildViewById(rootView, id);
            if (frLeft == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ZmItemDialogAudioOutputBinding((LinearLayout) rootView, frLeft, imgIcon,
                    progressBar, txtLabel);
        }
        // getResourceName gives the readable package:type/entry name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

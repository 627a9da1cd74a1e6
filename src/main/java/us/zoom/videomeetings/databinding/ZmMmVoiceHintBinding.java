/*
 * Wraps a LinearLayout holding an ImageView, a ProgressBar and a TextView, resolving them once in
 * bind so callers use typed fields. Either inflate overload ends in bind. bind returns the wrapper
 * only if all three children exist; otherwise it throws with the missing id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmVoiceHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nothing here sets visibility; which of the image and the progress bar is shown at a given
     * moment is left to the caller.
     */
    @NonNull
    public final ImageView imgVoiceRcdHint;

    @NonNull
    public final ProgressBar progressBarStartingRecording;

    @NonNull
    public final TextView txtRcdHintText;

    private ZmMmVoiceHintBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView imgVoiceRcdHint,
                                 @NonNull ProgressBar progressBarStartingRecording,
                                 @NonNull TextView txtRcdHintText) {
        this.rootView = rootView;
        this.imgVoiceRcdHint = imgVoiceRcdHint;
        this.progressBarStartingRecording = progressBarStartingRecording;
        this.txtRcdHintText = txtRcdHintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmVoiceHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmVoiceHintBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, so the inflater returns the layout's
        // own root and parent only supplies layout params.
        View root = inflater.inflate(R.layout.zm_mm_voice_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmVoiceHintBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            // First lookup: if it fails, no later id is checked and this one is reported.
            id = R.id.imgVoiceRcdHint;
            ImageView imgVoiceRcdHint = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceRcdHint == null) {
                break missingId;
            }

            id = R.id.progressBarStartingRecording;
            ProgressBar progressBarStartingRecording = ViewBindings.findChildViewById(rootView, id);
            if (progressBarStartingRecording == null) {
                break missingId;
            }

            id = R.id.txtRcdHintText;
            TextView txtRcdHintText = ViewBindings.findChildViewById(rootView, id);
            if (txtRcdHintText == null) {
                break missingId;
            }

            // Because of the cast, bind cannot wrap a tree whose root is not a LinearLayout.
            return new ZmMmVoiceHintBinding((LinearLayout) rootView, imgVoiceRcdHint,
                    progressBarStartingRecording, txtRcdHintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the zm_pbx_live_transcript_prompt_item layout, a ConstraintLayout root with a single
 * prompt TextView. inflate creates the view tree and passes its root to bind. bind looks up the
 * text by id and throws if it is absent, otherwise it wraps the root and the text in an instance
 * that does not change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxLiveTranscriptPromptItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPrompt;

    private ZmPbxLiveTranscriptPromptItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxLiveTranscriptPromptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptPromptItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Adding to it happens below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_pbx_live_transcript_prompt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxLiveTranscriptPromptItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource id uses underscores while the field is tvPrompt; the lookup goes by
            // R.id.tv_prompt.
            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ZmPbxLiveTranscriptPromptItemBinding((ConstraintLayout) rootView, tvPrompt);
        }
        // With only one lookup, this path always reports the tv_prompt id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the R.layout.zm_pbx_recording_transcript_cell layout, with a LinearLayout
 * root, to four typed fields. inflate builds the view tree and passes its root to bind. bind looks
 * up each child by id and throws, naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxRecordingTranscriptCellBinding implements ViewBinding {
    /**
     * Returned by getRoot; no other field points to it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout title;

    /**
     * Private, so instances come only from bind, after all four lookups have returned non-null
     * views.
     */
    private ZmPbxRecordingTranscriptCellBinding(@NonNull LinearLayout rootView,
            @NonNull TextView content, @NonNull TextView name, @NonNull TextView time,
            @NonNull LinearLayout title) {
        this.rootView = rootView;
        this.content = content;
        this.name = name;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the caller must place the returned root in a
     * container.
     */
    @NonNull
    public static ZmPbxRecordingTranscriptCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxRecordingTranscriptCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false, so the returned view is this layout's root.
        View root = inflater.inflate(R.layout.zm_pbx_recording_transcript_cell, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxRecordingTranscriptCellBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw below with id naming the view that was not found.
        missingId: {
            // Lookups run in field order; e.g. if both name and title are missing, only name is
            // reported, because it is checked first.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            // Typed as LinearLayout, so a title view of another class throws ClassCastException
            // instead of reaching the error path.
            LinearLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ZmPbxRecordingTranscriptCellBinding((LinearLayout) rootView, content, name,
                    time, title);
        }
        // getResourceName turns the numeric id into package:type/name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

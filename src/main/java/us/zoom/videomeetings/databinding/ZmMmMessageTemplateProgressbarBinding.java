/*
 * Binds the progress-bar layout, whose root is itself the ProgressBar. bind casts the given view
 * and stores it both as the root and as templateProgressBar, so no child lookup takes place.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateProgressbarBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * Same object as rootView; exposes the root under a view field name.
     */
    @NonNull
    public final ProgressBar templateProgressBar;

    private ZmMmMessageTemplateProgressbarBinding(@NonNull ProgressBar rootView,
            @NonNull ProgressBar templateProgressBar) {
        this.rootView = rootView;
        this.templateProgressBar = templateProgressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateProgressbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; the explicit add below requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_mm_message_template_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateProgressbarBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the parameter name, before either cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts require the view to be a ProgressBar; any other type raises
        // ClassCastException.
        return new ZmMmMessageTemplateProgressbarBinding((ProgressBar) rootView,
                (ProgressBar) rootView);
    }
}

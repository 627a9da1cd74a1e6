/*
 * Wraps the zm_plist_emoji_counts_panel layout, whose root is itself a RecyclerView and whose
 * children are not referenced. inflate creates the view, and bind only checks it for null and
 * casts it, so the binding holds nothing but the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmPlistEmojiCountsPanelBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private ZmPlistEmojiCountsPanelBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistEmojiCountsPanelBinding bind(@NonNull View rootView) {
        // Null is the only input rejected here. With no child ids to look up, the missing-view
        // message seen in the other bindings cannot occur.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than RecyclerView fails here with ClassCastException.
        return new ZmPlistEmojiCountsPanelBinding((RecyclerView) rootView);
    }

    @NonNull
    public static ZmPlistEmojiCountsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistEmojiCountsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.zm_plist_emoji_counts_panel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}

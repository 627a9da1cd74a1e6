/*
 * Binds the empty-list layout: a LinearLayout root holding one note text view that bind must find,
 * or else construction fails.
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

public final class ZmMmChatsListEmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Always non-null on an instance, since bind throws before construction when the view is
     * absent.
     */
    @NonNull
    public final TextView tvListEmptyNotes;

    private ZmMmChatsListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvListEmptyNotes) {
        this.rootView = rootView;
        this.tvListEmptyNotes = tvListEmptyNotes;
    }

    @NonNull
    public static ZmMmChatsListEmptyViewBinding bind(@NonNull View rootView) {
        // One lookup; a missing view yields a NullPointerException naming tv_list_empty_notes, and
        // a root that is not a LinearLayout yields ClassCastException at the cast.
        int id = R.id.tv_list_empty_notes;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            return new ZmMmChatsListEmptyViewBinding((LinearLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent; when attachToParent is true, parent must be non-null because addView
        // is called on it.
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps an inflated layout whose root must be an MMPersonalNoteAlertView and exposes only that
 * root, since no child views are looked up. The inflate overloads build the view tree and pass it
 * to bind, which checks it and casts it before storing it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.MMPersonalNoteAlertView;

public final class ZmMmChatsListPersonalNoteViewBinding implements ViewBinding {
    @NonNull
    private final MMPersonalNoteAlertView rootView;

    private ZmMmChatsListPersonalNoteViewBinding(@NonNull MMPersonalNoteAlertView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MMPersonalNoteAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value the layout root rather than the parent.
        // The parent is still used to build the root's layout parameters. When attachment is
        // requested, the root is added afterwards.
        View root = inflater.inflate(R.layout.zm_mm_chats_list_personal_note_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding bind(@NonNull View rootView) {
        // An explicit null gives a NullPointerException with the message "rootView". A non-null
        // view of another class fails instead with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ZmMmChatsListPersonalNoteViewBinding((MMPersonalNoteAlertView) rootView);
    }
}

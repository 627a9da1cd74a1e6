/*
 * Binds the add-contacts layout, whose LinearLayout root holds one required button, and offers the
 * same inflate-then-bind path to build it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatsListAddContactsFteViewBinding implements ViewBinding {

    @NonNull
    public final Button btnAddContacts;

    @NonNull
    private final LinearLayout rootView;

    private ZmMmChatsListAddContactsFteViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddContacts) {
        this.rootView = rootView;
        this.btnAddContacts = btnAddContacts;
    }

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding bind(@NonNull View rootView) {
        // A single lookup: if the button is absent the NullPointerException names
        // btn_add_contacts; if it is found, the root is cast to LinearLayout, throwing
        // ClassCastException for any other root type.
        int id = R.id.btn_add_contacts;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            return new ZmMmChatsListAddContactsFteViewBinding((LinearLayout) rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; the view is added to parent by hand when
        // attachToParent is true, which then requires parent to be non-null.
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list_add_contacts_fte_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // The return type narrows ViewBinding's View to LinearLayout so callers need no cast.
        return this.rootView;
    }
}

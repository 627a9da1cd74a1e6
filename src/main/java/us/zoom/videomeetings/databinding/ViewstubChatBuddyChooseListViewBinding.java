/*
 * Binds the viewstub_chat_buddy_choose_list_view resource, which consists only of a
 * ConfChatBuddyListView root. It exposes no public view fields, so callers reach the list only
 * through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.videomeetings.R;

public final class ViewstubChatBuddyChooseListViewBinding implements ViewBinding {
    @NonNull
    private final ConfChatBuddyListView rootView;

    /**
     * Private so that instances come only from bind, after the root has been checked for null and
     * cast.
     */
    private ViewstubChatBuddyChooseListViewBinding(@NonNull ConfChatBuddyListView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConfChatBuddyListView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubChatBuddyChooseListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubChatBuddyChooseListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewstub_chat_buddy_choose_list_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because attachment happens
            // here rather than inside inflate.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubChatBuddyChooseListViewBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check getRoot could return null despite its
        // non-null annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than ConfChatBuddyListView throws ClassCastException here.
        return new ViewstubChatBuddyChooseListViewBinding((ConfChatBuddyListView) rootView);
    }
}

/*
 * Binds a meeting-end message layout whose root is a RelativeLayout holding one required text
 * view. bind finds that text view by ID and reuses the root itself as panelMsgLayout. The inflate
 * overloads create the layout, attach it only when asked, and then bind it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessageMeetingEndBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView lable;

    /**
     * Refers to the same object as rootView, because the layout root serves as this panel and no
     * ID lookup fills it.
     */
    @NonNull
    public final RelativeLayout panelMsgLayout;

    private ZmMessageMeetingEndBinding(@NonNull RelativeLayout rootView, @NonNull TextView lable,
            @NonNull RelativeLayout panelMsgLayout) {
        this.rootView = rootView;
        this.lable = lable;
        this.panelMsgLayout = panelMsgLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessageMeetingEndBinding bind(@NonNull View rootView) {
        int id = R.id.lable;
        TextView lable = ViewBindings.findChildViewById(rootView, id);
        if (lable == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast throws ClassCastException if rootView is not a RelativeLayout. It runs after
        // the lable check, so a missing lable is reported first.
        RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

        return new ZmMessageMeetingEndBinding((RelativeLayout) rootView, lable, panelMsgLayout);
    }

    @NonNull
    public static ZmMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the parent supply layout params without adding
        // the root; attachment is done by hand just after. When attachToParent is true, parent
        // must be non-null because it is dereferenced.
        View root = inflater.inflate(R.layout.zm_message_meeting_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Wraps the meeting_change_subgroup_name layout, a LinearLayout root holding one EditText, and
 * gives callers a typed reference to that EditText. Both inflate overloads build the view tree and
 * pass its root to bind, which finds the EditText by id or throws when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class MeetingChangeSubgroupNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtChatTopic;

    private MeetingChangeSubgroupNameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtChatTopic) {
        this.rootView = rootView;
        this.edtChatTopic = edtChatTopic;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingChangeSubgroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingChangeSubgroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that the returned view is the layout root rather than
        // the parent. A true attachToParent with a null parent fails at addView.
        View rootView = inflater.inflate(R.layout.meeting_change_subgroup_name, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MeetingChangeSubgroupNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edtChatTopic;
            EditText edtChatTopic = ViewBindings.findChildViewById(rootView, id);
            if (edtChatTopic == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout, and it throws
            // ClassCastException otherwise.
            return new MeetingChangeSubgroupNameBinding((LinearLayout) rootView, edtChatTopic);
        }
        // Only one id is looked up, so this message can name nothing but edtChatTopic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

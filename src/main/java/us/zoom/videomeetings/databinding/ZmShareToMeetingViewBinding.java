/*
 * Binds the share-to-meeting layout. inflate builds the view tree, and bind finds the icon
 * AvatarView and the label ZMCommonTextView by id, keeping them with the root LinearLayout. The
 * first id with no view stops the lookup, and bind throws a NullPointerException naming that
 * resource; otherwise every field is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmShareToMeetingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView zmShareToMeetingIcon;

    @NonNull
    public final ZMCommonTextView zmShareToMeetingLabel;

    /**
     * Private, so every instance comes from bind after both lookups have returned views.
     */
    private ZmShareToMeetingViewBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView zmShareToMeetingIcon,
            @NonNull ZMCommonTextView zmShareToMeetingLabel) {
        this.rootView = rootView;
        this.zmShareToMeetingIcon = zmShareToMeetingIcon;
        this.zmShareToMeetingLabel = zmShareToMeetingLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent, and the caller attaches
     * getRoot() itself.
     */
    @NonNull
    public static ZmShareToMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed for layout params only. Attaching is a separate addView, run only when
     * attachToParent is true.
     */
    @NonNull
    public static ZmShareToMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_to_meeting_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmShareToMeetingViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The icon is looked up before the label, so if both are absent the exception names
            // the icon's id.
            id = R.id.zm_share_to_meeting_icon;
            AvatarView zmShareToMeetingIcon = ViewBindings.findChildViewById(rootView, id);
            if (zmShareToMeetingIcon == null) {
                break missingId;
            }

            id = R.id.zm_share_to_meeting_label;
            ZMCommonTextView zmShareToMeetingLabel = ViewBindings.findChildViewById(rootView, id);
            if (zmShareToMeetingLabel == null) {
                break missingId;
            }

            // Cast without a check, so the root must be a LinearLayout.
            return new ZmShareToMeetingViewBinding((LinearLayout) rootView, zmShareToMeetingIcon,
                    zmShareToMeetingLabel);
        }
        // Reached only by a break, where id holds the last id assigned, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

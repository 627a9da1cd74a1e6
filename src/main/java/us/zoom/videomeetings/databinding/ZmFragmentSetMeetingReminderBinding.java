/*
 * Gives typed, non-null access to the views of R.layout.zm_fragment_set_meeting_reminder, namely
 * the permission-check panel, the reminder list and the top bar. inflate expands the layout and
 * hands the root to bind. bind looks up each view by id and only then calls the private
 * constructor, so a returned instance always holds all three views, and getRoot returns the
 * LinearLayout the lookups were made under.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmFragmentSetMeetingReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout panelPermissionCheck;

    @NonNull
    public final ZMRecyclerView reminderRecycler;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmFragmentSetMeetingReminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelPermissionCheck, @NonNull ZMRecyclerView reminderRecycler, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.panelPermissionCheck = panelPermissionCheck;
        this.reminderRecycler = reminderRecycler;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attachment is done afterwards so the
        // same bind path serves both cases. Passing attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.zm_fragment_set_meeting_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentSetMeetingReminderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order panel, list, top bar, so if several views are missing the
        // exception names the earliest one.
        missingId: {
            id = R.id.panelPermissionCheck;
            LinearLayout panelPermissionCheck = ViewBindings.findChildViewById(rootView, id);
            if (panelPermissionCheck == null) {
                break missingId;
            }

            id = R.id.reminderRecycler;
            ZMRecyclerView reminderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (reminderRecycler == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmFragmentSetMeetingReminderBinding((LinearLayout) rootView,
                    panelPermissionCheck, reminderRecycler, topBar);
        }
        // Reached only through a break, so id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

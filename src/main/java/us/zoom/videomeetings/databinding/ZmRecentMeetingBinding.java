/*
 * Gives typed access to the zm_recent_meeting layout: a LinearLayout root holding a Button
 * btnClearHistory and a LinearLayout panelMeetingNo. inflate creates the layout and bind resolves
 * the two children, so a returned binding always has both.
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

public final class ZmRecentMeetingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClearHistory;

    @NonNull
    public final LinearLayout panelMeetingNo;

    private ZmRecentMeetingBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearHistory,
            @NonNull LinearLayout panelMeetingNo) {
        this.rootView = rootView;
        this.btnClearHistory = btnClearHistory;
        this.panelMeetingNo = panelMeetingNo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecentMeetingBinding bind(@NonNull View view) {
        // Lookup order is btnClearHistory then panelMeetingNo, and id tracks the current lookup
        // for the error message.
        int id = R.id.btnClearHistory;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.panelMeetingNo;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                // panelMeetingNo and the root are both LinearLayouts but distinct objects: the
                // first is found beneath the root, the second is the root cast.
                return new ZmRecentMeetingBinding((LinearLayout) view, button, linearLayout);
            }
        }
        // If btnClearHistory is absent, panelMeetingNo is never looked up and the message names
        // btnClearHistory.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmRecentMeetingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecentMeetingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // bind casts what it receives as the layout's own root, and attachToRoot false ensures the
        // inflater returns exactly that view.
        View inflate = layoutInflater.inflate(R.layout.zm_recent_meeting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

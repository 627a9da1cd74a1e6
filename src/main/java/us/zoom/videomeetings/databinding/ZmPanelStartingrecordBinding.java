/*
 * Wraps the layout zm_panel_startingrecord, whose LinearLayout root also serves as the panel field
 * and holds one required ZMCommonTextView child. bind casts the root, checks that the child exists
 * and returns the binding. inflate builds the tree and then delegates to bind.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPanelStartingrecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, since bind fills it by casting the root itself.
     */
    @NonNull
    public final LinearLayout panelStartingRecord;
    @NonNull
    public final ZMCommonTextView txtStartingRecord;

    private ZmPanelStartingrecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout panelStartingRecord,
            @NonNull ZMCommonTextView txtStartingRecord) {
        this.rootView = rootView;
        this.panelStartingRecord = panelStartingRecord;
        this.txtStartingRecord = txtStartingRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPanelStartingrecordBinding bind(@NonNull View rootView) {
        // The cast to LinearLayout happens before the child lookup, so a wrong root type throws
        // ClassCastException before a missing child can be reported.
        String missingId;
        // The root view itself is the starting-record panel.
        LinearLayout panelStartingRecord = (LinearLayout) rootView;
        int i = R.id.txtStartingRecord;
        ZMCommonTextView txtStartingRecord = ViewBindings.findChildViewById(rootView, R.id.txtStartingRecord);
        // With only one child, a single early throw stands in for the nested checks used in larger
        // bindings; i can only be R.id.txtStartingRecord here.
        if (txtStartingRecord == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ZmPanelStartingrecordBinding((LinearLayout) rootView, panelStartingRecord,
                txtStartingRecord);
    }

    @NonNull
    public static ZmPanelStartingrecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPanelStartingrecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_panel_startingrecord, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

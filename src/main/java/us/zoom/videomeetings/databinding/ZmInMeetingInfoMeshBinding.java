/*
 * Binds the zm_in_meeting_info_mesh layout: a LinearLayout root holding three TextViews and a
 * LinearLayout, each found by id. inflate creates the root without attaching it, adds it to a
 * parent only when asked, and passes it to bind. bind checks back, txtDesc, txtTitle and
 * verifyCodeContainer in that order. It builds the binding only when all four exist; otherwise it
 * throws, naming the first missing id.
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

public final class ZmInMeetingInfoMeshBinding implements ViewBinding {

    /**
     * Typed as a plain TextView, unlike the ZMCommonTextView back in the unencrypted-connections
     * binding. The cast in bind must match the view class this layout declares.
     */
    @NonNull
    public final TextView back;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    private ZmInMeetingInfoMeshBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull LinearLayout verifyCodeContainer) {
        this.rootView = rootView;
        this.back = back;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
        this.verifyCodeContainer = verifyCodeContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmInMeetingInfoMeshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoMeshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own LinearLayout, and parent only lends
        // layout params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_in_meeting_info_mesh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmInMeetingInfoMeshBinding bind(@NonNull View rootView) {
        // If back is present but txtDesc is not, id already holds R.id.txtDesc when the throw
        // runs, so the message names txtDesc rather than back.
        int id = R.id.back;
        TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.txtDesc;
            TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDesc != null) {
                id = R.id.txtTitle;
                TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtTitle != null) {
                    id = R.id.verifyCodeContainer;
                    LinearLayout verifyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (verifyCodeContainer != null) {
                        // The cast of rootView to LinearLayout comes after all four children are
                        // found, so a root of another type throws ClassCastException only at this
                        // point.
                        return new ZmInMeetingInfoMeshBinding((LinearLayout) rootView, back, txtDesc, txtTitle, verifyCodeContainer);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the zm_meeting_subgroup_invite layout, whose root must be a LinearLayout, to
 * typed final fields. These cover the title bar, two edit texts, an alert view and a stub for a
 * buddy list. inflate creates the layout without attaching it, adds it to a parent only on
 * request, and then calls bind. bind looks up eight child ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;

public final class ZmMeetingSubgroupInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnInvite;

    @NonNull
    public final ZMEditText editChatTopic;

    @NonNull
    public final ZMEditText edtSelected;

    @NonNull
    public final ZMAlertView panelInviteMaxAlert;

    @NonNull
    public final LinearLayout panelTitleBar;

    /**
     * Holds the ViewStub itself, not any view it later inflates. ViewStub.inflate replaces the
     * stub in its parent with the inflated view, and this field is never updated to point at that
     * view.
     */
    @NonNull
    public final ViewStub subgroupBuddyListView;

    @NonNull
    public final ZMCommonTextView txtTitle;

    private ZmMeetingSubgroupInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
                                          @NonNull Button btnInvite,
                                          @NonNull ZMEditText editChatTopic,
                                          @NonNull ZMEditText edtSelected,
                                          @NonNull ZMAlertView panelInviteMaxAlert,
                                          @NonNull LinearLayout panelTitleBar,
                                          @NonNull ViewStub subgroupBuddyListView,
                                          @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnInvite = btnInvite;
        this.editChatTopic = editChatTopic;
        this.edtSelected = edtSelected;
        this.panelInviteMaxAlert = panelInviteMaxAlert;
        this.panelTitleBar = panelTitleBar;
        this.subgroupBuddyListView = subgroupBuddyListView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMeetingSubgroupInviteBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it names the view that was being searched for when a
        // lookup returns null.
        int id;
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            Button btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.editChatTopic;
            ZMEditText editChatTopic = ViewBindings.findChildViewById(rootView, id);
            if (editChatTopic == null) {
                break missingId;
            }

            id = R.id.edtSelected;
            ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
            if (edtSelected == null) {
                break missingId;
            }

            id = R.id.panelInviteMaxAlert;
            ZMAlertView panelInviteMaxAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelInviteMaxAlert == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // bind must run while the stub is still in the tree. Once inflated, the stub is
            // removed from its parent, so a later lookup under this id no longer finds a ViewStub.
            id = R.id.subgroupBuddyListView;
            ViewStub subgroupBuddyListView = ViewBindings.findChildViewById(rootView, id);
            if (subgroupBuddyListView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is cast to LinearLayout
            // here, so a root of any other class throws ClassCastException at this point.
            return new ZmMeetingSubgroupInviteBinding((LinearLayout) rootView, btnBack, btnInvite,
                    editChatTopic, edtSelected, panelInviteMaxAlert, panelTitleBar,
                    subgroupBuddyListView, txtTitle);
        }
        // getResourceName expands the failing id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMeetingSubgroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller receives a detached tree
        // and must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSubgroupInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false to inflate keeps the returned view the layout's own root, which bind casts
        // to LinearLayout; parent only lends its layout parameters.
        View root = inflater.inflate(R.layout.zm_meeting_subgroup_invite, parent, false);
        if (attachToParent) {
            // parent is used here without a null check, so attachToParent true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }
}

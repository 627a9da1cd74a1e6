/*
 * Holds typed references to the views of the zm_mm_recent_session_buddy_list layout, whose root
 * must be a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up
 * twenty-one child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup comes back null, bind stops at that id and throws, so a binding that
 * is returned has every field set. All fields are final, and the class keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionsRecyclerView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * which layout this is.
 */
public final class ZmMmRecentSessionBuddyListBinding implements ViewBinding {
    /**
     * The root of the inflated tree, kept private and exposed through getRoot, which narrows the
     * View return type of ViewBinding to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final EditText chatTopicEditText;

    @NonNull
    public final ZMEditText edtSelected;

    @NonNull
    public final EditText edtUnVisible;

    @NonNull
    public final LinearLayout emptyLinear;

    @NonNull
    public final TextView existingMUCHeader;

    @NonNull
    public final RecyclerView existingMUCRecyclerView;

    /**
     * Bound from the id invite_by_link_layout; the underscored ids map to camelCase field names,
     * and a search for either name must use the matching form.
     */
    @NonNull
    public final LinearLayout inviteByLinkLayout;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    @NonNull
    public final LinearLayout processLinear;

    /**
     * Bound from the id recent_view, as resetLinkLayout, resetLinkTextView and selectContactHintTv
     * are bound from their underscored ids.
     */
    @NonNull
    public final TextView recentView;

    @NonNull
    public final LinearLayout resetLinkLayout;

    @NonNull
    public final TextView resetLinkTextView;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View searchBarDivideLine;

    @NonNull
    public final TextView selectContactHintTv;

    /**
     * Typed as MMSelectRecentSessionsRecyclerView rather than RecyclerView, so bind fails with
     * ClassCastException if the view at this id is of a different class.
     */
    @NonNull
    public final MMSelectRecentSessionsRecyclerView sessionsListView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView tvInviteByLink;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtIBTipsCenter;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private ZmMmRecentSessionBuddyListBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
            @NonNull EditText chatTopicEditText, @NonNull ZMEditText edtSelected,
            @NonNull EditText edtUnVisible, @NonNull LinearLayout emptyLinear,
            @NonNull TextView existingMUCHeader, @NonNull RecyclerView existingMUCRecyclerView,
            @NonNull LinearLayout inviteByLinkLayout, @NonNull FrameLayout listContainer,
            @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear,
            @NonNull TextView recentView, @NonNull LinearLayout resetLinkLayout,
            @NonNull TextView resetLinkTextView, @NonNull View searchBarDivideLine,
            @NonNull TextView selectContactHintTv,
            @NonNull MMSelectRecentSessionsRecyclerView sessionsListView,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView tvInviteByLink,
            @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.chatTopicEditText = chatTopicEditText;
        this.edtSelected = edtSelected;
        this.edtUnVisible = edtUnVisible;
        this.emptyLinear = emptyLinear;
        this.existingMUCHeader = existingMUCHeader;
        this.existingMUCRecyclerView = existingMUCRecyclerView;
        this.inviteByLinkLayout = inviteByLinkLayout;
        this.listContainer = listContainer;
        this.panelConnectionAlert = panelConnectionAlert;
        this.processLinear = processLinear;
        this.recentView = recentView;
        this.resetLinkLayout = resetLinkLayout;
        this.resetLinkTextView = resetLinkTextView;
        this.searchBarDivideLine = searchBarDivideLine;
        this.selectContactHintTv = selectContactHintTv;
        this.sessionsListView = sessionsListView;
        this.topBar = topBar;
        this.tvInviteByLink = tvInviteByLink;
        this.txtEmptyView = txtEmptyView;
        this.txtIBTipsCenter = txtIBTipsCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the very root that bind was given, so the fields and the root belong to one view
        // tree.
        return rootView;
    }

    @NonNull
    public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into LayoutParams until
        // the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmRecentSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build LayoutParams suited to it, but always with
        // attach false, because inflating with attach true returns the parent instead of the
        // layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.zm_mm_recent_session_buddy_list, parent, false);
        // Attaching is done here instead; parent must be non-null whenever attachToParent is true,
        // since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout that lacks a required id fails at inflate
        // time and not later on field access.
        return bind(root);
    }

    @NonNull
    public static ZmMmRecentSessionBuddyListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out of it to the throw below, while success
        // returns from inside, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.btnOK;
            // findChildViewById searches the root's children and their descendants, and its result
            // is cast to the variable's type; a view of another class under this id raises
            // ClassCastException instead of the missing-view error.
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                // Lookups stop at the first absent id, so when several ids are missing only the
                // earliest one in this sequence is reported; for example, if both btnOK and topBar
                // are absent, the message names btnOK.
                break missingId;
            }

            id = R.id.chatTopicEditText;
            EditText chatTopicEditText = ViewBindings.findChildViewById(rootView, id);
            if (chatTopicEditText == null) {
                break missingId;
            }

            id = R.id.edtSelected;
            ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
            if (edtSelected == null) {
                break missingId;
            }

            id = R.id.edtUnVisible;
            EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
            if (edtUnVisible == null) {
                break missingId;
            }

            id = R.id.emptyLinear;
            LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
            if (emptyLinear == null) {
                break missingId;
            }

            id = R.id.existingMUCHeader;
            TextView existingMUCHeader = ViewBindings.findChildViewById(rootView, id);
            if (existingMUCHeader == null) {
                break missingId;
            }

            id = R.id.existingMUCRecyclerView;
            RecyclerView existingMUCRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (existingMUCRecyclerView == null) {
                break missingId;
            }

            id = R.id.invite_by_link_layout;
            LinearLayout inviteByLinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteByLinkLayout == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.processLinear;
            LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
            if (processLinear == null) {
                break missingId;
            }

            id = R.id.recent_view;
            TextView recentView = ViewBindings.findChildViewById(rootView, id);
            if (recentView == null) {
                break missingId;
            }

            id = R.id.reset_link_layout;
            LinearLayout resetLinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetLinkLayout == null) {
                break missingId;
            }

            id = R.id.reset_link_text_view;
            TextView resetLinkTextView = ViewBindings.findChildViewById(rootView, id);
            if (resetLinkTextView == null) {
                break missingId;
            }

            id = R.id.searchBarDivideLine;
            View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (searchBarDivideLine == null) {
                break missingId;
            }

            id = R.id.select_contact_hint_tv;
            TextView selectContactHintTv = ViewBindings.findChildViewById(rootView, id);
            if (selectContactHintTv == null) {
                break missingId;
            }

            id = R.id.sessionsListView;
            // The generic return of findChildViewById is inferred from this custom view type, so
            // the type check happens here at assignment.
            MMSelectRecentSessionsRecyclerView sessionsListView = ViewBindings.findChildViewById(rootView, id);
            if (sessionsListView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvInviteByLink;
            TextView tvInviteByLink = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteByLink == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = R.id.txtIBTipsCenter;
            TextView txtIBTipsCenter = ViewBindings.findChildViewById(rootView, id);
            if (txtIBTipsCenter == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException when bind is handed a
            // view of another class, even after every child was found.
            return new ZmMmRecentSessionBuddyListBinding((LinearLayout) rootView, btnOK,
                    chatTopicEditText, edtSelected, edtUnVisible, emptyLinear, existingMUCHeader,
                    existingMUCRecyclerView, inviteByLinkLayout, listContainer, panelConnectionAlert,
                    processLinear, recentView, resetLinkLayout, resetLinkTextView,
                    searchBarDivideLine, selectContactHintTv, sessionsListView, topBar,
                    tvInviteByLink, txtEmptyView, txtIBTipsCenter);
        }
        // Reached only after a break, so id still holds the id that failed; getResourceName turns
        // it into a package:type/entry string, and it throws Resources.NotFoundException instead
        // if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix, so a missing btnOK yields a message
        // ending in id/btnOK.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the 33 named child views of the zm_addrbook_list layout, whose root is
 * a FrameLayout; they include list and recycler views, four search bars, tab and panel containers,
 * buttons, text views and a ViewStub. Both inflate overloads build the tree and pass its root to
 * bind, and bind can also take a tree inflated elsewhere. bind looks the views up one after
 * another in field order and throws at the first absent one. Only when all are found does it call
 * the private constructor, so every instance has every field set, and the final fields are never
 * refreshed afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.IMDirectoryRecyclerView;
import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MMContactsAppsListView;
import com.belrozo.videobox.view.mm.MMContactsGroupListView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmAddrbookListBinding implements ViewBinding {
    /**
     * The same object bind received; callers attach this view, not any field below, when placing
     * the layout in a parent.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the stub itself; inflating the stub removes it from the hierarchy and puts a
     * different view in its place, which this field never points to, so use the View that the
     * stub's inflate returns.
     */
    @NonNull
    public final ViewStub addContactViewStub;

    @NonNull
    public final MMContactsAppsListView appsListView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnInvite;

    /**
     * Bound from R.id.btn_meetings_aic_plus; this is the only field whose name is not spelled
     * exactly like its id.
     */
    @NonNull
    public final AppCompatImageView btnMeetingsAicPlus;

    /**
     * Declared with its own class, so callers use its methods without a cast; the layout must
     * declare this class or a subclass under the id.
     */
    @NonNull
    public final IMDirectoryRecyclerView directoryRecyclerView;

    /**
     * edtAppSearch, edtGroupSearch, edtSearch and panelSearchBarReal are the four ZMSearchBar
     * fields; each comes from its own id, and a view carries one id, so they are four distinct
     * views.
     */
    @NonNull
    public final ZMSearchBar edtAppSearch;

    @NonNull
    public final ZMSearchBar edtGroupSearch;

    @NonNull
    public final ZMSearchBar edtSearch;

    @NonNull
    public final MMContactsGroupListView groupsListView;

    @NonNull
    public final RelativeLayout panelAppSearchBar;

    @NonNull
    public final FrameLayout panelApps;

    @NonNull
    public final LinearLayout panelAppsNoItemMsg;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    @NonNull
    public final FrameLayout panelContacts;

    @NonNull
    public final RelativeLayout panelGroupSearchBar;

    @NonNull
    public final FrameLayout panelGroups;

    @NonNull
    public final LinearLayout panelGroupsBtn;

    @NonNull
    public final LinearLayout panelGroupsNoItemMsg;

    @NonNull
    public final LinearLayout panelGroupsOperator;

    @NonNull
    public final LinearLayout panelJoinPublicGroup;

    @NonNull
    public final LinearLayout panelNewGroup;

    @NonNull
    public final LinearLayout panelNoItemMsg;

    /**
     * Declared as a RelativeLayout, while panelSearchBarReal below is a ZMSearchBar under a
     * different id; the names differ only by the suffix, so check the type when choosing between
     * them.
     */
    @NonNull
    public final RelativeLayout panelSearchBar;

    @NonNull
    public final ZMSearchBar panelSearchBarReal;

    @NonNull
    public final RelativeLayout panelTabApps;

    @NonNull
    public final RelativeLayout panelTabContacts;

    @NonNull
    public final RelativeLayout panelTabGroups;

    @NonNull
    public final LinearLayout panelTitleBar;

    @NonNull
    public final TextView txtNoContactsMessage;

    @NonNull
    public final TextView txtTabBots;

    @NonNull
    public final TextView txtTabChannels;

    @NonNull
    public final TextView txtTabContacts;

    /**
     * Parameters follow field order and bind passes them positionally. Besides the root there are
     * eight LinearLayout, six RelativeLayout, four ZMSearchBar, four TextView, three FrameLayout
     * and two ImageButton parameters, so swapping two of the same type still compiles; keep this
     * list and the call in bind in step.
     */
    private ZmAddrbookListBinding(@NonNull FrameLayout rootView,
            @NonNull ViewStub addContactViewStub, @NonNull MMContactsAppsListView appsListView,
            @NonNull ImageButton btnBack, @NonNull ImageButton btnInvite,
            @NonNull AppCompatImageView btnMeetingsAicPlus,
            @NonNull IMDirectoryRecyclerView directoryRecyclerView, @NonNull ZMSearchBar edtAppSearch,
            @NonNull ZMSearchBar edtGroupSearch, @NonNull ZMSearchBar edtSearch,
            @NonNull MMContactsGroupListView groupsListView, @NonNull RelativeLayout panelAppSearchBar,
            @NonNull FrameLayout panelApps, @NonNull LinearLayout panelAppsNoItemMsg,
            @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull FrameLayout panelContacts,
            @NonNull RelativeLayout panelGroupSearchBar, @NonNull FrameLayout panelGroups,
            @NonNull LinearLayout panelGroupsBtn, @NonNull LinearLayout panelGroupsNoItemMsg,
            @NonNull LinearLayout panelGroupsOperator, @NonNull LinearLayout panelJoinPublicGroup,
            @NonNull LinearLayout panelNewGroup, @NonNull LinearLayout panelNoItemMsg,
            @NonNull RelativeLayout panelSearchBar, @NonNull ZMSearchBar panelSearchBarReal,
            @NonNull RelativeLayout panelTabApps, @NonNull RelativeLayout panelTabContacts,
            @NonNull RelativeLayout panelTabGroups, @NonNull LinearLayout panelTitleBar,
            @NonNull TextView txtNoContactsMessage, @NonNull TextView txtTabBots,
            @NonNull TextView txtTabChannels, @NonNull TextView txtTabContacts) {
        this.rootView = rootView;
        this.addContactViewStub = addContactViewStub;
        this.appsListView = appsListView;
        this.btnBack = btnBack;
        this.btnInvite = btnInvite;
        this.btnMeetingsAicPlus = btnMeetingsAicPlus;
        this.directoryRecyclerView = directoryRecyclerView;
        this.edtAppSearch = edtAppSearch;
        this.edtGroupSearch = edtGroupSearch;
        this.edtSearch = edtSearch;
        this.groupsListView = groupsListView;
        this.panelAppSearchBar = panelAppSearchBar;
        this.panelApps = panelApps;
        this.panelAppsNoItemMsg = panelAppsNoItemMsg;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelContacts = panelContacts;
        this.panelGroupSearchBar = panelGroupSearchBar;
        this.panelGroups = panelGroups;
        this.panelGroupsBtn = panelGroupsBtn;
        this.panelGroupsNoItemMsg = panelGroupsNoItemMsg;
        this.panelGroupsOperator = panelGroupsOperator;
        this.panelJoinPublicGroup = panelJoinPublicGroup;
        this.panelNewGroup = panelNewGroup;
        this.panelNoItemMsg = panelNoItemMsg;
        this.panelSearchBar = panelSearchBar;
        this.panelSearchBarReal = panelSearchBarReal;
        this.panelTabApps = panelTabApps;
        this.panelTabContacts = panelTabContacts;
        this.panelTabGroups = panelTabGroups;
        this.panelTitleBar = panelTitleBar;
        this.txtNoContactsMessage = txtNoContactsMessage;
        this.txtTabBots = txtTabBots;
        this.txtTabChannels = txtTabChannels;
        this.txtTabContacts = txtTabContacts;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ZmAddrbookListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes without a parent to build
        // LayoutParams from, so they are not applied; use the other overload with a parent when
        // those attributes matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAddrbookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns the parent instead of
        // this layout's root, and bind would then search and cast the wrong view; the parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.zm_addrbook_list, parent, false);
        // A true attachToParent with a null parent calls addView on null, so callers must pass a
        // parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmAddrbookListBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // id is assigned just before each lookup, so when a break leaves this block it holds the
        // ID of the view that was not found, and the code after the block turns it into the
        // message.
        missingId: {
            // Lookups run in field order, not layout order, and stop at the first absent view;
            // e.g. with appsListView and txtTabBots both missing, only appsListView is reported,
            // and txtTabBots shows up on the next run after that one is fixed.
            id = R.id.addContactViewStub;
            // findChildViewById searches the descendants of rootView, starting from the top for
            // each of the 33 ids, so bind once per inflated tree and keep the binding. The stub is
            // found only while it is still in the tree, so bind must run before the stub is
            // inflated.
            ViewStub addContactViewStub = ViewBindings.findChildViewById(rootView, id);
            if (addContactViewStub == null) {
                break missingId;
            }

            id = R.id.appsListView;
            // The result is cast to the declared type at this assignment; a view of an unrelated
            // class under this id throws ClassCastException here rather than the missing-view
            // error.
            MMContactsAppsListView appsListView = ViewBindings.findChildViewById(rootView, id);
            if (appsListView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            ImageButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            // Renaming this id in the layout changes the R.id constant, and this line must follow
            // it even though the variable name stays camel-case.
            id = R.id.btn_meetings_aic_plus;
            AppCompatImageView btnMeetingsAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnMeetingsAicPlus == null) {
                break missingId;
            }

            id = R.id.directoryRecyclerView;
            IMDirectoryRecyclerView directoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (directoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.edtAppSearch;
            ZMSearchBar edtAppSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtAppSearch == null) {
                break missingId;
            }

            id = R.id.edtGroupSearch;
            ZMSearchBar edtGroupSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtGroupSearch == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.groupsListView;
            MMContactsGroupListView groupsListView = ViewBindings.findChildViewById(rootView, id);
            if (groupsListView == null) {
                break missingId;
            }

            id = R.id.panelAppSearchBar;
            RelativeLayout panelAppSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelAppSearchBar == null) {
                break missingId;
            }

            id = R.id.panelApps;
            FrameLayout panelApps = ViewBindings.findChildViewById(rootView, id);
            if (panelApps == null) {
                break missingId;
            }

            id = R.id.panelAppsNoItemMsg;
            LinearLayout panelAppsNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelAppsNoItemMsg == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            // If the tree holds two views with this id, the first one met in the depth-first
            // search is bound, and the other cannot be reached through this binding.
            IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.panelContacts;
            FrameLayout panelContacts = ViewBindings.findChildViewById(rootView, id);
            if (panelContacts == null) {
                break missingId;
            }

            id = R.id.panelGroupSearchBar;
            RelativeLayout panelGroupSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelGroupSearchBar == null) {
                break missingId;
            }

            id = R.id.panelGroups;
            FrameLayout panelGroups = ViewBindings.findChildViewById(rootView, id);
            if (panelGroups == null) {
                break missingId;
            }

            id = R.id.panelGroupsBtn;
            LinearLayout panelGroupsBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelGroupsBtn == null) {
                break missingId;
            }

            id = R.id.panelGroupsNoItemMsg;
            LinearLayout panelGroupsNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelGroupsNoItemMsg == null) {
                break missingId;
            }

            id = R.id.panelGroupsOperator;
            LinearLayout panelGroupsOperator = ViewBindings.findChildViewById(rootView, id);
            if (panelGroupsOperator == null) {
                break missingId;
            }

            id = R.id.panelJoinPublicGroup;
            LinearLayout panelJoinPublicGroup = ViewBindings.findChildViewById(rootView, id);
            if (panelJoinPublicGroup == null) {
                break missingId;
            }

            id = R.id.panelNewGroup;
            LinearLayout panelNewGroup = ViewBindings.findChildViewById(rootView, id);
            if (panelNewGroup == null) {
                break missingId;
            }

            id = R.id.panelNoItemMsg;
            LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.panelSearchBarReal;
            // A separate id from panelSearchBar, so both must exist in the layout even though
            // their names are close.
            ZMSearchBar panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBarReal == null) {
                break missingId;
            }

            id = R.id.panelTabApps;
            RelativeLayout panelTabApps = ViewBindings.findChildViewById(rootView, id);
            if (panelTabApps == null) {
                break missingId;
            }

            id = R.id.panelTabContacts;
            RelativeLayout panelTabContacts = ViewBindings.findChildViewById(rootView, id);
            if (panelTabContacts == null) {
                break missingId;
            }

            id = R.id.panelTabGroups;
            RelativeLayout panelTabGroups = ViewBindings.findChildViewById(rootView, id);
            if (panelTabGroups == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtNoContactsMessage;
            TextView txtNoContactsMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtNoContactsMessage == null) {
                break missingId;
            }

            id = R.id.txtTabBots;
            TextView txtTabBots = ViewBindings.findChildViewById(rootView, id);
            if (txtTabBots == null) {
                break missingId;
            }

            id = R.id.txtTabChannels;
            TextView txtTabChannels = ViewBindings.findChildViewById(rootView, id);
            if (txtTabChannels == null) {
                break missingId;
            }

            id = R.id.txtTabContacts;
            // Last lookup; once it passes, every local is non-null, which the @NonNull fields rely
            // on.
            TextView txtTabContacts = ViewBindings.findChildViewById(rootView, id);
            if (txtTabContacts == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all lookups, so a root of another
            // type that also lacks a child reports the missing child first, and one with every
            // child throws ClassCastException.
            return new ZmAddrbookListBinding((FrameLayout) rootView, addContactViewStub,
                    appsListView, btnBack, btnInvite, btnMeetingsAicPlus, directoryRecyclerView,
                    edtAppSearch, edtGroupSearch, edtSearch, groupsListView, panelAppSearchBar,
                    panelApps, panelAppsNoItemMsg, panelConnectionAlert, panelContacts,
                    panelGroupSearchBar, panelGroups, panelGroupsBtn, panelGroupsNoItemMsg,
                    panelGroupsOperator, panelJoinPublicGroup, panelNewGroup, panelNoItemMsg,
                    panelSearchBar, panelSearchBarReal, panelTabApps, panelTabContacts,
                    panelTabGroups, panelTitleBar, txtNoContactsMessage, txtTabBots, txtTabChannels,
                    txtTabContacts);
        }
        // getResourceName gives the package:type/entry form, e.g. a message ending in
        // :id/panelTabGroups; the method throws instead of returning, so bind never yields a
        // partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the zm_invite_local_contacts_list layout, a LinearLayout root with twelve
 * required children. One of them, imgNoBuddy, is exposed as a nested ZmImageNoBuddyBinding built
 * from the child view rather than as the raw view. bind searches for the children in a fixed order
 * and constructs the binding only if every lookup succeeds; otherwise it throws with the first
 * missing id. Both inflate overloads inflate the layout and then call bind, so they follow the
 * same rules.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.InviteLocalContactsListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Fields are assigned once in the private constructor and point into the tree returned by getRoot.
 */
public final class ZmInviteLocalContactsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as InviteLocalContactsListView, so the view with this id must be that class or a
     * subclass; a plain list widget with the same id fails with a ClassCastException in bind.
     */
    @NonNull
    public final InviteLocalContactsListView addrBookListView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnClearSearchView;

    @NonNull
    public final EditText edtSearch;

    /**
     * Holds a nested binding rather than a view; code that needs the child's own root view reaches
     * it through this binding.
     */
    @NonNull
    public final ZmImageNoBuddyBinding imgNoBuddy;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final LinearLayout panelNoItemMsg;

    @NonNull
    public final LinearLayout panelRight;

    @NonNull
    public final RelativeLayout panelSearchBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMCommonTextView txtNoContactsMessage;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Reached only from bind, after every lookup, including the one for the nested imgNoBuddy
     * view, has returned non-null.
     */
    private ZmInviteLocalContactsListBinding(@NonNull LinearLayout rootView,
            @NonNull InviteLocalContactsListView addrBookListView, @NonNull Button btnBack,
            @NonNull Button btnClearSearchView, @NonNull EditText edtSearch,
            @NonNull ZmImageNoBuddyBinding imgNoBuddy, @NonNull FrameLayout listContainer,
            @NonNull LinearLayout panelNoItemMsg, @NonNull LinearLayout panelRight,
            @NonNull RelativeLayout panelSearchBar,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMCommonTextView txtNoContactsMessage,
            @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.addrBookListView = addrBookListView;
        this.btnBack = btnBack;
        this.btnClearSearchView = btnClearSearchView;
        this.edtSearch = edtSearch;
        this.imgNoBuddy = imgNoBuddy;
        this.listContainer = listContainer;
        this.panelNoItemMsg = panelNoItemMsg;
        this.panelRight = panelRight;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.txtNoContactsMessage = txtNoContactsMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmInviteLocalContactsListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The shared id is updated before each lookup, so a break reports the first absent view in
        // this order; for example, if both edtSearch and txtTitle are missing, edtSearch is named.
        missingId: {
            id = R.id.addrBookListView;
            InviteLocalContactsListView addrBookListView = ViewBindings.findChildViewById(rootView, id);
            if (addrBookListView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClearSearchView;
            Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.imgNoBuddy;
            // Looked up as plain View, because the nested binding created next is what gives typed
            // access inside it.
            View imgNoBuddy = ViewBindings.findChildViewById(rootView, id);
            if (imgNoBuddy == null) {
                break missingId;
            }
            // The nested binding is created in the middle of the sequence, before the remaining
            // lookups; if a later view such as listContainer is missing, this nested binding is
            // discarded with the rest.
            ZmImageNoBuddyBinding binding_imgNoBuddy = ZmImageNoBuddyBinding.bind(imgNoBuddy);

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.panelNoItemMsg;
            LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            id = R.id.panelRight;
            LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
            if (panelRight == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtNoContactsMessage;
            ZMCommonTextView txtNoContactsMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtNoContactsMessage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, after all child lookups, so a root of
            // another class fails with ClassCastException instead of the missing-view message.
            return new ZmInviteLocalContactsListBinding((LinearLayout) rootView, addrBookListView,
                    btnBack, btnClearSearchView, edtSearch, binding_imgNoBuddy, listContainer,
                    panelNoItemMsg, panelRight, panelSearchBar, panelTitleBar, txtNoContactsMessage,
                    txtTitle);
        }
        // getResourceName converts the failing id into its readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmInviteLocalContactsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInviteLocalContactsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent here while passing attachToRoot false lets the root take layout params
        // suited to the parent without being added to it yet.
        View root = inflater.inflate(R.layout.zm_invite_local_contacts_list, parent, false);
        // parent is used only when attachToParent is true, so a null parent is acceptable only
        // with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Gives typed access to the twelve child views of the zm_multi_plist_screen layout, rooted in a
 * LinearLayout. The views include buttons, a search EditText, an emoji count panel, panels and a
 * list view inside a container. The inflate overloads create the view tree and hand its root to
 * bind. bind resolves every child by id and builds the holder only if all of them exist, so every
 * public field is non-null once an instance exists. If a view is missing, bind throws instead,
 * naming the resource id of the first view that failed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.videomeetings.R;

public final class ZmMultiPlistScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClearSearchView;

    @NonNull
    public final Button btnInvite;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final Button btnMuteAll;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ZmPListEmojiReactionCountsPanel emojiCounts;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final LinearLayout panelActions;

    @NonNull
    public final LinearLayout panelBottom;

    @NonNull
    public final LinearLayout panelSearchBar;

    @NonNull
    public final ZmPListRecyclerView plistView;

    /**
     * Private constructor. bind is the only path that creates an instance, so each argument has
     * already passed its null check.
     */
    private ZmMultiPlistScreenBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClearSearchView, @NonNull Button btnInvite,
            @NonNull ImageView btnMore, @NonNull Button btnMuteAll, @NonNull EditText edtSearch,
            @NonNull ZmPListEmojiReactionCountsPanel emojiCounts, @NonNull ImageView imgSearch,
            @NonNull FrameLayout listContainer, @NonNull LinearLayout panelActions,
            @NonNull LinearLayout panelBottom, @NonNull LinearLayout panelSearchBar,
            @NonNull ZmPListRecyclerView plistView) {
        this.rootView = rootView;
        this.btnClearSearchView = btnClearSearchView;
        this.btnInvite = btnInvite;
        this.btnMore = btnMore;
        this.btnMuteAll = btnMuteAll;
        this.edtSearch = edtSearch;
        this.emojiCounts = emojiCounts;
        this.imgSearch = imgSearch;
        this.listContainer = listContainer;
        this.panelActions = panelActions;
        this.panelBottom = panelBottom;
        this.panelSearchBar = panelSearchBar;
        this.plistView = plistView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMultiPlistScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in alphabetical order of id name, from btnClearSearchView to plistView, and
        // stop at the first miss. For example, if both btnMore and plistView are absent, the loop
        // exits while id is R.id.btnMore, so only btnMore is reported, and the views after it are
        // not searched.
        missingId: {
            id = R.id.btnClearSearchView;
            // findChildViewById is generic, so the cast to the field's type happens at this
            // assignment. A view found under this id but of a different class throws
            // ClassCastException here, not the NullPointerException below.
            ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            Button btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btnMuteAll;
            Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteAll == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.emojiCounts;
            ZmPListEmojiReactionCountsPanel emojiCounts = ViewBindings.findChildViewById(rootView, id);
            if (emojiCounts == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.panelActions;
            LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
            if (panelActions == null) {
                break missingId;
            }

            id = R.id.panelBottom;
            LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
            if (panelBottom == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            LinearLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.plistView;
            ZmPListRecyclerView plistView = ViewBindings.findChildViewById(rootView, id);
            if (plistView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root class throws
            // ClassCastException.
            return new ZmMultiPlistScreenBinding((LinearLayout) rootView, btnClearSearchView,
                    btnInvite, btnMore, btnMuteAll, edtSearch, emojiCounts, imgSearch,
                    listContainer, panelActions, panelBottom, panelSearchBar, plistView);
        }
        // Turns the numeric id left in id into its resource name, so the message names the missing
        // view, not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMultiPlistScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMultiPlistScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent for layout params.
        // When attachToParent is true, the root is added by hand below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.zm_multi_plist_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

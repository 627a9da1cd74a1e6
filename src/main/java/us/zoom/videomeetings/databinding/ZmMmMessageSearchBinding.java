/*
 * Binds the message-search screen, whose LinearLayout root holds RelativeLayout panels, buttons, a
 * ZMSearchBar, a FrameLayout, a MMContentSearchMessagesListView and several TextViews. Both
 * inflate overloads build the layout and pass its root to bind, and bind can also wrap a view
 * inflated elsewhere. bind resolves eighteen children in one fixed order and builds the binding
 * only when all are present, so every field of a returned instance is non-null. The first absent
 * child ends the lookups and is reported by its resource name in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontent.MMContentSearchMessagesListView;

public final class ZmMmMessageSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a RelativeLayout rather than a button; the view declared under this id must really
     * be one, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnSearch;

    /**
     * Kept as a plain View, so only View methods are available without a further cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout encryptionLinearLayout;

    @NonNull
    public final Button filtersBtn;

    @NonNull
    public final FrameLayout listContainer;

    /**
     * Stored with the list's own class, so its specific methods are reachable without a cast.
     */
    @NonNull
    public final MMContentSearchMessagesListView listViewContentMessages;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final RelativeLayout panelListviewMessageTitle;

    @NonNull
    public final RelativeLayout panelSearch;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    @NonNull
    public final TextView sortByButton;

    @NonNull
    public final TextView txtBlockedByIB;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtLoadingError;

    /**
     * Private; every argument comes from a successful lookup in bind, which is what lets all
     * eighteen fields be marked non-null.
     */
    private ZmMmMessageSearchBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout btnBack, @NonNull ImageButton btnClose, @NonNull Button btnSearch,
            @NonNull View divider, @NonNull LinearLayout encryptionLinearLayout,
            @NonNull Button filtersBtn, @NonNull FrameLayout listContainer,
            @NonNull MMContentSearchMessagesListView listViewContentMessages,
            @NonNull TextView messageTextView, @NonNull LinearLayout panelEmptyView,
            @NonNull RelativeLayout panelListviewMessageTitle, @NonNull RelativeLayout panelSearch,
            @NonNull ZMSearchBar panelSearchBar, @NonNull TextView sortByButton,
            @NonNull TextView txtBlockedByIB, @NonNull TextView txtContentLoading,
            @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnSearch = btnSearch;
        this.divider = divider;
        this.encryptionLinearLayout = encryptionLinearLayout;
        this.filtersBtn = filtersBtn;
        this.listContainer = listContainer;
        this.listViewContentMessages = listViewContentMessages;
        this.messageTextView = messageTextView;
        this.panelEmptyView = panelEmptyView;
        this.panelListviewMessageTitle = panelListviewMessageTitle;
        this.panelSearch = panelSearch;
        this.panelSearchBar = panelSearchBar;
        this.sortByButton = sortByButton;
        this.txtBlockedByIB = txtBlockedByIB;
        this.txtContentLoading = txtContentLoading;
        this.txtEmptyView = txtEmptyView;
        this.txtLoadingError = txtLoadingError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must add the returned root to a container itself.
     */
    @NonNull
    public static ZmMmMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the search layout's root instead of the parent,
        // which is the view bind expects; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.zm_mm_message_search, parent, false);
        // Attaching by hand means the returned root is the same view either way; a true flag
        // requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: a layout lacking any of the eighteen ids cannot produce a binding at all.
     */
    @NonNull
    public static ZmMmMessageSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the field order, and id is overwritten just before each one, so the id in
        // force when a check fails belongs to the first missing view.
        missingId: {
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnClose;
                ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    id = R.id.btnSearch;
                    Button btnSearch = ViewBindings.findChildViewById(rootView, id);
                    if (btnSearch != null) {
                        // Example: if btnBack, btnClose and btnSearch exist but divider does not,
                        // id ends as R.id.divider, the remaining fourteen lookups are skipped and
                        // the message names divider.
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.encryptionLinearLayout;
                            LinearLayout encryptionLinearLayout = ViewBindings.findChildViewById(rootView, id);
                            if (encryptionLinearLayout != null) {
                                id = R.id.filters_btn;
                                Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
                                if (filtersBtn != null) {
                                    id = R.id.listContainer;
                                    FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (listContainer != null) {
                                        id = R.id.listViewContentMessages;
                                        // The generic lookup result is cast to this variable's
                                        // type, so a view of another class under this id raises a
                                        // ClassCastException here rather than the missing-view
                                        // error.
                                        MMContentSearchMessagesListView listViewContentMessages = ViewBindings.findChildViewById(rootView, id);
                                        if (listViewContentMessages != null) {
                                            id = R.id.messageTextView;
                                            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (messageTextView != null) {
                                                id = R.id.panelEmptyView;
                                                LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
                                                if (panelEmptyView != null) {
                                                    id = R.id.panel_listview_message_title;
                                                    RelativeLayout panelListviewMessageTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (panelListviewMessageTitle != null) {
                                                        id = R.id.panelSearch;
                                                        RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
                                                        if (panelSearch != null) {
                                                            id = R.id.panelSearchBar;
                                                            ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (panelSearchBar != null) {
                                                                id = R.id.sort_by_button;
                                                                TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (sortByButton != null) {
                                                                    id = R.id.txtBlockedByIB;
                                                                    TextView txtBlockedByIB = ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtBlockedByIB != null) {
                                                                        id = R.id.txtContentLoading;
                                                                        TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtContentLoading != null) {
                                                                            id = R.id.txtEmptyView;
                                                                            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtEmptyView != null) {
                                                                                // Last required lookup; only when it succeeds does
                                                                                // control reach the constructor below.
                                                                                id = R.id.txtLoadingError;
                                                                                TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtLoadingError != null) {
                                                                                    // The root cast needs a LinearLayout root, and the
                                                                                    // arguments are passed in constructor parameter
                                                                                    // order, which matches the lookup order above.
                                                                                    return new ZmMmMessageSearchBinding((LinearLayout) rootView,
                                                                                            btnBack, btnClose, btnSearch, divider, encryptionLinearLayout,
                                                                                            filtersBtn, listContainer, listViewContentMessages, messageTextView,
                                                                                            panelEmptyView, panelListviewMessageTitle, panelSearch, panelSearchBar,
                                                                                            sortByButton, txtBlockedByIB, txtContentLoading, txtEmptyView, txtLoadingError);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed check; getResourceName renders id as a package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

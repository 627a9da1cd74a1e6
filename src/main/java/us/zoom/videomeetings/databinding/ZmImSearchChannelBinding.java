/*
 * Binds the zm_im_search_channel layout, a LinearLayout root with fourteen required children, to
 * typed fields. It has the same shape as ZmImSearchBinding, except that txtIBTipsCenter replaces
 * txtIBTips. It also adds a channelSearchError panel, a searchAgain button and a txtSearchInputKey
 * text view. inflate creates the hierarchy and passes it to bind. bind resolves every child in a
 * fixed nested order and throws a NullPointerException naming the first missing id. Any instance a
 * caller holds therefore has all fields non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.search.IMSearchView;

public final class ZmImSearchChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    /**
     * This is a LinearLayout separate from panelEmptyView. Both come from lookups of the same
     * type, so only their ids tell them apart.
     */
    @NonNull
    public final LinearLayout channelSearchError;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    /**
     * This field is filled from R.id.panel_search_result, not from an id spelled like the field
     * name.
     */
    @NonNull
    public final FrameLayout panelSearchResult;

    @NonNull
    public final RelativeLayout panelTitleBar;

    /**
     * bind casts this view to Button, so the layout view with the searchAgain id must be a Button
     * or a subclass.
     */
    @NonNull
    public final Button searchAgain;

    @NonNull
    public final IMSearchView searchResultListView;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtIBTipsCenter;

    @NonNull
    public final TextView txtLoadingError;

    @NonNull
    public final TextView txtSearchInputKey;

    /**
     * Two LinearLayout parameters and two RelativeLayout parameters carry positional names.
     * linearLayout becomes channelSearchError, linearLayout2 becomes panelEmptyView,
     * relativeLayout becomes btnBack and relativeLayout2 becomes panelTitleBar. The compiler
     * cannot catch a swap between same-typed arguments in bind.
     */
    private ZmImSearchChannelBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeLayout,
                                     @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                                     @NonNull ZMSearchBar searchBar, @NonNull FrameLayout frameLayout,
                                     @NonNull RelativeLayout relativeLayout2, @NonNull Button button, @NonNull IMSearchView searchView,
                                     @NonNull TextView txtContentLoading, @NonNull TextView txtEmpty, @NonNull TextView txtEmptyView,
                                     @NonNull TextView txtIBTipsCenter, @NonNull TextView txtLoadingError, @NonNull TextView txtSearchInputKey) {
        this.rootView = rootView;
        this.btnBack = relativeLayout;
        this.channelSearchError = linearLayout;
        this.panelEmptyView = linearLayout2;
        this.panelSearchBar = searchBar;
        this.panelSearchResult = frameLayout;
        this.panelTitleBar = relativeLayout2;
        this.searchAgain = button;
        this.searchResultListView = searchView;
        this.txtContentLoading = txtContentLoading;
        this.txtEmpty = txtEmpty;
        this.txtEmptyView = txtEmptyView;
        this.txtIBTipsCenter = txtIBTipsCenter;
        this.txtLoadingError = txtLoadingError;
        this.txtSearchInputKey = txtSearchInputKey;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImSearchChannelBinding bind(@NonNull View rootView) {
        // The fourteen lookups run strictly in sequence, each inside the success branch of the one
        // before. For example, if a layout lacks searchAgain, six views are found, the seventh
        // lookup returns null, and the remaining seven are never searched. The exception names
        // searchAgain because id was set just before that lookup.
        int id = R.id.btnBack;
        // findChildViewById looks below rootView and returns null for an absent id. A present view
        // of another class fails the cast with ClassCastException instead.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = R.id.channelSearchError;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.panelEmptyView;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = R.id.panelSearchBar;
                    ZMSearchBar searchBar = (ZMSearchBar) ViewBindings.findChildViewById(rootView, id);
                    if (searchBar != null) {
                        // This is the only snake-case id in the chain. It fills panelSearchResult.
                        id = R.id.panel_search_result;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            id = R.id.panelTitleBar;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (relativeLayout2 != null) {
                                id = R.id.searchAgain;
                                Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = R.id.searchResultListView;
                                    // The result list is cast to IMSearchView here. A plain list
                                    // view under this id would throw ClassCastException rather
                                    // than reach the missing-view message.
                                    IMSearchView searchView = (IMSearchView) ViewBindings.findChildViewById(rootView, id);
                                    if (searchView != null) {
                                        id = R.id.txtContentLoading;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.txtEmpty;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.txtEmptyView;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    id = R.id.txtIBTipsCenter;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView4 != null) {
                                                        id = R.id.txtLoadingError;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView5 != null) {
                                                            id = R.id.txtSearchInputKey;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView6 != null) {
                                                                // The root is cast to LinearLayout only after all
                                                                // fourteen children resolved. The arguments must
                                                                // follow the constructor's positional order
                                                                // described above.
                                                                return new ZmImSearchChannelBinding((LinearLayout) rootView, relativeLayout,
                                                                        linearLayout, linearLayout2, searchBar, frameLayout, relativeLayout2, button, searchView, textView,
                                                                        textView2, textView3, textView4, textView5, textView6);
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
        // Execution reaches this line only through a failed null check. id still holds the failing
        // view's id, and getResourceName converts it to its package:type/entry name.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmImSearchChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImSearchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root proper layout parameters while
        // keeping the inflated root as the return value for bind. The manual addView below needs a
        // non-null parent whenever attachToParent is true.
        View inflate = inflater.inflate(R.layout.zm_im_search_channel, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

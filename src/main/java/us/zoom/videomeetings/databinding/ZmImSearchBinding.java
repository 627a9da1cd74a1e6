/*
 * Binds the zm_im_search layout: a LinearLayout root containing a back control, a title bar, a
 * ZMSearchBar, a result frame, an IMSearchView list, an empty-state panel and five status text
 * views. inflate creates the hierarchy without attaching it, optionally adds it to a parent, and
 * calls bind. bind resolves the eleven children by id in a fixed nested order and stops at the
 * first miss, throwing with that view's resource name. A returned binding therefore has every
 * public field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ZmImSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    /**
     * The field name differs from the id it is found by. bind looks this view up with
     * R.id.panel_search_result, so renaming that id in the layout must be matched there.
     */
    @NonNull
    public final FrameLayout panelSearchResult;

    @NonNull
    public final RelativeLayout panelTitleBar;

    /**
     * IMSearchView is cast directly from the lookup, so the view with this id in the layout must
     * be that class or a subclass.
     */
    @NonNull
    public final IMSearchView searchResultListView;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtIBTips;

    @NonNull
    public final TextView txtLoadingError;

    /**
     * This constructor is private, and bind is its only caller. bind passes the root already cast
     * to LinearLayout, followed by the children in field order; the positional names
     * relativeLayout and relativeLayout2 map to btnBack and panelTitleBar respectively.
     */
    private ZmImSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeLayout,
                              @NonNull LinearLayout linearLayout, @NonNull ZMSearchBar searchBar,
                              @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout2,
                              @NonNull IMSearchView searchView, @NonNull TextView txtContentLoading, @NonNull TextView txtEmpty,
                              @NonNull TextView txtEmptyView, @NonNull TextView txtIBTips, @NonNull TextView txtLoadingError) {
        this.rootView = rootView;
        this.btnBack = relativeLayout;
        this.panelEmptyView = linearLayout;
        this.panelSearchBar = searchBar;
        this.panelSearchResult = frameLayout;
        this.panelTitleBar = relativeLayout2;
        this.searchResultListView = searchView;
        this.txtContentLoading = txtContentLoading;
        this.txtEmpty = txtEmpty;
        this.txtEmptyView = txtEmptyView;
        this.txtIBTips = txtIBTips;
        this.txtLoadingError = txtLoadingError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImSearchBinding bind(@NonNull View rootView) {
        // Each step records its id in id before fetching the view. Because of the nesting, later
        // views are looked up only when all earlier ones exist. For example, if panelSearchBar is
        // absent, only btnBack and panelEmptyView were found, searchResultListView is never
        // searched, and the message names panelSearchBar.
        int id = R.id.btnBack;
        // findChildViewById searches beneath rootView and returns null when nothing has this id. A
        // view that has the id but is not a RelativeLayout fails the cast with ClassCastException
        // rather than producing the missing-view message.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = R.id.panelEmptyView;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.panelSearchBar;
                ZMSearchBar searchBar = (ZMSearchBar) ViewBindings.findChildViewById(rootView, id);
                if (searchBar != null) {
                    // This is the only id in the chain written in snake case. The field it fills
                    // is panelSearchResult.
                    id = R.id.panel_search_result;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = R.id.panelTitleBar;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout2 != null) {
                            id = R.id.searchResultListView;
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
                                            id = R.id.txtIBTips;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView4 != null) {
                                                id = R.id.txtLoadingError;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView5 != null) {
                                                    // The root is cast to LinearLayout only after all
                                                    // eleven children were found. A root of the wrong
                                                    // type therefore shows up as ClassCastException, not
                                                    // as the missing-view error.
                                                    return new ZmImSearchBinding((LinearLayout) rootView, relativeLayout, linearLayout, searchBar, frameLayout, relativeLayout2, searchView,
                                                            textView, textView2, textView3, textView4, textView5);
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
        // Execution reaches this line only after a null lookup. id still holds the failing view's
        // id, which getResourceName renders as a readable name for the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmImSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root that bind expects; the
        // parent argument only supplies layout parameters. attachToParent true requires a non-null
        // parent for the manual addView.
        View inflate = inflater.inflate(R.layout.zm_im_search, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

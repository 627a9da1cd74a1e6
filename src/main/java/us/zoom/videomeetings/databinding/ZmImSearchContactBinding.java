/*
 * Binds the zm_im_search_contact layout to typed fields. Its field set is the same as
 * ZmImSearchBinding except that txtIBTipsCenter takes the place of txtIBTips. A LinearLayout root
 * holds eleven required children: a back control, a title bar, a ZMSearchBar, a result frame, an
 * IMSearchView, an empty-state panel and five text views. inflate builds the hierarchy and calls
 * bind. bind looks up each child in order and throws with the resource name of the first one it
 * cannot find.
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

public final class ZmImSearchContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    /**
     * This field is filled from R.id.panel_search_result, an id whose spelling differs from the
     * field name.
     */
    @NonNull
    public final FrameLayout panelSearchResult;

    @NonNull
    public final RelativeLayout panelTitleBar;

    @NonNull
    public final IMSearchView searchResultListView;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyView;

    /**
     * This field is bound from R.id.txtIBTipsCenter. Code moved from ZmImSearchBinding must use
     * this name instead of txtIBTips.
     */
    @NonNull
    public final TextView txtIBTipsCenter;

    @NonNull
    public final TextView txtLoadingError;

    /**
     * This constructor is private, and bind is its only caller. relativeLayout becomes btnBack and
     * relativeLayout2 becomes panelTitleBar, so keep the argument order in bind aligned with these
     * positions.
     */
    private ZmImSearchContactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relativeLayout,
                                     @NonNull LinearLayout linearLayout, @NonNull ZMSearchBar searchBar,
                                     @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout2,
                                     @NonNull IMSearchView searchView, @NonNull TextView txtContentLoading, @NonNull TextView txtEmpty,
                                     @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter, @NonNull TextView txtLoadingError) {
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
        this.txtIBTipsCenter = txtIBTipsCenter;
        this.txtLoadingError = txtLoadingError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImSearchContactBinding bind(@NonNull View rootView) {
        // Every step sets id before fetching the view, so the throw below always names the view
        // that failed. For example, if txtIBTipsCenter is missing, nine views are found, the tenth
        // lookup returns null, and txtLoadingError is never searched.
        int id = R.id.btnBack;
        // findChildViewById searches beneath rootView and yields null for an absent id. A view
        // with the id but of the wrong class throws ClassCastException at this cast.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = R.id.panelEmptyView;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.panelSearchBar;
                ZMSearchBar searchBar = (ZMSearchBar) ViewBindings.findChildViewById(rootView, id);
                if (searchBar != null) {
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
                                            id = R.id.txtIBTipsCenter;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView4 != null) {
                                                id = R.id.txtLoadingError;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView5 != null) {
                                                    // The root is cast to LinearLayout only after all
                                                    // eleven children were found.
                                                    return new ZmImSearchContactBinding((LinearLayout) rootView, relativeLayout,
                                                            linearLayout, searchBar, frameLayout, relativeLayout2, searchView, textView,
                                                            textView2, textView3, textView4, textView5);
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
        // Execution reaches this line only after a null lookup. id holds the failing view's id,
        // and getResourceName gives its readable name for the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmImSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImSearchContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false, and parent only
        // supplies layout parameters. attachToParent true needs a non-null parent for addView.
        View inflate = inflater.inflate(R.layout.zm_im_search_contact, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

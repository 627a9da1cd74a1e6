/*
 * Binds the views of the zm_quick_search_listview layout, which is inflated straight into a
 * caller-supplied parent instead of producing its own root. inflate attaches the layout's views to
 * the parent and then runs bind on the parent itself, so lookups search the parent's children and
 * getRoot returns the parent. The six fields cover a list view, a quick search side bar with its
 * character text, and an empty state made of a container, a text and a button.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.PullDownRefreshListView;
import us.zoom.uicommon.widget.view.QuickSearchSideBar;
import us.zoom.videomeetings.R;

public final class ZmQuickSearchListviewBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever parent was passed to inflate
     * or bind.
     */
    private final View rootView;

    public final Button emptyBtn;

    public final TextView emptyTxt;

    public final LinearLayout emptyView;

    public final PullDownRefreshListView listView;

    public final QuickSearchSideBar quickSearchSideBar;

    public final TextView txtQuickSearchChar;

    private ZmQuickSearchListviewBinding(View rootView, Button emptyBtn, TextView emptyTxt, LinearLayout emptyView, PullDownRefreshListView listView, QuickSearchSideBar quickSearchSideBar, TextView txtQuickSearchChar) {
        this.rootView = rootView;
        this.emptyBtn = emptyBtn;
        this.emptyTxt = emptyTxt;
        this.emptyView = emptyView;
        this.listView = listView;
        this.quickSearchSideBar = quickSearchSideBar;
        this.txtQuickSearchChar = txtQuickSearchChar;
    }

    public static ZmQuickSearchListviewBinding bind(View view) {
        // Each lookup overwrites i before the null check, so the exception reports the first id,
        // in field order, that could not be found.
        int i = R.id.emptyBtn;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.emptyTxt;
            TextView emptyTextView = (TextView) ViewBindings.findChildViewById(view, i);
            if (emptyTextView != null) {
                i = R.id.emptyView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.listView;
                    PullDownRefreshListView pullDownRefreshListView = (PullDownRefreshListView) ViewBindings.findChildViewById(view, i);
                    if (pullDownRefreshListView != null) {
                        i = R.id.quickSearchSideBar;
                        QuickSearchSideBar sideBar = (QuickSearchSideBar) ViewBindings.findChildViewById(view, i);
                        if (sideBar != null) {
                            i = R.id.txtQuickSearchChar;
                            TextView charTextView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (charTextView != null) {
                                // view is stored without a cast, so binding cannot fail on the
                                // parent's own type.
                                return new ZmQuickSearchListviewBinding(view, button, emptyTextView, linearLayout, pullDownRefreshListView, sideBar, charTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmQuickSearchListviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root, LayoutInflater.inflate attaches the layout's content to
            // viewGroup and returns viewGroup. The return value can therefore be ignored and
            // viewGroup bound directly.
            layoutInflater.inflate(R.layout.zm_quick_search_listview, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected up front, since there would be nothing to attach the content
        // to or to bind.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the views of the zm_quick_search_recycle_view layout into a parent given by the caller
 * rather than into a root of its own. inflate attaches the content to that parent and binds the
 * parent, so getRoot returns it; bind may also be called on a parent that already holds the
 * content. The required fields are a recycler view, a side bar with a character text view, and an
 * empty-state container with its text and button.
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

import us.zoom.uicommon.widget.recyclerview.ZMQuickSearchSideBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmQuickSearchRecycleViewBinding implements ViewBinding {
    /**
     * Holds the parent view the content was bound from. No cast is applied, so any View type is
     * accepted.
     */
    private final View rootView;

    public final ZMQuickSearchSideBar quicksearchSidebar;

    public final TextView quicksearchTxtChar;

    public final Button sectEmptyBtn;

    public final TextView sectEmptyTxt;

    public final LinearLayout sectEmptyView;

    public final ZMRecyclerView sectRecyclerView;

    private ZmQuickSearchRecycleViewBinding(View rootView, ZMQuickSearchSideBar quicksearchSidebar, TextView quicksearchTxtChar, Button sectEmptyBtn, TextView sectEmptyTxt, LinearLayout sectEmptyView, ZMRecyclerView sectRecyclerView) {
        this.rootView = rootView;
        this.quicksearchSidebar = quicksearchSidebar;
        this.quicksearchTxtChar = quicksearchTxtChar;
        this.sectEmptyBtn = sectEmptyBtn;
        this.sectEmptyTxt = sectEmptyTxt;
        this.sectEmptyView = sectEmptyView;
        this.sectRecyclerView = sectRecyclerView;
    }

    public static ZmQuickSearchRecycleViewBinding bind(View view) {
        // Lookups run side bar first and recycler view last. For example, if sect_empty_txt is
        // absent, the first three succeed and the exception names sect_empty_txt.
        int i = R.id.quicksearch_sidebar;
        ZMQuickSearchSideBar sideBar = (ZMQuickSearchSideBar) ViewBindings.findChildViewById(view, i);
        if (sideBar != null) {
            i = R.id.quicksearch_txt_char;
            TextView charTextView = (TextView) ViewBindings.findChildViewById(view, i);
            if (charTextView != null) {
                i = R.id.sect_empty_btn;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    i = R.id.sect_empty_txt;
                    TextView emptyTextView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (emptyTextView != null) {
                        i = R.id.sect_empty_view;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.sect_recycler_view;
                            ZMRecyclerView recyclerView = (ZMRecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                // Unlike bindings with their own root, view is stored uncast, so
                                // this call cannot fail on the root's type.
                                return new ZmQuickSearchRecycleViewBinding(view, sideBar, charTextView, button, emptyTextView, linearLayout, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmQuickSearchRecycleViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Only a non-null parent can receive the content; null ends in a NullPointerException with
        // the message parent.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.zm_quick_search_recycle_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

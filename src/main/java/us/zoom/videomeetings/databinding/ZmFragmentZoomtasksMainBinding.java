/*
 * Wraps an inflated task-panel layout whose root is a FrameLayout, giving callers typed references
 * to its title bar, title text, close button, progress bar, web-view container and titles
 * container. Either inflate overload inflates the layout and hands the view to bind. bind looks up
 * each required child in a fixed order and builds the binding only when all six are found. The
 * first missing child aborts with a NullPointerException naming that child's resource. All fields
 * are final and set once in the private constructor, so a binding stays tied to the view tree it
 * was created from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentZoomtasksMainBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; bind casts it to FrameLayout, so binding a
     * view of any other type throws ClassCastException.
     */
    private final FrameLayout rootView;

    public final LinearLayout txtTitlesLayout;

    public final AppCompatButton zmTasksBtnClose;

    public final AppCompatTextView zmTasksBtnTitle;

    public final FrameLayout zoomtasksContainerWebview;

    public final ProgressBar zoomtasksProgress;

    public final ZMIOSStyleTitlebarLayout zoomtasksTitleBar;

    private ZmFragmentZoomtasksMainBinding(FrameLayout rootView, LinearLayout txtTitlesLayout, AppCompatButton zmTasksBtnClose, AppCompatTextView zmTasksBtnTitle, FrameLayout zoomtasksContainerWebview, ProgressBar zoomtasksProgress, ZMIOSStyleTitlebarLayout zoomtasksTitleBar) {
        this.rootView = rootView;
        this.txtTitlesLayout = txtTitlesLayout;
        this.zmTasksBtnClose = zmTasksBtnClose;
        this.zmTasksBtnTitle = zmTasksBtnTitle;
        this.zoomtasksContainerWebview = zoomtasksContainerWebview;
        this.zoomtasksProgress = zoomtasksProgress;
        this.zoomtasksTitleBar = zoomtasksTitleBar;
    }

    /**
     * Each lookup is nested inside the previous success, so id ends up holding the first required
     * view that was absent. For example, if the close button and the progress bar are both
     * missing, the close button's id is reported because the search stops there. Each cast assumes
     * the layout declares that id on a view of the matching widget type.
     */
    public static ZmFragmentZoomtasksMainBinding bind(View view) {
        int id = R.id.txt_titles_layout;
        LinearLayout txtTitlesLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (txtTitlesLayout != null) {
            AppCompatButton zmTasksBtnClose = (AppCompatButton)ViewBindings.findChildViewById(view, R.id.zm_tasks_btn_close);
            if (zmTasksBtnClose != null) {
                AppCompatTextView zmTasksBtnTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.zm_tasks_btn_title);
                if (zmTasksBtnTitle != null) {
                    FrameLayout zoomtasksContainerWebview = (FrameLayout)ViewBindings.findChildViewById(view, R.id.zoomtasks_container_webview);
                    if (zoomtasksContainerWebview != null) {
                        ProgressBar zoomtasksProgress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.zoomtasks_progress);
                        if (zoomtasksProgress != null) {
                            ZMIOSStyleTitlebarLayout zoomtasksTitleBar = (ZMIOSStyleTitlebarLayout)ViewBindings.findChildViewById(view, R.id.zoomtasks_title_bar);
                            if (zoomtasksTitleBar != null)
                                return new ZmFragmentZoomtasksMainBinding((FrameLayout)view, txtTitlesLayout, zmTasksBtnClose, zmTasksBtnTitle, zoomtasksContainerWebview, zoomtasksProgress, zoomtasksTitleBar);
                            id = R.id.zoomtasks_title_bar;
                        } else {
                            id = R.id.zoomtasks_progress;
                        }
                    } else {
                        id = R.id.zoomtasks_container_webview;
                    }
                } else {
                    id = R.id.zm_tasks_btn_title;
                }
            } else {
                id = R.id.zm_tasks_btn_close;
            }
        } else {
            id = R.id.txt_titles_layout;
        }
        // getResourceName turns the int id into its full package:type/entry name, so the exception
        // message shows a readable name instead of a raw number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the root receives no parent-derived layout
     * params.
     */
    public static ZmFragmentZoomtasksMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so the root gets layout params
     * suited to that parent without being added to it. Adding happens here only when
     * attachToParent is true, and that case needs a non-null parent.
     */
    public static ZmFragmentZoomtasksMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_zoomtasks_main, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

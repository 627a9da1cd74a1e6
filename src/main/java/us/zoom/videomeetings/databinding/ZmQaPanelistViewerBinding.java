/*
 * Binds the zm_qa_panelist_viewer layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up fourteen required children by id and hands them
 * to the private constructor. Because bind is the constructor's only caller, every public field of
 * an instance holds a found view, and the root is reachable only through getRoot. A missing child
 * ends binding with a NullPointerException naming its id, and a root that is not a RelativeLayout
 * fails at the cast, so the layout and this class must agree on ids and root type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

/**
 * Instances are immutable: every field is final, is set once, and refers to a view in one inflated
 * tree.
 */
public final class ZmQaPanelistViewerBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; it is the exact view
     * passed to bind, cast to RelativeLayout there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is filled from one lookup in bind and never reassigned, so it stays
     * non-null for the life of the binding.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final AppCompatImageButton btnManualRefresh;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout panelNoItemMsg;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMTipLayer tipLayer;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final ZMCommonTextView txtModeration;

    @NonNull
    public final ZMCommonTextView txtMsg;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ZMViewPager viewPager;

    @NonNull
    public final ZMSegmentTabLayout zmSegmentTabLayout;

    @NonNull
    public final Button zmSortMethod;

    /**
     * Stores its arguments without any checks; because it is private, only bind can create an
     * instance, and only after every lookup has succeeded.
     */
    private ZmQaPanelistViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
                                      @NonNull AppCompatImageButton btnManualRefresh, @NonNull ImageView btnMore,
                                      @NonNull LinearLayout llContent, @NonNull LinearLayout panelNoItemMsg,
                                      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMTipLayer tipLayer,
                                      @NonNull RelativeLayout title, @NonNull ZMCommonTextView txtModeration,
                                      @NonNull ZMCommonTextView txtMsg, @NonNull ZMDynTextSizeTextView txtTitle,
                                      @NonNull ZMViewPager viewPager, @NonNull ZMSegmentTabLayout zmSegmentTabLayout,
                                      @NonNull Button zmSortMethod) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnManualRefresh = btnManualRefresh;
        this.btnMore = btnMore;
        this.llContent = llContent;
        this.panelNoItemMsg = panelNoItemMsg;
        this.panelTitleBar = panelTitleBar;
        this.tipLayer = tipLayer;
        this.title = title;
        this.txtModeration = txtModeration;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
        this.zmSegmentTabLayout = zmSegmentTabLayout;
        this.zmSortMethod = zmSortMethod;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaPanelistViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is created detached and the caller must add
        // getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaPanelistViewerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so parent only supplies layout parameters for the
        // root, and addView below does any attaching. With attachToParent true, parent must be
        // non-null, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_qa_panelist_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a child is missing the exception is thrown while
        // root already sits inside parent.
        return bind(root);
    }

    /**
     * Works on any root whose tree carries these ids, whether it was inflated here or elsewhere,
     * and returns only when all fourteen children are found.
     */
    @NonNull
    public static ZmQaPanelistViewerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            // Example: if btnBack and btn_manual_refresh are found but btnMore is not, the block
            // is left with id equal to R.id.btnMore, and the eleven later ids are never looked up.
            id = R.id.btnBack;
            // findChildViewById searches the views under rootView for the id, and a null result is
            // the only failure this method checks.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_manual_refresh;
            AppCompatImageButton btnManualRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnManualRefresh == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.panelNoItemMsg;
            LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.tipLayer;
            ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
            if (tipLayer == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtModeration;
            ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
            if (txtModeration == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ZMViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.zmSegmentTabLayout;
            ZMSegmentTabLayout zmSegmentTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmSegmentTabLayout == null) {
                break missingId;
            }

            // Checked last, so its absence is reported only when every earlier child was found.
            id = R.id.zm_sort_method;
            Button zmSortMethod = ViewBindings.findChildViewById(rootView, id);
            if (zmSortMethod == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed and throws ClassCastException if the
            // inflated root is not a RelativeLayout.
            return new ZmQaPanelistViewerBinding((RelativeLayout) rootView, btnBack,
                    btnManualRefresh, btnMore, llContent, panelNoItemMsg, panelTitleBar, tipLayer,
                    title, txtModeration, txtMsg, txtTitle, viewPager, zmSegmentTabLayout,
                    zmSortMethod);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing id in lookup order, even if later children are
        // also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

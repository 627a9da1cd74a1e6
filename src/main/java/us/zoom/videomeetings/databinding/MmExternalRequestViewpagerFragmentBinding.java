/*
 * Binds the mm_external_request_viewpager_fragment layout, whose root is a LinearLayout, and
 * exposes twelve of its descendants. They include back, cancel and close buttons, a ZMSearchBar
 * with its RelativeLayout panel, a ZMIOSStyleTitlebarLayout, a TabLayout, a ZMViewPager, a
 * ZMDynTextSizeTextView title and a LinearLayout selector. Both inflate overloads create the tree
 * detached and pass its root to bind. bind checks each id in a fixed order and either returns a
 * complete binding or throws, naming the first id that is absent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class MmExternalRequestViewpagerFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backButtonLayout;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnClose;

    /**
     * Typed as ZMSearchBar even though its id reads like an edit field, so bind throws
     * ClassCastException if the view under edtSearch is of any other class.
     */
    @NonNull
    public final ZMSearchBar edtSearch;

    @NonNull
    public final RelativeLayout leftButton;

    @NonNull
    public final RelativeLayout panelSearchBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZMViewPager tabViewpager;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Has the same type as the root, but it is a separate descendant found under
     * viewPagerSelector; getRoot returns the outer LinearLayout instead.
     */
    @NonNull
    public final LinearLayout viewPagerSelector;

    private MmExternalRequestViewpagerFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButtonLayout, @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnClose, @NonNull ZMSearchBar edtSearch, @NonNull RelativeLayout leftButton, @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TabLayout tabLayout, @NonNull ZMViewPager tabViewpager, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout viewPagerSelector) {
        this.rootView = rootView;
        this.backButtonLayout = backButtonLayout;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.edtSearch = edtSearch;
        this.leftButton = leftButton;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.tabLayout = tabLayout;
        this.tabViewpager = tabViewpager;
        this.txtTitle = txtTitle;
        this.viewPagerSelector = viewPagerSelector;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MmExternalRequestViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller must attach getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmExternalRequestViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout's own root. If attachToParent
        // is true, parent must be non-null, or addView throws.
        View rootView = inflater.inflate(R.layout.mm_external_request_viewpager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MmExternalRequestViewpagerFragmentBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so on an early exit it holds the id that was missing.
        int id;
        // Breaking out of this labeled block jumps past the constructor to the exception below.
        missingId: {
            id = R.id.back_button_layout;
            FrameLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (backButtonLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            // Like every lookup here, the generic result is cast to the local type, so a
            // mismatched class fails with ClassCastException before the null check.
            ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.leftButton;
            RelativeLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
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

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_viewpager;
            ZMViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
            if (tabViewpager == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerSelector;
            LinearLayout viewPagerSelector = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerSelector == null) {
                break missingId;
            }

            // Reached only when all twelve views were found; the cast needs the layout root to be
            // a LinearLayout.
            return new MmExternalRequestViewpagerFragmentBinding((LinearLayout) rootView,
                    backButtonLayout, btnBack, btnCancel, btnClose, edtSearch, leftButton,
                    panelSearchBar, panelTitleBar, tabLayout, tabViewpager, txtTitle,
                    viewPagerSelector);
        }
        // For example, if back_button_layout and btnBack exist but btnCancel does not, the message
        // ends with id/btnCancel, and no later ids are checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the mm_draftstab_viewpager_fragment layout, a ConstraintLayout root, and exposes twelve of
 * its descendants. They include Button and image-button controls, two FrameLayouts, a
 * RelativeLayout, a ZMIOSStyleTitlebarLayout, a TabLayout, a ZMViewPager, a ZMDynTextSizeTextView
 * and a LinearLayout. Both inflate overloads build the tree detached and hand its root to bind.
 * bind resolves the twelve ids in a fixed sequence and either returns a fully populated binding or
 * throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class MmDraftstabViewpagerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under the id back_button_layout, not under the field's camelCase name.
     */
    @NonNull
    public final FrameLayout backButtonLayout;

    /**
     * Here btnBack is an ImageButton, whereas the add-to-existing-contact binding types the same
     * id as a Button. In this layout the view at btnBack must therefore be an ImageButton.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final FrameLayout cancelButtonLayout;

    /**
     * Found under delete_button; bind fails with ClassCastException if that id holds anything
     * other than a ZMImageButton.
     */
    @NonNull
    public final ZMImageButton deleteButton;

    @NonNull
    public final RelativeLayout leftButton;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZMViewPager tabViewpager;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final LinearLayout viewRight;

    private MmDraftstabViewpagerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backButtonLayout, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull Button cancelButton, @NonNull FrameLayout cancelButtonLayout, @NonNull ZMImageButton deleteButton, @NonNull RelativeLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TabLayout tabLayout, @NonNull ZMViewPager tabViewpager, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout viewRight) {
        this.rootView = rootView;
        this.backButtonLayout = backButtonLayout;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.cancelButton = cancelButton;
        this.cancelButtonLayout = cancelButtonLayout;
        this.deleteButton = deleteButton;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.tabLayout = tabLayout;
        this.tabViewpager = tabViewpager;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MmDraftstabViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller must attach getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmDraftstabViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is this layout's root, as bind
        // expects. If attachToParent is true, parent must be non-null, or addView throws.
        View rootView = inflater.inflate(R.layout.mm_draftstab_viewpager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MmDraftstabViewpagerFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was not
        // found.
        int id;
        // Any break leaves this block and skips the constructor call; only the final return inside
        // it produces a binding.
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

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancel_button_layout;
            FrameLayout cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonLayout == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ZMImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.leftButton;
            RelativeLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // The TabLayout and tabViewpager are only stored side by side; nothing here links them
            // to each other.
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

            id = R.id.viewRight;
            LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast requires the layout root to
            // be a ConstraintLayout.
            return new MmDraftstabViewpagerFragmentBinding((ConstraintLayout) rootView,
                    backButtonLayout, btnBack, btnClose, cancelButton, cancelButtonLayout,
                    deleteButton, leftButton, panelTitleBar, tabLayout, tabViewpager, txtTitle,
                    viewRight);
        }
        // For example, if every view up to panelTitleBar exists but tab_layout does not, id equals
        // R.id.tab_layout, and the message ends with id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

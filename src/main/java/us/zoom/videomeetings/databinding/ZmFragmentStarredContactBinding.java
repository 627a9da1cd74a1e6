/*
 * Binds the zm_fragment_starred_contact layout, giving typed access to its title bar pieces, a
 * RecyclerView and a separate empty-state LinearLayout. inflate creates the view tree, optionally
 * attaches it to a parent, then calls bind. bind resolves eight child ids in a fixed order and
 * constructs the binding only when all of them are found. The binding just hands out references:
 * which of the list or empty view is shown is left to callers.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Holds final references to the root and the eight required views, fixed at bind time.
 */
public final class ZmFragmentStarredContactBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; the same instance that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final LinearLayout viewRight;

    @NonNull
    public final RecyclerView zmFragmentContentRv;

    @NonNull
    public final LinearLayout zmFragmentStarredContactEmptyView;

    /**
     * Reachable only through bind, so every argument has passed a null check.
     */
    private ZmFragmentStarredContactBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout viewRight,
            @NonNull RecyclerView zmFragmentContentRv,
            @NonNull LinearLayout zmFragmentStarredContactEmptyView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
        this.zmFragmentContentRv = zmFragmentContentRv;
        this.zmFragmentStarredContactEmptyView = zmFragmentStarredContactEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, leaving attachment and layout parameters to the caller.
     */
    @NonNull
    public static ZmFragmentStarredContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false for the inflater, so the returned root is the layout's own root
     * even when a parent is given. With attachToParent true, a null parent makes addView throw
     * NullPointerException before any binding happens.
     */
    @NonNull
    public static ZmFragmentStarredContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_starred_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, so when a lookup fails the error path knows exactly
     * which view was missing.
     */
    @NonNull
    public static ZmFragmentStarredContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            // The generic lookup is cast to ZMDynTextSizeTextView on assignment. A plain TextView
            // under txtTitle would throw ClassCastException here rather than be reported as
            // missing.
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            id = R.id.zm_fragment_content_rv;
            RecyclerView zmFragmentContentRv = ViewBindings.findChildViewById(rootView, id);
            if (zmFragmentContentRv == null) {
                break missingId;
            }

            // For example, if every view through zm_fragment_content_rv is found but this one is
            // not, the break leaves id at R.id.zm_fragment_starred_contact_emptyView and the
            // message names that resource.
            id = R.id.zm_fragment_starred_contact_emptyView;
            LinearLayout zmFragmentStarredContactEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (zmFragmentStarredContactEmptyView == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new ZmFragmentStarredContactBinding((LinearLayout) rootView, btnBack, btnClose,
                    leftButton, panelTitleBar, txtTitle, viewRight, zmFragmentContentRv,
                    zmFragmentStarredContactEmptyView);
        }
        // Converts the failing id into its full package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

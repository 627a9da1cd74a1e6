/*
 * Gives typed access to the views of the zm_ai_request_layout resource, so callers need not look
 * each one up by id. A caller either calls inflate, which builds the view tree and hands its root
 * to bind, or calls bind directly on a tree it already has. bind looks up the nine required
 * children and builds the holder through the private constructor only when every one is found. The
 * holder keeps no other state, and its fields never change once set. A tree missing any required
 * view makes bind throw rather than return a partly filled holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class ZmAiRequestLayoutBinding implements ViewBinding {
    /**
     * Not a child view: bind passes the root itself for this field, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnStart;

    /**
     * Bound under the menu_list id, and the view there must be a ZMRecyclerView; another class
     * makes bind fail with a ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final LinearLayout panelTitleBar;

    @NonNull
    public final LinearLayout startTitlePanel;

    @NonNull
    public final ZMCommonTextView txtAIAlert;

    @NonNull
    public final ZMCommonTextView txtAIUnEnabled;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Typed as ConstraintLayout because bind casts the root to that class before building the
     * holder.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private ZmAiRequestLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer,
            @NonNull Button btnBack,
            @NonNull Button btnCancel,
            @NonNull Button btnStart,
            @NonNull ZMRecyclerView menuList,
            @NonNull LinearLayout panelTitleBar,
            @NonNull LinearLayout startTitlePanel,
            @NonNull ZMCommonTextView txtAIAlert,
            @NonNull ZMCommonTextView txtAIUnEnabled,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnStart = btnStart;
        this.menuList = menuList;
        this.panelTitleBar = panelTitleBar;
        this.startTitlePanel = startTitlePanel;
        this.txtAIAlert = txtAIAlert;
        this.txtAIUnEnabled = txtAIUnEnabled;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAiRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAiRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches by hand, because LayoutInflater returns the parent rather than
        // the new view when it attaches, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.zm_ai_request_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so if a view is missing the exception comes with the root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ZmAiRequestLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // The root serves as actionSheetContainer without a lookup, so it can never be
            // reported missing, but a root that is not a ConstraintLayout throws a
            // ClassCastException here before any child is checked.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            id = R.id.btnBack;
            // The search runs over the views below rootView, not rootView itself.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnStart;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.startTitlePanel;
            LinearLayout startTitlePanel = ViewBindings.findChildViewById(rootView, id);
            if (startTitlePanel == null) {
                break missingId;
            }

            id = R.id.txtAIAlert;
            ZMCommonTextView txtAIAlert = ViewBindings.findChildViewById(rootView, id);
            if (txtAIAlert == null) {
                break missingId;
            }

            id = R.id.txtAIUnEnabled;
            ZMCommonTextView txtAIUnEnabled = ViewBindings.findChildViewById(rootView, id);
            if (txtAIUnEnabled == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null.
            return new ZmAiRequestLayoutBinding((ConstraintLayout) rootView, actionSheetContainer,
                    btnBack, btnCancel, btnStart, menuList, panelTitleBar, startTitlePanel,
                    txtAIAlert, txtAIUnEnabled, txtTitle);
        }
        // getResourceName returns a package:type/entry string, so a missing btnBack gives a
        // message ending in :id/btnBack.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a holder with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

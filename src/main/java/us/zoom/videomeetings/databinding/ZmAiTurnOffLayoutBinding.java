/*
 * Gives typed access to the views of the zm_ai_turn_off_layout resource. inflate builds the tree
 * and passes its root to bind, or a caller passes an existing tree to bind directly. bind looks up
 * eleven required children, stopping at the first absent one, and only when all are present does
 * it build the holder through the private constructor. The root itself fills both
 * actionSheetContainer and the value of getRoot. The fields are final and set once, so the holder
 * carries no state beyond these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * class.
 */
public final class ZmAiTurnOffLayoutBinding implements ViewBinding {
    /**
     * Holds the root, not a child: bind passes the same object here and as rootView.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnOff;

    /**
     * bind requires a ZMCheckedTextView at chkDelete; another view class there makes the
     * assignment throw a ClassCastException.
     */
    @NonNull
    public final ZMCheckedTextView chkDelete;

    /**
     * Found under the same menu_list id that ZmAiRequestLayoutBinding binds as a ZMRecyclerView;
     * here the view must be a ZMCommonTextView, because each binding casts the lookup to its own
     * field type.
     */
    @NonNull
    public final ZMCommonTextView menuList;

    @NonNull
    public final LinearLayout optionDeleteData;

    @NonNull
    public final LinearLayout panelTitleBar;

    @NonNull
    public final LinearLayout recordingAlert;

    @NonNull
    public final LinearLayout startTitlePanel;

    /**
     * Any TextView subclass is accepted at this id, since the field type is plain TextView.
     */
    @NonNull
    public final TextView textView5;

    @NonNull
    public final ZMCommonTextView txtAIDeleteWarningMsg;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Typed as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so every instance comes from bind after all twelve views have been found.
     */
    private ZmAiTurnOffLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer,
            @NonNull Button btnBack,
            @NonNull Button btnOff,
            @NonNull ZMCheckedTextView chkDelete,
            @NonNull ZMCommonTextView menuList,
            @NonNull LinearLayout optionDeleteData,
            @NonNull LinearLayout panelTitleBar,
            @NonNull LinearLayout recordingAlert,
            @NonNull LinearLayout startTitlePanel,
            @NonNull TextView textView5,
            @NonNull ZMCommonTextView txtAIDeleteWarningMsg,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnBack = btnBack;
        this.btnOff = btnOff;
        this.chkDelete = chkDelete;
        this.menuList = menuList;
        this.optionDeleteData = optionDeleteData;
        this.panelTitleBar = panelTitleBar;
        this.recordingAlert = recordingAlert;
        this.startTitlePanel = startTitlePanel;
        this.textView5 = textView5;
        this.txtAIDeleteWarningMsg = txtAIDeleteWarningMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAiTurnOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAiTurnOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand after inflating, because LayoutInflater returns the parent instead of
        // the new root when it attaches, and bind needs the root.
        View root = inflater.inflate(R.layout.zm_ai_turn_off_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after addView, so a missing view throws with the root already placed in parent.
        return bind(root);
    }

    @NonNull
    public static ZmAiTurnOffLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // No lookup for the container, so it is never reported missing; a root of another
            // class fails here with a ClassCastException before any child is checked.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            id = R.id.btnBack;
            // The search covers the views below rootView and never matches rootView itself.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnOff;
            Button btnOff = ViewBindings.findChildViewById(rootView, id);
            if (btnOff == null) {
                break missingId;
            }

            id = R.id.chkDelete;
            ZMCheckedTextView chkDelete = ViewBindings.findChildViewById(rootView, id);
            if (chkDelete == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMCommonTextView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.optionDeleteData;
            LinearLayout optionDeleteData = ViewBindings.findChildViewById(rootView, id);
            if (optionDeleteData == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.recordingAlert;
            LinearLayout recordingAlert = ViewBindings.findChildViewById(rootView, id);
            if (recordingAlert == null) {
                break missingId;
            }

            id = R.id.startTitlePanel;
            LinearLayout startTitlePanel = ViewBindings.findChildViewById(rootView, id);
            if (startTitlePanel == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.txtAIDeleteWarningMsg;
            ZMCommonTextView txtAIDeleteWarningMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtAIDeleteWarningMsg == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned non-null.
            return new ZmAiTurnOffLayoutBinding((ConstraintLayout) rootView, actionSheetContainer,
                    btnBack, btnOff, chkDelete, menuList, optionDeleteData, panelTitleBar,
                    recordingAlert, startTitlePanel, textView5, txtAIDeleteWarningMsg, txtTitle);
        }
        // getResourceName yields a package:type/entry name, so a missing btnOff gives a message
        // ending in :id/btnOff.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

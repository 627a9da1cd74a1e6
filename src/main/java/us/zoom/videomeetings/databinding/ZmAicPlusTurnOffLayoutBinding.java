/*
 * Gives typed access to the views of the zm_aic_plus_turn_off_layout resource. inflate builds the
 * view tree and hands its root to bind, or a caller calls bind on a tree it already has. bind
 * looks up ten required children in a fixed order, stopping at the first one absent, and only when
 * all are present builds the holder through the private constructor. The root itself fills both
 * actionSheetContainer and the value of getRoot. Each field is final and set once, so the holder
 * keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so code holding only that interface can still get the root through
 * getRoot.
 */
public final class ZmAicPlusTurnOffLayoutBinding implements ViewBinding {
    /**
     * Not a child: bind passes the root itself here, so this is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    /**
     * Must be an AppCompatButton, a narrower type than plain Button; a plain Button at this id
     * makes bind throw a ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnAicPlusTurnOffCancel;

    @NonNull
    public final AppCompatButton btnAicPlusTurnOffStop;

    /**
     * bind requires a ZMCheckedTextView at this id, checked by the cast on assignment.
     */
    @NonNull
    public final ZMCheckedTextView checkAicPlusTurnOffDeleteAssets;

    @NonNull
    public final LinearLayout llAicPlusTurnOffDeleteAssets;

    @NonNull
    public final LinearLayout llAicPlusTurnOffRecording;

    /**
     * A ZMCommonTextView, not a list view, despite the menu part of its id.
     */
    @NonNull
    public final ZMCommonTextView menuAicPlusTurnOffFeaturesList;

    @NonNull
    public final LinearLayout startTitlePanel;

    @NonNull
    public final ZMCommonTextView tvAicPlusSettingItemTitle;

    @NonNull
    public final ZMDynTextSizeTextView tvAicPlusTurnOffTitle;

    @NonNull
    public final ZMCommonTextView tvAicPlusTurnOffWarningMsg;

    /**
     * Typed as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so every instance comes from bind after all eleven views, root included, are in
     * hand.
     */
    private ZmAicPlusTurnOffLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionSheetContainer,
            @NonNull AppCompatButton btnAicPlusTurnOffCancel,
            @NonNull AppCompatButton btnAicPlusTurnOffStop,
            @NonNull ZMCheckedTextView checkAicPlusTurnOffDeleteAssets,
            @NonNull LinearLayout llAicPlusTurnOffDeleteAssets,
            @NonNull LinearLayout llAicPlusTurnOffRecording,
            @NonNull ZMCommonTextView menuAicPlusTurnOffFeaturesList,
            @NonNull LinearLayout startTitlePanel,
            @NonNull ZMCommonTextView tvAicPlusSettingItemTitle,
            @NonNull ZMDynTextSizeTextView tvAicPlusTurnOffTitle,
            @NonNull ZMCommonTextView tvAicPlusTurnOffWarningMsg) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnAicPlusTurnOffCancel = btnAicPlusTurnOffCancel;
        this.btnAicPlusTurnOffStop = btnAicPlusTurnOffStop;
        this.checkAicPlusTurnOffDeleteAssets = checkAicPlusTurnOffDeleteAssets;
        this.llAicPlusTurnOffDeleteAssets = llAicPlusTurnOffDeleteAssets;
        this.llAicPlusTurnOffRecording = llAicPlusTurnOffRecording;
        this.menuAicPlusTurnOffFeaturesList = menuAicPlusTurnOffFeaturesList;
        this.startTitlePanel = startTitlePanel;
        this.tvAicPlusSettingItemTitle = tvAicPlusSettingItemTitle;
        this.tvAicPlusTurnOffTitle = tvAicPlusTurnOffTitle;
        this.tvAicPlusTurnOffWarningMsg = tvAicPlusTurnOffWarningMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmAicPlusTurnOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmAicPlusTurnOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand after inflating, because LayoutInflater returns the parent rather than
        // the new root when it attaches, and bind needs the root.
        View root = inflater.inflate(R.layout.zm_aic_plus_turn_off_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so if a view is missing the exception comes with the root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ZmAicPlusTurnOffLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // No lookup for the container, so it can never be reported missing; a root that is not
            // a ConstraintLayout throws a ClassCastException here before any child is checked.
            ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

            id = R.id.btn_aic_plus_turn_off_cancel;
            // The search covers the views below rootView, never rootView itself.
            AppCompatButton btnAicPlusTurnOffCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnAicPlusTurnOffCancel == null) {
                break missingId;
            }

            id = R.id.btn_aic_plus_turn_off_stop;
            AppCompatButton btnAicPlusTurnOffStop = ViewBindings.findChildViewById(rootView, id);
            if (btnAicPlusTurnOffStop == null) {
                break missingId;
            }

            id = R.id.check_aic_plus_turn_off_delete_assets;
            ZMCheckedTextView checkAicPlusTurnOffDeleteAssets = ViewBindings.findChildViewById(rootView, id);
            if (checkAicPlusTurnOffDeleteAssets == null) {
                break missingId;
            }

            id = R.id.ll_aic_plus_turn_off_delete_assets;
            LinearLayout llAicPlusTurnOffDeleteAssets = ViewBindings.findChildViewById(rootView, id);
            if (llAicPlusTurnOffDeleteAssets == null) {
                break missingId;
            }

            id = R.id.ll_aic_plus_turn_off_recording;
            LinearLayout llAicPlusTurnOffRecording = ViewBindings.findChildViewById(rootView, id);
            if (llAicPlusTurnOffRecording == null) {
                break missingId;
            }

            id = R.id.menu_aic_plus_turn_off_features_list;
            ZMCommonTextView menuAicPlusTurnOffFeaturesList = ViewBindings.findChildViewById(rootView, id);
            if (menuAicPlusTurnOffFeaturesList == null) {
                break missingId;
            }

            id = R.id.startTitlePanel;
            LinearLayout startTitlePanel = ViewBindings.findChildViewById(rootView, id);
            if (startTitlePanel == null) {
                break missingId;
            }

            id = R.id.tv_aic_plus_setting_item_title;
            ZMCommonTextView tvAicPlusSettingItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAicPlusSettingItemTitle == null) {
                break missingId;
            }

            id = R.id.tv_aic_plus_turn_off_title;
            ZMDynTextSizeTextView tvAicPlusTurnOffTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAicPlusTurnOffTitle == null) {
                break missingId;
            }

            id = R.id.tv_aic_plus_turn_off_warning_msg;
            ZMCommonTextView tvAicPlusTurnOffWarningMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAicPlusTurnOffWarningMsg == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null.
            return new ZmAicPlusTurnOffLayoutBinding((ConstraintLayout) rootView, actionSheetContainer,
                    btnAicPlusTurnOffCancel, btnAicPlusTurnOffStop, checkAicPlusTurnOffDeleteAssets,
                    llAicPlusTurnOffDeleteAssets, llAicPlusTurnOffRecording,
                    menuAicPlusTurnOffFeaturesList, startTitlePanel, tvAicPlusSettingItemTitle,
                    tvAicPlusTurnOffTitle, tvAicPlusTurnOffWarningMsg);
        }
        // getResourceName returns a package:type/entry name, so a missing stop button yields a
        // message ending in :id/btn_aic_plus_turn_off_stop, the resource name rather than the
        // field name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never hold a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

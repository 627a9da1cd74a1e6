/*
 * Binds the views of the zm_meeting_setting_video_advanced screen, whose root must be a
 * LinearLayout, to typed final fields. There is a title bar with back, close and title views, and
 * a scrolling options panel holding one checkable option. The inflate overloads build the layout
 * detached, optionally add it to a parent, and pass the new root to bind. bind looks up ten child
 * ids in declaration order and either builds the binding through the private constructor or throws
 * a NullPointerException naming the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmMeetingSettingVideoAdvancedBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root it receives; getRoot can therefore return
     * the concrete type without a cast by callers.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMCheckedTextView chkUseHardwareAccReceive;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final LinearLayout optionUseHardwareAccReceive;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final View viewRight;

    @NonNull
    public final ZMSettingsCategory viewUseHardwareAccReceive;

    /**
     * Private, so only bind creates instances, and every argument has already passed a null check
     * there.
     */
    private ZmMeetingSettingVideoAdvancedBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageButton btnBack,
                                                @NonNull Button btnClose,
                                                @NonNull ZMCheckedTextView chkUseHardwareAccReceive,
                                                @NonNull FrameLayout leftButton,
                                                @NonNull LinearLayout optionUseHardwareAccReceive,
                                                @NonNull ScrollView panelOptions,
                                                @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
                                                @NonNull ZMDynTextSizeTextView txtTitle,
                                                @NonNull View viewRight,
                                                @NonNull ZMSettingsCategory viewUseHardwareAccReceive) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.chkUseHardwareAccReceive = chkUseHardwareAccReceive;
        this.leftButton = leftButton;
        this.optionUseHardwareAccReceive = optionUseHardwareAccReceive;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
        this.viewUseHardwareAccReceive = viewUseHardwareAccReceive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that, after a break, the code below the block
        // knows which view was not found.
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

            id = R.id.chkUseHardwareAccReceive;
            ZMCheckedTextView chkUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
            if (chkUseHardwareAccReceive == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.optionUseHardwareAccReceive;
            LinearLayout optionUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
            if (optionUseHardwareAccReceive == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The resource id is view_use_hardware_acc_receive while the field is
            // viewUseHardwareAccReceive; renaming the id in the layout requires changing this
            // line, not the field.
            id = R.id.view_use_hardware_acc_receive;
            ZMSettingsCategory viewUseHardwareAccReceive = ViewBindings.findChildViewById(rootView, id);
            if (viewUseHardwareAccReceive == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root is cast only here, after the
            // children were found, so a root of the wrong class is detected last, as
            // ClassCastException.
            return new ZmMeetingSettingVideoAdvancedBinding((LinearLayout) rootView, btnBack,
                    btnClose, chkUseHardwareAccReceive, leftButton, optionUseHardwareAccReceive,
                    panelOptions, panelTitleBar, txtTitle, viewRight, viewUseHardwareAccReceive);
        }
        // The id still holds the failed lookup, and getResourceName expands it to
        // package:type/entry. For example, a layout without txtTitle yields a message ending in
        // id/txtTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, giving a detached
        // view tree without layout parameters from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is the layout's root;
        // parent, when present, is used only to build layout parameters.
        View root = inflater.inflate(R.layout.zm_meeting_setting_video_advanced, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException after the views have been inflated.
            parent.addView(root);
        }
        return bind(root);
    }
}

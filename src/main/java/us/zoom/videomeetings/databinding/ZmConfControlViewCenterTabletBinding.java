/*
 * Binds the tablet center control layout to typed, final fields, so callers can reach its buttons,
 * icons and text views without repeated lookups. Either inflate method builds the view tree from
 * the layout resource and hands its root to bind; bind can also be called directly on a tree that
 * already exists. bind looks up each required child by ID in a fixed order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException. The private
 * constructor runs only after every lookup has succeeded, so a built instance never holds a null
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewCenterTabletBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it receives, so the layout's
     * top-level element must be a ConstraintLayout or that cast throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnBOHelp;

    @NonNull
    public final LinearLayout btnBreakout;

    @NonNull
    public final LinearLayout btnKubi;

    @NonNull
    public final LinearLayout btnSwitchScence;

    @NonNull
    public final LinearLayout btnSwitchSignLanguage;

    /**
     * A ConstraintLayout Flow helper, which positions the views it references as a chain or in
     * wrapped rows; the layout sets which views those are.
     */
    @NonNull
    public final Flow centerControlPanel;

    /**
     * bind does not look this up by ID. It assigns the root view itself here, so this field and
     * rootView point to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutCenter;

    @NonNull
    public final ImageView imgKubi;

    @NonNull
    public final LinearLayout largeBtnSwitchCamera;

    @NonNull
    public final ZMCommonTextView switchToText;

    @NonNull
    public final AppCompatImageView switchWithInterpretationIcon;

    @NonNull
    public final ZMCommonTextView switchWithInterpretationText;

    @NonNull
    public final ZMCommonTextView txtKubiStatus;

    /**
     * Private, so bind is the only way to build an instance; it stores the views that bind has
     * already found and checked for null.
     */
    private ZmConfControlViewCenterTabletBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnBOHelp, @NonNull LinearLayout btnBreakout,
            @NonNull LinearLayout btnKubi, @NonNull LinearLayout btnSwitchScence,
            @NonNull LinearLayout btnSwitchSignLanguage, @NonNull Flow centerControlPanel,
            @NonNull ConstraintLayout constraintLayoutCenter, @NonNull ImageView imgKubi,
            @NonNull LinearLayout largeBtnSwitchCamera, @NonNull ZMCommonTextView switchToText,
            @NonNull AppCompatImageView switchWithInterpretationIcon,
            @NonNull ZMCommonTextView switchWithInterpretationText,
            @NonNull ZMCommonTextView txtKubiStatus) {
        this.rootView = rootView;
        this.btnBOHelp = btnBOHelp;
        this.btnBreakout = btnBreakout;
        this.btnKubi = btnKubi;
        this.btnSwitchScence = btnSwitchScence;
        this.btnSwitchSignLanguage = btnSwitchSignLanguage;
        this.centerControlPanel = centerControlPanel;
        this.constraintLayoutCenter = constraintLayoutCenter;
        this.imgKubi = imgKubi;
        this.largeBtnSwitchCamera = largeBtnSwitchCamera;
        this.switchToText = switchToText;
        this.switchWithInterpretationIcon = switchWithInterpretationIcon;
        this.switchWithInterpretationText = switchWithInterpretationText;
        this.txtKubiStatus = txtKubiStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root stays unattached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ZmConfControlViewCenterTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewCenterTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutInflater can build layout parameters suited to
        // it. attachToRoot is false, so the returned view is the layout root, and any attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.zm_conf_control_view_center_tablet, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfControlViewCenterTabletBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this labeled block leaves id
        // holding the first ID that was not found; later views are not checked.
        missingId: {
            id = R.id.btnBOHelp;
            // findChildViewById searches the descendants of rootView and returns a generic type. A
            // view that has this ID but a different class therefore fails with ClassCastException
            // at this assignment rather than being reported as missing.
            LinearLayout btnBOHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnBOHelp == null) {
                break missingId;
            }

            id = R.id.btnBreakout;
            LinearLayout btnBreakout = ViewBindings.findChildViewById(rootView, id);
            if (btnBreakout == null) {
                break missingId;
            }

            id = R.id.btnKubi;
            LinearLayout btnKubi = ViewBindings.findChildViewById(rootView, id);
            if (btnKubi == null) {
                break missingId;
            }

            id = R.id.btnSwitchScence;
            LinearLayout btnSwitchScence = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchScence == null) {
                break missingId;
            }

            id = R.id.btnSwitchSignLanguage;
            LinearLayout btnSwitchSignLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchSignLanguage == null) {
                break missingId;
            }

            id = R.id.centerControlPanel;
            Flow centerControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerControlPanel == null) {
                break missingId;
            }

            // The center ConstraintLayout is the root itself, so it is taken from the cast and
            // needs no lookup or null check.
            ConstraintLayout constraintLayoutCenter = (ConstraintLayout) rootView;

            id = R.id.imgKubi;
            ImageView imgKubi = ViewBindings.findChildViewById(rootView, id);
            if (imgKubi == null) {
                break missingId;
            }

            id = R.id.largeBtnSwitchCamera;
            LinearLayout largeBtnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (largeBtnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.switchToText;
            ZMCommonTextView switchToText = ViewBindings.findChildViewById(rootView, id);
            if (switchToText == null) {
                break missingId;
            }

            id = R.id.switchWithInterpretationIcon;
            AppCompatImageView switchWithInterpretationIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchWithInterpretationIcon == null) {
                break missingId;
            }

            id = R.id.switchWithInterpretationText;
            ZMCommonTextView switchWithInterpretationText = ViewBindings.findChildViewById(rootView, id);
            if (switchWithInterpretationText == null) {
                break missingId;
            }

            id = R.id.txtKubiStatus;
            ZMCommonTextView txtKubiStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtKubiStatus == null) {
                break missingId;
            }

            // Reached only when all twelve lookups above have found a view. The same root object
            // is passed both as rootView and as constraintLayoutCenter.
            return new ZmConfControlViewCenterTabletBinding((ConstraintLayout) rootView, btnBOHelp,
                    btnBreakout, btnKubi, btnSwitchScence, btnSwitchSignLanguage, centerControlPanel,
                    constraintLayoutCenter, imgKubi, largeBtnSwitchCamera, switchToText,
                    switchWithInterpretationIcon, switchWithInterpretationText, txtKubiStatus);
        }
        // Turns the numeric ID left in id into its full resource name. For example, a missing
        // imgKubi gives a message ending in the package:id/imgKubi form instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

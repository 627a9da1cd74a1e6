/*
 * Inflates the meeting video settings screen and keeps typed references to thirteen children: two
 * checked text views, six rounded option rows, three prism text views, a scroll panel and a top
 * bar. Both inflate overloads pass the root to bind. bind looks up each child by id in a fixed
 * order, calls the private constructor once all thirteen are found, and otherwise throws naming
 * the first missing id. The root ZMPrismLinearLayout is held privately and returned by getRoot.
 * The binding only stores the views: it sets no text, checked state or listener on them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class FragmentSettingMeetingVideoAndEffectBinding implements ViewBinding {
    /**
     * Typed as ZMPrismLinearLayout because bind casts the inflated root to that class; getRoot
     * returns it with the same type.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * The checked text views and the option rows further down are separate fields; nothing here
     * ties a checkbox to its row, so callers wire them up themselves.
     */
    @NonNull
    public final ZMCheckedTextView chkHDVideo;

    @NonNull
    public final ZMCheckedTextView chkMirrorEffect;

    /**
     * Each RoundedPrismLinearLayout field is found by its own id; they share a type but are
     * distinct views.
     */
    @NonNull
    public final RoundedPrismLinearLayout optionAdvance;

    @NonNull
    public final ZMPrismTextView optionAppearanceGroup;

    @NonNull
    public final RoundedPrismLinearLayout optionHDVideo;

    @NonNull
    public final RoundedPrismLinearLayout optionMirrorEffect;

    @NonNull
    public final RoundedPrismLinearLayout optionVideoAspectRatio;

    @NonNull
    public final RoundedPrismLinearLayout optionVirtualBackgroundLifecycle;

    @NonNull
    public final ZMPrismScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    /**
     * The field name matches its id, R.id.settingsLatout, letter for letter, and bind uses that id
     * to find it.
     */
    @NonNull
    public final RoundedPrismLinearLayout settingsLatout;

    /**
     * The two selection text views are held apart from their option rows; this binding never
     * writes their text.
     */
    @NonNull
    public final ZMPrismTextView txtVideoAspectRatioSelection;

    @NonNull
    public final ZMPrismTextView txtVirtualBackgroundLifecycleSelection;

    /**
     * Private; bind calls it only after all thirteen lookups return non-null views, so no field
     * here is ever null.
     */
    private FragmentSettingMeetingVideoAndEffectBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMCheckedTextView chkHDVideo, @NonNull ZMCheckedTextView chkMirrorEffect,
            @NonNull RoundedPrismLinearLayout optionAdvance,
            @NonNull ZMPrismTextView optionAppearanceGroup,
            @NonNull RoundedPrismLinearLayout optionHDVideo,
            @NonNull RoundedPrismLinearLayout optionMirrorEffect,
            @NonNull RoundedPrismLinearLayout optionVideoAspectRatio,
            @NonNull RoundedPrismLinearLayout optionVirtualBackgroundLifecycle,
            @NonNull ZMPrismScrollView panelOptions,
            @NonNull ZMPrismDefaultTopBar panelTitleBar,
            @NonNull RoundedPrismLinearLayout settingsLatout,
            @NonNull ZMPrismTextView txtVideoAspectRatioSelection,
            @NonNull ZMPrismTextView txtVirtualBackgroundLifecycleSelection) {
        this.rootView = rootView;
        this.chkHDVideo = chkHDVideo;
        this.chkMirrorEffect = chkMirrorEffect;
        this.optionAdvance = optionAdvance;
        this.optionAppearanceGroup = optionAppearanceGroup;
        this.optionHDVideo = optionHDVideo;
        this.optionMirrorEffect = optionMirrorEffect;
        this.optionVideoAspectRatio = optionVideoAspectRatio;
        this.optionVirtualBackgroundLifecycle = optionVirtualBackgroundLifecycle;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.settingsLatout = settingsLatout;
        this.txtVideoAspectRatioSelection = txtVideoAspectRatioSelection;
        this.txtVirtualBackgroundLifecycleSelection = txtVirtualBackgroundLifecycleSelection;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root has no parent-derived layout
     * params until the caller adds it.
     */
    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the manual addView below
        // does it, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_meeting_video_and_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Thirteen lookups run top to bottom and the first null leaves the block; a layout missing
        // both optionHDVideo and panelOptions reports only optionHDVideo, because it is checked
        // first.
        missingId: {
            id = R.id.chkHDVideo;
            // findChildViewById's result is cast to the variable's declared type, so an id bound
            // to a view of another class throws ClassCastException here rather than breaking out.
            ZMCheckedTextView chkHDVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkHDVideo == null) {
                break missingId;
            }

            id = R.id.chkMirrorEffect;
            ZMCheckedTextView chkMirrorEffect = ViewBindings.findChildViewById(rootView, id);
            if (chkMirrorEffect == null) {
                break missingId;
            }

            id = R.id.optionAdvance;
            RoundedPrismLinearLayout optionAdvance = ViewBindings.findChildViewById(rootView, id);
            if (optionAdvance == null) {
                break missingId;
            }

            id = R.id.optionAppearanceGroup;
            ZMPrismTextView optionAppearanceGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionAppearanceGroup == null) {
                break missingId;
            }

            id = R.id.optionHDVideo;
            RoundedPrismLinearLayout optionHDVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionHDVideo == null) {
                break missingId;
            }

            id = R.id.optionMirrorEffect;
            RoundedPrismLinearLayout optionMirrorEffect = ViewBindings.findChildViewById(rootView, id);
            if (optionMirrorEffect == null) {
                break missingId;
            }

            id = R.id.optionVideoAspectRatio;
            RoundedPrismLinearLayout optionVideoAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (optionVideoAspectRatio == null) {
                break missingId;
            }

            id = R.id.optionVirtualBackgroundLifecycle;
            RoundedPrismLinearLayout optionVirtualBackgroundLifecycle = ViewBindings.findChildViewById(rootView, id);
            if (optionVirtualBackgroundLifecycle == null) {
                break missingId;
            }

            // The scroll panel is looked up from the root like the other children, so a child
            // nested inside it is still found by its id.
            id = R.id.panelOptions;
            ZMPrismScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.settingsLatout;
            RoundedPrismLinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLatout == null) {
                break missingId;
            }

            id = R.id.txtVideoAspectRatioSelection;
            ZMPrismTextView txtVideoAspectRatioSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoAspectRatioSelection == null) {
                break missingId;
            }

            id = R.id.txtVirtualBackgroundLifecycleSelection;
            ZMPrismTextView txtVirtualBackgroundLifecycleSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtVirtualBackgroundLifecycleSelection == null) {
                break missingId;
            }

            // The root is never looked up by id; the cast throws ClassCastException if the
            // layout's top view is not a ZMPrismLinearLayout.
            return new FragmentSettingMeetingVideoAndEffectBinding((ZMPrismLinearLayout) rootView,
                    chkHDVideo, chkMirrorEffect, optionAdvance, optionAppearanceGroup,
                    optionHDVideo, optionMirrorEffect, optionVideoAspectRatio,
                    optionVirtualBackgroundLifecycle, panelOptions, panelTitleBar, settingsLatout,
                    txtVideoAspectRatioSelection, txtVirtualBackgroundLifecycleSelection);
        }
        // id still holds the failed lookup, for example
        // R.id.txtVirtualBackgroundLifecycleSelection if only the last lookup failed;
        // getResourceName expands it for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

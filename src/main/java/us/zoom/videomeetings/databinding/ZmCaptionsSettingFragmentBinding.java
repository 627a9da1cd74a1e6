/*
 * Wraps the settings screen layout R.layout.zm_captions_setting_fragment in an object that holds
 * one typed reference for each required child view, so callers never repeat id lookups. Both
 * inflate overloads load the layout and pass the new root to bind; a caller can also call bind
 * directly on a view inflated elsewhere. bind finds each child by id in a fixed order and calls
 * the private constructor only after every lookup has succeeded. If a child is missing, binding
 * stops with a NullPointerException that names the first absent id. Every reference is final and
 * set once, and every public field of a returned instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Implementing ViewBinding lets shared code ask for the top view through getRoot without knowing
 * this concrete class.
 */
public final class ZmCaptionsSettingFragmentBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the same object that was passed to bind, cast to
     * ZMPrismLinearLayout after all child lookups have succeeded.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * Only the constructor assigns these fields, and bind reaches the constructor only after
     * confirming each view exists. None of them can be null on a returned binding, and each stays
     * tied to this one inflated tree.
     */
    @NonNull
    public final ZMCheckedTextView OriginalAndTranslatedChx;

    @NonNull
    public final TextView OriginalAndTranslatedTxt;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ZMPrismLinearLayout captionLanguagePanel;

    @NonNull
    public final ImageView captionlanguageArrow;

    @NonNull
    public final ZMPrismLinearLayout optionCaptionLanguage;

    @NonNull
    public final ZMPrismLinearLayout optionHostControlCaptionSetting;

    @NonNull
    public final ZMPrismLinearLayout optionOriginalAndTranslated;

    @NonNull
    public final ZMPrismLinearLayout optionSimuliveLanguage;

    @NonNull
    public final ZMPrismLinearLayout optionSpeakingLanguage;

    @NonNull
    public final ZMPrismLinearLayout optionTranslation;

    @NonNull
    public final ZMPrismLinearLayout optionViewFullTranslation;

    @NonNull
    public final ZMCommonTextView saveBtn;

    /**
     * The only ConstraintLayout field. bind looks the view up as that class, so the layout must
     * declare a ConstraintLayout or a subclass under this id.
     */
    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ZMCheckedTextView translationChx;

    @NonNull
    public final ZMPrismLinearLayout translationOptionPanel;

    @NonNull
    public final TextView translationTxt;

    @NonNull
    public final TextView txtCaptionLanguage;

    /**
     * Declared as ZMCommonTextView, while labels such as txtCaptionLanguage are plain TextView.
     * Changing the widget class in the layout means changing this declared type too, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ZMCommonTextView txtCurrentCaptionLanguage;

    @NonNull
    public final ZMCommonTextView txtCurrentSimuliveLanguage;

    @NonNull
    public final ZMCommonTextView txtCurrentSpeakingLanguage;

    @NonNull
    public final TextView txtSimuliveLanguage;

    @NonNull
    public final TextView txtSpeakingLanguage;

    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public final TextView txtViewFullTranslation;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. Many parameters share a type, for example most of the option panels are
     * ZMPrismLinearLayout. Swapped arguments would compile without error, so the order must match
     * the call in bind exactly.
     */
    private ZmCaptionsSettingFragmentBinding(@NonNull final ZMPrismLinearLayout rootView, @NonNull final ZMCheckedTextView OriginalAndTranslatedChx, @NonNull final TextView OriginalAndTranslatedTxt, @NonNull final ImageButton btnClose, @NonNull final ZMPrismLinearLayout captionLanguagePanel, @NonNull final ImageView captionlanguageArrow, @NonNull final ZMPrismLinearLayout optionCaptionLanguage, @NonNull final ZMPrismLinearLayout optionHostControlCaptionSetting, @NonNull final ZMPrismLinearLayout optionOriginalAndTranslated, @NonNull final ZMPrismLinearLayout optionSimuliveLanguage, @NonNull final ZMPrismLinearLayout optionSpeakingLanguage, @NonNull final ZMPrismLinearLayout optionTranslation, @NonNull final ZMPrismLinearLayout optionViewFullTranslation, @NonNull final ZMCommonTextView saveBtn, @NonNull final ConstraintLayout titleBar, @NonNull final ZMCheckedTextView translationChx, @NonNull final ZMPrismLinearLayout translationOptionPanel, @NonNull final TextView translationTxt, @NonNull final TextView txtCaptionLanguage, @NonNull final ZMCommonTextView txtCurrentCaptionLanguage, @NonNull final ZMCommonTextView txtCurrentSimuliveLanguage, @NonNull final ZMCommonTextView txtCurrentSpeakingLanguage, @NonNull final TextView txtSimuliveLanguage, @NonNull final TextView txtSpeakingLanguage, @NonNull final ZMCommonTextView txtTitle, @NonNull final TextView txtViewFullTranslation) {
        this.rootView = rootView;
        this.OriginalAndTranslatedChx = OriginalAndTranslatedChx;
        this.OriginalAndTranslatedTxt = OriginalAndTranslatedTxt;
        this.btnClose = btnClose;
        this.captionLanguagePanel = captionLanguagePanel;
        this.captionlanguageArrow = captionlanguageArrow;
        this.optionCaptionLanguage = optionCaptionLanguage;
        this.optionHostControlCaptionSetting = optionHostControlCaptionSetting;
        this.optionOriginalAndTranslated = optionOriginalAndTranslated;
        this.optionSimuliveLanguage = optionSimuliveLanguage;
        this.optionSpeakingLanguage = optionSpeakingLanguage;
        this.optionTranslation = optionTranslation;
        this.optionViewFullTranslation = optionViewFullTranslation;
        this.saveBtn = saveBtn;
        this.titleBar = titleBar;
        this.translationChx = translationChx;
        this.translationOptionPanel = translationOptionPanel;
        this.translationTxt = translationTxt;
        this.txtCaptionLanguage = txtCaptionLanguage;
        this.txtCurrentCaptionLanguage = txtCurrentCaptionLanguage;
        this.txtCurrentSimuliveLanguage = txtCurrentSimuliveLanguage;
        this.txtCurrentSpeakingLanguage = txtCurrentSpeakingLanguage;
        this.txtSimuliveLanguage = txtSimuliveLanguage;
        this.txtSpeakingLanguage = txtSpeakingLanguage;
        this.txtTitle = txtTitle;
        this.txtViewFullTranslation = txtViewFullTranslation;
    }

    /**
     * The covariant return type lets callers use ZMPrismLinearLayout methods on the root without
     * casting it themselves.
     */
    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and attachToParent false. With no parent to
     * build layout params from, the root's layout_ attributes in the XML are not applied until the
     * caller adds the view to a container.
     */
    @NonNull
    public static ZmCaptionsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it goes to LayoutInflater only so that the root gets layout params
     * matching that parent; attaching is done by addView below. parent must be non-null whenever
     * attachToParent is true, because addView is called on it with no check.
     */
    @NonNull
    public static ZmCaptionsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent instead of
        // the inflated root. bind would then search and cast the wrong view.
        final View view = inflater.inflate(R.layout.zm_captions_setting_fragment, parent, false);
        if (attachToParent) {
            // The view joins parent before bind runs. If bind then throws for a missing id, the
            // inflated view stays in parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * rootView must be the layout's top ZMPrismLinearLayout, not one of its children. The lookups
     * search beneath it, and it is cast to that type at the end.
     */
    @NonNull
    public static ZmCaptionsSettingFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and control leaves the labeled
        // block, id still holds the value that was not found.
        int id;
        // The labeled block gives a single exit for failures. Each break skips the return and
        // jumps to the error code after the block, so there is no separate throw after every
        // lookup.
        missingId: {
            id = R.id.OriginalAndTranslatedChx;
            // findChildViewById infers its result type from the declared local. A view that exists
            // under this id but has a different class fails here with ClassCastException instead
            // of being reported as missing.
            final ZMCheckedTextView OriginalAndTranslatedChx = ViewBindings.findChildViewById(rootView, id);
            if (OriginalAndTranslatedChx == null) {
                break missingId;
            }

            id = R.id.OriginalAndTranslatedTxt;
            final TextView OriginalAndTranslatedTxt = ViewBindings.findChildViewById(rootView, id);
            if (OriginalAndTranslatedTxt == null) {
                break missingId;
            }

            // Lookups stop at the first gap. If both btnClose and saveBtn were absent, only
            // btnClose would be named, because it is checked first.
            id = R.id.btnClose;
            final ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.captionLanguagePanel;
            final ZMPrismLinearLayout captionLanguagePanel = ViewBindings.findChildViewById(rootView, id);
            if (captionLanguagePanel == null) {
                break missingId;
            }

            id = R.id.captionlanguageArrow;
            final ImageView captionlanguageArrow = ViewBindings.findChildViewById(rootView, id);
            if (captionlanguageArrow == null) {
                break missingId;
            }

            id = R.id.optionCaptionLanguage;
            final ZMPrismLinearLayout optionCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
            if (optionCaptionLanguage == null) {
                break missingId;
            }

            id = R.id.optionHostControlCaptionSetting;
            final ZMPrismLinearLayout optionHostControlCaptionSetting = ViewBindings.findChildViewById(rootView, id);
            if (optionHostControlCaptionSetting == null) {
                break missingId;
            }

            id = R.id.optionOriginalAndTranslated;
            final ZMPrismLinearLayout optionOriginalAndTranslated = ViewBindings.findChildViewById(rootView, id);
            if (optionOriginalAndTranslated == null) {
                break missingId;
            }

            id = R.id.optionSimuliveLanguage;
            final ZMPrismLinearLayout optionSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
            if (optionSimuliveLanguage == null) {
                break missingId;
            }

            id = R.id.optionSpeakingLanguage;
            final ZMPrismLinearLayout optionSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
            if (optionSpeakingLanguage == null) {
                break missingId;
            }

            id = R.id.optionTranslation;
            final ZMPrismLinearLayout optionTranslation = ViewBindings.findChildViewById(rootView, id);
            if (optionTranslation == null) {
                break missingId;
            }

            id = R.id.optionViewFullTranslation;
            final ZMPrismLinearLayout optionViewFullTranslation = ViewBindings.findChildViewById(rootView, id);
            if (optionViewFullTranslation == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            final ZMCommonTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // Looked up as ConstraintLayout. Any other container class under this id throws
            // ClassCastException at this assignment.
            id = R.id.titleBar;
            final ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.translationChx;
            final ZMCheckedTextView translationChx = ViewBindings.findChildViewById(rootView, id);
            if (translationChx == null) {
                break missingId;
            }

            id = R.id.translationOptionPanel;
            final ZMPrismLinearLayout translationOptionPanel = ViewBindings.findChildViewById(rootView, id);
            if (translationOptionPanel == null) {
                break missingId;
            }

            id = R.id.translationTxt;
            final TextView translationTxt = ViewBindings.findChildViewById(rootView, id);
            if (translationTxt == null) {
                break missingId;
            }

            id = R.id.txtCaptionLanguage;
            final TextView txtCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtCaptionLanguage == null) {
                break missingId;
            }

            // The three txtCurrent lookups expect ZMCommonTextView, while txtCaptionLanguage,
            // txtSimuliveLanguage and txtSpeakingLanguage expect plain TextView. Each local's type
            // must match the widget class in the layout.
            id = R.id.txtCurrentCaptionLanguage;
            final ZMCommonTextView txtCurrentCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentCaptionLanguage == null) {
                break missingId;
            }

            id = R.id.txtCurrentSimuliveLanguage;
            final ZMCommonTextView txtCurrentSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentSimuliveLanguage == null) {
                break missingId;
            }

            id = R.id.txtCurrentSpeakingLanguage;
            final ZMCommonTextView txtCurrentSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentSpeakingLanguage == null) {
                break missingId;
            }

            id = R.id.txtSimuliveLanguage;
            final TextView txtSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtSimuliveLanguage == null) {
                break missingId;
            }

            id = R.id.txtSpeakingLanguage;
            final TextView txtSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtSpeakingLanguage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            final ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The last check. Once this passes, every local above holds a non-null view.
            id = R.id.txtViewFullTranslation;
            final TextView txtViewFullTranslation = ViewBindings.findChildViewById(rootView, id);
            if (txtViewFullTranslation == null) {
                break missingId;
            }

            // Reached only when every lookup has returned a view. rootView is cast last, so a root
            // of the wrong class fails with ClassCastException even though all children were
            // found.
            return new ZmCaptionsSettingFragmentBinding((ZMPrismLinearLayout) rootView, OriginalAndTranslatedChx, OriginalAndTranslatedTxt, btnClose, captionLanguagePanel, captionlanguageArrow, optionCaptionLanguage, optionHostControlCaptionSetting, optionOriginalAndTranslated, optionSimuliveLanguage, optionSpeakingLanguage, optionTranslation, optionViewFullTranslation, saveBtn, titleBar, translationChx, translationOptionPanel, translationTxt, txtCaptionLanguage, txtCurrentCaptionLanguage, txtCurrentSimuliveLanguage, txtCurrentSpeakingLanguage, txtSimuliveLanguage, txtSpeakingLanguage, txtTitle, txtViewFullTranslation);
        }
        // getResourceName turns the saved int id into its full package:type/entry name. For
        // example, a missing saveBtn gives a message ending in id/saveBtn.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // The thrown exception names the missing view at bind time, instead of leaving a null to
        // be dereferenced later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}

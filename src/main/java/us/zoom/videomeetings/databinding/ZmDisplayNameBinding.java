/*
 * Resolves the twenty child views of the zm_display_name layout, whose root is a LinearLayout,
 * into typed final fields: a save button, three edit texts, three image views, four settings
 * layouts, two settings categories, four common text views, a scroll view, a top bar and an inner
 * LinearLayout. Callers get an instance either from inflate, which inflates the layout and then
 * calls bind, or from bind on a root that is already inflated. bind checks every ID in a fixed
 * order and returns an instance only when all twenty are found, so every public field is non-null
 * once construction succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmDisplayNameBinding implements ViewBinding {
    @NonNull
    public final Button btnSave;

    @NonNull
    public final ZMCommonTextView contactAdmin;

    @NonNull
    public final ZMSettingsLayout displayNamePanel;

    @NonNull
    public final ZMCommonTextView enterNameHint;

    @NonNull
    public final EditText firstName;

    @NonNull
    public final ZMSettingsLayout hintPanel;

    @NonNull
    public final ImageView imgClearDisplayName;

    @NonNull
    public final ImageView imgClearFirstName;

    @NonNull
    public final ImageView imgClearLastName;

    @NonNull
    public final EditText lastName;

    /**
     * This is public final like the other view fields, and it is set from the constructor's
     * editText3, the last of the three EditText parameters.
     */
    @NonNull
    public final EditText mDisplayName;

    @NonNull
    public final ZMSettingsCategory meetingCategory;

    @NonNull
    public final ZMSettingsLayout meetingSetting;

    @NonNull
    public final LinearLayout optionMeeting;

    @NonNull
    public final ScrollView panelOptions;

    /**
     * This is the only private view field. getRoot returns it, and it is the same object bind
     * received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMCommonTextView txtCategoryTitleMeeting;

    @NonNull
    public final ZMCommonTextView txtOptionTitleUC;

    @NonNull
    public final ZMSettingsCategory ucCategory;

    @NonNull
    public final ZMSettingsLayout ucSettings;

    /**
     * Fields are assigned by parameter position, and several parameters share a type, so
     * reordering the arguments would still compile but would swap views. editText, editText2 and
     * editText3 become firstName, lastName and mDisplayName. settingsLayout through
     * settingsLayout4 become displayNamePanel, hintPanel, meetingSetting and ucSettings.
     * commonTextView through commonTextView4 become contactAdmin, enterNameHint,
     * txtCategoryTitleMeeting and txtOptionTitleUC.
     */
    private ZmDisplayNameBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull ZMCommonTextView commonTextView, @NonNull ZMSettingsLayout settingsLayout, @NonNull ZMCommonTextView commonTextView2, @NonNull EditText editText, @NonNull ZMSettingsLayout settingsLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull ZMSettingsCategory settingsCategory, @NonNull ZMSettingsLayout settingsLayout3, @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView, @NonNull ZMPrismDefaultTopBar defaultTopBar, @NonNull ZMCommonTextView commonTextView3, @NonNull ZMCommonTextView commonTextView4, @NonNull ZMSettingsCategory settingsCategory2, @NonNull ZMSettingsLayout settingsLayout4) {
        this.rootView = linearLayout;
        this.btnSave = button;
        this.contactAdmin = commonTextView;
        this.displayNamePanel = settingsLayout;
        this.enterNameHint = commonTextView2;
        this.firstName = editText;
        this.hintPanel = settingsLayout2;
        // imageView, imageView2 and imageView3 map to imgClearDisplayName, imgClearFirstName and
        // imgClearLastName in that order. This is the display, first, last order, which differs
        // from the first, last, display order of the EditText parameters.
        this.imgClearDisplayName = imageView;
        this.imgClearFirstName = imageView2;
        this.imgClearLastName = imageView3;
        this.lastName = editText2;
        this.mDisplayName = editText3;
        // settingsCategory feeds meetingCategory, and settingsCategory2 feeds ucCategory.
        this.meetingCategory = settingsCategory;
        this.meetingSetting = settingsLayout3;
        this.optionMeeting = linearLayout2;
        this.panelOptions = scrollView;
        this.topBar = defaultTopBar;
        this.txtCategoryTitleMeeting = commonTextView3;
        this.txtOptionTitleUC = commonTextView4;
        this.ucCategory = settingsCategory2;
        this.ucSettings = settingsLayout4;
    }

    @NonNull
    public static ZmDisplayNameBinding bind(@NonNull View view) {

        // Lookups follow the field list, with btnSave first and ucSettings last. i is overwritten
        // with each ID just before its lookup, so at the throw it holds the first ID that was not
        // found. For example, if btnSave through imgClearLastName all resolve but lastName does
        // not, the message names R.id.lastName and no later ID is checked.
        int i = R.id.btnSave;
        // Each result is cast to its field's type. A view with the right ID but a different class
        // fails with ClassCastException and never reaches the throw below.
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.contactAdmin;
            ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
            if (commonTextView != null) {
                i = R.id.displayNamePanel;
                ZMSettingsLayout settingsLayout = (ZMSettingsLayout) ViewBindings.findChildViewById(view, i);
                if (settingsLayout != null) {
                    i = R.id.enterNameHint;
                    ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                    if (commonTextView2 != null) {
                        // The EditText lookups are not next to each other: firstName is fifth,
                        // lastName tenth and mDisplayName eleventh. bind passes them to the
                        // constructor in that order as editText, editText2 and editText3.
                        i = R.id.firstName;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                        if (editText != null) {
                            i = R.id.hintPanel;
                            ZMSettingsLayout settingsLayout2 = (ZMSettingsLayout) ViewBindings.findChildViewById(view, i);
                            if (settingsLayout2 != null) {
                                i = R.id.imgClearDisplayName;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.imgClearFirstName;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.imgClearLastName;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.lastName;
                                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                                            if (editText2 != null) {
                                                i = R.id.mDisplayName;
                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, i);
                                                if (editText3 != null) {
                                                    i = R.id.meetingCategory;
                                                    ZMSettingsCategory settingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                    if (settingsCategory != null) {
                                                        i = R.id.meetingSetting;
                                                        ZMSettingsLayout settingsLayout3 = (ZMSettingsLayout) ViewBindings.findChildViewById(view, i);
                                                        if (settingsLayout3 != null) {
                                                            i = R.id.optionMeeting;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout != null) {
                                                                i = R.id.panelOptions;
                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                                                if (scrollView != null) {
                                                                    i = R.id.topBar;
                                                                    ZMPrismDefaultTopBar defaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                                                                    if (defaultTopBar != null) {
                                                                        i = R.id.txtCategoryTitleMeeting;
                                                                        ZMCommonTextView commonTextView3 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (commonTextView3 != null) {
                                                                            i = R.id.txtOptionTitleUC;
                                                                            ZMCommonTextView commonTextView4 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (commonTextView4 != null) {
                                                                                i = R.id.ucCategory;
                                                                                ZMSettingsCategory settingsCategory2 = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                if (settingsCategory2 != null) {
                                                                                    i = R.id.ucSettings;
                                                                                    ZMSettingsLayout settingsLayout4 = (ZMSettingsLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (settingsLayout4 != null) {
                                                                                        // This line is reached only once all twenty lookups
                                                                                        // succeed. The root itself is never searched for; it
                                                                                        // is cast to LinearLayout here, last, so a root of
                                                                                        // the wrong type is reported only after every child
                                                                                        // was found.
                                                                                        return new ZmDisplayNameBinding((LinearLayout) view, button, commonTextView, settingsLayout, commonTextView2, editText, settingsLayout2, imageView, imageView2, imageView3, editText2, editText3, settingsCategory, settingsLayout3, linearLayout, scrollView, defaultTopBar, commonTextView3, commonTextView4, settingsCategory2, settingsLayout4);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever nested if failed first. getResourceName turns the numeric ID left
        // in i into its resource name, so the message identifies the layout entry rather than a
        // bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDisplayNameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload inflates with no parent and no attaching, so the root gets no layout
        // params derived from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDisplayNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that inflate returns the layout root, which bind must
        // receive; passing viewGroup still lets the inflater derive layout params from it.
        View inflate = layoutInflater.inflate(R.layout.zm_display_name, viewGroup, false);
        // When z is true, viewGroup must be non-null. The view is added before bind runs, so a
        // missing child ID throws after the view is already attached.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, typed as LinearLayout rather than View.
        return this.rootView;
    }
}

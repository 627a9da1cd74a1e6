/*
 * Gives typed access to every required child of the zm_language_interpretation layout: two
 * buttons, a checked text view, two LinearLayout containers, a settings category, a title bar, two
 * ZMChildListView lists and a title text view. inflate builds the tree and passes it to bind. bind
 * resolves all ten ids in a fixed order and only then calls the private constructor. A holder
 * therefore exists only when every child was found. All fields are final.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMChildListView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmLanguageInterpretationBinding implements ViewBinding {
    public final Button btnBack;
    public final Button btnDone;
    /**
     * Typed as ZMCheckedTextView; bind casts the found view to that class, so changing the widget
     * type in the layout requires changing this field too.
     */
    public final ZMCheckedTextView chkMuteOriginalAudio;
    public final LinearLayout llShowLanguages;
    public final LinearLayout llShowSignlanguages;
    public final ZMSettingsCategory optionMuteOriginalAudio;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    private final LinearLayout rootView;
    /**
     * showLanguages and showSignlanguages are separate ZMChildListView lists, bound from the ids
     * show_languages and show_signlanguages.
     */
    public final ZMChildListView showLanguages;
    public final ZMChildListView showSignlanguages;
    public final ZMCommonTextView txtTitle;

    private ZmLanguageInterpretationBinding(LinearLayout linearLayout, Button button, Button button2, ZMCheckedTextView checkedTextView, LinearLayout linearLayout2, LinearLayout linearLayout3, ZMSettingsCategory settingsCategory, ZMIOSStyleTitlebarLayout titlebarLayout, ZMChildListView childListView, ZMChildListView childListView2, ZMCommonTextView commonTextView) {
        this.rootView = linearLayout;
        this.btnBack = button;
        this.btnDone = button2;
        this.chkMuteOriginalAudio = checkedTextView;
        this.llShowLanguages = linearLayout2;
        this.llShowSignlanguages = linearLayout3;
        this.optionMuteOriginalAudio = settingsCategory;
        this.panelTitleBar = titlebarLayout;
        this.showLanguages = childListView;
        this.showSignlanguages = childListView2;
        this.txtTitle = commonTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmLanguageInterpretationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given only for layout parameters (attachToRoot false); adding happens here
     * when z is true. viewGroup must then be non-null.
     */
    public static ZmLanguageInterpretationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_language_interpretation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each nested check returns early only at the innermost level, so one missing id among the ten
     * skips all later lookups and falls through to the throw.
     */
    public static ZmLanguageInterpretationBinding bind(View view) {
        // i tracks the id currently being searched for; the failure message reads it, so it must
        // be set before each findChildViewById call.
        int i = R.id.btnBack;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnDone;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.chkMuteOriginalAudio;
                ZMCheckedTextView checkedTextView = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                if (checkedTextView != null) {
                    i = R.id.ll_show_languages;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.ll_show_signlanguages;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.optionMuteOriginalAudio;
                            ZMSettingsCategory settingsCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                            if (settingsCategory != null) {
                                i = R.id.panelTitleBar;
                                ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                if (titlebarLayout != null) {
                                    i = R.id.show_languages;
                                    ZMChildListView childListView = (ZMChildListView) ViewBindings.findChildViewById(view, i);
                                    if (childListView != null) {
                                        i = R.id.show_signlanguages;
                                        ZMChildListView childListView2 = (ZMChildListView) ViewBindings.findChildViewById(view, i);
                                        if (childListView2 != null) {
                                            i = R.id.txtTitle;
                                            ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                            if (commonTextView != null) {
                                                // Argument order must match the constructor: root,
                                                // btnBack, btnDone, chkMuteOriginalAudio, the two
                                                // LinearLayouts, optionMuteOriginalAudio,
                                                // panelTitleBar, the two lists, txtTitle.
                                                return new ZmLanguageInterpretationBinding((LinearLayout) view, button, button2, checkedTextView, linearLayout, linearLayout2, settingsCategory, titlebarLayout, childListView, childListView2, commonTextView);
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
        // Reached only when a lookup returned null. The message uses the resource name of i, for
        // example the name of ll_show_signlanguages if that was the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

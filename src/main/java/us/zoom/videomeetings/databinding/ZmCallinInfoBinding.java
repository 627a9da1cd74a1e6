/*
 * Binds the views of the zm_callin_info layout, whose root is a LinearLayout, to typed final
 * fields so callers avoid repeated ID lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds twelve child views by ID and hands them, with the root, to the
 * private constructor. bind can also be called directly on a view tree inflated elsewhere. No
 * field changes after construction, and every field refers to a view inside the tree returned by
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmCallinInfoBinding implements ViewBinding {
    /**
     * Root of the bound tree; it is kept private and exposed through getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final ZMSettingsCategory dialNumberList;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final ZMSettingsCategory panelMeetingInfo;

    @NonNull
    public final LinearLayout panelTeleConfInfo;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout panelUseOwnPhoneTip;

    @NonNull
    public final TextView txtCountryName;

    @NonNull
    public final TextView txtDialNumberTitle;

    @NonNull
    public final TextView txtUseOwnPhoneNum;

    @NonNull
    public final TextView txtUseOwnPhoneTip;

    @NonNull
    public final View viewRight;

    /**
     * Private so that instances come only from bind, which makes sure each argument was found in
     * rootView's tree before it is stored.
     */
    private ZmCallinInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull ZMSettingsCategory dialNumberList, @NonNull LinearLayout llTitle,
            @NonNull ZMSettingsCategory panelMeetingInfo, @NonNull LinearLayout panelTeleConfInfo,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull LinearLayout panelUseOwnPhoneTip, @NonNull TextView txtCountryName,
            @NonNull TextView txtDialNumberTitle, @NonNull TextView txtUseOwnPhoneNum,
            @NonNull TextView txtUseOwnPhoneTip, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dialNumberList = dialNumberList;
        this.llTitle = llTitle;
        this.panelMeetingInfo = panelMeetingInfo;
        this.panelTeleConfInfo = panelTeleConfInfo;
        this.panelTitleBar = panelTitleBar;
        this.panelUseOwnPhoneTip = panelUseOwnPhoneTip;
        this.txtCountryName = txtCountryName;
        this.txtDialNumberTitle = txtDialNumberTitle;
        this.txtUseOwnPhoneNum = txtUseOwnPhoneNum;
        this.txtUseOwnPhoneTip = txtUseOwnPhoneTip;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must attach it.
     */
    @NonNull
    public static ZmCallinInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static ZmCallinInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the
        // layout root rather than parent. A non-null parent still supplies layout params for that
        // root. Adding the root separately below keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.zm_callin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast in the constructor call throws
     * ClassCastException after every lookup has succeeded. Each lookup searches under rootView by
     * ID, and the result is cast to the declared field type, so a view with the right ID but the
     * wrong class also fails.
     */
    @NonNull
    public static ZmCallinInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // id is set before every lookup so that, on a break, it still holds the ID of the view
        // that was not found. For example, if btnBack exists but dialNumberList does not, the
        // block exits with id equal to R.id.dialNumberList, and the remaining ten views are never
        // searched.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.dialNumberList;
            ZMSettingsCategory dialNumberList = ViewBindings.findChildViewById(rootView, id);
            if (dialNumberList == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.panelMeetingInfo;
            ZMSettingsCategory panelMeetingInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelMeetingInfo == null) {
                break missingId;
            }

            id = R.id.panelTeleConfInfo;
            LinearLayout panelTeleConfInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelTeleConfInfo == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.panelUseOwnPhoneTip;
            LinearLayout panelUseOwnPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (panelUseOwnPhoneTip == null) {
                break missingId;
            }

            id = R.id.txtCountryName;
            TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryName == null) {
                break missingId;
            }

            id = R.id.txtDialNumberTitle;
            TextView txtDialNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDialNumberTitle == null) {
                break missingId;
            }

            id = R.id.txtUseOwnPhoneNum;
            TextView txtUseOwnPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (txtUseOwnPhoneNum == null) {
                break missingId;
            }

            id = R.id.txtUseOwnPhoneTip;
            TextView txtUseOwnPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (txtUseOwnPhoneTip == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            return new ZmCallinInfoBinding((LinearLayout) rootView, btnBack, dialNumberList,
                    llTitle, panelMeetingInfo, panelTeleConfInfo, panelTitleBar, panelUseOwnPhoneTip,
                    txtCountryName, txtDialNumberTitle, txtUseOwnPhoneNum, txtUseOwnPhoneTip,
                    viewRight);
        }
        // getResourceName gives the full "package:type/entry" form, so the message reads like
        // "Missing required view with ID: <package>:id/dialNumberList" and names the layout entry
        // directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

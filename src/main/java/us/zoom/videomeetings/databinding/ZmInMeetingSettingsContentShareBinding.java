/*
 * Wraps the layout R.layout.zm_in_meeting_settings_content_share as typed view references. The
 * inflate overloads inflate it and call bind, which finds two checked text views, two settings
 * rows and a text view by id and passes them, with the root, to the private constructor. The root
 * LinearLayout is stored twice, as rootView and as nonHostContentShare. If a child is absent, bind
 * throws a NullPointerException naming the first missing id in its lookup order.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmInMeetingSettingsContentShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView chkAllowAnnotation;

    @NonNull
    public final ZMCheckedTextView chkShowAnnotatorName;

    /**
     * Set from the root itself in bind, not from a child lookup, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout nonHostContentShare;

    @NonNull
    public final ZMSettingsCategory optionAllowAnnotation;

    @NonNull
    public final ZMSettingsCategory optionShowAnnotatorName;

    @NonNull
    public final ZMCommonTextView txtContentShare;

    private ZmInMeetingSettingsContentShareBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkAllowAnnotation,
            @NonNull ZMCheckedTextView chkShowAnnotatorName,
            @NonNull LinearLayout nonHostContentShare,
            @NonNull ZMSettingsCategory optionAllowAnnotation,
            @NonNull ZMSettingsCategory optionShowAnnotatorName,
            @NonNull ZMCommonTextView txtContentShare) {
        this.rootView = rootView;
        this.chkAllowAnnotation = chkAllowAnnotation;
        this.chkShowAnnotatorName = chkShowAnnotatorName;
        this.nonHostContentShare = nonHostContentShare;
        this.optionAllowAnnotation = optionAllowAnnotation;
        this.optionShowAnnotatorName = optionShowAnnotatorName;
        this.txtContentShare = txtContentShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmInMeetingSettingsContentShareBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since parent is dereferenced only in that
     * branch; inflation itself never attaches, and the view is added before bind runs.
     */
    @NonNull
    public static ZmInMeetingSettingsContentShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_in_meeting_settings_content_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmInMeetingSettingsContentShareBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name after the block.
        int id;
        // The block is left at the first null; for example, if optionShowAnnotatorName is absent,
        // the three earlier lookups and the root cast have already run, and id holds
        // R.id.optionShowAnnotatorName when the block ends.
        missingId: {
            id = R.id.chkAllowAnnotation;
            ZMCheckedTextView chkAllowAnnotation = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowAnnotation == null) {
                break missingId;
            }

            id = R.id.chkShowAnnotatorName;
            ZMCheckedTextView chkShowAnnotatorName = ViewBindings.findChildViewById(rootView, id);
            if (chkShowAnnotatorName == null) {
                break missingId;
            }

            // The root is cast rather than looked up, after both checked-view lookups succeed; a
            // root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout nonHostContentShare = (LinearLayout) rootView;

            id = R.id.optionAllowAnnotation;
            ZMSettingsCategory optionAllowAnnotation = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowAnnotation == null) {
                break missingId;
            }

            id = R.id.optionShowAnnotatorName;
            ZMSettingsCategory optionShowAnnotatorName = ViewBindings.findChildViewById(rootView, id);
            if (optionShowAnnotatorName == null) {
                break missingId;
            }

            id = R.id.txtContentShare;
            ZMCommonTextView txtContentShare = ViewBindings.findChildViewById(rootView, id);
            if (txtContentShare == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters, since several share a
            // type and a swap would still compile.
            return new ZmInMeetingSettingsContentShareBinding((LinearLayout) rootView,
                    chkAllowAnnotation, chkShowAnnotatorName, nonHostContentShare,
                    optionAllowAnnotation, optionShowAnnotatorName, txtContentShare);
        }
        // id holds the lookup that returned null; getResourceName turns it into a name such as
        // package:id/txtContentShare for the message thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

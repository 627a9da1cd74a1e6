/*
 * Binds the zm_plist_foot_attendees layout, whose root is a ZMSettingsCategory containing three
 * LinearLayout rows, an AppCompatImageView and two ZMCommonTextView labels. The inflate overloads
 * build the layout and pass its root to bind. bind looks up the six children one by one and only
 * builds the binding once every lookup has succeeded. Callers receive either a binding whose six
 * view fields are all set, or an exception naming the first id that was not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * One instance per inflated or bound view tree. The public fields are final and are assigned once,
 * in the private constructor.
 */
public final class ZmPlistFootAttendeesBinding implements ViewBinding {
    @NonNull
    private final ZMSettingsCategory rootView;

    @NonNull
    public final LinearLayout btnViewAttendee;

    @NonNull
    public final LinearLayout btnViewWaitingAttendee;

    @NonNull
    public final LinearLayout btnViewWaitingAttendeeOld;

    @NonNull
    public final AppCompatImageView imgViewWaitingAttendee;

    @NonNull
    public final ZMCommonTextView txtWaitingAttendee;

    @NonNull
    public final ZMCommonTextView txtWaitingAttendeeOld;

    private ZmPlistFootAttendeesBinding(@NonNull ZMSettingsCategory rootView,
            @NonNull LinearLayout btnViewAttendee, @NonNull LinearLayout btnViewWaitingAttendee,
            @NonNull LinearLayout btnViewWaitingAttendeeOld,
            @NonNull AppCompatImageView imgViewWaitingAttendee,
            @NonNull ZMCommonTextView txtWaitingAttendee,
            @NonNull ZMCommonTextView txtWaitingAttendeeOld) {
        this.rootView = rootView;
        this.btnViewAttendee = btnViewAttendee;
        this.btnViewWaitingAttendee = btnViewWaitingAttendee;
        this.btnViewWaitingAttendeeOld = btnViewWaitingAttendeeOld;
        this.imgViewWaitingAttendee = imgViewWaitingAttendee;
        this.txtWaitingAttendee = txtWaitingAttendee;
        this.txtWaitingAttendeeOld = txtWaitingAttendeeOld;
    }

    @Override
    @NonNull
    public ZMSettingsCategory getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistFootAttendeesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.btnViewAttendee;
            LinearLayout btnViewAttendee = ViewBindings.findChildViewById(rootView, id);
            if (btnViewAttendee == null) {
                break missingId;
            }

            // The plain and Old variants are both required. If either is absent from the layout,
            // bind aborts even though the other one exists.
            id = R.id.btnViewWaitingAttendee;
            LinearLayout btnViewWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
            if (btnViewWaitingAttendee == null) {
                break missingId;
            }

            id = R.id.btnViewWaitingAttendeeOld;
            LinearLayout btnViewWaitingAttendeeOld = ViewBindings.findChildViewById(rootView, id);
            if (btnViewWaitingAttendeeOld == null) {
                break missingId;
            }

            // The image and text lookups come after the three LinearLayout lookups. Reordering
            // these steps changes which id is reported when several are missing.
            id = R.id.imgViewWaitingAttendee;
            AppCompatImageView imgViewWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
            if (imgViewWaitingAttendee == null) {
                break missingId;
            }

            id = R.id.txtWaitingAttendee;
            ZMCommonTextView txtWaitingAttendee = ViewBindings.findChildViewById(rootView, id);
            if (txtWaitingAttendee == null) {
                break missingId;
            }

            id = R.id.txtWaitingAttendeeOld;
            ZMCommonTextView txtWaitingAttendeeOld = ViewBindings.findChildViewById(rootView, id);
            if (txtWaitingAttendeeOld == null) {
                break missingId;
            }

            // The cast requires the root to be a ZMSettingsCategory. Any other type fails with
            // ClassCastException after all six lookups have already passed.
            return new ZmPlistFootAttendeesBinding((ZMSettingsCategory) rootView, btnViewAttendee,
                    btnViewWaitingAttendee, btnViewWaitingAttendeeOld, imgViewWaitingAttendee,
                    txtWaitingAttendee, txtWaitingAttendeeOld);
        }
        // id is the last value assigned before the break. If btnViewAttendee and
        // btnViewWaitingAttendee exist but btnViewWaitingAttendeeOld does not, the message names
        // btnViewWaitingAttendeeOld and the remaining three lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPlistFootAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false. The root is created detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistFootAttendeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with false lets the inflater derive layout params without attaching. The
        // explicit addView then attaches the root when requested, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.zm_plist_foot_attendees, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}

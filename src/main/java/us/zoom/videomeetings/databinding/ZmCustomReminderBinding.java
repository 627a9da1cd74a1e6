/*
 * A view binding for the custom reminder layout: inflate loads the layout and bind looks up seven
 * required child views by id, failing with the first missing id. The resulting object holds final
 * references to those views plus the root, so callers reach them without further findViewById
 * calls.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * The custom reminder sheet: the note, the date and time rows with their values, and the cancel
 * and save buttons.
 */
public final class ZmCustomReminderBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot; bind casts the given view to
     * LinearLayout, so the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView reminderDateHolder;

    @NonNull
    public final EditText reminderNotes;

    @NonNull
    public final TextView reminderTimeHolder;

    @NonNull
    public final Button saveEditReminder;

    @NonNull
    public final LinearLayout timeLayout;

    private ZmCustomReminderBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
            @NonNull LinearLayout dateLayout, @NonNull TextView reminderDateHolder,
            @NonNull EditText reminderNotes, @NonNull TextView reminderTimeHolder,
            @NonNull Button saveEditReminder, @NonNull LinearLayout timeLayout) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.dateLayout = dateLayout;
        this.reminderDateHolder = reminderDateHolder;
        this.reminderNotes = reminderNotes;
        this.reminderTimeHolder = reminderTimeHolder;
        this.saveEditReminder = saveEditReminder;
        this.timeLayout = timeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCustomReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added by hand afterwards, so bind receives the new root
        // rather than the parent; attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.zm_custom_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCustomReminderBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a failed lookup it names the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this labelled block straight to the throw below; only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.cancelBtn;
            // Searches the root's descendants; the assignment casts to Button, so a view of
            // another class under this id throws ClassCastException instead.
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.date_layout;
            LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.reminder_date_holder;
            TextView reminderDateHolder = ViewBindings.findChildViewById(rootView, id);
            if (reminderDateHolder == null) {
                break missingId;
            }

            id = R.id.reminder_notes;
            EditText reminderNotes = ViewBindings.findChildViewById(rootView, id);
            if (reminderNotes == null) {
                break missingId;
            }

            id = R.id.reminder_time_holder;
            TextView reminderTimeHolder = ViewBindings.findChildViewById(rootView, id);
            if (reminderTimeHolder == null) {
                break missingId;
            }

            id = R.id.save_edit_reminder;
            Button saveEditReminder = ViewBindings.findChildViewById(rootView, id);
            if (saveEditReminder == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even when every
            // child was found.
            return new ZmCustomReminderBinding((LinearLayout) rootView, cancelBtn, dateLayout,
                    reminderDateHolder, reminderNotes, reminderTimeHolder, saveEditReminder,
                    timeLayout);
        }
        // Lookups run in a fixed order, so if both cancelBtn and time_layout are missing only
        // cancelBtn is reported, in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

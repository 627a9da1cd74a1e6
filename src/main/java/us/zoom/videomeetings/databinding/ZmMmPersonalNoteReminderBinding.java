/*
 * Binds a small layout holding a more button and a reminder text view, keeping typed references in
 * final fields. inflate produces the view tree and passes it to bind, which looks up both views in
 * order. bind returns a binding only when both are found and otherwise throws, naming the missing
 * ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmPersonalNoteReminderBinding implements ViewBinding {
    /**
     * Root LinearLayout, held separately from the child views and returned by getRoot.
     */
    private final LinearLayout rootView;
    public final ImageFilterButton moreButton;
    public final CommonEmojiTextView txtReminder;

    private ZmMmPersonalNoteReminderBinding(LinearLayout rootView, ImageFilterButton moreButton,
            CommonEmojiTextView txtReminder) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.txtReminder = txtReminder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmPersonalNoteReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout parameters during inflation. Attaching is done afterwards
     * with addView only when attachToParent is true, and that case requires a non-null parent.
     */
    public static ZmMmPersonalNoteReminderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_personal_note_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmPersonalNoteReminderBinding bind(View rootView) {
        // id tracks the ID being searched, so if more_button is missing, the message names it and
        // txtReminder is never looked up.
        int id;
        missingId: {
            id = R.id.more_button;
            ImageFilterButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.txtReminder;
            CommonEmojiTextView txtReminder = ViewBindings.findChildViewById(rootView, id);
            if (txtReminder == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ZmMmPersonalNoteReminderBinding((LinearLayout) rootView, moreButton, txtReminder);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

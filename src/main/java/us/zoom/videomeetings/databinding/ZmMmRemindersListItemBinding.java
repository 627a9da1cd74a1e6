/*
 * Binds the zm_mm_reminders_list_item layout, whose ConstraintLayout root doubles as the
 * mainLayout field. inflate creates the tree, adds it to a parent if asked, and hands it to bind.
 * bind finds nine child views by id, takes the root by cast, and passes the root and all ten field
 * views to the private constructor. The first child that is not found makes bind throw with that
 * id's resource name, so a binding that is returned has every field non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.google.android.flexbox.FlexboxLayout;
import us.zoom.videomeetings.R;

public final class ZmMmRemindersListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelReminderButton;

    @NonNull
    public final MaterialButton doneReminderButton;

    @NonNull
    public final MaterialButton editReminderButton;

    /**
     * FlexboxLayout comes from the flexbox library rather than the platform, so that library must
     * be present for the layout to inflate and for this type to resolve.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Typed as a plain View, so any view class at this id passes the type check in bind.
     */
    @NonNull
    public final View highlightBackgroundView;

    @NonNull
    public final MaterialCardView indicatorLineView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView reminderNoteTextView;

    @NonNull
    public final TextView reminderTitleTextView;

    /**
     * Private; reached only from bind after all nine lookups succeed.
     */
    private ZmMmRemindersListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancelReminderButton,
            @NonNull MaterialButton doneReminderButton,
            @NonNull MaterialButton editReminderButton, @NonNull FlexboxLayout flexboxLayout,
            @NonNull FrameLayout frameLayout, @NonNull View highlightBackgroundView,
            @NonNull MaterialCardView indicatorLineView, @NonNull ConstraintLayout mainLayout,
            @NonNull TextView reminderNoteTextView, @NonNull TextView reminderTitleTextView) {
        this.rootView = rootView;
        this.cancelReminderButton = cancelReminderButton;
        this.doneReminderButton = doneReminderButton;
        this.editReminderButton = editReminderButton;
        this.flexboxLayout = flexboxLayout;
        this.frameLayout = frameLayout;
        this.highlightBackgroundView = highlightBackgroundView;
        this.indicatorLineView = indicatorLineView;
        this.mainLayout = mainLayout;
        this.reminderNoteTextView = reminderNoteTextView;
        this.reminderTitleTextView = reminderTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmRemindersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes do not become LayoutParams until the
        // caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmRemindersListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given and attachToParent false, the root gets LayoutParams from that
        // parent without being added, which suits containers that add the view themselves.
        View root = inflater.inflate(R.layout.zm_mm_reminders_list_item, parent, false);
        // When attaching, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmRemindersListItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup searches below the root, and its result is cast to MaterialButton at
            // assignment; a different class at this id throws ClassCastException instead of
            // reaching the missing-view branch.
            id = R.id.cancelReminderButton;
            MaterialButton cancelReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelReminderButton == null) {
                break missingId;
            }

            id = R.id.doneReminderButton;
            MaterialButton doneReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (doneReminderButton == null) {
                break missingId;
            }

            id = R.id.editReminderButton;
            MaterialButton editReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (editReminderButton == null) {
                break missingId;
            }

            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.highlightBackgroundView;
            // Because the variable is a plain View, this lookup fails only when the id is absent,
            // never on type.
            View highlightBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (highlightBackgroundView == null) {
                break missingId;
            }

            id = R.id.indicatorLineView;
            MaterialCardView indicatorLineView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLineView == null) {
                break missingId;
            }

            // The root is cast in the middle of the sequence, so a root that is not a
            // ConstraintLayout throws ClassCastException before the two text view ids are checked.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.reminderNoteTextView;
            TextView reminderNoteTextView = ViewBindings.findChildViewById(rootView, id);
            if (reminderNoteTextView == null) {
                break missingId;
            }

            id = R.id.reminderTitleTextView;
            TextView reminderTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (reminderTitleTextView == null) {
                break missingId;
            }

            // The argument order follows the constructor, with mainLayout in the ninth position;
            // it and the first argument are the same root.
            return new ZmMmRemindersListItemBinding((ConstraintLayout) rootView,
                    cancelReminderButton, doneReminderButton, editReminderButton, flexboxLayout,
                    frameLayout, highlightBackgroundView, indicatorLineView, mainLayout,
                    reminderNoteTextView, reminderTitleTextView);
        }
        // Only the first absent id is reported; for example, if both flexboxLayout and
        // reminderNoteTextView are missing, the message names flexboxLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

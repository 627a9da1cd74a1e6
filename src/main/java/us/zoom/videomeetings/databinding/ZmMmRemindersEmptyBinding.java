/*
 * Binds the zm_mm_reminders_empty layout, whose ConstraintLayout root also serves as the
 * noItemContainer field. inflate builds the view tree and hands it to bind. bind looks up the two
 * text views by id, then passes them with the root to the private constructor, and throws if
 * either view is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmMmRemindersEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind sets both from the one root.
     */
    @NonNull
    public final ConstraintLayout noItemContainer;

    @NonNull
    public final ZMPrismTextView noItemTextView;

    @NonNull
    public final ZMPrismTextView noItemTextViewTitle;

    /**
     * Private; bind is the only caller, and it calls only once both lookups have succeeded.
     */
    private ZmMmRemindersEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noItemContainer, @NonNull ZMPrismTextView noItemTextView,
            @NonNull ZMPrismTextView noItemTextViewTitle) {
        this.rootView = rootView;
        this.noItemContainer = noItemContainer;
        this.noItemTextView = noItemTextView;
        this.noItemTextViewTitle = noItemTextViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here whatever the caller asked, and adding happens below, so bind
        // receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.zm_mm_reminders_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmRemindersEmptyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The container is the root itself, taken by cast rather than by lookup, because
            // findChildViewById searches only below the root. A root of another class throws
            // ClassCastException here, before any id is checked.
            ConstraintLayout noItemContainer = (ConstraintLayout) rootView;

            id = R.id.noItemTextView;
            ZMPrismTextView noItemTextView = ViewBindings.findChildViewById(rootView, id);
            if (noItemTextView == null) {
                break missingId;
            }

            id = R.id.noItemTextViewTitle;
            ZMPrismTextView noItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (noItemTextViewTitle == null) {
                break missingId;
            }

            // rootView and noItemContainer passed here are one object, so getRoot and the field
            // return the same view.
            return new ZmMmRemindersEmptyBinding((ConstraintLayout) rootView, noItemContainer,
                    noItemTextView, noItemTextViewTitle);
        }
        // Names the first missing id; if noItemTextView is absent, noItemTextViewTitle is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

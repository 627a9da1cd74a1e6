/*
 * Holds typed references to the views of the zm_prism_date_picker_layout layout under a
 * ZMPrismLinearLayout root. The eight children are a calendar container and grid, a header with
 * its title and chevron, a month/year selector, and previous and next month image buttons. inflate
 * produces the root and passes it to bind, and bind can also wrap a root inflated elsewhere. bind
 * looks up the children by id in a fixed order and throws a NullPointerException naming the first
 * one not found, so a returned instance never holds a null child field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.datetimepicker.ZMPrismMothYearSelectorView;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismGridLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismDatePickerLayoutBinding implements ViewBinding {
    /**
     * Typed to match the cast in bind and returned unchanged by getRoot.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismFrameLayout calendarContainer;

    @NonNull
    public final ZMPrismGridLayout calendarGrid;

    @NonNull
    public final ZMPrismLinearLayout header;

    @NonNull
    public final ZMPrismImageView headerChevron;

    @NonNull
    public final ZMPrismTextView headerTitle;

    @NonNull
    public final ZMPrismMothYearSelectorView monthYearSelector;

    @NonNull
    public final ZMPrismImageButton nextMonth;

    @NonNull
    public final ZMPrismImageButton previousMonth;

    /**
     * Private, so instances exist only after bind has found every child; the constructor just
     * assigns.
     */
    private ZmPrismDatePickerLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismFrameLayout calendarContainer,
            @NonNull ZMPrismGridLayout calendarGrid, @NonNull ZMPrismLinearLayout header,
            @NonNull ZMPrismImageView headerChevron, @NonNull ZMPrismTextView headerTitle,
            @NonNull ZMPrismMothYearSelectorView monthYearSelector,
            @NonNull ZMPrismImageButton nextMonth, @NonNull ZMPrismImageButton previousMonth) {
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.calendarGrid = calendarGrid;
        this.header = header;
        this.headerChevron = headerChevron;
        this.headerTitle = headerTitle;
        this.monthYearSelector = monthYearSelector;
        this.nextMonth = nextMonth;
        this.previousMonth = previousMonth;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller receives a detached root that has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the return value as the layout's own root, which bind needs.
        // parent, if non-null, only contributes layout params here.
        View root = inflater.inflate(R.layout.zm_prism_date_picker_layout, parent, false);
        // Precondition: a true attachToParent requires a non-null parent, since addView is invoked
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismDatePickerLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        // Example: if header is found but headerChevron is not, id already equals
        // R.id.headerChevron when the break runs, so that name goes into the message and no later
        // lookup is attempted.
        missingId: {
            id = R.id.calendarContainer;
            // findChildViewById is generic, so a view of a different class under this id fails
            // with ClassCastException at this assignment rather than reading as missing.
            ZMPrismFrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.calendarGrid;
            ZMPrismGridLayout calendarGrid = ViewBindings.findChildViewById(rootView, id);
            if (calendarGrid == null) {
                break missingId;
            }

            id = R.id.header;
            ZMPrismLinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerChevron;
            ZMPrismImageView headerChevron = ViewBindings.findChildViewById(rootView, id);
            if (headerChevron == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            ZMPrismTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.monthYearSelector;
            ZMPrismMothYearSelectorView monthYearSelector = ViewBindings.findChildViewById(rootView, id);
            if (monthYearSelector == null) {
                break missingId;
            }

            id = R.id.nextMonth;
            ZMPrismImageButton nextMonth = ViewBindings.findChildViewById(rootView, id);
            if (nextMonth == null) {
                break missingId;
            }

            id = R.id.previousMonth;
            ZMPrismImageButton previousMonth = ViewBindings.findChildViewById(rootView, id);
            if (previousMonth == null) {
                break missingId;
            }

            return new ZmPrismDatePickerLayoutBinding((ZMPrismLinearLayout) rootView,
                    calendarContainer, calendarGrid, header, headerChevron, headerTitle,
                    monthYearSelector, nextMonth, previousMonth);
        }
        // Only reached through a break, so id always names a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the appointment item layout so callers get its 32 child views as typed, final fields plus
 * the root as an AppointmentCard. Callers enter through either inflate overload or through bind
 * for an already inflated view, and both inflate overloads end in bind. bind looks up each child
 * ID in a fixed order and stops at the first one it cannot find, reporting that ID in the
 * exception message. Only when every lookup succeeds does it cast the root and call the private
 * constructor, so any instance a caller holds has every field set to a found view.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.AppointmentCard;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for the appointment item layout.
 *
 * @see ca.qualalor.oncallhealthandroid.components.AppointmentCard
 */
public final class ItemAppointmentBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which returns it with the narrower type
     * AppointmentCard so callers need no cast; bind performs that cast before construction.
     */
    @NonNull
    private final AppointmentCard rootView;

    /**
     * Each public field below holds the descendant whose layout ID is the field name in snake
     * case, e.g. actionButton from R.id.action_button; bind never passes null for any of them.
     */
    @NonNull
    public final LinearLayout actionButton;

    @NonNull
    public final ImageView actionExclamation;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ConstraintLayout actionsContainer;

    @NonNull
    public final LinearLayout addAttachment;

    @NonNull
    public final ImageView addAttachmentIcon;

    @NonNull
    public final TextView appointmentDate;

    /**
     * Both dot-separator fields keep the spelling of their layout IDs,
     * appointment_date_time_dot_seperator and appointment_duration_dot_seperator, as bind looks
     * them up.
     */
    @NonNull
    public final TextView appointmentDateTimeDotSeperator;

    @NonNull
    public final TextView appointmentDuration;

    @NonNull
    public final TextView appointmentDurationDotSeperator;

    @NonNull
    public final TextView appointmentName;

    @NonNull
    public final TextView appointmentTime;

    @NonNull
    public final ImageView appointmentTypeIcon;

    @NonNull
    public final TextView appointmentTypeText;

    @NonNull
    public final TextView attachmentBadgeNumber;

    @NonNull
    public final LinearLayout cancelAppointment;

    /**
     * A MaterialCardView found below the root, separate from the AppointmentCard root itself.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView divisionName;

    @NonNull
    public final LinearLayout editAppointment;

    @NonNull
    public final LinearLayout infoBar;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LinearLayout parentLinearLayout;

    @NonNull
    public final ConstraintLayout participantGroup;

    @NonNull
    public final TextView participantNames;

    @NonNull
    public final ImageView paymentInfoIcon;

    @NonNull
    public final TextView paymentInfoText;

    @NonNull
    public final LinearLayout paymentStatusContainer;

    @NonNull
    public final LinearLayout receipt;

    @NonNull
    public final TextView recurringLabel;

    @NonNull
    public final TextView status;

    @NonNull
    public final ImageView viewAllParticipants;

    @NonNull
    public final LinearLayout viewAttachments;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup returned a view.
     */
    private ItemAppointmentBinding(
            @NonNull AppointmentCard rootView,
            @NonNull LinearLayout actionButton,
            @NonNull ImageView actionExclamation,
            @NonNull TextView actionText,
            @NonNull ConstraintLayout actionsContainer,
            @NonNull LinearLayout addAttachment,
            @NonNull ImageView addAttachmentIcon,
            @NonNull TextView appointmentDate,
            @NonNull TextView appointmentDateTimeDotSeperator,
            @NonNull TextView appointmentDuration,
            @NonNull TextView appointmentDurationDotSeperator,
            @NonNull TextView appointmentName,
            @NonNull TextView appointmentTime,
            @NonNull ImageView appointmentTypeIcon,
            @NonNull TextView appointmentTypeText,
            @NonNull TextView attachmentBadgeNumber,
            @NonNull LinearLayout cancelAppointment,
            @NonNull MaterialCardView cardView,
            @NonNull TextView divisionName,
            @NonNull LinearLayout editAppointment,
            @NonNull LinearLayout infoBar,
            @NonNull ProgressBar loading,
            @NonNull LinearLayout parentLinearLayout,
            @NonNull ConstraintLayout participantGroup,
            @NonNull TextView participantNames,
            @NonNull ImageView paymentInfoIcon,
            @NonNull TextView paymentInfoText,
            @NonNull LinearLayout paymentStatusContainer,
            @NonNull LinearLayout receipt,
            @NonNull TextView recurringLabel,
            @NonNull TextView status,
            @NonNull ImageView viewAllParticipants,
            @NonNull LinearLayout viewAttachments) {
        // Arguments are positional and many share the type TextView or LinearLayout, so bind must
        // pass views in exactly this parameter order; swapping two of the same type would still
        // compile but wire the wrong views.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionExclamation = actionExclamation;
        this.actionText = actionText;
        this.actionsContainer = actionsContainer;
        this.addAttachment = addAttachment;
        this.addAttachmentIcon = addAttachmentIcon;
        this.appointmentDate = appointmentDate;
        this.appointmentDateTimeDotSeperator = appointmentDateTimeDotSeperator;
        this.appointmentDuration = appointmentDuration;
        this.appointmentDurationDotSeperator = appointmentDurationDotSeperator;
        this.appointmentName = appointmentName;
        this.appointmentTime = appointmentTime;
        this.appointmentTypeIcon = appointmentTypeIcon;
        this.appointmentTypeText = appointmentTypeText;
        this.attachmentBadgeNumber = attachmentBadgeNumber;
        this.cancelAppointment = cancelAppointment;
        this.cardView = cardView;
        this.divisionName = divisionName;
        this.editAppointment = editAppointment;
        this.infoBar = infoBar;
        this.loading = loading;
        this.parentLinearLayout = parentLinearLayout;
        this.participantGroup = participantGroup;
        this.participantNames = participantNames;
        this.paymentInfoIcon = paymentInfoIcon;
        this.paymentInfoText = paymentInfoText;
        this.paymentStatusContainer = paymentStatusContainer;
        this.receipt = receipt;
        this.recurringLabel = recurringLabel;
        this.status = status;
        this.viewAllParticipants = viewAllParticipants;
        this.viewAttachments = viewAttachments;
    }

    /**
     * Overrides ViewBinding.getRoot with the covariant return type AppointmentCard.
     */
    @Override
    @NonNull
    public AppointmentCard getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the inflated root gets no LayoutParams
     * generated from a parent.
     */
    @NonNull
    public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater build LayoutParams from parent while still
        // returning the inflated view instead of parent; attaching is then done explicitly below.
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_appointment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish in bind, so a layout lacking any required ID fails here
        // immediately after inflation.
        return bind(root);
    }

    /**
     * Usable on any view that already holds this layout, without inflating again; rootView must be
     * an AppointmentCard containing all 32 IDs.
     */
    @NonNull
    public static ItemAppointmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Every lookup assigns id first and then breaks out on null, so the return at the end of
        // the block runs only when all 32 views were found and the code after the block runs only
        // for a missing one.
        missingId: {
            id = R.id.action_button;
            // findChildViewById searches below rootView, and the assignment target fixes the
            // expected class: a view of a different class under this ID would fail with
            // ClassCastException rather than take the null path.
            LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_exclamation;
            ImageView actionExclamation = ViewBindings.findChildViewById(rootView, id);
            if (actionExclamation == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.actions_container;
            ConstraintLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionsContainer == null) {
                break missingId;
            }

            id = R.id.add_attachment;
            LinearLayout addAttachment = ViewBindings.findChildViewById(rootView, id);
            if (addAttachment == null) {
                break missingId;
            }

            id = R.id.add_attachment_icon;
            ImageView addAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (addAttachmentIcon == null) {
                break missingId;
            }

            id = R.id.appointment_date;
            TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
            if (appointmentDate == null) {
                break missingId;
            }

            id = R.id.appointment_date_time_dot_seperator;
            TextView appointmentDateTimeDotSeperator = ViewBindings.findChildViewById(rootView, id);
            if (appointmentDateTimeDotSeperator == null) {
                break missingId;
            }

            id = R.id.appointment_duration;
            TextView appointmentDuration = ViewBindings.findChildViewById(rootView, id);
            if (appointmentDuration == null) {
                break missingId;
            }

            id = R.id.appointment_duration_dot_seperator;
            TextView appointmentDurationDotSeperator = ViewBindings.findChildViewById(rootView, id);
            if (appointmentDurationDotSeperator == null) {
                break missingId;
            }

            id = R.id.appointment_name;
            TextView appointmentName = ViewBindings.findChildViewById(rootView, id);
            if (appointmentName == null) {
                break missingId;
            }

            id = R.id.appointment_time;
            TextView appointmentTime = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTime == null) {
                break missingId;
            }

            id = R.id.appointment_type_icon;
            ImageView appointmentTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTypeIcon == null) {
                break missingId;
            }

            id = R.id.appointment_type_text;
            TextView appointmentTypeText = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTypeText == null) {
                break missingId;
            }

            id = R.id.attachment_badge_number;
            TextView attachmentBadgeNumber = ViewBindings.findChildViewById(rootView, id);
            if (attachmentBadgeNumber == null) {
                break missingId;
            }

            id = R.id.cancel_appointment;
            LinearLayout cancelAppointment = ViewBindings.findChildViewById(rootView, id);
            if (cancelAppointment == null) {
                break missingId;
            }

            // Example: if card_view is absent, the lookups before it have already succeeded, id is
            // left at R.id.card_view, and none of the later lookups run.
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.division_name;
            TextView divisionName = ViewBindings.findChildViewById(rootView, id);
            if (divisionName == null) {
                break missingId;
            }

            id = R.id.edit_appointment;
            LinearLayout editAppointment = ViewBindings.findChildViewById(rootView, id);
            if (editAppointment == null) {
                break missingId;
            }

            id = R.id.info_bar;
            LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
            if (infoBar == null) {
                break missingId;
            }

            // The loading ProgressBar is required like every other view; there is no optional
            // lookup in this method.
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.parent_linear_layout;
            LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLinearLayout == null) {
                break missingId;
            }

            id = R.id.participant_group;
            ConstraintLayout participantGroup = ViewBindings.findChildViewById(rootView, id);
            if (participantGroup == null) {
                break missingId;
            }

            id = R.id.participant_names;
            TextView participantNames = ViewBindings.findChildViewById(rootView, id);
            if (participantNames == null) {
                break missingId;
            }

            id = R.id.payment_info_icon;
            ImageView paymentInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoIcon == null) {
                break missingId;
            }

            id = R.id.payment_info_text;
            TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoText == null) {
                break missingId;
            }

            id = R.id.payment_status_container;
            LinearLayout paymentStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentStatusContainer == null) {
                break missingId;
            }

            id = R.id.receipt;
            LinearLayout receipt = ViewBindings.findChildViewById(rootView, id);
            if (receipt == null) {
                break missingId;
            }

            id = R.id.recurring_label;
            TextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
            if (recurringLabel == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.view_all_participants;
            ImageView viewAllParticipants = ViewBindings.findChildViewById(rootView, id);
            if (viewAllParticipants == null) {
                break missingId;
            }

            id = R.id.view_attachments;
            LinearLayout viewAttachments = ViewBindings.findChildViewById(rootView, id);
            if (viewAttachments == null) {
                break missingId;
            }

            // The cast requires the root to be an AppointmentCard; any other root type throws
            // ClassCastException here, even when all child IDs were found.
            return new ItemAppointmentBinding((AppointmentCard) rootView, actionButton, actionExclamation,
                    actionText, actionsContainer, addAttachment, addAttachmentIcon, appointmentDate,
                    appointmentDateTimeDotSeperator, appointmentDuration, appointmentDurationDotSeperator,
                    appointmentName, appointmentTime, appointmentTypeIcon, appointmentTypeText,
                    attachmentBadgeNumber, cancelAppointment, cardView, divisionName, editAppointment,
                    infoBar, loading, parentLinearLayout, participantGroup, participantNames,
                    paymentInfoIcon, paymentInfoText, paymentStatusContainer, receipt, recurringLabel,
                    status, viewAllParticipants, viewAttachments);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name, so the message names the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException, so code that wants to handle a layout
        // mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the summary appointment card layout, whose root is the app's
 * RecurringSummaryAppointmentCard. Its fifteen children include a MaterialCardView, an info bar,
 * the parts of an action button, attachment controls, a receipt layout, and date, name and status
 * texts. inflate loads the layout and passes the root to bind, which looks up each child by id,
 * stops at the first one that is absent, and only then calls the private constructor. The result
 * holds final references that callers reach through the public fields, with the card itself
 * available through getRoot.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.RecurringSummaryAppointmentCard;

import com.google.android.material.card.MaterialCardView;

public final class ItemSummaryAppointmentCardBinding implements ViewBinding {
  /**
   * Typed as the custom card class rather than as a plain View, and reachable only through
   * getRoot.
   */
  @NonNull
  private final RecurringSummaryAppointmentCard rootView;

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

  @NonNull
  public final TextView appointmentName;

  @NonNull
  public final TextView attachmentBadgeNumber;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout infoBar;

  @NonNull
  public final LinearLayout parentLinearLayout;

  @NonNull
  public final LinearLayout receipt;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout viewAttachments;

  /**
   * Takes all sixteen references in the same order in which bind collects them. Because it is
   * private, bind is the only way to get an instance, and every child argument has already passed
   * a null check.
   */
  private ItemSummaryAppointmentCardBinding(@NonNull RecurringSummaryAppointmentCard rootView,
      @NonNull LinearLayout actionButton, @NonNull ImageView actionExclamation,
      @NonNull TextView actionText, @NonNull ConstraintLayout actionsContainer,
      @NonNull LinearLayout addAttachment, @NonNull ImageView addAttachmentIcon,
      @NonNull TextView appointmentDate, @NonNull TextView appointmentName,
      @NonNull TextView attachmentBadgeNumber, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout infoBar, @NonNull LinearLayout parentLinearLayout,
      @NonNull LinearLayout receipt, @NonNull TextView status,
      @NonNull LinearLayout viewAttachments) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionExclamation = actionExclamation;
    this.actionText = actionText;
    this.actionsContainer = actionsContainer;
    this.addAttachment = addAttachment;
    this.addAttachmentIcon = addAttachmentIcon;
    this.appointmentDate = appointmentDate;
    this.appointmentName = appointmentName;
    this.attachmentBadgeNumber = attachmentBadgeNumber;
    this.cardView = cardView;
    this.infoBar = infoBar;
    this.parentLinearLayout = parentLinearLayout;
    this.receipt = receipt;
    this.status = status;
    this.viewAttachments = viewAttachments;
  }

  @Override
  @NonNull
  public RecurringSummaryAppointmentCard getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then has no parent and no
   * layout params taken from one until a caller adds it somewhere.
   */
  @NonNull
  public static ItemSummaryAppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryAppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so inflate returns the card itself
    // rather than the parent, and that card is what bind casts.
    View root = inflater.inflate(R.layout.item_summary_appointment_card, parent, false);
    // When attaching, parent must be non-null. The view is added at the end of the parent's
    // children through addView, and bind then runs on the attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in a fixed order, action_button first and view_attachments last. Each
   * lookup stores its id in id before searching, so a break always leaves id naming the view that
   * was not found.
   */
  @NonNull
  public static ItemSummaryAppointmentCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup. If the layout lost both action_button and receipt, only action_button
      // would appear in the exception, and receipt would be reported only once action_button is
      // present again.
      id = R.id.action_button;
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

      id = R.id.appointment_name;
      TextView appointmentName = ViewBindings.findChildViewById(rootView, id);
      if (appointmentName == null) {
        break missingId;
      }

      id = R.id.attachment_badge_number;
      TextView attachmentBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBadgeNumber == null) {
        break missingId;
      }

      // The card view is required like every other child: a layout without it makes bind throw,
      // with card_view in the message.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.parent_linear_layout;
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      id = R.id.receipt;
      LinearLayout receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.view_attachments;
      LinearLayout viewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachments == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The cast requires the layout's
      // root to be a RecurringSummaryAppointmentCard and throws a ClassCastException otherwise.
      return new ItemSummaryAppointmentCardBinding((RecurringSummaryAppointmentCard) rootView,
          actionButton, actionExclamation, actionText, actionsContainer, addAttachment,
          addAttachmentIcon, appointmentDate, appointmentName, attachmentBadgeNumber, cardView,
          infoBar, parentLinearLayout, receipt, status, viewAttachments);
    }
    // getResourceName converts the failing id into its full resource name, for example the package
    // followed by ":id/status" when only the status text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

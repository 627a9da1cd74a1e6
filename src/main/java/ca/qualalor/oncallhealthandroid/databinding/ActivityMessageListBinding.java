/*
 * Binds the views of the activity_message_list layout to typed final fields, so callers reach each
 * widget through one object instead of repeated lookups. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or hand an already inflated root
 * straight to bind. bind looks up every child ID in a fixed order and calls the private
 * constructor only after each lookup has returned a view, so every public field of a built binding
 * is non-null. The first lookup that comes back empty stops the chain and becomes a
 * NullPointerException naming that ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

/**
 * getRoot narrows the ViewBinding return type to ConstraintLayout, matching the cast bind applies
 * to the root view.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout whose top view is
   * another class fails there, never here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMenu;

  /**
   * Not found by ID: bind fills it with the same root object cast to ConstraintLayout, so this
   * field and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout activityMessageList;

  @NonNull
  public final ImageView addAttachmentIcon;

  @NonNull
  public final LinearLayout announcement;

  @NonNull
  public final View announcementDivider;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView attachmentBadgeNumber;

  @NonNull
  public final ImageButton buttonChatboxAttachment;

  @NonNull
  public final Button buttonChatboxMessage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editAnnouncement;

  @NonNull
  public final EditText edittextChatbox;

  @NonNull
  public final LinearLayout futureAppointment;

  @NonNull
  public final TextView futureChatbox;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final LinearLayout horizontalAnnouncement;

  @NonNull
  public final LinearLayout layoutChatbox;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A project component rather than a platform widget; the view under loading_toast in the layout
   * must be this class or bind fails on the cast.
   */
  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final ProgressBar messageSendingSpinner;

  @NonNull
  public final TextView noInternetView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView recyclerViewMessageList;

  @NonNull
  public final ImageView scrollDown;

  @NonNull
  public final TextView viewAllParticipants;

  @NonNull
  public final TextView viewAnnouncement;

  @NonNull
  public final LinearLayout viewAttachments;

  /**
   * Private, so a binding can only come from bind, which supplies each argument only after its
   * lookup succeeded; the constructor itself stores the references without checking them.
   */
  private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionMenu, @NonNull ConstraintLayout activityMessageList,
      @NonNull ImageView addAttachmentIcon, @NonNull LinearLayout announcement,
      @NonNull View announcementDivider, @NonNull TextView announcementText,
      @NonNull TextView attachmentBadgeNumber, @NonNull ImageButton buttonChatboxAttachment,
      @NonNull Button buttonChatboxMessage, @NonNull ImageView close, @NonNull View divider,
      @NonNull ImageView editAnnouncement, @NonNull EditText edittextChatbox,
      @NonNull LinearLayout futureAppointment, @NonNull TextView futureChatbox,
      @NonNull LinearLayout heading, @NonNull LinearLayout horizontalAnnouncement,
      @NonNull LinearLayout layoutChatbox, @NonNull ProgressBar loadingSpinner,
      @NonNull LoadingToast loadingToast, @NonNull ProgressBar messageSendingSpinner,
      @NonNull TextView noInternetView, @NonNull TextView pageTitle,
      @NonNull RecyclerView recyclerViewMessageList, @NonNull ImageView scrollDown,
      @NonNull TextView viewAllParticipants, @NonNull TextView viewAnnouncement,
      @NonNull LinearLayout viewAttachments) {
    this.rootView = rootView;
    this.actionMenu = actionMenu;
    this.activityMessageList = activityMessageList;
    this.addAttachmentIcon = addAttachmentIcon;
    this.announcement = announcement;
    this.announcementDivider = announcementDivider;
    this.announcementText = announcementText;
    this.attachmentBadgeNumber = attachmentBadgeNumber;
    this.buttonChatboxAttachment = buttonChatboxAttachment;
    this.buttonChatboxMessage = buttonChatboxMessage;
    this.close = close;
    this.divider = divider;
    this.editAnnouncement = editAnnouncement;
    this.edittextChatbox = edittextChatbox;
    this.futureAppointment = futureAppointment;
    this.futureChatbox = futureChatbox;
    this.heading = heading;
    this.horizontalAnnouncement = horizontalAnnouncement;
    this.layoutChatbox = layoutChatbox;
    this.loadingSpinner = loadingSpinner;
    this.loadingToast = loadingToast;
    this.messageSendingSpinner = messageSendingSpinner;
    this.noInternetView = noInternetView;
    this.pageTitle = pageTitle;
    this.recyclerViewMessageList = recyclerViewMessageList;
    this.scrollDown = scrollDown;
    this.viewAllParticipants = viewAllParticipants;
    this.viewAnnouncement = viewAnnouncement;
    this.viewAttachments = viewAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has no parent to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater.inflate returns the parent
    // instead of the new view, and bind needs the layout's own root. Passing parent still lets the
    // inflater take the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    // parent is only read here, so the precondition is a non-null parent whenever attachToParent
    // is true; otherwise this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the return below and falls through to the exception code,
    // and id still holds the ID that was being looked up when the chain stopped.
    missingId: {
      id = R.id.action_menu;
      // findChildViewById returns whatever type the variable asks for, so a view that has this ID
      // but a different class fails at this assignment with ClassCastException, not with the
      // missing-ID message.
      ImageView actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      // The cast comes after the action_menu check, so a root of the wrong class with action_menu
      // also absent reports the missing ID rather than a ClassCastException.
      ConstraintLayout activityMessageList = (ConstraintLayout) rootView;

      // The remaining lookups repeat the same find-then-check step. Their order only decides which
      // ID is reported when several are absent: with both close and divider missing, the message
      // names close.
      id = R.id.add_attachment_icon;
      ImageView addAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.announcement;
      LinearLayout announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.announcement_divider;
      View announcementDivider = ViewBindings.findChildViewById(rootView, id);
      if (announcementDivider == null) {
        break missingId;
      }

      id = R.id.announcement_text;
      TextView announcementText = ViewBindings.findChildViewById(rootView, id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.attachment_badge_number;
      TextView attachmentBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBadgeNumber == null) {
        break missingId;
      }

      id = R.id.button_chatbox_attachment;
      ImageButton buttonChatboxAttachment = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatboxAttachment == null) {
        break missingId;
      }

      id = R.id.button_chatbox_message;
      Button buttonChatboxMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatboxMessage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_announcement;
      ImageView editAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (editAnnouncement == null) {
        break missingId;
      }

      id = R.id.edittext_chatbox;
      EditText edittextChatbox = ViewBindings.findChildViewById(rootView, id);
      if (edittextChatbox == null) {
        break missingId;
      }

      id = R.id.future_appointment;
      LinearLayout futureAppointment = ViewBindings.findChildViewById(rootView, id);
      if (futureAppointment == null) {
        break missingId;
      }

      id = R.id.future_chatbox;
      TextView futureChatbox = ViewBindings.findChildViewById(rootView, id);
      if (futureChatbox == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.horizontal_announcement;
      LinearLayout horizontalAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAnnouncement == null) {
        break missingId;
      }

      id = R.id.layout_chatbox;
      LinearLayout layoutChatbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbox == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.message_sending_spinner;
      ProgressBar messageSendingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingSpinner == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      TextView noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_message_list;
      RecyclerView recyclerViewMessageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessageList == null) {
        break missingId;
      }

      id = R.id.scroll_down;
      ImageView scrollDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollDown == null) {
        break missingId;
      }

      id = R.id.view_all_participants;
      TextView viewAllParticipants = ViewBindings.findChildViewById(rootView, id);
      if (viewAllParticipants == null) {
        break missingId;
      }

      id = R.id.view_announcement;
      TextView viewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnouncement == null) {
        break missingId;
      }

      id = R.id.view_attachments;
      LinearLayout viewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachments == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is passed twice, once as the private
      // root and once as activityMessageList.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, actionMenu,
          activityMessageList, addAttachmentIcon, announcement, announcementDivider,
          announcementText, attachmentBadgeNumber, buttonChatboxAttachment, buttonChatboxMessage,
          close, divider, editAnnouncement, edittextChatbox, futureAppointment, futureChatbox,
          heading, horizontalAnnouncement, layoutChatbox, loadingSpinner, loadingToast,
          messageSendingSpinner, noInternetView, pageTitle, recyclerViewMessageList, scrollDown,
          viewAllParticipants, viewAnnouncement, viewAttachments);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form. For
    // example, if the close lookup failed, the message ends in
    // "ca.qualalor.oncallhealthandroid:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a caller gets either a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

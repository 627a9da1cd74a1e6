/*
 * Gives typed access to the participant_card_v2 layout, whose root is the ParticipantCardV2 view.
 * inflate builds the tree and passes it to bind, which resolves seven children: the details
 * container, the email and phone title and content texts, the name text and the expand image. All
 * of them must be present. A missing one stops binding with an exception naming it, and later
 * lookups are skipped.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.ParticipantCardV2;

/**
 * Binding for participant_card_v2.xml.
 */
public final class ParticipantCardV2Binding implements ViewBinding {
  /**
   * The root field holds the card view itself, so getRoot returns a ParticipantCardV2 rather than
   * a plain layout.
   */
  @NonNull
  private final ParticipantCardV2 rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView emailContent;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView nameTextField;

  @NonNull
  public final TextView phoneNumberContent;

  @NonNull
  public final TextView phoneNumberTitle;

  private ParticipantCardV2Binding(@NonNull ParticipantCardV2 rootView,
      @NonNull LinearLayout detailsContainer, @NonNull TextView emailContent,
      @NonNull TextView emailTitle, @NonNull ImageView expandButton,
      @NonNull TextView nameTextField, @NonNull TextView phoneNumberContent,
      @NonNull TextView phoneNumberTitle) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.emailContent = emailContent;
    this.emailTitle = emailTitle;
    this.expandButton = expandButton;
    this.nameTextField = nameTextField;
    this.phoneNumberContent = phoneNumberContent;
    this.phoneNumberTitle = phoneNumberTitle;
  }

  @Override
  @NonNull
  public ParticipantCardV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.participant_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantCardV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If expand_button and name_text_field are both missing, the
    // break comes at expand_button, checked fourth, so the message names it and not
    // name_text_field.
    missingId: {
      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.email_content;
      TextView emailContent = ViewBindings.findChildViewById(rootView, id);
      if (emailContent == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      TextView nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.phone_number_content;
      TextView phoneNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContent == null) {
        break missingId;
      }

      id = R.id.phone_number_title;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ParticipantCardV2; anything else throws
      // ClassCastException.
      return new ParticipantCardV2Binding((ParticipantCardV2) rootView, detailsContainer,
          emailContent, emailTitle, expandButton, nameTextField, phoneNumberContent,
          phoneNumberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

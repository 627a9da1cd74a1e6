/*
 * Binds the payment-failed participant card: a CardView root with name, email and fee texts, an
 * icon, and four plain views for the top, bottom, left and right borders. inflate loads the layout
 * and hands it to bind, which resolves all eight children by id before the private constructor
 * stores them. The binding therefore exists only when the layout has every one of those children.
 * Callers keep the instance and reach the views through its final public fields and getRoot.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemParticipantPaymentFailedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fee;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View leftBorder;

  @NonNull
  public final TextView name;

  @NonNull
  public final View rightBorder;

  @NonNull
  public final View topBorder;

  private ItemParticipantPaymentFailedBinding(@NonNull CardView rootView,
      @NonNull View bottomBorder, @NonNull TextView email, @NonNull TextView fee,
      @NonNull ImageView icon, @NonNull View leftBorder, @NonNull TextView name,
      @NonNull View rightBorder, @NonNull View topBorder) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.email = email;
    this.fee = fee;
    this.icon = icon;
    this.leftBorder = leftBorder;
    this.name = name;
    this.rightBorder = rightBorder;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end here. The one-argument form passes a null parent and false, so the
   * root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ItemParticipantPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_participant_payment_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the listed order, bottom border first and top border last, so when
   * several are absent only the earliest one is reported. For example, with both email and icon
   * gone, the exception names email.
   */
  @NonNull
  public static ItemParticipantPaymentFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_border;
      View leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_border;
      View rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root fails here with a
      // ClassCastException.
      return new ItemParticipantPaymentFailedBinding((CardView) rootView, bottomBorder, email, fee,
          icon, leftBorder, name, rightBorder, topBorder);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

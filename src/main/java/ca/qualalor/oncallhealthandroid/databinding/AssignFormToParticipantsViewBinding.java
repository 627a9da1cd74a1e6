/*
 * Exposes assign_form_to_participants_view.xml as typed fields under a ConstraintLayout root. The
 * fields are a back button held as a nested SecondaryButtonBinding, a close ImageView, a
 * LoadingToast, a participant RecyclerView, an OCTextField search field, a PrimaryButton submit,
 * and title and subtitle TextViews. inflate creates the tree, and bind resolves each child in a
 * fixed order. bind stops at the first missing id with a NullPointerException naming it. Unlike
 * the other fields, backButton is a binding, so views inside it are reached through that object.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;
import ca.qualalor.oncallhealthandroid.components.OCTextField;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

/**
 * Binding for assign_form_to_participants_view.xml.
 */
public final class AssignFormToParticipantsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the SecondaryButtonBinding built from the back_button view, not the view itself.
   */
  @NonNull
  public final SecondaryButtonBinding backButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final OCTextField search;

  @NonNull
  public final PrimaryButton submitButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes only views it found non-null.
   */
  private AssignFormToParticipantsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButtonBinding backButton, @NonNull ImageView close,
      @NonNull LoadingToast loadingToast, @NonNull RecyclerView participantList,
      @NonNull OCTextField search, @NonNull PrimaryButton submitButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.close = close;
    this.loadingToast = loadingToast;
    this.participantList = participantList;
    this.search = search;
    this.submitButton = submitButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignFormToParticipantsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignFormToParticipantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach happens below via addView, which needs
    // parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.assign_form_to_participants_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignFormToParticipantsViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block reaches the throw with the id
    // that failed.
    missingId: {
      id = R.id.back_button;
      // Looked up as a plain View because it is handed to SecondaryButtonBinding.bind rather than
      // stored directly.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever it does with this view happens even if a
      // later id turns out to be missing.
      SecondaryButtonBinding binding_backButton = SecondaryButtonBinding.bind(backButton);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.participant_list;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.search;
      // Assigning to OCTextField casts the result, so a view of another type under this id fails
      // with ClassCastException instead of taking the missing-id path.
      OCTextField search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.submit_button;
      PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new AssignFormToParticipantsViewBinding((ConstraintLayout) rootView,
          binding_backButton, close, loadingToast, participantList, search, submitButton, subtitle,
          title);
    }
    // For example, if submit_button is absent, the first five lookups succeed, id still holds
    // submit_button, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_announcement_editor layout to typed fields under a ConstraintLayout root: the
 * heading, header text, editable announcement text, cancel and save labels, a divider and a
 * LoadingToast. inflate creates the view tree and hands it to bind. bind resolves seven ids in a
 * fixed order and stops at the first one absent, so a returned binding has every field non-null.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityAnnouncementEditorBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; its declared type depends on the cast in bind
   * succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcementHeader;

  @NonNull
  public final EditText announcementText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout heading;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView saveButton;

  private ActivityAnnouncementEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcementHeader, @NonNull EditText announcementText,
      @NonNull TextView cancelButton, @NonNull View divider, @NonNull RelativeLayout heading,
      @NonNull LoadingToast loadingToast, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.announcementHeader = announcementHeader;
    this.announcementText = announcementText;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.heading = heading;
    this.loadingToast = loadingToast;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_announcement_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, then breaks out on null, so the code after the block sees the id
    // of the first missing view. For example, a layout lacking both divider and save_button
    // reports only divider, because the lookups stop there.
    missingId: {
      id = R.id.announcement_header;
      TextView announcementHeader = ViewBindings.findChildViewById(rootView, id);
      if (announcementHeader == null) {
        break missingId;
      }

      id = R.id.announcement_text;
      EditText announcementText = ViewBindings.findChildViewById(rootView, id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityAnnouncementEditorBinding((ConstraintLayout) rootView, announcementHeader,
          announcementText, cancelButton, divider, heading, loadingToast, saveButton);
    }
    // getResourceName turns the numeric id into its resource name for the message; callers of bind
    // see a missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed references to the report_participants_success_view layout: a LinearLayout root
 * holding two LinearLayout containers and two TextViews. Callers either inflate it, optionally
 * attaching it to a parent, or bind an already inflated root. Both paths end in bind, which
 * resolves the four children by ID in declaration order and throws an exception naming the first
 * one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ReportParticipantsSuccessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than a Button class, matching the element type the layout
   * declares for this ID.
   */
  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtRemove;

  private ReportParticipantsSuccessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDone, @NonNull LinearLayout btnRemove,
      @NonNull TextView txtMessage, @NonNull TextView txtRemove) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.txtMessage = txtMessage;
    this.txtRemove = txtRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout's root; attachment happens below
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.report_participants_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: with btnDone present and btnRemove
    // absent, id is R.id.btnRemove when the block is left, even if later views are also missing.
    missingId: {
      id = R.id.btnDone;
      LinearLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtRemove;
      TextView txtRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtRemove == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReportParticipantsSuccessViewBinding((LinearLayout) rootView, btnDone, btnRemove,
          txtMessage, txtRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the zm_qa_list_item_action layout, exposing its LinearLayout root and its action views as
 * final fields. Four children are found by id, while llActionArea is simply the root itself.
 * inflate builds the tree and hands it to bind. bind either constructs the binding or throws,
 * naming the first child that could not be found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaListItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextButton btnAnswer;

  @NonNull
  public final ImageView imgDropdown;

  /**
   * The same object as rootView, because bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llActionArea;

  @NonNull
  public final PListNameRoleLayout plMoreFeedback;

  @NonNull
  public final ZMTextButton txtMoreFeedback;

  private ZmQaListItemActionBinding(@NonNull LinearLayout rootView, @NonNull ZMTextButton btnAnswer,
      @NonNull ImageView imgDropdown, @NonNull LinearLayout llActionArea,
      @NonNull PListNameRoleLayout plMoreFeedback, @NonNull ZMTextButton txtMoreFeedback) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.imgDropdown = imgDropdown;
    this.llActionArea = llActionArea;
    this.plMoreFeedback = plMoreFeedback;
    this.txtMoreFeedback = txtMoreFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaListItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so parent only provides layout params; the root is added
   * afterwards when requested, which requires a non-null parent.
   */
  @NonNull
  public static ZmQaListItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_list_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaListItemActionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the failing lookup; the order of
    // lookups decides which missing view is reported.
    missingId: {
      id = R.id.btnAnswer;
      ZMTextButton btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.imgDropdown;
      ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches beneath the root, so the root is cast and
      // reused. A root that is not a LinearLayout throws ClassCastException here, before
      // plMoreFeedback and txtMoreFeedback are looked up.
      LinearLayout llActionArea = (LinearLayout) rootView;

      id = R.id.plMoreFeedback;
      PListNameRoleLayout plMoreFeedback = ViewBindings.findChildViewById(rootView, id);
      if (plMoreFeedback == null) {
        break missingId;
      }

      id = R.id.txtMoreFeedback;
      ZMTextButton txtMoreFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreFeedback == null) {
        break missingId;
      }

      // Both rootView and llActionArea receive the same cast root.
      return new ZmQaListItemActionBinding((LinearLayout) rootView, btnAnswer, imgDropdown,
          llActionArea, plMoreFeedback, txtMoreFeedback);
    }
    // The message names the failing id by its qualified resource name, for example
    // <package>:id/plMoreFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

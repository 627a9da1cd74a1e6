/*
 * Wraps the zm_qa_list_item_answerer_action layout, resolving its LinearLayout root and three text
 * buttons into final fields. inflate builds the tree and delegates to bind. bind finds the buttons
 * in a fixed order and either constructs the binding or throws, naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaListItemAnswererActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextButton btnAnswerLive;

  @NonNull
  public final ZMTextButton btnAnswerLiveDone;

  @NonNull
  public final ZMTextButton btnAnswerType;

  /**
   * Only bind calls this, once all three buttons have been found.
   */
  private ZmQaListItemAnswererActionBinding(@NonNull LinearLayout rootView,
      @NonNull ZMTextButton btnAnswerLive, @NonNull ZMTextButton btnAnswerLiveDone,
      @NonNull ZMTextButton btnAnswerType) {
    this.rootView = rootView;
    this.btnAnswerLive = btnAnswerLive;
    this.btnAnswerLiveDone = btnAnswerLiveDone;
    this.btnAnswerType = btnAnswerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaListItemAnswererActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so parent only provides layout params; the root is attached
   * afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ZmQaListItemAnswererActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_list_item_answerer_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaListItemAnswererActionBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id set to the failed lookup. If btnAnswerLiveDone is missing,
    // btnAnswerLive has already been found and btnAnswerType is never searched for.
    missingId: {
      id = R.id.btnAnswerLive;
      ZMTextButton btnAnswerLive = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerLive == null) {
        break missingId;
      }

      id = R.id.btnAnswerLiveDone;
      ZMTextButton btnAnswerLiveDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerLiveDone == null) {
        break missingId;
      }

      id = R.id.btnAnswerType;
      ZMTextButton btnAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmQaListItemAnswererActionBinding((LinearLayout) rootView, btnAnswerLive,
          btnAnswerLiveDone, btnAnswerType);
    }
    // The qualified name of the failing id, for example <package>:id/btnAnswerType, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

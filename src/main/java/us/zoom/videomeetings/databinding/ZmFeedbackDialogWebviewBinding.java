/*
 * Gives typed access to four required views of the zm_feedback_dialog_webview layout under a
 * LinearLayout root: a submit button, a FrameLayout container, a ZMPrismDefaultTopBar and a
 * ProgressBar. Inflating goes through bind, which finds each view once and throws a
 * NullPointerException naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFeedbackDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  /**
   * Found under the snake_case id feedback_common_webview_container. The field name is the
   * camel-case form of that id.
   */
  @NonNull
  public final FrameLayout feedbackCommonWebviewContainer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Likewise found under the id zm_feedback_store_progress.
   */
  @NonNull
  public final ProgressBar zmFeedbackStoreProgress;

  private ZmFeedbackDialogWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitFeedback, @NonNull FrameLayout feedbackCommonWebviewContainer,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ProgressBar zmFeedbackStoreProgress) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.feedbackCommonWebviewContainer = feedbackCommonWebviewContainer;
    this.topBar = topBar;
    this.zmFeedbackStoreProgress = zmFeedbackStoreProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeedbackDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeedbackDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so a given parent still shapes the root's
    // layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zm_feedback_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeedbackDialogWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being looked up, so a break at the container lookup leaves id at
    // R.id.feedback_common_webview_container for the message below.
    missingId: {
      id = R.id.btnSubmitFeedback;
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_common_webview_container;
      FrameLayout feedbackCommonWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommonWebviewContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.zm_feedback_store_progress;
      ProgressBar zmFeedbackStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmFeedbackStoreProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ZmFeedbackDialogWebviewBinding((LinearLayout) rootView, btnSubmitFeedback,
          feedbackCommonWebviewContainer, topBar, zmFeedbackStoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four required views of the zm_feedback_webview layout: a LinearLayout
 * root holding a submit button, a FrameLayout container, a ZMPrismDefaultTopBar and a ProgressBar.
 * Its fields and lookup order match those of ZmFeedbackDialogWebviewBinding, but it inflates
 * zm_feedback_webview instead of zm_feedback_dialog_webview.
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

/**
 * Instances hold view references only and keep neither the inflater nor the parent.
 */
public final class ZmFeedbackWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final FrameLayout feedbackCommonWebviewContainer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ProgressBar zmFeedbackStoreProgress;

  private ZmFeedbackWebviewBinding(@NonNull LinearLayout rootView,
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
    // Returns the root given to bind, which may already be attached to a parent.
    return rootView;
  }

  @NonNull
  public static ZmFeedbackWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeedbackWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches the root only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_feedback_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeedbackWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order btnSubmitFeedback, container, topBar, progress bar. If only
    // the progress bar is missing, the first three lookups succeed and id is
    // R.id.zm_feedback_store_progress at the break.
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

      // Reached only when all four lookups returned views. The cast needs a LinearLayout root.
      return new ZmFeedbackWebviewBinding((LinearLayout) rootView, btnSubmitFeedback,
          feedbackCommonWebviewContainer, topBar, zmFeedbackStoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

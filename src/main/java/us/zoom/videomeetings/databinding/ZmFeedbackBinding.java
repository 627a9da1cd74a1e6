/*
 * Gives typed access to nine required views of the zm_feedback layout under a LinearLayout root.
 * Among them are a send button, an EditText, a ScrollView, a nested LinearLayout, a
 * ZMPrismDefaultTopBar and four TextViews. Both inflate methods inflate the layout and delegate to
 * bind, which looks each view up once in a fixed order and builds the binding only when all nine
 * are present. Otherwise it throws a NullPointerException whose message names the first missing
 * view, so one missing id hides any others that are also missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final ScrollView panelOptions;

  /**
   * A LinearLayout found inside the root LinearLayout. It is a child, distinct from the object
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout panelSendFeedback;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtSending;

  @NonNull
  public final TextView txtSentFailed;

  @NonNull
  public final TextView txtThanks;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private ZmFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtFeedback, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelSendFeedback, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtSending, @NonNull TextView txtSentFailed, @NonNull TextView txtThanks,
      @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtFeedback = edtFeedback;
    this.panelOptions = panelOptions;
    this.panelSendFeedback = panelSendFeedback;
    this.topBar = topBar;
    this.txtSending = txtSending;
    this.txtSentFailed = txtSentFailed;
    this.txtThanks = txtThanks;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root here. Attaching is done by
    // addView below, which fails with a NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.zm_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the first four views are found but topBar is not, id is R.id.topBar at the break, and the
    // four views after it are never looked up.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelSendFeedback;
      LinearLayout panelSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (panelSendFeedback == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtSending;
      TextView txtSending = ViewBindings.findChildViewById(rootView, id);
      if (txtSending == null) {
        break missingId;
      }

      id = R.id.txtSentFailed;
      TextView txtSentFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtSentFailed == null) {
        break missingId;
      }

      id = R.id.txtThanks;
      TextView txtThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtThanks == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      return new ZmFeedbackBinding((LinearLayout) rootView, btnSend, edtFeedback, panelOptions,
          panelSendFeedback, topBar, txtSending, txtSentFailed, txtThanks, txtWelcome);
    }
    // getResourceName maps the id to its resource name so the message identifies the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the zm_qa_dialog_comment layout, resolving its RelativeLayout root and five child views
 * into final fields. inflate produces the tree and passes it to bind. bind finds each required
 * child in order and either builds the binding or throws, naming the first view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaDialogCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextButton btnSend;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ZMCommonTextView txtQuestion;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind reaches this constructor, and only once every lookup has returned a non-null view.
   */
  private ZmQaDialogCommentBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend,
      @NonNull EditText edtContent, @NonNull ImageView imgClose,
      @NonNull ZMCommonTextView txtQuestion, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtContent = edtContent;
    this.imgClose = imgClose;
    this.txtQuestion = txtQuestion;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only, and attaching is done afterwards through addView, so
   * parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ZmQaDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only beneath rootView. A layout missing any of the five views makes this throw
   * NullPointerException instead of returning a binding.
   */
  @NonNull
  public static ZmQaDialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the lookup that failed. For example, a
    // missing imgClose stops the sequence after btnSend and edtContent, so txtQuestion and
    // viewDivider are never searched for.
    missingId: {
      id = R.id.btnSend;
      ZMTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      ZMCommonTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ZmQaDialogCommentBinding((RelativeLayout) rootView, btnSend, edtContent, imgClose,
          txtQuestion, viewDivider);
    }
    // The resource name of the failing id goes into the message, for example
    // <package>:id/txtQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

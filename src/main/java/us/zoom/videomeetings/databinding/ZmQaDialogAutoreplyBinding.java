/*
 * Wraps the zm_qa_dialog_autoreply layout, whose root is a LinearLayout, and resolves ten child
 * views into final fields. These include a title bar layout, a checked text view, an edit text and
 * two text views. inflate creates the tree and delegates to bind. bind looks each child up by id,
 * in a fixed order, and either builds the binding through the private constructor or throws an
 * exception naming the missing view. The binding stores references only; reading or changing the
 * views' state is left to the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmQaDialogAutoreplyBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot, typed as LinearLayout because bind casts it to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ZMCheckedTextView chkAutoReply;

  @NonNull
  public final LinearLayout optionAutoReply;

  /**
   * Looked up by id like the other children even though it is a layout, so its own children are
   * also reachable from the root through findViewById.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout replyPanel;

  @NonNull
  public final ZMCommonTextView subTitleAutoReply;

  @NonNull
  public final ZMEditText txtAutoReply;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Typed as plain View, so callers need their own cast to use anything beyond View methods.
   */
  @NonNull
  public final View viewRight;

  private ZmQaDialogAutoreplyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnRight, @NonNull ZMCheckedTextView chkAutoReply,
      @NonNull LinearLayout optionAutoReply, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout replyPanel, @NonNull ZMCommonTextView subTitleAutoReply,
      @NonNull ZMEditText txtAutoReply, @NonNull ZMCommonTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.chkAutoReply = chkAutoReply;
    this.optionAutoReply = optionAutoReply;
    this.panelTitleBar = panelTitleBar;
    this.replyPanel = replyPanel;
    this.subTitleAutoReply = subTitleAutoReply;
    this.txtAutoReply = txtAutoReply;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaDialogAutoreplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only sets layout params; the root is added by
   * hand afterwards. A null parent with attachToParent true throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ZmQaDialogAutoreplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_dialog_autoreply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all ten children set, or throws; it never returns a binding with
   * a missing field.
   */
  @NonNull
  public static ZmQaDialogAutoreplyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block with id holding the id that failed.
    // Because the order is fixed, a layout missing both chkAutoReply and txtTitle reports
    // chkAutoReply, since it is checked third and txtTitle ninth.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.chkAutoReply;
      ZMCheckedTextView chkAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoReply == null) {
        break missingId;
      }

      id = R.id.optionAutoReply;
      LinearLayout optionAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoReply == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.replyPanel;
      LinearLayout replyPanel = ViewBindings.findChildViewById(rootView, id);
      if (replyPanel == null) {
        break missingId;
      }

      id = R.id.subTitleAutoReply;
      ZMCommonTextView subTitleAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (subTitleAutoReply == null) {
        break missingId;
      }

      id = R.id.txtAutoReply;
      ZMEditText txtAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoReply == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ZmQaDialogAutoreplyBinding((LinearLayout) rootView, btnBack, btnRight, chkAutoReply,
          optionAutoReply, panelTitleBar, replyPanel, subTitleAutoReply, txtAutoReply, txtTitle,
          viewRight);
    }
    // Converts the failing id to its qualified name, for example <package>:id/replyPanel, so the
    // exception message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

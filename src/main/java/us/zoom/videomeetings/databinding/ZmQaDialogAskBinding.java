/*
 * Wraps the zm_qa_dialog_ask layout, resolving its RelativeLayout root and five child views into
 * final fields. inflate builds the tree and hands it to bind. bind checks each required child in
 * turn and either builds the binding or throws an exception naming the first child it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmQaDialogAskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextButton btnSend;

  @NonNull
  public final CheckBox chkAnonymously;

  @NonNull
  public final EditText edtQuestion;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout optionAnonymously;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ZmQaDialogAskBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend,
      @NonNull CheckBox chkAnonymously, @NonNull EditText edtQuestion, @NonNull ImageView imgClose,
      @NonNull LinearLayout optionAnonymously) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chkAnonymously = chkAnonymously;
    this.edtQuestion = edtQuestion;
    this.imgClose = imgClose;
    this.optionAnonymously = optionAnonymously;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaDialogAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and the root is attached afterwards
   * through addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ZmQaDialogAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_qa_dialog_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView, not rootView itself. If any of the five views is
   * absent, bind throws instead of returning a partial binding.
   */
  @NonNull
  public static ZmQaDialogAskBinding bind(@NonNull View rootView) {
    int id;
    // Each null check leaves this block with id set to the failed lookup. For example, if
    // edtQuestion is missing, btnSend and chkAnonymously have already been found, and imgClose and
    // optionAnonymously are never looked up.
    missingId: {
      id = R.id.btnSend;
      ZMTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chkAnonymously;
      CheckBox chkAnonymously = ViewBindings.findChildViewById(rootView, id);
      if (chkAnonymously == null) {
        break missingId;
      }

      id = R.id.edtQuestion;
      EditText edtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (edtQuestion == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.optionAnonymously;
      LinearLayout optionAnonymously = ViewBindings.findChildViewById(rootView, id);
      if (optionAnonymously == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ZmQaDialogAskBinding((RelativeLayout) rootView, btnSend, chkAnonymously,
          edtQuestion, imgClose, optionAnonymously);
    }
    // The message carries the qualified resource name of the id the loop stopped on, so it
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

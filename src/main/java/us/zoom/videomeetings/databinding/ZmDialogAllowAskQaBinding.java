/*
 * Binds the zm_dialog_allow_ask_qa layout, whose LinearLayout root holds one required
 * ZMCheckedTextView, chkAllowAskQA. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds the child by id and either returns a binding or throws a NullPointerException
 * naming that id.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmDialogAllowAskQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkAllowAskQA;

  private ZmDialogAllowAskQaBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkAllowAskQA) {
    this.rootView = rootView;
    this.chkAllowAskQA = chkAllowAskQA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogAllowAskQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogAllowAskQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. A true
    // attachToParent then adds the root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_dialog_allow_ask_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogAllowAskQaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.chkAllowAskQA;
      // Only the root's children are searched, not the root itself; a root that is not a ViewGroup
      // finds nothing and takes the exception path.
      ZMCheckedTextView chkAllowAskQA = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAskQA == null) {
        break missingId;
      }

      // A ViewGroup root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ZmDialogAllowAskQaBinding((LinearLayout) rootView, chkAllowAskQA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the block-call dialog layout to typed fields for its two buttons, description and number
 * texts, edit box, container and RelativeLayout root. Either inflate overload produces the tree
 * and passes it to bind. bind resolves six child IDs in a fixed order and stops at the first
 * missing one with a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBlockThreatCallDialogBinding implements ViewBinding {
  @NonNull
  public final Button threatCallBlockBtn;

  @NonNull
  public final Button threatCallCancelBtn;

  @NonNull
  public final LinearLayout threatCallContainer;

  @NonNull
  public final TextView threatCallDesc;

  @NonNull
  public final EditText threatCallEdittext;

  @NonNull
  public final TextView threatCallNumber;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by searching, so it
   * needs no ID check.
   */
  @NonNull
  public final RelativeLayout threatCallRootView;

  @NonNull
  private final RelativeLayout rootView;

  private ZmBlockThreatCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button threatCallBlockBtn, @NonNull Button threatCallCancelBtn,
      @NonNull LinearLayout threatCallContainer, @NonNull TextView threatCallDesc,
      @NonNull EditText threatCallEdittext, @NonNull TextView threatCallNumber,
      @NonNull RelativeLayout threatCallRootView) {
    this.rootView = rootView;
    this.threatCallBlockBtn = threatCallBlockBtn;
    this.threatCallCancelBtn = threatCallCancelBtn;
    this.threatCallContainer = threatCallContainer;
    this.threatCallDesc = threatCallDesc;
    this.threatCallEdittext = threatCallEdittext;
    this.threatCallNumber = threatCallNumber;
    this.threatCallRootView = threatCallRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBlockThreatCallDialogBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the error path after the labeled block can name whichever
    // view was missing. For example, if only threat_call_edittext is absent, id equals
    // R.id.threat_call_edittext when the break happens.
    int id;
    missingId: {
      id = R.id.threat_call_block_btn;
      Button threatCallBlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (threatCallBlockBtn == null) {
        break missingId;
      }

      id = R.id.threat_call_cancel_btn;
      Button threatCallCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (threatCallCancelBtn == null) {
        break missingId;
      }

      id = R.id.threat_call_container;
      LinearLayout threatCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (threatCallContainer == null) {
        break missingId;
      }

      id = R.id.threat_call_desc;
      TextView threatCallDesc = ViewBindings.findChildViewById(rootView, id);
      if (threatCallDesc == null) {
        break missingId;
      }

      id = R.id.threat_call_edittext;
      EditText threatCallEdittext = ViewBindings.findChildViewById(rootView, id);
      if (threatCallEdittext == null) {
        break missingId;
      }

      id = R.id.threat_call_number;
      TextView threatCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (threatCallNumber == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // any binding object exists.
      RelativeLayout threatCallRootView = (RelativeLayout) rootView;

      return new ZmBlockThreatCallDialogBinding((RelativeLayout) rootView, threatCallBlockBtn,
          threatCallCancelBtn, threatCallContainer, threatCallDesc, threatCallEdittext,
          threatCallNumber, threatCallRootView);
    }
    // getResourceName yields a package:type/entry name, so the message ends in something like
    // id/threat_call_desc rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBlockThreatCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBlockThreatCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.zm_block_threat_call_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

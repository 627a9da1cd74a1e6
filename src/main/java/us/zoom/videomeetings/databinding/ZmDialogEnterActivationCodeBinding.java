/*
 * Binds the zm_dialog_enter_activation_code layout: a ConstraintLayout root holding four EditText
 * fields and three TextView separators. Both inflate overloads pass the inflated root to bind.
 * bind checks all four EditText ids first and then the three separators, so a missing separator is
 * reported only if every EditText is present. Any missing child ends in a NullPointerException
 * naming its XML id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDialogEnterActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etActivationCode1;

  @NonNull
  public final EditText etActivationCode2;

  @NonNull
  public final EditText etActivationCode3;

  @NonNull
  public final EditText etActivationCode4;

  @NonNull
  public final TextView tvSplit1;

  @NonNull
  public final TextView tvSplit2;

  @NonNull
  public final TextView tvSplit3;

  /**
   * Private; bind is the only caller, so all seven child fields are non-null once an instance
   * exists.
   */
  private ZmDialogEnterActivationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etActivationCode1, @NonNull EditText etActivationCode2,
      @NonNull EditText etActivationCode3, @NonNull EditText etActivationCode4,
      @NonNull TextView tvSplit1, @NonNull TextView tvSplit2, @NonNull TextView tvSplit3) {
    this.rootView = rootView;
    this.etActivationCode1 = etActivationCode1;
    this.etActivationCode2 = etActivationCode2;
    this.etActivationCode3 = etActivationCode3;
    this.etActivationCode4 = etActivationCode4;
    this.tvSplit1 = tvSplit1;
    this.tvSplit2 = tvSplit2;
    this.tvSplit3 = tvSplit3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog's root, which bind casts to
    // ConstraintLayout. When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_dialog_enter_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogEnterActivationCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The XML ids use underscores and trailing digits, so a failure names et_activation_code_1
      // and not the field etActivationCode1.
      id = R.id.et_activation_code_1;
      EditText etActivationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode1 == null) {
        break missingId;
      }

      id = R.id.et_activation_code_2;
      EditText etActivationCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode2 == null) {
        break missingId;
      }

      id = R.id.et_activation_code_3;
      EditText etActivationCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode3 == null) {
        break missingId;
      }

      id = R.id.et_activation_code_4;
      EditText etActivationCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode4 == null) {
        break missingId;
      }

      // Reached only when all four EditText lookups have passed; if et_activation_code_3 and
      // tv_split_1 are both missing, the message names et_activation_code_3.
      id = R.id.tv_split_1;
      TextView tvSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit1 == null) {
        break missingId;
      }

      id = R.id.tv_split_2;
      TextView tvSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit2 == null) {
        break missingId;
      }

      id = R.id.tv_split_3;
      TextView tvSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit3 == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a ConstraintLayout throws ClassCastException here,
      // after all seven lookups.
      return new ZmDialogEnterActivationCodeBinding((ConstraintLayout) rootView, etActivationCode1,
          etActivationCode2, etActivationCode3, etActivationCode4, tvSplit1, tvSplit2, tvSplit3);
    }
    // getResourceName gives package:type/entry, so a missing tv_split_2 produces a message ending
    // in id/tv_split_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

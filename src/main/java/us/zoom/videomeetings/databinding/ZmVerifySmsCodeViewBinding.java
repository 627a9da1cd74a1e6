/*
 * Binds a layout rooted at a ConstraintLayout that holds six TextViews exposed under ordinal
 * names. The inflate overloads build the root and pass it to bind, attaching it to a parent only
 * when asked. bind requires all six children and throws an exception naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVerifySmsCodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in alphabetical order of their names, not ordinal order, and the
   * constructor and bind follow that same order, so positional arguments must be matched by name.
   */
  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  /**
   * Spelled fouth both here and in the R.id.fouth that bind looks up.
   */
  @NonNull
  public final TextView fouth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final TextView third;

  private ZmVerifySmsCodeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fifth,
      @NonNull TextView first, @NonNull TextView fouth, @NonNull TextView second,
      @NonNull TextView sixth, @NonNull TextView third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.fouth = fouth;
    this.second = second;
    this.sixth = sixth;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVerifySmsCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifySmsCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_verify_sms_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVerifySmsCodeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in alphabetical order, so a missing first is reported only if fifth was found,
    // and when both are absent the message names fifth.
    missingId: {
      id = R.id.fifth;
      TextView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fouth;
      TextView fouth = ViewBindings.findChildViewById(rootView, id);
      if (fouth == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sixth;
      TextView sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // Positional arguments follow the constructor's alphabetical parameter order; because all
      // six share one type, swapping two would bind the wrong TextView to a field without any
      // error.
      return new ZmVerifySmsCodeViewBinding((ConstraintLayout) rootView, fifth, first, fouth,
          second, sixth, third);
    }
    // Reached only through a break; turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

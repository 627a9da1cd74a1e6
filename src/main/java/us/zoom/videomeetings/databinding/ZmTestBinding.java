/*
 * Wraps the zm_test layout, whose ConstraintLayout root is also exposed as
 * languageInterpretationPanel. bind does no child lookups, so it fails only on a null root or a
 * root of another type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout languageInterpretationPanel;

  private ZmTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageInterpretationPanel) {
    this.rootView = rootView;
    this.languageInterpretationPanel = languageInterpretationPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTestBinding bind(@NonNull View rootView) {
    // The root is the only input needed, so a null view is rejected with a NullPointerException
    // whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout languageInterpretationPanel = (ConstraintLayout) rootView;

    return new ZmTestBinding((ConstraintLayout) rootView, languageInterpretationPanel);
  }
}

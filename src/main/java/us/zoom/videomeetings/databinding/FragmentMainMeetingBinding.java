/*
 * Wraps the fragment_main_meeting layout, whose top ConstraintLayout serves both as the root and
 * as the mainFrameLayout field, so bind looks up no children. inflate creates the view, attaches
 * it if asked, and passes it to bind, which casts it and builds the instance.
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

public final class FragmentMainMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainFrameLayout;

  private FragmentMainMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainFrameLayout) {
    this.rootView = rootView;
    this.mainFrameLayout = mainFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMeetingBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null argument fails at once with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainFrameLayout is the same object as rootView; the cast throws ClassCastException if the
    // top view is not a ConstraintLayout.
    ConstraintLayout mainFrameLayout = (ConstraintLayout) rootView;

    return new FragmentMainMeetingBinding((ConstraintLayout) rootView, mainFrameLayout);
  }
}

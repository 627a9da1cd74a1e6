/*
 * Binds the activity_assign_form_v2 layout, whose root view is itself a FragmentContainerView. No
 * child lookups are made: bind checks the root for null, casts it, and stores the same object as
 * both root and fragmentContainerView.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ca.qualalor.oncallhealthandroid.R;

public final class ActivityAssignFormV2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Always the same instance as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityAssignFormV2Binding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignFormV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignFormV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assign_form_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignFormV2Binding bind(@NonNull View rootView) {
    // There are no children to search, so there is no missing-id path; a null root is the only
    // failure reported this way.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FragmentContainerView.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityAssignFormV2Binding((FragmentContainerView) rootView, fragmentContainerView);
  }
}

/*
 * Binds the zm_main_test layout to typed fields. Its ConstraintLayout root doubles as
 * languageInterpretationPanel. inflate builds the layout and passes the root to bind, which casts
 * it and looks up one child by id before constructing the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class ZmMainTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout languageInterpretationPanel;

  @NonNull
  public final ZMViewPager viewpageer;

  private ZmMainTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageInterpretationPanel, @NonNull ZMViewPager viewpageer) {
    this.rootView = rootView;
    this.languageInterpretationPanel = languageInterpretationPanel;
    this.viewpageer = viewpageer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; any attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMainTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup happens here. A root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked.
      ConstraintLayout languageInterpretationPanel = (ConstraintLayout) rootView;

      // viewpageer is the only id searched, so it is the only resource name the exception below
      // can report.
      id = R.id.viewpageer;
      ZMViewPager viewpageer = ViewBindings.findChildViewById(rootView, id);
      if (viewpageer == null) {
        break missingId;
      }

      return new ZmMainTestBinding((ConstraintLayout) rootView, languageInterpretationPanel,
          viewpageer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

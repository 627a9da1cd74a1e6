/*
 * Wraps a layout whose root is itself a SwitchMaterial, so there are no child views to find and
 * the binding exposes only the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import us.zoom.videomeetings.R;

/**
 * View binding for zm_mm_message_template_togglebutton.xml.
 */
public final class ZmMmMessageTemplateTogglebuttonBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  /**
   * Private; bind is the only creator.
   */
  private ZmMmMessageTemplateTogglebuttonBinding(@NonNull SwitchMaterial rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by addView so the returned root is the switch, not parent; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_message_template_togglebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding bind(@NonNull View rootView) {
    // The only check here is for a null root; a root of another view type fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMmMessageTemplateTogglebuttonBinding((SwitchMaterial) rootView);
  }
}

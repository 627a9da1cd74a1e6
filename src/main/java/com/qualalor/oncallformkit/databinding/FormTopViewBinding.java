/*
 * Binds the form_top_view layout. Its root is a MetaDataBannerComponent and it holds one
 * ComposeView child. The inflate overloads inflate and optionally attach the layout, then call
 * bind. bind either builds the binding or throws a NullPointerException naming compose_view.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.MetaDataBannerComponent;

/**
 * Binding for form_top_view.xml.
 */
public final class FormTopViewBinding implements ViewBinding {
  @NonNull
  private final MetaDataBannerComponent rootView;

  @NonNull
  public final ComposeView composeView;

  private FormTopViewBinding(@NonNull MetaDataBannerComponent rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public MetaDataBannerComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, so
    // it gets no layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params. Attaching is left to the conditional
    // addView.
    View root = inflater.inflate(R.layout.form_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormTopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This reuses the compose_view id that checkbox_component also uses. The search only covers
      // this root's children, so the two do not mix.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root of this layout must be a MetaDataBannerComponent, or the cast throws
      // ClassCastException.
      return new FormTopViewBinding((MetaDataBannerComponent) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the signature_component layout: the root SignatureComponent and the ComposeView inside it,
 * found by the compose_view id. inflate builds the view tree and passes its root to bind, which
 * either returns the binding or throws a NullPointerException naming the missing id.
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
import com.qualalor.oncallformkit.components.SignatureComponent;

/**
 * Binding for signature_component.xml.
 */
public final class SignatureComponentBinding implements ViewBinding {
  @NonNull
  private final SignatureComponent rootView;

  @NonNull
  public final ComposeView composeView;

  private SignatureComponentBinding(@NonNull SignatureComponent rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public SignatureComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate never attaches the view. addView does that only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.signature_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      // The lookup searches below the root rather than the root itself, so the ComposeView must be
      // a descendant of it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SignatureComponent.
      return new SignatureComponentBinding((SignatureComponent) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

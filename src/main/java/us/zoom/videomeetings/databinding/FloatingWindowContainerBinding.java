/*
 * Binds the floating_window_container layout, a FrameLayout root holding an action container, a
 * content container and a hint text. inflate builds the view tree and passes it to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first id it
 * cannot find. Only a complete lookup reaches the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FloatingWindowContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPipActionContainer;

  @NonNull
  public final FrameLayout flPipContentContainer;

  @NonNull
  public final AppCompatTextView tvPipHint;

  private FloatingWindowContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPipActionContainer, @NonNull FrameLayout flPipContentContainer,
      @NonNull AppCompatTextView tvPipHint) {
    this.rootView = rootView;
    this.flPipActionContainer = flPipActionContainer;
    this.flPipContentContainer = flPipContentContainer;
    this.tvPipHint = tvPipHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window_container, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowContainerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the throw
    // below.
    missingId: {
      id = R.id.fl_pip_action_container;
      FrameLayout flPipActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPipActionContainer == null) {
        break missingId;
      }

      id = R.id.fl_pip_content_container;
      FrameLayout flPipContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPipContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_pip_hint;
      AppCompatTextView tvPipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPipHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a FrameLayout.
      return new FloatingWindowContainerBinding((FrameLayout) rootView, flPipActionContainer,
          flPipContentContainer, tvPipHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

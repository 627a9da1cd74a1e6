/*
 * Binds the footer_input_hint_splash_command_popupwindow layout, a LinearLayout root with one
 * required TextView, centerText. Both inflate overloads inflate the layout and hand the result to
 * bind, which fails with a NullPointerException naming center_text if that child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FooterInputHintSplashCommandPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  private FooterInputHintSplashCommandPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerText) {
    this.rootView = rootView;
    this.centerText = centerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.footer_input_hint_splash_command_popupwindow, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here means id is always R.id.center_text at the throw.
      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new FooterInputHintSplashCommandPopupwindowBinding((LinearLayout) rootView, centerText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

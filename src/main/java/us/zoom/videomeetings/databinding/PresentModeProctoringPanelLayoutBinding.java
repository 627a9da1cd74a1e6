/*
 * Binds a proctoring panel layout by inflating it directly into a caller-supplied parent and using
 * that parent as the root. bind then finds the three image buttons, for exit full screen, next
 * screen and previous screen, in that order. The first one not found stops bind with an exception
 * naming its id, so an instance always holds all three.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class PresentModeProctoringPanelLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; typed as a plain View, so any
   * container type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView exitFullScreenButton;

  @NonNull
  public final AppCompatImageView switchNextScreenButton;

  @NonNull
  public final AppCompatImageView switchPreviousScreenButton;

  /**
   * The three button parameters share one type, so their order here must match the call in bind or
   * the buttons would be swapped without a compile error.
   */
  private PresentModeProctoringPanelLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView exitFullScreenButton,
      @NonNull AppCompatImageView switchNextScreenButton,
      @NonNull AppCompatImageView switchPreviousScreenButton) {
    this.rootView = rootView;
    this.exitFullScreenButton = exitFullScreenButton;
    this.switchNextScreenButton = switchNextScreenButton;
    this.switchPreviousScreenButton = switchPreviousScreenButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only an attaching form exists, so a parent is always required and no detached instance can be
   * made through inflate.
   */
  @NonNull
  public static PresentModeProctoringPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException named "parent", since the annotation alone does not
    // block a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the new views to that parent.
    inflater.inflate(R.layout.present_mode_proctoring_panel_layout, parent);
    // The parent is bound as the root, so bind must find the buttons beneath it.
    return bind(parent);
  }

  @NonNull
  public static PresentModeProctoringPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id left on the missing button's id.
    missingId: {
      id = R.id.exitFullScreenButton;
      AppCompatImageView exitFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreenButton == null) {
        break missingId;
      }

      id = R.id.switchNextScreenButton;
      AppCompatImageView switchNextScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (switchNextScreenButton == null) {
        break missingId;
      }

      id = R.id.switchPreviousScreenButton;
      AppCompatImageView switchPreviousScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (switchPreviousScreenButton == null) {
        break missingId;
      }

      // No cast is needed, since the root stays a plain View.
      return new PresentModeProctoringPanelLayoutBinding(rootView, exitFullScreenButton,
          switchNextScreenButton, switchPreviousScreenButton);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_rich_text_font_picker layout, whose LinearLayout root holds two ZMFontPickerView
 * children. inflate creates the view tree, optionally appends it to a parent, and passes it to
 * bind. bind finds both pickers by id and fails at once when either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.popup.ZMFontPickerView;

public final class ZmRichTextFontPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMFontPickerView fontPickerView;

  @NonNull
  public final ZMFontPickerView fontSizePickerView;

  private ZmRichTextFontPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ZMFontPickerView fontPickerView, @NonNull ZMFontPickerView fontSizePickerView) {
    this.rootView = rootView;
    this.fontPickerView = fontPickerView;
    this.fontSizePickerView = fontSizePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRichTextFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRichTextFontPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.zm_rich_text_font_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRichTextFontPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fontPickerView;
      // The two pickers have the same class, so only the ids fontPickerView and fontSizePickerView
      // tell them apart.
      ZMFontPickerView fontPickerView = ViewBindings.findChildViewById(rootView, id);
      if (fontPickerView == null) {
        break missingId;
      }

      id = R.id.fontSizePickerView;
      ZMFontPickerView fontSizePickerView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePickerView == null) {
        break missingId;
      }

      return new ZmRichTextFontPickerBinding((LinearLayout) rootView, fontPickerView,
          fontSizePickerView);
    }
    // Reached only by a break, with id holding whichever id was not found. For example, id is
    // R.id.fontSizePickerView if only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_rich_text_color_picker layout: two ZMColorPickerView palettes and a Button inside a
 * LinearLayout root. inflate builds the tree and calls bind. bind resolves the three children in a
 * fixed order and constructs the binding only if all of them exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.popup.ZMColorPickerView;

public final class ZmRichTextColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMColorPickerView backgroundColorPalette;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final ZMColorPickerView textColorPalette;

  private ZmRichTextColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ZMColorPickerView backgroundColorPalette, @NonNull Button clearBtn,
      @NonNull ZMColorPickerView textColorPalette) {
    this.rootView = rootView;
    this.backgroundColorPalette = backgroundColorPalette;
    this.clearBtn = clearBtn;
    this.textColorPalette = textColorPalette;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRichTextColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRichTextColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_rich_text_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRichTextColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both palettes share the ZMColorPickerView type and differ only by id. The id assigned
      // before each lookup is what keeps them from being swapped.
      id = R.id.backgroundColorPalette;
      ZMColorPickerView backgroundColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorPalette == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      // A missing clearBtn stops binding before textColorPalette is even looked up.
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.textColorPalette;
      ZMColorPickerView textColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (textColorPalette == null) {
        break missingId;
      }

      return new ZmRichTextColorPickerBinding((LinearLayout) rootView, backgroundColorPalette,
          clearBtn, textColorPalette);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view raises NullPointerException, so callers that catch layout errors
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

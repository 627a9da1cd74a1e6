/*
 * Binds the text_button_row layout: a TextButtonRow root with a TextView label. inflate builds the
 * layout and calls bind on its root. bind finds label by id and returns the binding, or throws a
 * NullPointerException with the missing id's resource name.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.sheet.TextButtonRow;

/**
 * Binding for text_button_row.xml.
 */
public final class TextButtonRowBinding implements ViewBinding {
  @NonNull
  private final TextButtonRow rootView;

  @NonNull
  public final TextView label;

  private TextButtonRowBinding(@NonNull TextButtonRow rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextButtonRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView separately keeps parent's layout params while
    // letting the caller decide about attaching. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.text_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TextButtonRow.
      return new TextButtonRowBinding((TextButtonRow) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the markdown_component layout. Its root is a MarkdownComponent and it has one TextView,
 * markdownTextView. The inflate overloads inflate the layout, optionally attach it, and pass it to
 * bind. bind returns the binding or throws a NullPointerException naming markdown_text_view when
 * that view is absent.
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
import com.qualalor.oncallformkit.components.MarkdownComponent;

/**
 * Binding for markdown_component.xml.
 */
public final class MarkdownComponentBinding implements ViewBinding {
  @NonNull
  private final MarkdownComponent rootView;

  @NonNull
  public final TextView markdownTextView;

  private MarkdownComponentBinding(@NonNull MarkdownComponent rootView,
      @NonNull TextView markdownTextView) {
    this.rootView = rootView;
    this.markdownTextView = markdownTextView;
  }

  @Override
  @NonNull
  public MarkdownComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkdownComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkdownComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with params from parent. The conditional addView is the only
    // step that attaches it.
    View root = inflater.inflate(R.layout.markdown_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkdownComponentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports markdown_text_view.
    missingId: {
      id = R.id.markdown_text_view;
      TextView markdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (markdownTextView == null) {
        break missingId;
      }

      // The root must be a MarkdownComponent, or the cast throws ClassCastException.
      return new MarkdownComponentBinding((MarkdownComponent) rootView, markdownTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

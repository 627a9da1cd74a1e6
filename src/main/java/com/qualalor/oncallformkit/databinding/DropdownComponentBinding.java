/*
 * Binds the dropdown_component layout: a DropdownComponent root, a nested question header and a
 * Spinner. bind finds question_header first and wraps it at once in a QuestionHeaderBinding, which
 * checks its own three children. It then finds spinner. Any missing view, at either level, stops
 * binding with a NullPointerException that names that view's id.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.DropdownComponent;

/**
 * Binding for dropdown_component.xml.
 */
public final class DropdownComponentBinding implements ViewBinding {
  @NonNull
  private final DropdownComponent rootView;

  @NonNull
  public final QuestionHeaderBinding questionHeader;

  @NonNull
  public final Spinner spinner;

  private DropdownComponentBinding(@NonNull DropdownComponent rootView,
      @NonNull QuestionHeaderBinding questionHeader, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.questionHeader = questionHeader;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public DropdownComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and gets layout params from parent. It is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dropdown_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: question_header, then the header's own children, then
      // spinner. The first missing one is the one reported.
      id = R.id.question_header;
      View questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }
      // The header is bound before spinner is looked up. So if a view inside the header is
      // missing, QuestionHeaderBinding.bind throws and names that inner id, even when spinner is
      // also missing.
      QuestionHeaderBinding binding_questionHeader = QuestionHeaderBinding.bind(questionHeader);

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root must be a DropdownComponent, or the cast throws ClassCastException.
      return new DropdownComponentBinding((DropdownComponent) rootView, binding_questionHeader,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

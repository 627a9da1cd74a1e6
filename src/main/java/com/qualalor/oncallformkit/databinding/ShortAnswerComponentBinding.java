/*
 * Gives typed access to the short_answer_component layout: the root ShortAnswerComponent, its
 * EditText answer, and the included question header wrapped in its own QuestionHeaderBinding.
 * inflate creates the layout and passes its root to bind. bind finds each required child by id in
 * order; on the first one missing it jumps out of the labeled block and throws a
 * NullPointerException naming it.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.ShortAnswerComponent;

/**
 * Binding for short_answer_component.xml.
 */
public final class ShortAnswerComponentBinding implements ViewBinding {
  @NonNull
  private final ShortAnswerComponent rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final QuestionHeaderBinding questionHeader;

  private ShortAnswerComponentBinding(@NonNull ShortAnswerComponent rootView,
      @NonNull EditText answer, @NonNull QuestionHeaderBinding questionHeader) {
    this.rootView = rootView;
    this.answer = answer;
    this.questionHeader = questionHeader;
  }

  @Override
  @NonNull
  public ShortAnswerComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortAnswerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortAnswerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate never adds the view itself; parent still supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.short_answer_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortAnswerComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // Reusing id for each lookup means that, on exit, it names the first missing view. For
      // example, with answer found but question_header absent, the message names question_header.
      id = R.id.question_header;
      View questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }
      QuestionHeaderBinding binding_questionHeader = QuestionHeaderBinding.bind(questionHeader);

      return new ShortAnswerComponentBinding((ShortAnswerComponent) rootView, answer,
          binding_questionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

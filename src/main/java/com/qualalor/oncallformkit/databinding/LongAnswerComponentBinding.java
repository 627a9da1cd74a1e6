/*
 * Binds the long_answer_component layout: a LongAnswerComponent root, an EditText for the answer
 * and a nested question header. bind checks answer first, then question_header, and wraps the
 * header in a QuestionHeaderBinding that verifies that view's own children. The first view found
 * missing, at either level, is named in the NullPointerException that is thrown.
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
import com.qualalor.oncallformkit.components.LongAnswerComponent;

/**
 * Binding for long_answer_component.xml.
 */
public final class LongAnswerComponentBinding implements ViewBinding {
  @NonNull
  private final LongAnswerComponent rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final QuestionHeaderBinding questionHeader;

  private LongAnswerComponentBinding(@NonNull LongAnswerComponent rootView,
      @NonNull EditText answer, @NonNull QuestionHeaderBinding questionHeader) {
    this.rootView = rootView;
    this.answer = answer;
    this.questionHeader = questionHeader;
  }

  @Override
  @NonNull
  public LongAnswerComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static LongAnswerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongAnswerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.long_answer_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongAnswerComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The answer field is checked before the header. So if both are missing, the error names
      // answer.
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.question_header;
      View questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }
      // Binding the header here runs its question, question_number and required_label checks. A
      // missing one throws from inside QuestionHeaderBinding.bind.
      QuestionHeaderBinding binding_questionHeader = QuestionHeaderBinding.bind(questionHeader);

      // The cast requires a LongAnswerComponent root, otherwise ClassCastException is thrown.
      return new LongAnswerComponentBinding((LongAnswerComponent) rootView, answer,
          binding_questionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

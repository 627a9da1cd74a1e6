/*
 * Binds the question_header layout: a QuestionHeader root with three TextViews for the question
 * text, its number and a required label. Besides its own inflate overloads, its bind is called by
 * the dropdown, file upload and long answer bindings on their included header view. Any of the
 * three views it cannot find therefore surfaces through those bindings too. bind checks question,
 * question_number and required_label in that order and throws at the first one missing.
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
import com.qualalor.oncallformkit.components.QuestionHeader;

/**
 * Binding for question_header.xml.
 */
public final class QuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final QuestionHeader rootView;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView requiredLabel;

  private QuestionHeaderBinding(@NonNull QuestionHeader rootView, @NonNull TextView question,
      @NonNull TextView questionNumber, @NonNull TextView requiredLabel) {
    this.rootView = rootView;
    this.question = question;
    this.questionNumber = questionNumber;
    this.requiredLabel = requiredLabel;
  }

  @Override
  @NonNull
  public QuestionHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is only attached through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If question is present but question_number is missing, the break leaves id on
    // question_number and the exception names it. A nested caller sees the same message.
    missingId: {
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_number;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.required_label;
      TextView requiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiredLabel == null) {
        break missingId;
      }

      // The view passed in must be a QuestionHeader. When another binding passes its
      // question_header child, that child needs to be a QuestionHeader too, or the cast throws
      // ClassCastException.
      return new QuestionHeaderBinding((QuestionHeader) rootView, question, questionNumber,
          requiredLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

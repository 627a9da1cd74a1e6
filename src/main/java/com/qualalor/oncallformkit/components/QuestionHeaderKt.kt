@file:JvmName("QuestionHeaderKt")

package com.qualalor.oncallformkit.components

import android.view.View
import com.qualalor.oncallformkit.databinding.QuestionHeaderBinding

fun QuestionHeaderBinding.configure(questionData: QuestionHeader.QuestionData) {
    // For example, question number 3 shows as "3.".
    questionNumber.text = "${questionData.questionNumber}."
    question.text = questionData.question
    if (questionData.isRequired) {
        requiredLabel.visibility = View.VISIBLE
    } else {
        // GONE so an optional question's label takes no space.
        requiredLabel.visibility = View.GONE
    }
}

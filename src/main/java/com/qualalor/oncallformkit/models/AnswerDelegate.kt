/*
 * Callback that receives the answer picked for a numbered question; the answer may be null.
 */
package com.qualalor.oncallformkit.models

interface AnswerDelegate {
    fun didSelectAnswer(questionNumber: Int, answer: Answer?)
}

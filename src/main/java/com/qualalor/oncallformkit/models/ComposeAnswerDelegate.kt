/*
 * Works like the AnswerDelegate callback, but also passes the RecyclerView position of the
 * question's item.
 */
package com.qualalor.oncallformkit.models

interface ComposeAnswerDelegate {
    fun didSelectAnswer(recyclerViewPosition: Int, questionNumber: Int, answer: Answer?)
}

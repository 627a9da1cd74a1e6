package com.qualalor.oncallformkit.views.adapters

import android.net.Uri
import android.view.View
import com.qualalor.oncallformkit.models.Answer

/**
 * Callbacks the form viewer adapter makes to its owner, one for each user action or outcome: a
 * finished download, a chosen answer, a screen-size tap or a failed signature submission.
 */
internal interface FormViewerAdapterDelegate {

    /**
     * A method that is called when the file has been downloaded
     */
    fun didDownloadFile(uri: Uri)

    /**
     * The method that is called when the user selects a new answer for the question
     * @param questionNumber the questionNumber id for the question
     * @param answer the selected Answer class
     */
    fun didSelectAnswer(questionNumber:Int, answer: Answer?)

    /**
     * This method is called when the user taps on the full screen button
     * @param view the view that was tapped.
     */
    fun didTapFullScreenButton(view: View)

    /**
     * This method is called when the user taps on the minimize screen button
     * @param view the view that was tapped.
     */
    fun didTapMinimizeScreenButton(view: View)

    /**
     * Called when submitting a signature failed
     */
    fun showFailedToSubmitSignatureError()

}

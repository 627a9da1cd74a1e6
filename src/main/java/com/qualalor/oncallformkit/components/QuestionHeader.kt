/*
 * Shows a question's number, its text and an optional required label. QuestionData is Parcelable
 * so it can be written to and read back from a Parcel. As in the page header, configure before
 * inflation only stores the data, and onFinishInflate applies it. After inflation, configure sets
 * a keyboard listener on the root and fills the views through the binding extension.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.qualalor.oncallformkit.databinding.QuestionHeaderBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener

class QuestionHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    data class QuestionData(
        val questionNumber: Int,
        val question: String,
        val isRequired: Boolean
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match the reads in createFromParcel. isRequired is written as 1 or
         * 0, and any nonzero value reads back as true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(questionNumber)
            parcel.writeString(question)
            parcel.writeInt(if (isRequired) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<QuestionData> {
            /**
             * The !! throws if the string read back is null; writeToParcel always writes the
             * non-null question there.
             */
            override fun createFromParcel(parcel: Parcel) = QuestionData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<QuestionData?>(size)
        }
    }

    private lateinit var binding: QuestionHeaderBinding
    private var questionData: QuestionData? = null
    private var finishedInflating = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = QuestionHeaderBinding.bind(this)
        finishedInflating = true
        questionData?.let {
            configure(it)
        }
    }

    fun configure(questionData: QuestionData) {
        if(finishedInflating) {
            binding.root.setKeyboardListener()
            binding.configure(questionData)
        } else {
            this.questionData = questionData
        }
    }

}

fun QuestionHeaderBinding.configure(questionData: QuestionHeader.QuestionData) {
    // A trailing dot is appended, so question 3 shows as "3.".
    questionNumber.text = "${questionData.questionNumber}."
    question.text = questionData.question
    if (questionData.isRequired) {
        requiredLabel.visibility = View.VISIBLE
    } else {
        // GONE also removes the label's space when the question is optional.
        requiredLabel.visibility = View.GONE
    }
}

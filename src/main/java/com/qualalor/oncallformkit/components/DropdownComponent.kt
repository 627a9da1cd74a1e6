/*
 * A ConstraintLayout that shows a question header above a spinner of string options and reports
 * each selection to an AnswerDelegate. configure can run before or after inflation: before, the
 * data is stored and onFinishInflate replays it once the binding exists. The spinner's first entry
 * is a placeholder, so option i sits at spinner position i + 1.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.databinding.DropdownComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.AnswerDelegate
import com.qualalor.oncallformkit.models.BasicAnswer

class DropdownComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    data class DropdownData(
        val questionData: QuestionHeader.QuestionData,
        val options: List<String>,
        val response: String?,
        val lockedResponse: Boolean = false,
    )

    /**
     * Receives each selection, keyed by the question's number.
     */
    var delegate: AnswerDelegate? = null

    private lateinit var binding: DropdownComponentBinding

    // Set once the binding exists; until then configure() only stores the data
    // and applies it after inflation.
    private var finishedInflating = false

    /**
     * Holds data passed to configure before inflation, for onFinishInflate to apply.
     */
    private var dropdownData: DropdownData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = DropdownComponentBinding.bind(this)

        finishedInflating = true

        dropdownData?.let { configure(it) }
    }

    fun configure(dropdownData: DropdownData) {
        if (!finishedInflating) {
            this.dropdownData = dropdownData
            return
        }

        binding.root.setKeyboardListener()

        binding.questionHeader.configure(dropdownData.questionData)

        val spinnerAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)

        // A locked response gets a blank placeholder and a disabled spinner; otherwise the
        // placeholder is the select-an-option prompt.
        if (dropdownData.lockedResponse) {
            spinnerAdapter.add("")
            binding.spinner.isEnabled = false
        } else {
            spinnerAdapter.add(context.getString(R.string.ocf_select_an_option))
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.isEnabled = true
        }

        // Options follow the placeholder, which shifts every index by one.
        spinnerAdapter.addAll(dropdownData.options)

        binding.spinner.adapter = spinnerAdapter
        binding.spinner.isEnabled = !dropdownData.lockedResponse

        // With options [A, B] and response "B", index 1 selects position 2. With no match the
        // placeholder stays selected, and with duplicates the last match wins.
        dropdownData.options.forEachIndexed { index, it ->
            if (dropdownData.response == it) {
                binding.spinner.setSelection(index + 1)
            }
        }

        binding.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 reports a null answer; position 2 reports options[1].
                    delegate?.didSelectAnswer(
                        dropdownData.questionData.questionNumber,
                        if (binding.spinner.selectedItemPosition != 0) {
                            BasicAnswer(
                                dropdownData.options[binding.spinner.selectedItemPosition - 1]
                            )
                        } else {
                            null
                        }
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }
}

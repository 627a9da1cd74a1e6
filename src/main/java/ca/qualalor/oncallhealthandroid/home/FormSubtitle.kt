package ca.qualalor.oncallhealthandroid.home

/**
 * Exactly one variant applies; a count of zero is still accepted.
 */
sealed class FormSubtitle {

    /**
     * @property count How many forms require handling
     */
    data class FormsRequiringAttention(val count: Int) : FormSubtitle()

    data object NoFormsRequiringAttention : FormSubtitle()
}

package ca.qualalor.oncallhealthandroid.home

/**
 * Exactly one variant applies; a count of zero is still accepted.
 */
internal sealed class FormSubtitle {

    /**
     * @property count How many forms require handling
     */
    internal data class FormsRequiringAttention(val count: Int) : FormSubtitle()

    internal data object NoFormsRequiringAttention : FormSubtitle()
}

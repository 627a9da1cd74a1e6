/*
 * Forms state whose defaults are loading, an empty form list and no forms needing attention.
 */
package ca.qualalor.oncallhealthandroid.home

import com.qualalor.oncallformkit.models.Form

data class HomeFormsUiState(
    val isLoading: Boolean = true,
    val forms: List<Form> = emptyList(),
    val formSubtitle: FormSubtitle = FormSubtitle.NoFormsRequiringAttention
)

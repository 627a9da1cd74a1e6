/*
 * Lazy list item content that shows the contact tab for the given personal information; the item
 * scope goes unused.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ca.qualalor.oncallhealthandroid.models.PersonalInformation

internal class ContactItem(
    private val personalInformation: PersonalInformation,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ContactTab(personalInformation)
    }
}

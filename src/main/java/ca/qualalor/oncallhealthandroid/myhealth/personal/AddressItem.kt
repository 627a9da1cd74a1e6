/*
 * Renders the list entry at a given index as address rows, for use wherever a lazy list expects
 * item content.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ca.qualalor.oncallhealthandroid.models.Address

class AddressItem(
    private val items: List<Any>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An entry that is not an Address throws ClassCastException.
        AddressRows(items[index] as Address)
    }
}

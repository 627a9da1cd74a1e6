/*
 * Renders the billing header with a back button and one tab per BillingTab entry, in declaration
 * order, marking as selected the tab equal to uiState.tab. The class is itself a composable
 * lambda, so it fits any () -> Unit content slot.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData

class BillingHeaderContent(
    private val onBackClick: () -> Unit,
    private val uiState: BillingUiState,
    private val onTabClick: (BillingTab) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Header(
            title = stringResource(R.string.billing),
            backButton = HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBackClick),
            tabData = BillingTab.entries.map { tab->
                TabData(
                    title = stringResource(tab.titleRes),
                    selected = uiState.tab == tab,
                    onClick = remember(onTabClick,tab) { { onTabClick(tab) } },
                )
            }
        )
    }
}

/*
 * Holds composable lambdas for the personal-information section header, one bare and one wrapped
 * in a Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object SectionHeaderComposables {
    /**
     * Java sees this property as a static field on the object.
     */
    @JvmField
    val personalInformationHeader: @Composable () -> Unit = {
        SectionHeader(R.drawable.ic_user_solid, R.string.personal_information)
    }

    /**
     * Reuses the bare header lambda as the Surface's content.
     */
    @JvmField
    val personalInformationHeaderSurface: @Composable () -> Unit = {
        Surface(content = personalInformationHeader)
    }
}

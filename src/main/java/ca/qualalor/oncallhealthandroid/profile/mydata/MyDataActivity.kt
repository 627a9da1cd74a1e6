package ca.qualalor.oncallhealthandroid.profile.mydata

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.profile.mydata.export.ExportDataActivity
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.DataRestrictionsActivity
import org.koin.android.ext.android.inject

/**
 * Activity to display the general data screen.
 * This wraps the composable "My Data Screen" ui.
 *
 * This screen expects extras:
 * - [SHOW_DATA_RESTRICTIONS] (Boolean): Whether or not to show the Data Restrictions option.
 * - [SHOW_DATA_EXPORT] (Boolean): Whether or not to show the Data Export option.
 */
class MyDataActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily, on first access inside the theme rather than at construction.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    companion object {
        // Callers must use these exact keys when building the launching intent.
        const val SHOW_DATA_RESTRICTIONS = "show_data_restrictions"
        const val SHOW_DATA_EXPORT = "show_data_export"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so a caller that omits either key hides that option
        // rather than failing.
        val showDataRestrictions = intent.getBooleanExtra(SHOW_DATA_RESTRICTIONS, false)
        val showDataExport = intent.getBooleanExtra(SHOW_DATA_EXPORT, false)
        // Both flags are read once before composition and captured as plain values, so
        // recomposition never re-reads the intent.
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                MyDataScreen(
                    showDataRestrictions = showDataRestrictions,
                    showDataExport = showDataExport,
                    onBackClick = { finish() },
                    onDataRestrictionsClick = {
                        val intent = Intent(this, DataRestrictionsActivity::class.java)
                        startActivity(intent)
                    },
                    onExportDataClick = {
                        val intent = Intent(this, ExportDataActivity::class.java)
                        startActivity(intent)
                    }
                )
            }
        }
    }
}

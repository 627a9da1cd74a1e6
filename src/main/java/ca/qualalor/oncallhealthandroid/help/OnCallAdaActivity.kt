package ca.qualalor.oncallhealthandroid.help

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityAdaBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject
import java.util.Locale

class OnCallAdaActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAdaBinding.inflate(layoutInflater)
        binding.header.apply {
            setContent {
                WhitelabelTheme(whitelabelHelper) {
                    // Screen's lambda closes this activity, so the header's callback ends the chat
                    // screen.
                    Screen {
                        finish()
                    }
                }
            }
        }
        // The branded frame is used only when organizationId is neither null nor empty; otherwise
        // the unbranded frame is used.
        val adaChatFrame =
            if (!whitelabelHelper.organizationId.isNullOrEmpty()) binding.adaChatFrameBranded else binding.adaChatFrameUnbranded
        // Passes the language code of the default locale, e.g. "en" or "fr".
        adaChatFrame.setLanguage(Locale.getDefault().language)
        // Only the selected frame is made visible.
        adaChatFrame.visibility = View.VISIBLE
        setContentView(binding.root)
    }

}

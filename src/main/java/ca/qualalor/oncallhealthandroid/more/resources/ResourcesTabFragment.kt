/*
 * Renders a titled list of external resources as a Compose screen inside a fragment, themed
 * through the injected WhitelabelHelper. newInstance stores the title and the list in the fragment
 * arguments, and onCreateView reads them back under the same keys before building the screen. The
 * screen's help callback opens OnCallAdaActivity. Its item callback passes a string URL to
 * startWebViewActivity, which opens WebViewActivity with it.
 */
package ca.qualalor.oncallhealthandroid.more.resources

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.models.ExternalResource

import org.koin.android.ext.android.inject

class ResourcesTabFragment : Fragment() {

    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing title becomes an empty string, so the screen label is never null.
        val title = arguments?.getString(EXTRA_TITLE).orEmpty()
        // The resource list has no fallback, so the fragment must be created through newInstance
        // for this argument to be present.
        val resources = arguments?.getParcelableArrayList<ExternalResource>(EXTRA_RESOURCES) as ArrayList<ExternalResource>
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, which can end and
            // restart while the fragment itself stays alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WhitelabelTheme(whitelabelHelper) {
                    ResourcesScreen(
                        resourcesLabel = title,
                        resources = resources,
                        onHelpClick = {
                            startActivity(Intent(context, OnCallAdaActivity::class.java))
                        },
                        onClick = {
                            startWebViewActivity(url = it)
                        },
                    )
                }
            }
        }
    }

    private fun startWebViewActivity(url: String) {
        val i = Intent(requireActivity(), WebViewActivity::class.java)
            .putExtra("website_address", url)
        startActivity(i)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_RESOURCES = "resources"

        /**
         * Puts the title and the list under the same keys that onCreateView reads back.
         */
        fun newInstance(
            title: String,
            resources: ArrayList<ExternalResource>
        ): ResourcesTabFragment {
            val fragment = ResourcesTabFragment()
            val arguments = Bundle()
            arguments.putString(EXTRA_TITLE, title)
            arguments.putParcelableArrayList(EXTRA_RESOURCES, resources)
            fragment.arguments = arguments
            return fragment
        }
    }
}

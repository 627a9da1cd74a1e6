/*
 * Shows a scene page whose content is a fragment from DriverManager, filling the screen. MainPage
 * runs the base page's composition and then FragmentContent at full size. createFragment and
 * getFragmentTag supply that fragment and its tag to the base fragment page.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.DriverScenePageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage
import us.zoom.component.features.driver.DriverManager

class ZmDriverScenePage(
    private val controller: DriverScenePageController,
    private val pageHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsFragmentComposePage(controller, pageHost, parentPage) {

    companion object {
        private const val TAG = "ZmDriverScenePage"
    }

    //Add main pages
    @Composable
    override fun MainPage() {
        super.MainPage()
        FragmentContent(modifier = Modifier.fillMaxSize())
    }

    override fun createFragment(): Fragment {
        // A new fragment is requested from DriverManager on each call.
        return DriverManager.createFragment()
    }

    override fun getFragmentTag(): String {
        // The tag is a fixed string, so every instance of this page reports the same tag.
        return "ZmDriverFragmentTag"
    }
}

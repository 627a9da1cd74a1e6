/*
 * Serves the IZRAService bridge calls. It hands out the revenue-accelerator fragment for a main
 * tab, recognizes links that belong to it, and opens it in a new screen for a link from chat. Both
 * launch paths put a source-type ordinal under "ZRA_SourceType" in the fragment arguments, and the
 * chat path also passes the link under "ZRA_SourceUrl". isZRAUrlLink and jumpToZRAFragmentWithUrl
 * are independent: the jump does not check the URL itself. No module is created, and bridge
 * messages are only logged.
 */
package us.zoom.revenueaccelerator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import java.util.regex.Matcher
import java.util.regex.Pattern
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.IModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.zra.IZRAService
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment
import us.zoom.uicommon.activity.ZMActivity

class ZRAServiceImpl : IZRAService {

    companion object {

        private const val TAG = "ZRAServiceImpl"

        private const val regex =
            """^https://([a-z0-9-]+\.)*(zoom\.us|zoom\.com)/iq/(conversation|dialer|deals|coaching|teams|teams#|share|playlist-detail|client|mobile)"""

        /**
         * Has the same shape as regex, but accepts only the dev domain.
         */
        private const val devregex =
            """^https://([a-z0-9-]+\.)*(zoomdev\.us)/iq/(conversation|dialer|deals|coaching|teams|teams#|share|playlist-detail|client|mobile)"""
    }

    /**
     * Always returns null, so no IModule is built for any mainboard type.
     */
    override fun createModule(mainboardType: ZmMainboardType): IModule? {
        Logger2.info(TAG, "createModule => ")
        return null
    }

    override fun getModuleName(): String {
        return "MODULE_ZRA"
    }

    override fun <T> onMessageReceived(msg: BridgeMessage<T>) {
        Logger2.info(TAG, "onMessageReceived => ")
    }

    override fun getZRATabFragment(): Fragment {
        // The receiver reads the source as an enum ordinal, so reordering SourceType entries
        // changes the meaning of stored values.
        val bundle = Bundle()
        bundle.putInt(
            "ZRA_SourceType",
            IZRAService.SourceType.MainTab.ordinal
        )
        val fragment = ZoomRevenueAcceleratorFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun isZRAUrlLink(url: String): Boolean {
        val service = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // If the sign service or its loginApp is absent, the comparison with true gives false and
        // the production pattern is used.
        val age = service?.loginApp?.isDevUrl(url) == true;
        // The pattern is compiled on each call. CASE_INSENSITIVE lets an uppercase host or path
        // match even though the character classes are lowercase.
        val pattern = Pattern.compile(
            when (age) {
                true -> devregex
                else -> regex
            },
            Pattern.CASE_INSENSITIVE
        )
        val matcher: Matcher = pattern.matcher(url)
        // find() combined with the ^ anchor requires the match to begin at index 0, but it may end
        // before the end of the URL.
        return if (matcher.find()) {
            Logger2.info(TAG, "isZRAUrlLink => true")
            true
        } else {
            Logger2.info(TAG, "isZRAUrlLink => false")
            false
        }
    }

    override fun jumpToZRAFragmentWithUrl(url: String) {
        val activity = ZMActivity.getFrontActivity()
        // When the front activity is not a ZMActivity, nothing is opened and nothing is logged.
        if (activity is ZMActivity) {
            val bundle = Bundle()
            bundle.putInt(
                "ZRA_SourceType",
                IZRAService.SourceType.Chat.ordinal
            )
            bundle.putString("ZRA_SourceUrl", url)

            SimpleActivity.show(
                activity,
                ZoomRevenueAcceleratorFragment::class.java.name,
                bundle,
                -1,
                3,
                false,
                1
            )
        }
    }
}

/*
 * Shows the multi-tab container with two tabs, each a fresh CLAllFragment with the same label and
 * an empty page key, and with no filter view model and no tab key. The companion opens it as a
 * standalone screen by passing its class name and arguments to SimpleActivity.
 */
package us.zoom.zimmsg.teamchat.sample

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.TabData2
import us.zoom.zmsg.list.ToolbarConfig

class DemoTabFragment : AbsMultiTabFragment<Unit, SampleTabKeyProvider>() {
    override fun getFilterViewModel(): FilterSortViewModel<SampleTabKeyProvider>? = null

    /**
     * Ids 0 and 1 match the ids in getTabList; any other id gives no fragment.
     */
    override fun createTabFragment(data: TabData2): Fragment? {
        when (data.tabId) {
            0 -> return CLAllFragment()
            1 -> return CLAllFragment()
        }

        return null
    }

    override fun getTabKey(): String? {
        return null
    }

    override fun getTabList(): List<TabData2> {
        return listOf(
            TabData2(
                0,
                R.string.zm_tab_content_team_chat_419860,
                ""
            ),
            TabData2(
                1,
                R.string.zm_tab_content_team_chat_419860,
                ""
            )
        )
    }

    override fun getTopBarConfig(): ToolbarConfig = ToolbarConfig().apply {
        position = R.string.zm_tab_content_team_chat_419860
    }

    companion object {
        @JvmStatic
        fun showAsActivity(fragment: Fragment, bundle: Bundle) {
            show(fragment, bundle)
        }

        fun show(fragment: Fragment, args: Bundle) {
            SimpleActivity.show(
                fragment,
                DemoTabFragment::class.java.name,
                args,
                0,
                false,
                true
            )
        }
    }
}

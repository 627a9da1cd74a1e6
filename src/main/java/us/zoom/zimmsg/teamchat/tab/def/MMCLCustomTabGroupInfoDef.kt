/*
 * Gives the top-bar and overflow tab groups each a TabGroupInfo holding its title string resource,
 * which TabList reads when building its groups.
 */
package us.zoom.zimmsg.teamchat.tab.def

import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.model.TabGroupInfo

enum class MMCLCustomTabGroupInfoDef(
    @Transient val tabGroupInfo: TabGroupInfo,
) {
    TAB_BAR(
        TabGroupInfo(
            name = R.string.zm_cl_customize_tab_order_top_bar_868475
        )
    ),
    MORE(
        TabGroupInfo(name = R.string.zm_cl_customize_tab_order_more_bar_868475)
    );
}

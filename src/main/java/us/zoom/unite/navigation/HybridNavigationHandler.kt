/*
 * Carries navigation-bar settings between a web page and the native UI, in both directions. Each
 * public set…Config or update… method takes a JSON payload and runs a fixed sequence of parse and
 * check helpers. Each helper acts only on keys the payload contains and passes its result through
 * a dispatch helper to the handler currently installed; if that handler is missing, it only logs.
 * Handlers are set one by one through setters, or all at once by useDefaultCallback, which shares
 * stateProvider with the defaults it builds. The inDetail flag held by contextListener switches
 * the search bar and detail bar and decides which sub-navigation controller receives calls. The
 * HybridNavigationHandler2 overrides answer queries from stateProvider or searchHandler, and turn
 * menu and back events into scripts run in logicHook.webView.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuHeader
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.unite.util.HybridNavigationUtil
import us.zoom.unite.navigation.NavigationModels.NavBarRightItem
import us.zoom.unite.navigation.NavigationModels.SubNavigationItem

/**
 * 处理导航栏回调的转发
 */
class HybridNavigationHandler(
    private val logicHook: NavigationHost,
) : HybridNavigationHandler2 {

    /**
     * A static FragmentNavigator slot shared by every handler instance. setInstance and setHandler
     * both overwrite it, and getInstance returns null until one of them has been called with a
     * value.
     */
    companion object {

        private const val TAG = "NavigationHandler"

        /**
         * Keys read from the search object and from the top-level switches of the navigation-bar
         * payload.
         */
        private const val KEY_SEARCH = "search"
        private const val KEY_SOURCE_TYPE = "sourceType"
        private const val KEY_LOCAL_SEARCH = "localSearch"
        private const val KEY_SHOW_AIC = "showAIC"

        /**
         * Keys for the header user content, the grouped more-menu content and the switches that
         * show the bar and the red dot.
         */
        private const val KEY_STYLE = "style"
        private const val KEY_USER_AVATAR = "userAvatar"
        private const val KEY_FEATURE_TITLE = "featureTitle"
        private const val KEY_USER_STATUS = "userStatus"
        private const val KEY_PRIMARY_NAVIGATION_ITEM = "primaryNavigationItem"
        private const val KEY_MORE_MENU_CONTENT = "moreMenuContent"
        private const val KEY_ITEMS_GROUP = "itemsGroup"
        private const val KEY_GROUP_TITLE = "groupTitle"
        private const val KEY_ITEMS = "items"
        private const val KEY_BADGE_NUMBER = "badgeNumber"
        private const val KEY_USER_CONTENT = "userContent"
        private const val KEY_SHOW_NAVIGATION_BAR = "showNavigationBar"
        private const val KEY_SHOW_NAV_BAR_RED_DOT_BADGE = "showNavBarRedDotBadge"

        /**
         * Keys for item fields, the detail bar, the floating action button and the sub-navigation
         * payloads.
         */
        private const val KEY_ACTION_ID = "actionID"
        private const val KEY_BADGE_TYPE = "badgeType"
        private const val KEY_TITLE = "title"
        private const val KEY_ICON_BASE64 = "iconBase64"
        private const val KEY_DARK_ICON_BASE64 = "darkIconBase64"
        private const val KEY_TEXT = "text"
        private const val KEY_BACK_BUTTON = "backButton"
        private const val KEY_NAV_BAR_TITLE = "navBarTitle"
        private const val KEY_NAV_BAR_RIGHT_ITEMS = "navBarRightItems"
        private const val KEY_SHOW = "show"
        private const val KEY_AX_LABEL = "axLabel"
        private const val KEY_SHOW_SUB_NAVIGATION = "showSubNavigation"

        private var instance: FragmentNavigator? = null

        fun getInstance(): FragmentNavigator? {
            return instance
        }

        fun setInstance(navigator: FragmentNavigator?) {
            instance = navigator
        }

        fun setHandler(handler: FragmentNavigator?) {
            setInstance(handler)
        }
    }

    // 源生导航栏接口
    private var navigationBarHandler: NavigationBarUpdater? = null
    // 源生导航栏搜索接口
    private var searchHandler: SearchController? = null
    // 源生导航栏详情接口
    private var detailConfigHandler: NavigationBarCallbacks? = null
    // 源生子导航栏接口
    private var subNavigationHandler: SubNavigationController? = null
    // 源生子导航栏详情接口
    private var detailSubNavigationHandler: SubNavigationController? = null
    // 源生FAB配置接口
    private var fabConfigHandler: FabCallbacks? = null

    // 保存页面信息以及状态
    private val stateProvider: HybridNavigationDataStore = HybridNavigationDataStore()

    // 标记是否在详情页面内部
    private val contextListener: DetailStateListener = object : DetailStateListener {
        // inDetail starts false. A first setInDetail(false) therefore does nothing, and only a
        // first setInDetail(true) changes the visibility of the search and detail bars.
        private var inDetail: Boolean = false
        override fun isInDetail(): Boolean {
            return inDetail
        }

        override fun setInDetail(isInDetail: Boolean) {
            Logger2.info(TAG, "onContextChange, isInDetail=$isInDetail")
            // Handlers are called only when the mode really changes, so sending two regular
            // configs in a row does not show the search bar a second time. Moving between
            // setNavigationBarConfig and setDetailNavigationBarConfig flips both bars each time.
            if (inDetail != isInDetail) {
                inDetail = isInDetail
                if (isInDetail) {
                    // 显示详情页配置，隐藏普通页面配置
                    navigationBarHandler?.setShowSearch(false)
                    detailConfigHandler?.setVisible(true)
                } else {
                    navigationBarHandler?.setShowSearch(true)
                    detailConfigHandler?.setVisible(false)
                }
            }
        }
    }

    /**
     * A back press is sent to the web page as the "onAvatarClick" mobile UI action. Without a web
     * view the press is logged and ignored.
     */
    override fun onBackPressed2() {
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.error(TAG, "onAvatarViewClick, but can't find webview!!")
            return
        }
        val javascript = HybridNavigationUtil.buildMobileUiActionScript("onAvatarClick")
        webView.executeJs(javascript)
    }

    private fun parseActiveSearch(param: JSONObject) {
        // A payload without "text" still reaches setSearchText, with an empty string, so it clears
        // any native search text.
        val searchContent = param.optString(KEY_TEXT, "")
        dispatchSearch { setSearchText(searchContent) }
    }

    /**
     * Has the same effect as the showAIC key in setNavigationBarConfig, but takes a direct boolean
     * instead of a payload.
     */
    fun setShowAic(show: Boolean) {
        Logger2.info(TAG, "set showAIC, show=$show")
        invokeNavigationBarHandler { setShowAIC(show) }
    }

    // 检测导航栏详情返回按钮样式
    private fun parseDetailBackButton(param: JSONObject) {
        // The check runs only when the key is present. A value that is not a JSON object, such as
        // a string or null, is logged and leaves the back button style unchanged.
        if (param.has(KEY_BACK_BUTTON)) {
            val backButtonData = param.optJSONObject(KEY_BACK_BUTTON)
            if (backButtonData == null) {
                Logger2.error(TAG, "checkDetailBackButton, parse back button error!!")
                return
            }
            // A missing "style" field becomes the empty string, which is passed to
            // parseBackButtonStyle as it is.
            val backStyle = backButtonData.optString(KEY_STYLE)
            val backAction = HybridNavigationUtil.parseBackButtonStyle(backStyle)
            dispatchDetailConfig { setStyle(backAction) }
        }
    }

    // 检测导航栏详情标题
    private fun parseDetailNavBarTitle(param: JSONObject) {
        if (param.has(KEY_NAV_BAR_TITLE)) {
            val navBarTitle = param.optString(KEY_NAV_BAR_TITLE)
            dispatchDetailConfig { setTitle(navBarTitle) }
        }
    }

    // 检测导航栏详情的右侧按钮组
    private fun parseDetailRight(param: JSONObject) {
        // Runs when either key is present. A key the payload omits stays null. A key sent as JSON
        // null or with a malformed value becomes an empty list. Both results then go out in a
        // single updateMoreMenuAndNavBarItems call, so one call can change the menu while passing
        // null for the right items, or the reverse.
        if (param.has(KEY_MORE_MENU_CONTENT) || param.has(KEY_NAV_BAR_RIGHT_ITEMS)) {
            var newMoreMenuContent: List<List<MenuRow>>? = null
            var newNavBarRightItems: List<NavBarRightItem>? = null

            // 解析 moreMenuContent
            if (param.has(KEY_MORE_MENU_CONTENT)) {
                // isNull is true for an explicit JSON null. That value hides the more menu by
                // sending an empty list.
                if (param.isNull(KEY_MORE_MENU_CONTENT)) {
                    Logger2.debug(
                        TAG,
                        "checkDetailRight, MoreMenuContent value is null, hide more menu"
                    )
                    newMoreMenuContent = emptyList()
                } else {
                    val moreMenuData = param.optJSONObject(KEY_MORE_MENU_CONTENT)
                    if (moreMenuData != null) {
                        newMoreMenuContent = parseMoreMenuContent(moreMenuData)
                    } else {
                        Logger2.error(TAG, "checkDetailRight, parse MoreMenuContent error!!")
                        newMoreMenuContent = emptyList()
                    }
                }
            }

            // 解析 navBarRightItems
            if (param.has(KEY_NAV_BAR_RIGHT_ITEMS)) {
                if (param.isNull(KEY_NAV_BAR_RIGHT_ITEMS)) {
                    Logger2.debug(
                        TAG,
                        "checkDetailRight, NavBarRight value is null, hide items"
                    )
                    newNavBarRightItems = emptyList()
                } else {
                    val navBarRightData = param.optJSONArray(KEY_NAV_BAR_RIGHT_ITEMS)
                    if (navBarRightData != null) {
                        // Entries that are not objects are logged and skipped, so the list can be
                        // shorter than the array. For example, [{…}, 5, {…}] gives two items in
                        // their original order.
                        val items: MutableList<NavBarRightItem> = ArrayList()
                        val length: Int = navBarRightData.length()
                        for (index in 0 until length) {
                            val data = navBarRightData.optJSONObject(index)
                            if (data == null) {
                                Logger2.error(
                                    TAG,
                                    "checkDetailRight, parse nav bar right index=$index error!!"
                                )
                                continue
                            }
                            val item = HybridNavigationUtil.parseActionItem(data)
                            items.add(item)
                        }
                        newNavBarRightItems = items
                    } else {
                        Logger2.error(
                            TAG,
                            "checkDetailRight, parse NavBarRightItems error!!"
                        )
                        newNavBarRightItems = emptyList()
                    }
                }
            }

            // 更新两部分内容
            dispatchDetailConfig {
                updateMoreMenuAndNavBarItems(newMoreMenuContent, newNavBarRightItems)
            }
        }
    }

    // 检测导航栏详情的显示隐藏
    private fun parseDetailShowNavigationBar(param: JSONObject) {
        if (param.has(KEY_SHOW_NAVIGATION_BAR)) {
            // A value that cannot be read as a boolean falls back to false, which hides the detail
            // bar.
            val show = param.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            dispatchDetailConfig { setVisible(show) }
        }
    }

    // 检测导航栏FAB是否设置了描述
    private fun parseFabAxLabel(param: JSONObject) {
        if (param.has(KEY_AX_LABEL)) {
            val axLabel = param.optString(KEY_AX_LABEL)
            dispatchFabConfig { setFabAxLabel(axLabel) }
        }
    }

    // 检测导航栏FAB是否有更新图标
    private fun parseFabIcon(param: JSONObject) {
        // Either icon key is enough to start this check. The dark icon is used only in system
        // night mode and only when it is not empty. Example: in night mode, with iconBase64 set
        // and darkIconBase64 set to "", the light icon is decoded.
        if (param.has(KEY_ICON_BASE64) || param.has(KEY_DARK_ICON_BASE64)) {
            val base64 = param.optString(KEY_ICON_BASE64, "")
            val darkBase64 = param.optString(KEY_DARK_ICON_BASE64, "")
            val base64Icon: String =
                if (UiUtils.isSystemNightMode() && darkBase64.isNotEmpty()) {
                    darkBase64
                } else {
                    base64
                }
            val bitmap = HybridNavigationUtil.decodeIconBase64(base64Icon)
            // If decoding returns null, for example for an empty string, the FAB keeps its current
            // icon and nothing is dispatched.
            if (bitmap != null) {
                // Building the drawable with the fragment's resources scales the bitmap to the
                // screen density.
                val drawable: BitmapDrawable =
                    BitmapDrawable(logicHook.navigationFragment.resources, bitmap)
                dispatchFabConfig { setFabIcon(drawable) }
            }
        }
    }

    // 检测导航栏更多菜单内容
    private fun parseMoreMenuContent(content: JSONObject): List<List<MenuRow>> {
        // Each entry of itemsGroup becomes one inner list: an optional MenuHeader first, then the
        // menu items in array order. An entry that is not an object is skipped entirely. An object
        // with neither title nor items still adds an empty group. Example:
        // [{"groupTitle":"A","items":[{…}]}, 3, {}] gives [[header A, item], []].
        val groups: MutableList<List<MenuRow>> = ArrayList()
        // If itemsGroup is absent, an empty list is returned without a log. If it is present but
        // not an array, the error is logged and the list is also empty.
        if (content.has(KEY_ITEMS_GROUP)) {
            val itemsGroup = content.optJSONArray(KEY_ITEMS_GROUP)
            if (itemsGroup != null) {
                val length: Int = itemsGroup.length()
                for (groupIndex in 0 until length) {
                    val newGroup: MutableList<MenuRow> = ArrayList()
                    val data = itemsGroup.optJSONObject(groupIndex)
                    if (data == null) {
                        Logger2.error(
                            TAG,
                            "parseMoreMenuGroup error, newGroup index=$groupIndex is not JSON object!!"
                        )
                        continue
                    }

                    // 检测 MoreMenu Title
                    if (data.has(KEY_GROUP_TITLE)) {
                        val newGroupTitle = data.optString(KEY_GROUP_TITLE)
                        // An empty title adds no header, so the group starts directly with its
                        // items.
                        if (newGroupTitle.isNotEmpty()) {
                            val header = MenuHeader(newGroupTitle)
                            newGroup.add(header)
                        } else {
                            Logger2.info(
                                TAG,
                                "parseMoreMenuGroup, item title is empty, not show group title"
                            )
                        }
                    }
                    if (data.has(KEY_ITEMS)) {
                        val itemList = data.optJSONArray(KEY_ITEMS)
                        if (itemList != null) {
                            val lengthItems: Int = itemList.length()
                            for (itemIndex in 0 until lengthItems) {
                                // Items that are not objects are dropped without a log, unlike
                                // groups.
                                val item = itemList.optJSONObject(itemIndex) ?: continue
                                val menuItem = HybridNavigationUtil.createMenuItem(item, logicHook)
                                newGroup.add(menuItem)
                            }
                        }
                    }
                    groups.add(newGroup)
                }
            } else {
                Logger2.error(TAG, "parseMoreMenuGroup error, not has itemsGroup")
            }
        }
        return groups
    }

    // 检测导航栏更多菜单
    private fun parseNavigationBarMoreMenu(param: JSONObject) {
        // There are four cases. If the key is absent, nothing is called. If it is JSON null, the
        // menu is cleared with an empty list. If the value is not an object, the error is logged
        // and the current menu is kept. Otherwise the parsed groups replace the menu.
        if (param.has(KEY_MORE_MENU_CONTENT)) {
            if (param.isNull(KEY_MORE_MENU_CONTENT)) {
                Logger2.info(TAG, "checkNavigationBarMoreMenuContent, null content")
                invokeNavigationBarHandler {
                    setMoreMenuContent(
                        emptyList()
                    )
                }
                return
            }
            val moreMenuData = param.optJSONObject(KEY_MORE_MENU_CONTENT)
            if (moreMenuData == null) {
                Logger2.error(
                    TAG,
                    "checkNavigationBarMoreMenuContent, parse MoreMenuContent error!!"
                )
                return
            }
            val newRes = parseMoreMenuContent(moreMenuData)
            invokeNavigationBarHandler { setMoreMenuContent(newRes) }
        }
    }

    // 检测导航栏主要导航项
    private fun parseNavigationBarPrimaryItem(param: JSONObject) {
        // Follows the same pattern as the more menu. An explicit null removes the primary item by
        // passing null, and a value that is not an object leaves the current item in place.
        if (param.has(KEY_PRIMARY_NAVIGATION_ITEM)) {
            if (param.isNull(KEY_PRIMARY_NAVIGATION_ITEM)) {
                Logger2.info(
                    TAG,
                    "checkNavigationBarPrimaryNavigationItem, null item"
                )
                invokeNavigationBarHandler { setPrimaryNavigationItem(null) }
                return
            }
            val primaryItemData = param.optJSONObject(KEY_PRIMARY_NAVIGATION_ITEM)
            if (primaryItemData == null) {
                Logger2.error(
                    TAG,
                    "checkNavigationBarPrimaryNavigationItem, parse primaryNavigationItem error!!"
                )
                return
            }
            val newPrimaryNavigationItem = HybridNavigationUtil.parseLabelItem(primaryItemData)
            invokeNavigationBarHandler { setPrimaryNavigationItem(newPrimaryNavigationItem) }
        }
    }

    // 检测导航栏头像和标题
    private fun parseUserContent(param: JSONObject) {
        // If userContent is not an object, nothing is updated. Sub-fields that are missing reach
        // updateHeader as null. For example, {"featureTitle":"Chat"} calls updateHeader(null,
        // "Chat", null).
        if (param.has(KEY_USER_CONTENT)) {
            val userContentData = param.optJSONObject(KEY_USER_CONTENT)
            if (userContentData == null) {
                Logger2.error(
                    TAG,
                    "checkNavigationBarUserContent, parse user content error!!"
                )
                return
            }
            var userAvatarData: String? = null
            var featureTitle: String? = null
            var userStatus: PresenceStatus? = null

            if (userContentData.has(KEY_USER_AVATAR)) {
                userAvatarData = userContentData.optString(KEY_USER_AVATAR)
            }
            if (userContentData.has(KEY_FEATURE_TITLE)) {
                featureTitle = userContentData.optString(KEY_FEATURE_TITLE)
            }
            if (userContentData.has(KEY_USER_STATUS)) {
                val statusString = userContentData.optString(KEY_USER_STATUS)
                userStatus = HybridNavigationUtil.parsePresenceStatus(statusString)
            }

            invokeNavigationBarHandler {
                updateHeader(
                    userAvatarData,
                    featureTitle,
                    userStatus
                )
            }
        }
    }

    // 检测导航栏是否显示红点
    private fun parseShowNavBarRedDotBadge(param: JSONObject) {
        // The red-dot flag is passed to setShowFAB on the regular bar handler. Without the key, no
        // call is made.
        if (param.has(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)) {
            val show = param.optBoolean(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)
            invokeNavigationBarHandler { setShowFAB(show) }
        }
    }

    // 检测导航栏是否显示
    private fun parseShowNavigationBar(param: JSONObject) {
        // On the regular bar, showNavigationBar is applied through setShowSearch.
        if (param.has(KEY_SHOW_NAVIGATION_BAR)) {
            val show = param.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            invokeNavigationBarHandler { setShowSearch(show) }
        }
    }

    // 检测子导航栏Items
    private fun checkSetSubNavigationItems(param: JSONObject) {
        // Unlike the menu parsers, an items value that is not an array is logged and still
        // dispatches an empty list, which clears the sub-navigation items. Array entries that are
        // not objects are logged and skipped. For example, [{a}, null, {b}] gives two items.
        if (param.has(KEY_ITEMS)) {
            val newItems: MutableList<SubNavigationItem> = ArrayList()
            val itemArr: JSONArray? = param.optJSONArray(KEY_ITEMS)
            if (itemArr != null) {
                val length: Int = itemArr.length()
                for (index in 0 until length) {
                    val item = itemArr.optJSONObject(index)
                    if (item != null) {
                        val navigationItem = HybridNavigationUtil.parseBadgeItem(item)
                        newItems.add(navigationItem)
                    } else {
                        Logger2.error(
                            TAG,
                            "checkSetSubNavigationItems, parse subNavigationItem index=$index error"
                        )
                    }
                }
            } else {
                Logger2.error(
                    TAG,
                    "checkSetSubNavigationItems, parse items error"
                )
            }
            // The items go to the detail controller or the regular controller, depending on the
            // detail flag at the time of the call.
            dispatchSubNavigation { setSubNavigationItems(newItems) }
        }
    }

    // 检测FAB的显示隐藏
    private fun checkShowFloatingActionButton(param: JSONObject) {
        // The FAB shows or hides only when "show" is present. A value that cannot be read as a
        // boolean means hidden.
        if (param.has(KEY_SHOW)) {
            val show = param.optBoolean(KEY_SHOW)
            dispatchFabConfig { setFabVisible(show) }
        }
    }

    // 检测导航栏更新Item
    private fun checkUpdateSubNavigationItem(param: JSONObject) {
        // Both actionID and an "update" object are required; without "update" the method returns
        // silently. Each field that is absent reaches updateActionBadge as null. For example,
        // {"actionID":"x","update":{"badgeNumber":3}} calls updateActionBadge("x", null, null, 3).
        if (param.has(KEY_ACTION_ID)) {
            val actionId = param.optString(KEY_ACTION_ID, "")
            val updateObj = param.optJSONObject("update") ?: return
            var updateTitle: String? = null
            var updateBadgeStyle: NotifierBadgeStyle? = null
            var updateBadgeNumber: Int? = null
            if (updateObj.has(KEY_TITLE)) {
                updateTitle = updateObj.optString(KEY_TITLE)
            }
            if (updateObj.has(KEY_BADGE_TYPE)) {
                val type = updateObj.optString(KEY_BADGE_TYPE)
                updateBadgeStyle = HybridNavigationUtil.parseBadgeStyle(type)
            }
            if (updateObj.has(KEY_BADGE_NUMBER)) {
                // optInt gives 0 for a value that cannot be read as a number, so a bad badgeNumber
                // becomes 0, not null.
                updateBadgeNumber = updateObj.optInt(KEY_BADGE_NUMBER)
            }
            dispatchSubNavigation {
                updateActionBadge(actionId, updateTitle, updateBadgeStyle, updateBadgeNumber)
            }
        }
    }

    // 检测导航栏设置选择Item
    private fun checkSetSelectedSubNavigationItem(param: JSONObject) {
        // The selection is routed like the other sub-navigation calls, so in detail mode it
        // reaches detailSubNavigationHandler.
        if (param.has(KEY_ACTION_ID)) {
            val actionId = param.optString(KEY_ACTION_ID)
            dispatchSubNavigation { setSelectedActionId(actionId) }
        }
    }

    // 检测导航栏搜索
    private fun parseNavigationBarSearch(param: JSONObject) {
        // Fields missing from the search object fall back to defaults. A search value of {} calls
        // updateSearchConfig(false, "", false).
        if (param.has(KEY_SEARCH)) {
            val params = param.optJSONObject(KEY_SEARCH)
            if (params == null) {
                Logger2.error(
                    TAG,
                    "checkNavigationBarSearch, search parse error!!"
                )
                return
            }
            val show = params.optBoolean(KEY_SHOW, false)
            val sourceType = params.optString(KEY_SOURCE_TYPE, "")
            val localSearch = params.optBoolean(KEY_LOCAL_SEARCH, false)
            dispatchSearch { updateSearchConfig(show, sourceType, localSearch) }
        }
    }

    // 处理web侧导航栏相关的回调
    override fun isBackEnabled(): Boolean {
        // Back is enabled exactly when stateProvider reports that AIC is shown.
        return stateProvider.isShowAIC()
    }

    override fun onCreateIconMenu(iconMenuView: ZMPrismButton): MenuItem2? {
        return stateProvider.getPrimaryNavigationIcon()
    }

    /**
     * The rows come from stateProvider. The popup is told to stay open when hasSubTitleMenuItem
     * finds such an item among them.
     */
    override fun onCreateMenuItems(fragment: Fragment, prismMenu: MenuPopup): List<List<MenuRow>> {
        val menuItems = stateProvider.getMoreMenuContent()
        prismMenu.setKeepOpen(HybridNavigationUtil.hasSubTitleMenuItem(menuItems))
        return menuItems
    }

    override fun onFloatingActionClicked() {
        dispatchFabConfig { onFloatingActionClicked() }
    }

    /**
     * Only String tags send a message. The reserved tag "_primary_navigation_item_" sends
     * onPrimaryNavigationItemClick with no payload. Any other string is sent as actionID in
     * onMoreMenuClick. Tags that are not strings are logged and ignored.
     */
    override fun onMenuItemClick(fragment: Fragment, menuItem: MenuItem2) {
        val tag = menuItem.tag
        if (tag is String) {
            // 发送MoreMenu点击事件
            val webView = logicHook.webView
            if (webView == null) {
                Logger2.error(TAG, "onMenuItemClick, but can't find webview!!")
                return
            }
            val postMsg: String?
            if ("_primary_navigation_item_" == tag) {
                // 主要导航操作
                postMsg = HybridNavigationUtil.buildMobileUiActionScript("onPrimaryNavigationItemClick")
            } else {
                // 打开的更多的导航栏
                postMsg = HybridNavigationUtil.buildMobileUiActionScript("onMoreMenuClick") { obj ->
                    obj.put(KEY_ACTION_ID, tag)
                }
            }
            webView.executeJs(postMsg)
        } else {
            Logger2.error(
                TAG,
                "onMenuItemClick, but can't find actionId, current actionId=$tag"
            )
        }
    }

    /**
     * The search callbacks below are passed to searchHandler unchanged. When no search handler is
     * installed, each one only logs.
     */
    override fun onSearch(uniqueId: String) {
        dispatchSearch { setUniqueId(uniqueId) }
    }

    override fun onSearchBegin() {
        dispatchSearch { onSearchBegin() }
    }

    override fun onSearchCancel() {
        dispatchSearch { onSearchCancel() }
    }

    override fun onSearchDone(searchText: CharSequence) {
        dispatchSearch { onSearchDone(searchText) }
    }

    override fun onSearchTextChanged(searchText: CharSequence) {
        dispatchSearch { onSearchTextChanged(searchText) }
    }

    /**
     * 此方法为了实现搜索取消逻辑，对于一些有搜索内容的模块，点击取消搜索的一些处理
     */
    fun onCancelSearch() {
        Logger2.debug(TAG, "onCancelSearch")
        cancelSearch()
    }

    override fun shouldShowFakeSearchBar(): Boolean {
        // Returns false when no search handler is installed; otherwise it reports whether that
        // handler's search is active.
        return if (searchHandler != null) searchHandler!!.isSearchActive else false
    }

    override fun fabContentDescription(): String {
        return stateProvider.getFabAxLabel()
    }

    override fun shouldShowFloatingActionButton(): Boolean {
        return stateProvider.isShowFAB()
    }

    override fun shouldShowMoreMenu(): Boolean {
        // The more menu is offered only when the stored content has at least one group.
        return !stateProvider.getMoreMenuContent().isEmpty()
    }

    override fun shouldShowSearchBar(): Boolean {
        // Like the fake bar check, this returns false when no search handler is installed.
        return if (searchHandler != null) searchHandler!!.isSearchShown else false
    }

    /**
     * Public entry for the activeSearch bridge call. It only logs and forwards.
     */
    fun onActiveSearch(param: JSONObject) {
        Logger2.debug(TAG, "onActiveSearch $param")
        parseActiveSearch(param)
    }

    /**
     * Public entry for selecting a sub-navigation item.
     */
    fun onSetSelectedSubNavigationItem(param: JSONObject) {
        Logger2.debug(TAG, "onSetSelectedSubNavigationItem $param")
        checkSetSelectedSubNavigationItem(param)
    }

    /**
     * The setters replace a single handler. Later dispatches use the new one, and stateProvider is
     * left as it is.
     */
    fun setSubNavigationHandler(handler: SubNavigationController?) {
        subNavigationHandler = handler
    }

    /**
     * Returns the same store instance that useDefaultCallback passes to the default handlers.
     */
    fun getStateProvider(): HybridNavigationDataStore {
        return stateProvider
    }

    fun getDetailConfigHandler(): NavigationBarCallbacks? {
        return detailConfigHandler
    }

    fun getDetailSubNavigationHandler(): SubNavigationController? {
        return detailSubNavigationHandler
    }

    fun getFabConfigHandler(): FabCallbacks? {
        return fabConfigHandler
    }

    fun getNavigationBarHandler(): NavigationBarUpdater? {
        return navigationBarHandler
    }

    fun getSearchHandler(): SearchController? {
        return searchHandler
    }

    fun getSubNavigationHandler(): SubNavigationController? {
        return subNavigationHandler
    }

    // 处理源生导航栏功能的调用操作

    fun setNavigationBarConfig(param: JSONObject) {
        // Leaves detail mode first, then applies the payload, so later keys can override the
        // defaults set by the mode switch. Example: after a detail page,
        // {"showNavigationBar":false} first calls setShowSearch(true) from setInDetail, then
        // setShowSearch(false) from parseShowNavigationBar.
        Logger2.debug(TAG, "setNavigationBarConfig $param")
        contextListener.setInDetail(false)
        parseShowNavigationBar(param)
        parseShowNavBarRedDotBadge(param)
        parseUserContent(param)
        parseNavigationBarPrimaryItem(param)
        parseNavigationBarMoreMenu(param)
        checkShowAic(param)
        parseNavigationBarSearch(param)
    }

    fun setDetailNavigationBarConfig(param: JSONObject) {
        Logger2.debug(TAG, "setDetailNavigationBarConfig $param")
        // Enters detail mode before parsing, so setVisible(true) runs first. Example: coming from
        // a regular page, {"showNavigationBar":false} calls setVisible(true) and then
        // setVisible(false).
        contextListener.setInDetail(true)
        parseDetailShowNavigationBar(param)
        parseDetailBackButton(param)
        parseDetailNavBarTitle(param)
        parseDetailRight(param)
    }

    /**
     * Visibility, label and icon are applied independently. Each one runs only if its own key is
     * present, and none of them changes the detail flag.
     */
    fun setFloatingActionButtonConfig(param: JSONObject) {
        Logger2.debug(TAG, "setFloatingActionButtonConfig $param")
        checkShowFloatingActionButton(param)
        parseFabAxLabel(param)
        parseFabIcon(param)
    }

    /**
     * Visibility is set before the items. Both calls go to whichever sub-navigation controller the
     * current detail flag selects.
     */
    fun setSubNavigationConfig(param: JSONObject) {
        Logger2.debug(TAG, "setSubNavigationConfig $param")
        checkShowSubNavigation(param)
        checkSetSubNavigationItems(param)
    }

    /**
     * Changes one item, chosen by actionID, in place and leaves the rest of the list alone.
     */
    fun updateSubNavigationItem(param: JSONObject) {
        Logger2.debug(TAG, "updateSubNavigationItem $param")
        checkUpdateSubNavigationItem(param)
    }

    // 检测导航栏是否显示子导航
    private fun checkShowSubNavigation(param: JSONObject) {
        // A value that cannot be read as a boolean means hidden.
        if (param.has(KEY_SHOW_SUB_NAVIGATION)) {
            val show: Boolean = param.optBoolean(KEY_SHOW_SUB_NAVIGATION)
            dispatchSubNavigation { setSubNavigationVisible(show) }
        }
    }

    fun setNavigationBarHandler(handler: NavigationBarUpdater?) {
        navigationBarHandler = handler
    }

    fun setSearchHandler(handler: SearchController?) {
        searchHandler = handler
    }

    /**
     * 退出源生搜索
     */
    private fun cancelSearch() {
        dispatchSearch { clearSearch() }
    }

    // 处理源生导航栏功能的回调操作

    private fun invokeNavigationBarHandler(action: NavigationBarUpdater.() -> Unit) {
        val handler = navigationBarHandler
        if (handler != null) {
            handler.action()
        } else {
            Logger2.error(TAG, "NavigationHandler not set!!!")
        }
    }

    /**
     * Part of setNavigationBarConfig. It runs only when showAIC is present.
     */
    private fun checkShowAic(param: JSONObject) {
        if (param.has(KEY_SHOW_AIC)) {
            val show = param.optBoolean(KEY_SHOW_AIC)
            invokeNavigationBarHandler { setShowAIC(show) }
        }
    }

    fun setFabConfigHandler(handler: FabCallbacks?) {
        fabConfigHandler = handler
    }

    fun setDetailConfigHandler(handler: NavigationBarCallbacks?) {
        detailConfigHandler = handler
    }

    fun setDetailSubNavigationHandler(handler: SubNavigationController?) {
        detailSubNavigationHandler = handler
    }

    /**
     * Installs the default handlers for the named module. The bar, search and sub-navigation
     * handlers are built only when a toolbar is found. If none is found, the previous handlers
     * stay in place and the problem is only logged. The detail handlers are always replaced, and
     * the FAB handler depends on finding the module page.
     */
    fun useDefaultCallback(module: String) {
        Logger2.info(TAG, "useDefaultCallback module=$module")
        try {
            val topBar =
                HybridNavigationUtil.getModuleToolbar(logicHook.navigationFragment, module)
            if (topBar == null) {
                Logger2.error(TAG, "useDefaultCallback, but topBar is null!!!!")
            } else {
                navigationBarHandler = DefaultNavigationConfig(topBar, logicHook, stateProvider)
                searchHandler = DefaultNavigationSearchHandler(topBar, logicHook, stateProvider)
                subNavigationHandler = DefaultSubNavigationHandler(topBar, logicHook)
            }
        } catch (e: Exception) {
            // Any exception clears all three toolbar-based handlers, including any already
            // assigned before the failure, so later dispatches to them only log.
            ThrowUtils.throwAndCatch(e)
            navigationBarHandler = null
            searchHandler = null
            subNavigationHandler = null
        }
        // The detail handlers do not need a toolbar, so they are created even when the toolbar
        // lookup failed.
        detailConfigHandler = DefaultDetailNavigationConfigHandler(logicHook, stateProvider)
        detailSubNavigationHandler = DetailSubNavigationHandler(logicHook)
        try {
            val page = HybridNavigationUtil.getModuleNavigation(logicHook.navigationFragment, module)
            if (page == null) {
                Logger2.error(TAG, "useDefaultCallback, but page is null!!!!")
            } else {
                // If no page is found, the previous FAB handler is kept. If the lookup throws, the
                // FAB handler is set to null instead.
                fabConfigHandler = DefaultFABConfigHandler(page, logicHook, stateProvider)
            }
        } catch (e: Exception) {
            ThrowUtils.throwAndCatch(e)
            fabConfigHandler = null
        }
    }

    // 处理源生导航栏搜索的回调操作
    private fun dispatchSearch(action: SearchController.() -> Unit) {
        // Like the other dispatch helpers, this reads the field once and logs instead of failing
        // when no handler is set.
        val handler = searchHandler
        if (handler != null) {
            handler.action()
        } else {
            Logger2.error(TAG, "NavigationSearchHandler not set!!!")
        }
    }

    private fun dispatchDetailConfig(action: NavigationBarCallbacks.() -> Unit) {
        val handler = detailConfigHandler
        if (handler != null) {
            handler.action()
        } else {
            Logger2.error(TAG, "DetailNavigationConfigHandler not set!!!")
        }
    }

    /**
     * Whether the hosted page keeps its top padding, the status-bar inset; applied to the page's view now or,
     * before the view exists, when it is created.
     */
    fun setTopPaddingEnable(enable: Boolean) {
        Logger2.info(TAG, "setTopPaddingEnable, enable=$enable")
        val fragment = logicHook.navigationFragment
        val view = fragment.view
        // If the view already exists, the padding is applied at once and no observer is
        // registered.
        if (view != null) {
            applyTopPadding(view, enable)
            return
        }
        // The observer is tied to the fragment's own lifecycle, so it stays for the fragment's
        // lifetime. It applies the same value every time a new view is created. The null check
        // skips the emission that comes when the view is destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            val created = fragment.view
            if (owner != null && created != null) {
                applyTopPadding(created, enable)
            }
        }
    }

    private fun applyTopPadding(view: android.view.View, enable: Boolean) {
        // Only the top edge changes. Enabling uses the status bar height; disabling sets 0, which
        // also removes any top padding the layout had. Left, right and bottom padding are kept.
        val top = if (enable) StatusBarUtils.getStatusBarHeight(view.context) else 0
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    /**
     * Lets the host switch modes without a config payload. This toggles the bars and reroutes
     * sub-navigation calls just as the config methods do.
     */
    fun setIsInDetail(isInDetail: Boolean) {
        Logger2.info(TAG, "setIsInDetail, isInDetail=$isInDetail")
        contextListener.setInDetail(isInDetail)
    }

    // 处理源生子导航栏功能的回调操作
    private fun dispatchSubNavigation(action: SubNavigationController.() -> Unit) {
        // The controller is chosen at each call, not when it is installed. After
        // setDetailNavigationBarConfig, setSubNavigationConfig reaches detailSubNavigationHandler
        // until the mode changes back.
        if (contextListener.isInDetail()) {
            val handler = detailSubNavigationHandler
            if (handler != null) {
                handler.action()
            } else {
                Logger2.error(TAG, "Detail SubNavigationHandler not set!!!")
            }
        } else {
            val handler = subNavigationHandler
            if (handler != null) {
                handler.action()
            } else {
                Logger2.error(TAG, "SubNavigationHandler not set!!!")
            }
        }
    }

    /**
     * Also used by onFloatingActionClicked, so FAB clicks are lost, with only a log, when no FAB
     * handler is installed.
     */
    private fun dispatchFabConfig(action: FabCallbacks.() -> Unit) {
        val handler = fabConfigHandler
        if (handler != null) {
            handler.action()
        } else {
            Logger2.error(TAG, "FABConfigHandler not set!!!")
        }
    }
}

/*
 * Keeps the home navigation bar's login state and per-user tab settings in SharedPreferences. The
 * last user id is kept in an anonymous preferences file, so on construction jidPrefs already
 * points at that user's file and the getters can answer before login. Most setters write through
 * userPrefs, which exists only between onUserDataUpdated and onUserDataCleared. onUserDataUpdated
 * stores the id, opens the per-user file, moves the internal lifecycle to CREATED, records name
 * and avatar, then releases observers queued by observeLogin. restoreState can also release them
 * from a saved flag, and onUserDataCleared undoes the login state.
 */
package us.zoom.android.navigation

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 首页导航框状态控制器
 * 账号、首页TAB项启用状态、选中TAB项管理
 */
class ZmNavigationStateController(private val preferenceProvider: UserPreferencesProvider, private val navigationContext: ZmNavigationContext) :
    UserDataListener {
    private val anonymousPrefs = SharedPreferencesWrapper(preferenceProvider.getPreferences(ANONYMOUS_PREFS_NAME))
    private var userPrefs: SharedPreferencesWrapper? = null
    /**
     * Last logged-in user id read from the anonymous file; null before any login or after a
     * logout.
     */
    private var jid: String? = anonymousPrefs.getString(JID_KEY, null)
    /**
     * Per-user file named navigation_bar_<id>, e.g. id "u1" gives navigation_bar_u1; the getters
     * and the ForJid checks read from it.
     */
    private var jidPrefs: SharedPreferencesWrapper? = jid?.let { SharedPreferencesWrapper(preferenceProvider.getPreferences("${NAVIGATION_BAR_PREFS}_${it}")) }
    private val internalViewModel: NavigationLifecycleOwner
        get() = ZmNavigationInternalViewModel.getInstance().tabOrder

    private var loggedIn: Boolean = false
    /**
     * Set only by onUserDataUpdated, unlike jid, which is read back from storage on construction.
     */
    private var activeJid: String? = null
    private val jidUserName: String?
        get() = jidPrefs?.getString(USER_NAME_KEY, null)

    private val jidUserAvatar: String?
        get() = jidPrefs?.getString(USER_AVATAR_KEY, null)

    /**
     * Observers waiting for login; being a set, an equal observer registered twice is queued once.
     */
    private val pendingObservers = mutableSetOf<LoginObserver>()

    fun restoreState(savedInstanceState: Bundle) {
        // Falls back to the current flag when the bundle lacks the key. A true flag releases
        // queued observers even though userPrefs stays null until onUserDataUpdated runs.
        loggedIn = savedInstanceState.getBoolean(HAS_LOGGED_KEY, loggedIn)
        if (loggedIn) {
            pendingObservers.forEach {
                observeLogin(navigationContext.activity, it)
            }
            pendingObservers.clear()
        }
    }
    fun saveState(outState: Bundle) {
        outState.putBoolean(HAS_LOGGED_KEY, loggedIn)
    }
    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    /**
     * Prefers this session's login id, else the id persisted from an earlier session.
     */
    fun getCurrentJid(): String? = activeJid ?: jid

    fun getActiveJid(): String? {
        return activeJid
    }

    fun getUserName2(): String? {
        return userPrefs?.getString(USER_NAME_KEY, null)
    }

    fun getUserAvatar(): String? {
        return userPrefs?.getString(USER_AVATAR_KEY, null)
    }

    fun getAccountUserName(): String? {
        return navigationContext.config.userProfileProvider.getUserName()
    }

    fun getAccountJid2(): String? {
        return navigationContext.config.userProfileProvider.getUserId()
    }

    fun setItemEnabled(uniqueId: String, isEnabled: Boolean) {
        userPrefs?.edit {
            putBoolean(itemEnabledKey(uniqueId), isEnabled)
        }
    }

    fun isItemEnabledForJid(uniqueId: String): Boolean {
        return jidPrefs?.getBoolean(itemEnabledKey(uniqueId), false) == true
    }

    fun isItemEnabled(uniqueId: String): Boolean {
        return userPrefs?.getBoolean(itemEnabledKey(uniqueId), false) == true
    }

    fun hasItemEnabledSetting(uniqueId: String): Boolean {
        // False whenever userPrefs is null, even if jidPrefs holds a value for the same key.
        return if (userPrefs == null) false else userPrefs?.contains(itemEnabledKey(uniqueId)) == true
    }

    fun setCustomSegmentPriority(uniqueId: String, customSegment: Int) {
        (userPrefs?: jidPrefs)?.edit {
            putInt(customSegmentPriorityKey(uniqueId), customSegment)
        }
    }

    fun getCustomSegmentPriority(uniqueId: String): Int {
        // 0 when no user id is known or the value was never stored.
        return jidPrefs?.getInt(customSegmentPriorityKey(uniqueId), 0) ?: 0
    }

    fun setSortGroupEnabled(uniqueId: String, isEnabled: Boolean) {
        userPrefs?.edit {
            putBoolean(sortGroupEnabledKey(uniqueId), isEnabled)
        }
    }

    fun isSortGroupEnabledForJid(uniqueId: String): Boolean {
        return jidPrefs?.getBoolean(sortGroupEnabledKey(uniqueId), false) == true
    }

    fun setCheckedUniqueId(uniqueId: String) {
        userPrefs?.edit {
            putString(CHECKED_UNIQUE_ID_KEY, uniqueId)
        }
    }

    fun getCheckedUniqueId(): String? {
        return jidPrefs?.getString(CHECKED_UNIQUE_ID_KEY, null)
    }

    fun setHomeTabCount(homeTabCount: Int) {
        (userPrefs?: jidPrefs)?.edit {
            putInt(HOME_TAB_COUNT_KEY, homeTabCount)
        }
    }

    fun getHomeTabCount(): Int {
        // -1 means no count is known: either no user id or nothing stored yet.
        return jidPrefs?.getInt(HOME_TAB_COUNT_KEY, -1) ?: -1
    }

    fun observeLogin(lifecycleOwner: LifecycleOwner, observer: LoginObserver) {
        // Once logged in, the callback is posted through navigationContext instead of being run
        // inline; otherwise it waits for the next login or restore.
        if (loggedIn) {
            navigationContext.postOnMainThread(lifecycleOwner) {
                observer.onLoginSuccess()
            }
        } else {
            pendingObservers.add(observer)
        }
    }

    override fun onUserDataUpdated(userData: ZmNavigationUserData) {
        ZmNavigationLogger.logInfo("onUserLoggedIn: ${userData.userName}(${userData.userId})")
        // Repeated login notifications are ignored once user data is loaded, until onUserDataCleared
        // resets the flag.
        if (loggedIn && userPrefs != null) {
            ZmNavigationLogger.logInfo("user has logged in")
            return
        }
        // loggedIn is set before the queued observers are released below, so observeLogin posts
        // each of them instead of queuing it again. The guard above needs both conditions, so a
        // login after restoreState set only the flag still loads the preferences.
        loggedIn = true
        anonymousPrefs.edit {
            putString(JID_KEY, userData.userId)
        }
        jid = userData.userId
        // jidPrefs and userPrefs are both built from the same name, navigation_bar_<userId>.
        jidPrefs = SharedPreferencesWrapper(preferenceProvider.getPreferences("${NAVIGATION_BAR_PREFS}_${userData.userId}"))
        val newUserPrefs = SharedPreferencesWrapper(preferenceProvider.getPreferences("${NAVIGATION_BAR_PREFS}_${userData.userId}"))
        // The internal lifecycle reaches CREATED before its observer is added.
        internalViewModel.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        internalViewModel.lifecycle.addObserver(ZmNavigationInternalViewModel.observer)
        userPrefs = newUserPrefs
        activeJid = userData.userId
        newUserPrefs.edit {
            putString(USER_NAME_KEY, userData.userName)
            putString(USER_AVATAR_KEY, userData.userAvatarPicturePath)
        }
        pendingObservers.forEach {
            observeLogin(navigationContext.activity, it)
        }
        pendingObservers.clear()
    }

    override fun onUserDataCleared() {
        ZmNavigationLogger.logInfo("onUserLoggedOut")
        // A clear without a login since the last clear is ignored.
        if (!loggedIn) {
            ZmNavigationLogger.logInfo("user has logged out")
            return
        }
        loggedIn = false
        jid = null
        jidPrefs = null
        // With the stored id removed, the next construction starts with jid and jidPrefs null.
        anonymousPrefs.edit {
            putString(JID_KEY, null)
        }
        // ON_DESTROY is sent only while the lifecycle is exactly in CREATED.
        if (internalViewModel.lifecycle.currentState == Lifecycle.State.CREATED) {
            internalViewModel.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        internalViewModel.lifecycle.removeObserver(ZmNavigationInternalViewModel.observer)
        activeJid = null
        userPrefs = null
    }

    companion object {
        private const val NAVIGATION_BAR_PREFS = "navigation_bar"
        private const val ITEM_ENABLED_KEY = "item_enabled"
        private const val ITEM_PRIORITY_KEY = "item_priority"
        private const val SORT_GROUP_ENABLED_KEY = "sort_group_enabled"
        private const val ITEM_CUSTOM_SEGMENT_PRIORITY_KEY = "item_custom_segment_priority"
        private const val USER_NAME_KEY = "user.name"
        private const val USER_AVATAR_KEY = "user.avatar"
        private const val ANONYMOUS_PREFS_NAME = "navigation_bar_anonymous"
        private const val JID_KEY = "jid"
        private const val CHECKED_UNIQUE_ID_KEY = "checked_unique_id"
        private const val HOME_TAB_COUNT_KEY = "home_tab_count"
        private const val HAS_LOGGED_KEY = "has_logged"
    }
    /**
     * Per-item keys append the id, e.g. itemEnabledKey("chat") gives item_enabled_chat.
     */
    private fun itemEnabledKey(uniqueId: String) = "${ITEM_ENABLED_KEY}_$uniqueId"

    private fun customSegmentPriorityKey(uniqueId: String) = "${ITEM_CUSTOM_SEGMENT_PRIORITY_KEY}_$uniqueId"

    private fun priorityKey(uniqueId: String) = "${ITEM_PRIORITY_KEY}_$uniqueId"

    private fun sortGroupEnabledKey(uniqueId: String) = "${SORT_GROUP_ENABLED_KEY}_$uniqueId"

    /**
     * Invoked once per registration, posted through navigationContext either right away or when
     * the queue is released.
     */
    fun interface LoginObserver {
        fun onLoginSuccess()
    }
}

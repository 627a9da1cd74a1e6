/*
 * Hosts one navigation page as a parent fragment around a single child content fragment. The
 * string under UNIQUE_ID_KEY in its arguments is used to find the page in the shared navigation
 * context, to tag the child in the child fragment manager and to find that child again.
 * onCreateView inflates the layout, adds the more-menu, icon-menu and aic buttons to the top bar,
 * and places the child either at once or after login. Each child placement then refreshes the top
 * bar buttons, the search-bar watcher and the skeleton, based on the interfaces the child
 * implements. Lifecycle callbacks switch back handling on and off, remove a left page's child when
 * its cache strategy asks for it, and drop the view binding.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.drawable.showOnView
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.prism.skeleton.SkeletonController
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.uicommon.fragment.LazyLoadHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding

/**
 * Page lookups and the back-press child lookup both key off the UNIQUE_ID_KEY argument.
 * replaceFragment copies this fragment's whole argument bundle into the child, so the child also
 * receives these keys.
 */
class ZmNavigationParentFragment : Fragment() {

    companion object {

        /**
         * CHILD_TYPE_KEY and ITEM_TYPE_KEY are written into the child's arguments by
         * replaceFragment as Class values. In this class, CHILD_NAME_KEY is read only by toString.
         */
        const val CHILD_TYPE_KEY = "child.type"
        const val ITEM_TYPE_KEY = "item.type"
        const val CHILD_NAME_KEY = "child.name"
        const val UNIQUE_ID_KEY = "unique.id"
    }

    /**
     * Built on first use through getSkeletonView, so a page that never shows the skeleton never
     * creates the controller.
     */
    private val skeletonLazy = lazy { SkeletonController(R.layout.navigation_skeleton_container) }

    /**
     * Non-null only between onCreateView and onDestroyView. Every view access checks it for null,
     * so calls outside that window do nothing or only log.
     */
    private var viewBinding: NavigationParentFragmentBinding? = null
    /**
     * Remembers the watcher currently attached to the search field, so updateSearchBar can remove
     * it before attaching the next child's watcher and never leaves two attached.
     */
    private var navigationHandler: SearchTextWatcher? = null
    /**
     * The popup opened by the last more-menu click. It is dismissed before a new one is built and
     * whenever updateMoreMenu runs.
     */
    private var moreMenu: MenuPopup? = null

    /**
     * Read from the arguments on every access. It is null when there are no arguments or the key
     * is missing.
     */
    private val uniqueId: String?
        get() = arguments?.getString(UNIQUE_ID_KEY)

    /**
     * Created disabled. onResume enables it and onPause disables it, so it reacts only while this
     * fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!isAdded) {
                NavigationLogger.i("parent fragment is not added: ${uniqueId}")
                return
            }
            // The child is looked up under the tag equal to uniqueId, not under
            // navigationPage.owner.uniqueId. If nothing carries that tag, back press is dropped and only
            // logged.
            val childFragment = childFragmentManager.findFragmentByTag(uniqueId)
            if (childFragment == null) {
                NavigationLogger.i("child fragment is not found: ${uniqueId}")
                return
            }
            // Branches are tried in order, so a child that is both a tab-item provider and a
            // BackPressListener is handled through its tabItem. The listener's return value is
            // ignored here, unlike in handleBackPress.
            val backPressListener: BackPressListener? = when(childFragment) {
                is ZmNavigationTabItemProvider -> childFragment.tabItem
                is BackPressHandlerProvider -> childFragment.getBackPressListener()
                is BackPressListener -> childFragment
                else -> null
            }
            backPressListener?.onBackPressed()
        }
    }

    /**
     * Refreshes title, avatar and presence each time the view lifecycle resumes. It is added in
     * replaceFragment, so it starts only after a child has been placed. Adding it again on a later
     * replacement has no further effect, because a lifecycle ignores an observer it already holds.
     */
    private val loginObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            updateUser()
        }
    }

    /**
     * Returns null when no activity is attached, because the body runs through
     * withNavigationContext.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = withNavigationContext {
        // A missing page is only logged. The layout is still inflated and returned, but it has no
        // top bar icons, listeners or child fragment.
        val navigationPage = gestureController.findPageByUniqueId(uniqueId)
        if (navigationPage == null) {
            NavigationLogger.e("onCreateView: navigationPage is not found!!")
        }

        val binding = NavigationParentFragmentBinding.inflate(inflater, container, false)
        viewBinding = binding
        val topBarPresenter = topBarController.navigationTopBar

        binding.appBar.setExpanded(false)
        if (navigationPage != null) {
            binding.root.setBackgroundColor(navigationPage.backgroundColor)
            // Three icons are added in this order: more menu, icon menu, aic. Each starts GONE and
            // is found later by the id set here. updateMoreMenu and updateAic decide their
            // visibility once a child exists.
            val moreMenuView = binding.topBar.addIcon(R.drawable.ic_navigation_more)
            moreMenuView.id = R.id.navigation_top_bar_more_menu
            moreMenuView.contentDescription = appContext.getString(R.string.navigation_bar_more_content_description_901219)
            moreMenuView.setIconTint(null)
            moreMenuView.visibility = View.GONE
            val activity = requireActivity()
            val notifierBadgeDrawable = NotifierBadgeDrawable(activity)
            notifierBadgeDrawable.setShowText(false)
            notifierBadgeDrawable.setCount(0)
            // The badge starts at count 0 with no text, and the offset callback returns zero
            // offsets. Storing it in the view's tag lets setMoreMenuRedDotVisible retrieve it
            // later.
            notifierBadgeDrawable.showOnView(moreMenuView) { _, _ -> intArrayOf(0, 0) }
            moreMenuView.tag = notifierBadgeDrawable

            // Starts with the same drawable as the more button. updateMoreMenu replaces it with
            // the provider's leading icon when one is given.
            val iconMenuView = binding.topBar.addIcon(R.drawable.ic_navigation_more)
            iconMenuView.id = R.id.navigation_top_bar_icon
            iconMenuView.visibility = View.GONE
            val notifierBadgeDrawable2 = NotifierBadgeDrawable(activity)
            notifierBadgeDrawable2.setShowText(false)
            notifierBadgeDrawable2.setCount(0)
            notifierBadgeDrawable2.showOnView(iconMenuView) { _, _ -> intArrayOf(0, 0) }
            iconMenuView.tag = notifierBadgeDrawable2

            val aicView = binding.topBar.addIcon(R.drawable.ic_navigation_aic)
            aicView.id = R.id.navigation_top_bar_aic
            aicView.contentDescription = appContext.getString(R.string.navigation_bar_aic_content_description_901219)
            aicView.setIconTint(null)
            aicView.visibility = View.GONE
            // Reports the page owner's unique id to the presenter's actions listener. Nothing
            // happens while that listener is null.
            aicView.setOnClickListener {
                topBarPresenter.actionsListener?.onItemClick(navigationPage.owner.uniqueId)
            }

            binding.topBar.setActionListener(
                NavigationActionListener(navigationPage, topBarPresenter)
            )
            // Assumes the owner's item group is a ZmNavigationTopBar. Any other type throws
            // ClassCastException here and again in updateUser.
            val item = navigationPage.owner.itemGroup as ZmNavigationTopBar
            // A compact item takes the hide-on-scroll flag from the page itself. A non-compact
            // item takes it from its own top bar data.
            binding.topBar.searchBarHideOnScroll = if (item.isCompact()) {
                navigationPage.searchBarHideOnScroll
            } else {
                val itemDecoration = item.getTopBarData()
                itemDecoration.searchBarHideOnScroll
            }

            updateUser()
            // Only a positive value becomes bottom padding. With zero or a negative value, the
            // container keeps its layout padding.
            if (navigationPage.tabBarPadding > 0) {
                binding.fragmentContainer.setPadding(0, 0, 0, navigationPage.tabBarPadding)
            }

            // Logged in: the child is placed now. Logged out with mustCreateFragmentAfterLogin
            // false: also placed now. Logged out with the flag true: placement waits for login. A
            // child already tagged with the owner's id, for example after the view is recreated,
            // is reused before the factory is asked.
            if (stateController.isLoggedIn() || !navigationPage.mustCreateFragmentAfterLogin) {
                if (isAdded) {
                    val childFragment = childFragmentManager.findFragmentByTag(navigationPage.owner.uniqueId)
                        ?: navigationPage.fragmentFactory.getFragment()
                    replaceFragment(navigationPage, binding, childFragment)
                }
            } else {
                // The content fragment is created only once the user has signed in
                stateController.observeLogin(viewLifecycleOwner) {
                    // The observer is bound to the view lifecycle, and the isAdded check keeps a
                    // login signal after detachment from touching the child manager.
                    if (isAdded) {
                        val childFragment = childFragmentManager.findFragmentByTag(navigationPage.owner.uniqueId)
                            ?: navigationPage.fragmentFactory.getFragment()
                        NavigationLogger.i("postAfterLogin.replaceFragment $uniqueId")
                        replaceFragment(navigationPage, binding, childFragment)
                    }
                }
            }
        }

        // The delegate adds the fab's content description to announcement events.
        binding.fab.accessibilityDelegate = FabAccessibilityDelegate()
        binding.root
    }

    /**
     * Returns false when the fragment is not added or the page is not found, not only when the
     * page is not left.
     */
    private fun isPageLeft(): Boolean {
        return withNavigationPage("checkPageLeft") { navigationPage -> navigationPage.isLeft } ?: false
    }

    /**
     * Swaps the child only when its class differs from the class the factory returns now. If no
     * child carries the uniqueId tag, the comparison is against null, so the new fragment is
     * always placed. The factory is asked for a fragment on every call, even when it ends up
     * unused.
     */
    fun notifyChangeContentFragment() = withNavigationContext {
        if (!isAdded) {
            NavigationLogger.e("notifyChangeContentFragment: parent fragment is not added!!")
            return@withNavigationContext
        }

        val navigationPage = gestureController.findPageByUniqueId(uniqueId)
        if (navigationPage == null) {
            NavigationLogger.e("notifyChangeContentFragment: navigationPage is not found!!")
            return@withNavigationContext
        }

        val fragment = navigationPage.fragmentFactory.getFragment()
        val javaClass = fragment.javaClass
        val tmp = childFragmentManager.findFragmentByTag(uniqueId)
        if (javaClass != tmp?.javaClass) {

            // Without a view nothing is replaced, and the page keeps its current child.
            val binding = viewBinding
            if (binding != null) {
                replaceFragment(navigationPage, binding, fragment)
            }
        }
    }

    private fun replaceFragment(
        navigationPage: ZmNavigationPage,
        binding: NavigationParentFragmentBinding,
        childFragment: Fragment
    ) {
        if (!isAdded) {
            return
        }

        NavigationLogger.i("replaceFragment ${childFragment.javaClass}: $uniqueId")
        // Merges this fragment's arguments into the child's existing bundle, so shared keys take
        // the parent's values. The two Class entries are then added on top.
        childFragment.arguments = (childFragment.arguments ?: Bundle()).apply {
            putAll(arguments)
            putSerializable(ZmNavigationParentFragment.CHILD_TYPE_KEY, childFragment.javaClass)
            putSerializable(ZmNavigationParentFragment.ITEM_TYPE_KEY, navigationPage.owner::class.java)
        }
        // Marks a lazy-loading child visible before it is committed.
        if (childFragment is LazyLoadHelper.Host) {
            childFragment.lazyLoadHelper.setVisible(true)
        }
        // The synchronous commit makes the child findable by tag right away, which the update
        // calls below depend on. Allowing state loss lets the swap run even after state has been
        // saved.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.navigation_fragment, childFragment, navigationPage.owner.uniqueId)
            .commitNowAllowingStateLoss()

        viewLifecycleOwner.lifecycle.addObserver(loginObserver)
        // All of these find the child by the owner's unique id, so they must run after the commit
        // above.
        withNavigationContext {
            updateAic()
            updateFloatingActionButton()
            updateMoreMenu()
            updateSearchBar()
            updateSkeletonStatus()
        }
    }

    /**
     * Acts only for pages with showSkeletonBeforeSignIn. It shows the skeleton in
     * skeletonContainer while logged out and hides it once logged in. Because onResume calls it
     * too, a sign-in becomes visible at the next resume.
     */
    private fun updateSkeletonStatus() = withNavigationContext {
        val binding = viewBinding ?: return@withNavigationContext
        val navigationPage = gestureController.findPageByUniqueId(uniqueId)
        if (navigationPage == null) {
            NavigationLogger.e("onCreateView: navigationPage is not found!!")
            return@withNavigationContext
        }
        if (navigationPage.showSkeletonBeforeSignIn) {
            NavigationLogger.i("updateSkeletonStatus ${uniqueId}, signIn: ${stateController.isLoggedIn()}")
            if (stateController.isLoggedIn()) {
                getSkeletonView().hide()
            } else {
                getSkeletonView().show(binding.skeletonContainer)
            }
        }
    }

    /**
     * Nothing changes without a top bar, search bar, page or child. When the new child is not a
     * SearchTextWatcher, the old watcher is still removed and navigationHandler becomes null.
     */
    private fun updateSearchBar() {
        viewBinding?.topBar?.let { topAppBar ->
            withContentFragment("updateSearchBar") { childFragment ->
                topAppBar.searchBar?.let { searchBar ->
                    navigationHandler?.let { searchBar.editText.removeTextChangedListener(it) }
                    navigationHandler = (childFragment as? SearchTextWatcher)?.also {
                        searchBar.editText.addTextChangedListener(it)
                    }
                }
            }
        }
    }

    private fun updateUser() = withNavigationContext {
        val navigationPage = gestureController.findPageByUniqueId(uniqueId)
        if (navigationPage == null) {
            NavigationLogger.e("updateUser: navigationPage is not found!!")
            return@withNavigationContext
        }

        // Returns quietly when the view is gone, for example if loginObserver fires late.
        val binding = viewBinding ?: return@withNavigationContext
        val zmStateController = stateController
        val topAppBar = binding.topBar
        val item = navigationPage.owner.itemGroup as ZmNavigationTopBar
        topAppBar.setTitle(item.getTitle())

        // The avatar name and color seed are set only when a user name is available.
        val userName = zmStateController.getUserName2()
        if (userName != null) {
            topAppBar.avatarView.setNameAndColorSeed(userName, zmStateController.getUserAvatar())
        }

        val topBarViewPresenter = topBarController.navigationTopBar
        // A positive drawable resource on the item takes priority. Otherwise the picture is loaded
        // through the avatar listener by account jid, and the callback sets it whenever the image
        // arrives. With no jid or no listener, the picture stays as it was.
        if (item.getAvatar() > 0) {
            topAppBar.avatarView.setProfilePicture(AppCompatResources.getDrawable(appContext, item.getAvatar()))
        } else {
            zmStateController.getAccountJid2()?.let { jid ->
                val callback: (Drawable) -> Unit = { image ->
                    topAppBar.avatarView.setProfilePicture(image)
                }
                topBarViewPresenter.avatarListener?.loadImage(jid, callback)
            }
        }
        // A compact item shows the presence shared on the top bar presenter. A non-compact item
        // shows its own.
        val presence = if (item.isCompact()) {
            topBarViewPresenter.presence
        } else {
            item.getPresence()
        }
        topAppBar.avatarView.setPresenceStatus(presence)
    }

    private fun updateMoreMenu() = withContentFragment("updateMoreMenu") { childFragment ->
        val moreMenuView = viewBinding?.topBar?.findViewById<View>(R.id.navigation_top_bar_more_menu)
        if (moreMenuView == null) {
            NavigationLogger.e("updateMoreMenu: moreMenu is not found!!")
            return@withContentFragment
        }

        val iconMenuView = viewBinding?.topBar?.findViewById<ZMPrismButton>(R.id.navigation_top_bar_icon)
        if (iconMenuView == null) {
            NavigationLogger.e("updateMoreMenu: iconMenu is not found!!")
            return@withContentFragment
        }

        // Closes any popup built from the previous child's provider before the buttons are
        // rewired.
        moreMenu?.dismiss()

        // Branches are checked in order, so the first matching interface supplies the provider.
        val moreMenuProvider: MoreMenuProvider<*>? = when (childFragment) {
            is ZmNavigationTabItemProvider -> childFragment.tabItem
            is MoreMenuHolder -> childFragment.getMoreMenuProvider()
            is NavigationMenuProvider -> childFragment.getMenu()
            is MoreMenuSupport -> childFragment as MoreMenuProvider<*>
            is MoreMenuProvider<*> -> childFragment
            else -> null
        }
        // With no provider, both buttons are hidden and their old click listeners are left in
        // place.
        if (moreMenuProvider == null) {
            moreMenuView.visibility = View.GONE
            iconMenuView.visibility = View.GONE
            return@withContentFragment
        }

        val iconMenu = moreMenuProvider.onCreateIconMenu(iconMenuView)
        iconMenuView.contentDescription = iconMenu?.description
        val iconMenuIcon = iconMenu?.leadingIcon
        if (iconMenuIcon != null) {
            // A drawable takes priority over a resource. If the leading icon has neither, the
            // button keeps its current icon but still becomes visible.
            if (iconMenuIcon.drawable != null) {
                iconMenuView.setIcon(iconMenuIcon.drawable)
            }
            else if (iconMenuIcon.iconRes > 0) {
                iconMenuView.setIconResource(iconMenuIcon.iconRes)
            }
        }
        // The two buttons are exclusive. The icon button shows exactly when a leading icon exists,
        // and the more button shows only when there is no leading icon and the provider asks for
        // it. For example, a leading icon with shouldShowMoreMenu true shows only the icon button.
        iconMenuView.isVisible = iconMenu?.leadingIcon != null
        moreMenuView.isVisible = iconMenu?.leadingIcon == null && moreMenuProvider.shouldShowMoreMenu()

        // The listeners capture this child and provider. They are replaced on each updateMoreMenu,
        // so they always point at the latest child.
        iconMenuView.setOnClickListener {
            if (iconMenu != null) {
                moreMenuProvider.onMenuItemClick(childFragment, iconMenu)
            }
        }
        moreMenuView.setOnClickListener {
            withNavigationContext {
                moreMenu?.dismiss()
                // The popup is rebuilt on each click from the provider's rows.
                moreMenu = MenuPopup.create(moreMenuView.context).also {
                    it.setGroups(moreMenuProvider.onCreateMenuItems(childFragment, it))
                    it.setOnMenuItemClickListener { item -> moreMenuProvider.onMenuItemClick(childFragment, item) }
                    it.show(moreMenuView)
                }
            }
        }
    }

    /**
     * The aic button is visible exactly when the child resolves to a BackPressHandler, directly or
     * through a provider. Otherwise it is hidden.
     */
    private fun updateAic() = withContentFragment("updateAic") { childFragment ->
        val aicView = viewBinding?.topBar?.findViewById<View>(R.id.navigation_top_bar_aic)
        if (aicView == null) {
            NavigationLogger.e("updateAic: aic is not found!!")
        } else {
            val backPressHandler: BackPressHandler? = when(childFragment) {
                is ZmNavigationTabItemProvider -> childFragment.tabItem
                is BackPressHandlerProvider2 -> childFragment.getBackPressHandler()
                is BackPressHandler -> childFragment
                else -> null
            }
            withNavigationContext {
                aicView.isVisible = backPressHandler != null
            }
        }
    }

    /**
     * Once a child is found, the fab is always hidden. If there is no page or child, it keeps its
     * current visibility.
     */
    private fun updateFloatingActionButton() {
        val fab = viewBinding?.fab
        if (fab == null) {
            NavigationLogger.e("updateFloatingActionButton: fab is not found!!!")
        } else {
            withContentFragment("updateFloatingActionButton") {
                fab.isVisible = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateSkeletonStatus()
        // Back handling is live only while resumed; see onPause.
        backPressedCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
        // The child is removed only when the page reports itself left and its cache strategy is
        // RELEASE_AFTER_LEFT. After that, getChildFragment returns null, and updates that need the
        // child only log until a child is placed again.
        if (isPageLeft()) {
            NavigationLogger.i("page ${uniqueId} has left")
            withNavigationPage("page left") { navPage ->
                if (navPage.cacheStrategy == PageCacheStrategy.RELEASE_AFTER_LEFT) {
                    withNavigationContext {
                        childFragmentManager.findFragmentByTag(navPage.owner.uniqueId)?.let { fragment ->
                            childFragmentManager
                                .beginTransaction()
                                .remove(fragment)
                                .commitNowAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the action listener and the binding, so every later view-touching call becomes a
     * no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(loginObserver)
        viewBinding?.topBar?.setActionListener(null)
        viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs through withNavigationPage, so null is passed to the page's setFragment only while
        // this fragment is still added and the page can still be found.
        withNavigationPage("onDestroy") { navigationPage -> navigationPage.setFragment(null) }
        NavigationLogger.e("$this onDestroy")
    }

    /**
     * Public entry points that let other code refresh the top bar after the child changes its
     * state.
     */
    fun updateFloatingActionButtonPublic() = updateFloatingActionButton()

    fun updateMoreMenuPublic() = updateMoreMenu()

    fun updateSearchBarPublic() = updateSearchBar()

    /**
     * Resolves the listener the same way as backPressedCallback but reports the result. It returns
     * true only when a listener exists and its onBackPressed returns true. It returns false when
     * the fragment is not added or no child is found.
     */
    fun handleBackPress(): Boolean {
        if (!isAdded) {
            NavigationLogger.i("parent fragment is not added: ${uniqueId}")
            return false
        }
        val childFragment = childFragmentManager.findFragmentByTag(uniqueId)
        if (childFragment == null) {
            NavigationLogger.i("child fragment is not found: ${uniqueId}")
            return false
        }

        val backPressListener: BackPressListener? = when (childFragment) {
            is ZmNavigationTabItemProvider -> childFragment.tabItem
            is BackPressHandlerProvider -> childFragment.getBackPressListener()
            is BackPressListener -> childFragment
            else -> null
        }
        return backPressListener?.onBackPressed() == true
    }

    private fun getSkeletonView(): SkeletonController = skeletonLazy.value

    /**
     * Null outside the view lifetime. The show and hide methods below are silent no-ops then.
     */
    fun getChipLayout(): ZMPrismChipTabLayout? = viewBinding?.chipLayout

    fun showChipLayout() {
        viewBinding?.chipLayout?.visibility = View.VISIBLE
    }

    fun hideChipLayout() {
        viewBinding?.chipLayout?.visibility = View.GONE
    }

    fun showTopBar() {
        viewBinding?.topBar?.visibility = View.VISIBLE
    }

    fun hideTopBar() {
        viewBinding?.topBar?.visibility = View.GONE
    }

    /**
     * Shows "null" in the name when CHILD_NAME_KEY is absent.
     */
    override fun toString(): String = "ZmNavigationFragment(${arguments?.getString(CHILD_NAME_KEY)})"

    /**
     * Recomputes visibility from the current child, so it can hide the button as well as show it.
     */
    fun showAic() {
        updateAic()
    }

    /**
     * @param action an unique key used in log
     */
    private fun withContentFragment(action: String, block: (fragment: Fragment) -> Unit) {
        // The child is looked up by the page owner's unique id, while back handling looks it up by
        // uniqueId. Both find the same fragment only when those ids match.
        withNavigationPage(action) {
            val childFragment =
                    childFragmentManager.findFragmentByTag(it.owner.uniqueId)
            if (childFragment != null) {
                block(childFragment)
            } else {
                NavigationLogger.e("$action: fragment(${it.owner.uniqueId}) is not found!!")
            }
            return@withNavigationPage
        }
    }

    /**
     * Returns null when the fragment is not added, when the page is missing, or when the block
     * itself returns null. Callers cannot tell these cases apart; isPageLeft treats them all as
     * false.
     */
    private fun <T> withNavigationPage(action: String, block: (navigationPage: ZmNavigationPage) -> T?): T? {
        return withNavigationContext {
            if (!isAdded) {
                return@withNavigationContext null
            }

            val navigationPage = gestureController.findPageByUniqueId(uniqueId)
            if (navigationPage == null) {
                NavigationLogger.e("$action: navigationPage is not found!!")
                return@withNavigationContext null
            }
            return@withNavigationContext block(navigationPage)
        }
    }

    /**
     * The view model is scoped to the activity, so every parent fragment in the same activity
     * shares one navigation context. Returns null when the fragment is detached.
     */
    private fun <T> withNavigationContext(block: ZmNavigationContext.() -> T) : T? {
        val activity = activity ?: return null
        return ViewModelProvider(activity).get(ZmNavigationViewModel::class.java)
            .withNavigationContext { navigationContext -> navigationContext.block() }
    }

    /**
     * Uses the uniqueId tag, like the back-press paths.
     */
    fun getChildFragment(): Fragment? = if (isAdded) childFragmentManager.findFragmentByTag(uniqueId) else null

    fun getAvatarView(): ZMPrismAvatarView? = viewBinding?.topBar?.avatarView

    /**
     * Does nothing when the fragment has no context or no view.
     */
    fun setAvatar(avatar: Int) {
        val context = context ?: return
        viewBinding?.topBar?.avatarView?.setProfilePicture(
            AppCompatResources.getDrawable(context, avatar)
        )
    }

    fun setAvatarDrawable(avatar: Drawable?) {
        viewBinding?.topBar?.avatarView?.setProfilePicture(
            avatar
        )
    }

    /**
     * Clearing the tint shows the drawable in its own colors.
     */
    fun setFloatingActionButtonStyle(icon: Drawable) {
        val fab = viewBinding?.fab
        if (fab == null) {
            NavigationLogger.e("setFloatingActionButtonStyle: fab is not found!!!")
            return
        }
        fab.setIcon(icon)
        fab.setIconTint(null)
    }

    fun setTitle(title: String) {
        viewBinding?.topBar?.setTitle(title)
    }

    /**
     * Both values are passed as given, including null.
     */
    fun setAvatarName(name: String?, colorSeed: String?) {
        (viewBinding?.topBar?.avatarView) ?.let {
            it.setNameAndColorSeed(name, colorSeed)
        }
            ?: run {
                NavigationLogger.i("setSearchText: search bar is not found")
            }
    }

    fun setPresenceStatus(presence: PresenceStatus) {
        viewBinding?.topBar?.avatarView?.setPresenceStatus(presence)
    }

    /**
     * The count is 1 or 0 with text hidden, which gives a dot with no number. It depends on the
     * badge stored in the view tag during onCreateView; without that tag it returns silently.
     */
    fun setMoreMenuRedDotVisible(visible: Boolean) {
        val moreMenuView = viewBinding?.topBar?.findViewById<View>(R.id.navigation_top_bar_more_menu)
        if (moreMenuView == null) {
            NavigationLogger.e("setMoreMenuRedDotVisible: moreMenu is not found!!")
            return
        }
        val notifierBadgeDrawable = moreMenuView.tag as? NotifierBadgeDrawable ?: return
        notifierBadgeDrawable.setShowText(false)
        notifierBadgeDrawable.setCount(if (visible) 1 else 0)
    }

    /**
     * Works like setMoreMenuRedDotVisible, but for the badge on the icon-menu button.
     */
    fun setIconMenuRedDotVisible(visible: Boolean) {
        val iconMenuView = viewBinding?.topBar?.findViewById<View>(R.id.navigation_top_bar_icon)
        if (iconMenuView == null) {
            NavigationLogger.e("setIconMenuRedDotVisible: iconMenu is not found!!")
            return
        }
        val notifierBadgeDrawable = iconMenuView.tag as? NotifierBadgeDrawable ?: return
        notifierBadgeDrawable.setShowText(false)
        notifierBadgeDrawable.setCount(if (visible) 1 else 0)
    }

    /**
     * Exits search mode when a search bar exists; otherwise only logs.
     */
    fun cancelSearch() {
        viewBinding?.topBar?.searchBar?.let {
            it.exitSearchMode()
        } ?: run {
            NavigationLogger.i("cancelSearch: search bar is not found")
        }
    }

    fun activeSearch() {
        viewBinding?.topBar?.searchBar?.let {
            it.enterSearchMode()
        } ?: run {
            NavigationLogger.i("activeSearch: search bar is not found")
        }
    }

    /**
     * Setting the text also fires the child's SearchTextWatcher attached by updateSearchBar.
     */
    fun setSearchText(text: CharSequence) {
        viewBinding?.topBar?.searchBar?.let {
            it.editText.setText(text)
        } ?: run {
            NavigationLogger.i("setSearchText: search bar is not found")
        }
    }

    /**
     * The view is passed through as given, including null.
     */
    fun addBannerView(view: View?) {
        viewBinding?.topBar?.let {
            it.setBanner(view)
        } ?: run {
            NavigationLogger.e("addBannerView: topBar is not found!!")
        }
    }

    /**
     * Holds the page and top bar adapter passed from onCreateView. onDestroyView detaches it by
     * setting the top bar's action listener to null.
     */
    private class NavigationActionListener(
        private val navigationPage: ZmNavigationPage,
        private val topBarAdapter: ZmNavigationTopBarAdapter
    ) : ZMPrismMainScreenTopBar.ActionListener

    /**
     * For announcement events, appends the event's content description to its text after the
     * default population.
     */
    private class FabAccessibilityDelegate : View.AccessibilityDelegate() {

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
            if (event?.eventType == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                event.text.add(event.contentDescription)
            }
        }
    }
}

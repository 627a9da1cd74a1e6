/*
 * Keeps a stack of SubpageData in the view model in step with the parent fragment's child back
 * stack, and shows the secondary page container in place of the team chat container while any
 * subpage is open. initContainer wires five LiveData streams: chat content starts a fresh stack
 * with one page, jump pushes another page, scroll pops one, the search event clears every page,
 * and the schedule tab scrolls the top page to its start. Each push, pop and clear reports the
 * action and the resulting stack size to onStackActionListener. initContainer needs the parent
 * fragment's view to exist, because it observes with that fragment's viewLifecycleOwner.
 */
package us.zoom.zimmsg.teamchat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.ScrollToTopHandler

class SecondaryPageController(val activity: ZMActivity,
    val parentFragment: Fragment,
    val binding: ZmImTeamChatBinding,
    private val chatViewModel: IMTeamChatViewModel,
    private val navigationViewModel: ZmNavigationViewModel
) {

    companion object {
        private const val TAG = "SecondaryPageController"
    }

    enum class StackAction {PUSH, POP, CLEAR}

    interface OnStackActionListener {
        /**
         * stackElementNum is the stack size after the change, so a first push reports 1 and a
         * clear always reports 0.
         */
        fun onStackAction(actionType: StackAction, stackElementNum: Int)
    }

    var onStackActionListener: OnStackActionListener? = null

    /**
     * Gives the name of the top subpage, or null when no subpage is open.
     */
    fun getCurrentPageName(): String? {
        val stack = chatViewModel.subpageStack
        if (stack.isEmpty()) {
            return null
        }
        return stack.peek().name
    }

    /**
     * Acts only when the fragment tagged with the top subpage's name implements
     * ScrollToTopHandler; a hidden or paused one is logged and left unscrolled.
     */
    private fun scrollSecondaryPageToTop() {
        val subpageDataStack = chatViewModel.subpageStack
        if (subpageDataStack.isEmpty()) {
            return
        }
        val topSubPage = subpageDataStack.peek()
        val curFragment: Fragment? =
            parentFragment.childFragmentManager.findFragmentByTag(topSubPage.name)
        if (curFragment is ScrollToTopHandler) {
            if (curFragment.isResumed && curFragment.isVisible) {
                curFragment.notifyScrollToTheTop()
            } else {
                Logger2.e(TAG, "[scrollSecondaryPageScroll] cur frag is invisible.")
            }
        }
    }

    /**
     * The observers are bound to the view lifecycle, so they stop when the parent's view is
     * destroyed and come back if this is called again for a new view.
     */
    fun initContainer() {
        chatViewModel.chatContentLiveData.observe(parentFragment.viewLifecycleOwner,
            Observer {enterSecondaryPage(it.value)}
        )

        chatViewModel.scrollLiveData.observe(parentFragment.viewLifecycleOwner,
            Observer {onBack(it.value)}
        )

        chatViewModel.jumpLiveData.observe(parentFragment.viewLifecycleOwner,
            Observer {pushPage(it.value)}
        )

        chatViewModel.searchEventLiveData.observe(parentFragment.viewLifecycleOwner,
            Observer {backToMainPage(it.value)}
        )

        chatViewModel.scheduleTabLiveData.observe(parentFragment.viewLifecycleOwner,
            Observer {scrollSecondaryPageToTop()}
        )
    }

    /**
     * A null argument is only logged, not rejected. The top record is still popped, and an empty
     * stack throws. The fragment pop is then tried in order: by the given page's name, otherwise
     * by back stack id, then by entry name, and finally a plain pop.
     */
    private fun onBack(fragmentData: SubpageData?) {
        if (fragmentData == null) {
            Logger2.a(TAG, "[onBack] fragment data is null.")
        }
        val stack = chatViewModel.subpageStack
        if (stack.isEmpty()) {
            throw IllegalStateException("subpageDataStack is empty but expected to back.")
        }
        var fragInfo = stack.pop()
        var popBackResult = false
        // Starts from the popped record's position, the commit id saved at push time, and its
        // name. The loop below overwrites both when the back stack has entries.
        var backTargetName = fragInfo.position
        var backTargetId: String? = fragInfo.name
        val fragmentManager = parentFragment.childFragmentManager
        val fragmentStackCount = fragmentManager.backStackEntryCount

        // Ends up with the id and name of the topmost back stack entry
        for(i in 0 until fragmentStackCount){
            val backEntry = fragmentManager.getBackStackEntryAt(i)
            backTargetName = backEntry.id
            backTargetId = backEntry.name
        }
        if (fragmentData != null) {
            popBackResult = fragmentManager.popBackStackImmediate(fragmentData.name, 0)
            Logger2.e(TAG, "[onBack] popBackStackImmediate result=" + popBackResult)
        } else if (backTargetName > -1) {
            popBackResult = fragmentManager.popBackStackImmediate(backTargetName, 0)
            Logger2.e(TAG, "[onBack] popBackStackImmediate id[" + backTargetName + "] result=" + popBackResult)
        }
        // Reached when the earlier pop failed or was skipped.
        if (!popBackResult) {
            popBackResult = fragmentManager.popBackStackImmediate(backTargetId, 0)
            Logger2.e(TAG, "[onBack] popBackStackImmediate name[" + backTargetId + "] result=" + popBackResult)
        }
        if (!popBackResult) {
            fragmentManager.popBackStackImmediate()
        }

        // The main view returns only once the last subpage record is gone.
        if (stack.isEmpty()) {
            updateContainerVisibility(false)
        }
        onStackActionListener?.onStackAction(StackAction.POP, stack.size);
    }

    /**
     * The container is shown only for the first page. Later pages replace the one inside it and
     * remain reachable through the back stack.
     */
    private fun pushPage(fragmentData: SubpageData?) {
        if (fragmentData == null) {
            Logger2.a(TAG, "[onPushPageData] fragment data is null.")
            return;
        }
        val stack = chatViewModel.subpageStack
        if (stack.isEmpty()) {
            updateContainerVisibility(true)
        }
        // Because the transaction is added to the back stack, commit returns its back stack id.
        // onBack can later pop by that id.
        fragmentData.position = parentFragment.childFragmentManager.beginTransaction()
            .addToBackStack(fragmentData.name)
            .replace(binding.secondaryPageContainer.id, fragmentData.createFragment(),
                fragmentData.name)
            .setReorderingAllowed(true)
            .setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out,
                R.anim.zm_fade_in, R.anim.zm_slide_out_right)
            .commit()
        // The stored record takes position and bundle from the caller's object explicitly, as well
        // as what copy() carries.
        val subpageDataSave = fragmentData.copy()
        subpageDataSave.position = fragmentData.position
        subpageDataSave.bundle = fragmentData.bundle
        stack.push(subpageDataSave)

        onStackActionListener?.onStackAction(StackAction.PUSH, stack.size);
    }

    /**
     * Older records are dropped without popping their fragments. The new page's replace then takes
     * over the container, and the listener sees a stack of 1.
     */
    private fun enterSecondaryPage(fragmentData: SubpageData?) {
        if (fragmentData == null) {
            Logger2.a(TAG, "[enterSecondaryPage] fragment data is null.")
            return

        }
        val stack = chatViewModel.subpageStack
        if (!stack.isEmpty()) {
            stack.clear()
        }
        updateContainerVisibility(true)
        fragmentData.position = parentFragment.childFragmentManager.beginTransaction()
            .addToBackStack(fragmentData.name)
            .replace(binding.secondaryPageContainer.id, fragmentData.createFragment(),
                fragmentData.name)
            .setReorderingAllowed(true)
            .setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out,
                R.anim.zm_fade_in, R.anim.zm_slide_out_right)
            .commit()

        val subpageDataSave = fragmentData.copy()
        subpageDataSave.position = fragmentData.position
        subpageDataSave.bundle = fragmentData.bundle
        stack.push(subpageDataSave)

        onStackActionListener?.onStackAction(StackAction.PUSH, stack.size);
    }

    private fun backToMainPage(toMainPage: Boolean?) {
        // The filter reset is posted on every event, including false and null. Only true goes on
        // to clear the pages.
        binding.root.post() {
            chatViewModel.selectFilter("All")
        }
        if (toMainPage != true) {
            return;
        }
        val stack = chatViewModel.subpageStack
        if (stack.isEmpty()) {
            updateContainerVisibility(false)
            return
        }
        val fragmentManager = parentFragment.childFragmentManager
        // Every fragment found by tag is removed in one transaction. Names with no fragment are
        // logged and skipped. The stack is emptied either way.
        val transaction = fragmentManager.beginTransaction()
        while (!stack.isEmpty()) {
            val name = stack.pop().name
            val fragment = fragmentManager.findFragmentByTag(name)
            if (fragment != null) {
                transaction.remove(fragment)
                    .setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out,
                        R.anim.zm_fade_in, R.anim.zm_slide_out_right)
                Logger2.e(TAG, "[backToMainPage] remove fragment whose name is [$name].")
            } else {
                Logger2.e(TAG, "[backToMainPage] fragment whose name is [$name] is null.")
            }
        }
        transaction.commit()

        // Runs after the commit is scheduled, so the team chat container shows even if the removal
        // has not run yet.
        updateContainerVisibility(false)

        onStackActionListener?.onStackAction(StackAction.CLEAR, 0);
    }

    // true shows the secondary page container, false shows the team chat container
    private fun updateContainerVisibility(hide: Boolean) {
        // After either branch exactly one of the two containers is visible. The view model's
        // full-screen calls follow the visibility change in a fixed order.
        if (hide) {
            binding.secondaryPageContainer.visibility = View.VISIBLE
            binding.teamChatContainer.visibility = View.GONE
            chatViewModel.hideFullScreen()
            chatViewModel.showFullScreen()
        } else {
            binding.teamChatContainer.visibility = View.VISIBLE
            binding.secondaryPageContainer.visibility = View.GONE
            chatViewModel.restoreFullScreen()
            chatViewModel.hideFullScreenFlag()
        }
    }
}

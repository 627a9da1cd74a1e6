/*
 * Hosts an Android Fragment inside a Compose page by pairing a FragmentContainerView from
 * FragmentContent, which carries a fixed generated id, with fragment transactions run from
 * MainPage's effect. When MainPage enters composition, the effect looks up the fragment by its tag
 * in the attached activity's fragment manager. A detached fragment is attached again, and a
 * missing one is created through createFragment and added into the container. When the effect
 * leaves composition, a fragment with that tag that is not detached is removed. onRequestClear
 * hides the fragment this page created and drops the cached view and fragment references.
 */
package us.zoom.component.clientbase.uicore.compose

import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity

/**
 * 用于承载 Fragment 的 Compose Page
 *
 */
abstract class ZmAbsFragmentComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmAbsFragmentComposePage"
    }

    /**
     * Generated once per page instance, so the container view and the add transaction always
     * target the same id across recompositions.
     */
    private val containerViewId: Int = View.generateViewId()
    private var fragment: Fragment? = null
    /**
     * Cached so that FragmentContent's factory reuses one container view instead of building
     * another with the same id.
     */
    private var containerView: View? = null

    @CallSuper
    override fun onRequestClear() {
        super.onRequestClear()
        // With no attached activity no hide runs, but both references below are still cleared.
        host.attachedActivity?.let { activity ->
            val frag = fragment
            if (frag != null) {
                activity.runSafeTransactionOnActivity {
                    hide(frag)
                }
            }
        }
        containerView = null
        fragment = null
    }

    abstract fun getFragmentTag(): String
    abstract fun createFragment(): Fragment?

    @CallSuper
    @Composable
    override fun MainPage() {
        super.MainPage()
        // Keyed on a constant, so the body runs once when MainPage enters composition and
        // onDispose runs once when it leaves.
        DisposableEffect(key1 = true) {
            val tagName = getFragmentTag()
            val hostActivity = host.attachedActivity
            if (hostActivity != null) {
                val fragment = hostActivity.supportFragmentManager.findFragmentByTag(tagName)
                if (fragment != null) {
                    // A found fragment that is still attached is left as it is.
                    if (fragment.isDetached) {
                        hostActivity.runSafeTransactionOnActivity {
                            setAllowOptimization(true)
                            setReorderingAllowed(true)
                            attach(fragment)
                        }
                    }
                } else {
                    val newFragment = createFragment()
                    if (newFragment != null) {
                        // Only a fragment created here is stored in the field that onRequestClear
                        // later hides.
                        this@ZmAbsFragmentComposePage.fragment = newFragment
                        hostActivity.runSafeTransactionOnActivity {
                            setAllowOptimization(true)
                            setAllowOptimization(true)
                            addToContainerWithTag(containerViewId, newFragment, tagName)
                        }
                    } else {
                        Logger2.error(TAG, "no valid fragment! tag=$tagName")
                    }
                }
            }
            onDispose {
                // The activity is looked up again, as it may have changed since the effect started
                host.attachedActivity?.let {
                    val fragment = it.supportFragmentManager.findFragmentByTag(tagName)
                    // A fragment that is already detached is not removed.
                    if (fragment != null && !fragment.isDetached) {
                        it.runSafeTransactionOnActivity {
                            setAllowOptimization(true)
                            remove(fragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses place this where the fragment should appear, because the add transaction in
     * MainPage targets the container's id.
     */
    @Composable
    protected fun FragmentContent(modifier: Modifier) {
        AndroidView(
            factory = {
                containerView ?: FragmentContainerView(
                    controller.getAppContext() ?: it
                ).apply {
                    id = containerViewId
                    containerView = this
                }
            },
            modifier = modifier
        )
    }
}

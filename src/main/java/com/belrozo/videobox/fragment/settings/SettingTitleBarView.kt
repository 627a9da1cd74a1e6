/*
 * Builds a settings title bar whose inner view depends on the device: tablets inflate a binding
 * layout, and other devices build a prism top bar. A delegate chosen at construction creates that
 * child, and init adds it at full width and wrapped height. Title and back-button calls are passed
 * on to the delegate. Back presses from either child go to the single listener stored on the outer
 * view.
 */
package com.belrozo.videobox.fragment.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmNewSettingTopbarViewBinding

class SettingTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Tablets use the inflated binding layout, phones the prism top bar
    private val delegate: TitleBarDelegate = if (ZmDeviceUtils.isTabletNew(context)) {
        BindingDelegate(this)
    } else {
        TopBarDelegate(this)
    }

    /**
     * This must follow the delegate property, because Kotlin runs initializers in declaration
     * order and delegate would not yet be set otherwise.
     */
    init {
        addView(
            delegate.createView(this),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private var onClickBackListener: OnClickBackListener? = null

    fun setTitle(title: CharSequence) {
        delegate.setTitleText(title)
    }

    fun setBackButtonVisible(visible: Boolean) {
        delegate.setBackVisible(visible)
    }

    fun setOnClickBackListener(listener: OnClickBackListener) {
        this.onClickBackListener = listener
    }

    fun interface OnClickBackListener {
        fun onClick()
    }

    private class BindingDelegate(private val parent: SettingTitleBarView) : TitleBarDelegate() {
        private var binding: ZmNewSettingTopbarViewBinding? = null

        override fun createView(parent: ViewGroup): View {
            // Repeat calls return the root that was already inflated. It is inflated unattached
            // because init adds it with its own layout params.
            return binding?.root ?: ZmNewSettingTopbarViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                binding = it
                it.btnBack.setOnClickListener(this::onBackClicked)
            }.root
        }

        private fun onBackClicked(view: View) {
            parent.onClickBackListener?.onClick()
        }

        /**
         * Hiding sets GONE, so the button takes no space.
         */
        override fun setBackVisible(visible: Boolean) {
            binding?.btnBack?.isGone = !visible
        }

        override fun setTitleText(title: CharSequence) {
            binding?.txtTitle?.text = title
        }
    }

    private class TopBarDelegate(
        private val parent: SettingTitleBarView
    ) : TitleBarDelegate() {

        private var topBar: ZMPrismDefaultTopBar? = null

        override fun createView(parent: ViewGroup): View {
            return topBar ?: ZMPrismDefaultTopBar(
                parent.context
            ).also {
                // This default title shows until setTitle replaces it.
                it.setTitle(it.context.getString(R.string.zm_title_settings_more_318150))
                topBar = it
                it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onBack() {
                        // The qualifier is needed because createView's parameter, also named
                        // parent, would shadow the outer view, and that parameter has no listener.
                        this@TopBarDelegate.parent.onClickBackListener?.onClick()
                    }
                })
            }
        }

        override fun setBackVisible(visible: Boolean) {
            // This does nothing before createView runs, but init always runs createView first.
            topBar?.setNavigationAction(if (visible) 1 else 0)
        }

        override fun setTitleText(title: CharSequence) {
            topBar?.setTitle(title)
        }

    }

    /**
     * Each subclass keeps its view in a nullable field, so the setters only take effect after
     * createView has built that view.
     */
    private abstract class TitleBarDelegate {
        abstract fun createView(parent: ViewGroup): View
        abstract fun setBackVisible(visible: Boolean)
        abstract fun setTitleText(text: CharSequence)
    }
}

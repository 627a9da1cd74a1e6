/*
 * Displays one floating reaction in one of three content slots: an animation view, a text
 * container for unicode emojis, or a custom image. Each set*Content method first calls
 * showContent, which makes its slot the only visible one and updates the name panel, and then
 * fills that slot. playAnimation only acts while the animation slot is the visible one. Subclasses
 * supply the emoji TextView.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import us.zoom.videomeetings.databinding.ZmViewFloatingReactionItemBinding

/**
 * One floating reaction: an animation, a unicode emoji or a custom image, with the sender's name
 * below it (hidden when the name is empty).
 */
open class ZmFloatingReactionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this FrameLayout.
     */
    private val binding = ZmViewFloatingReactionItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** When this returns null, static (unicode) reactions are not shown. */
    protected open fun getEmojiTextView(context: Context): TextView? = null

    fun setAnimContent(animResId: Int, name: String) {
        showContent(binding.animReaction, name)
        binding.animReaction.setAnimation(animResId)
    }

    fun setStaticContent(unicode: CharSequence, name: String) {
        showContent(binding.textReactionContainer, name)
        val container = binding.textReactionContainer
        // The container keeps at most one emoji text view, reused by later reactions.
        val textView = container.getChildAt(0) as? TextView ?: getEmojiTextView(context)?.also {
            container.removeAllViews()
            container.addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        textView?.text = unicode
    }

    fun setCustomContent(name: String, display: (ImageView) -> Unit) {
        showContent(binding.customReaction, name)
        display(binding.customReaction)
    }

    fun playAnimation() {
        // The guard keeps a stale animation from playing under a static or custom reaction.
        // cancelAnimation is unconditional.
        if (binding.animReaction.visibility == View.VISIBLE) binding.animReaction.playAnimation()
    }

    fun cancelAnimation() {
        binding.animReaction.cancelAnimation()
    }

    private fun showContent(content: View, name: String) {
        // The slots are matched by reference, so content must be one of these three views or all
        // of them are hidden.
        binding.animReaction.visibility = if (content == binding.animReaction) View.VISIBLE else View.GONE
        binding.customReaction.visibility = if (content == binding.customReaction) View.VISIBLE else View.GONE
        binding.textReactionContainer.visibility = if (content == binding.textReactionContainer) View.VISIBLE else View.GONE
        binding.itemName.text = name
        // The name text is always updated, but its panel is hidden when the name is empty.
        binding.panelName.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
    }
}

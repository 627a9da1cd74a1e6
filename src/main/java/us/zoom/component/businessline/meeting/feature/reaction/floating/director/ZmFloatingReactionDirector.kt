/*
 * Shows meeting reactions as floating items that rise from the bottom of the container with a
 * side-to-side sway and fade out near the end. startRunning registers reactionSink with the SDK
 * observable, and each supported reaction is turned into a ReactionData and passed to
 * startFloatAnimation. Item views come from a FIFO pool or are newly added to the container; when
 * their AnimatorSet ends or is cancelled they are hidden and pooled again. activeAnimations tracks
 * running sets so that stopRunning, after unregistering the sink, can cancel them all and recycle
 * their views.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.director

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.random.Random
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.component.businessline.meeting.utils.EmojiParser
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiReactionSink
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * Class for directing floating reaction animation.
 *
 * @property reactionContainer The container view for floating reactions.
 */
internal class ZmFloatingReactionDirector(
    val reactionContainer: ZmFloatingReactionView
) {

    companion object {
        private const val TAG = "ZmFloatingReactionDirector"
        private const val MAX_POOL_SIZE = 30 // You should set a pool size based on your requirements
        private const val FADE_START_FRACTION = 0.7f
        /**
         * The real duration is random around this value: Random.nextLong(4500, 5500) gives 4500 to
         * 5499 ms.
         */
        private const val REACTION_LIFETIME_MS = 5000L  // Lifetime of each reaction animation in milliseconds
        private const val REACTION_DELAY_MS = 500L
        /**
         * Length of one left-to-right or right-to-left sway pass of the horizontal animator.
         */
        private const val ANIMATION_CYCLE_MS = 1000L
        /**
         * Used both as the left inset for the random start x and as the sway amplitude, giving a
         * 50 px swing.
         */
        private const val HORIZONTAL_MARGIN = 25F  // Horizontal margin for the animation in pixels
    }

    /**
     * Each entry is removed by the listener when its set ends or is cancelled, so this holds only
     * sets that are still running.
     */
    private val activeAnimations = mutableListOf<AnimationInfo>()

    private data class AnimationInfo(
        val itemView: ZmFloatingReactionItemView,
        val animator: Animator,
        val listener: AnimatorListenerAdapter
    )

    /**
     * The reaction type.
     */
    enum class ReactionType {
        // Type selects the ReactionData field that setupItemView reads: Animated uses animResID,
        // Static uses staticUnicode and Custom uses customFileID.
        Animated,
        Static,
        Custom
    }

    /**
     * Data class representing a reaction.
     *
     * @property name The name of the reaction.
     * @property type The type of the reaction.
     * @property animResID The resource ID of the animation.
     * @property staticUnicode The unicode of the static reaction.
     * @property customFileID The file ID of the custom reaction.
     */
    data class ReactionData(
        val name: String,
        val type: ReactionType,
        val animResID: Int? = null, // Resource of animation
        val staticUnicode: CharSequence? = null, // Unicode of static reaction
        val customFileID: String? = null
    )

    /**
     * The interface defining the privilege to handle custom reactions.
     */
    interface CustomReactionHandler {
        /**
         * Category 1 reactions without an animation resource fall back to static unicode only when
         * this returns true.
         */
        fun isEmojiInstalled(): Boolean
        /**
         * A null result drops the reaction instead of showing it.
         */
        fun getEmojiOutputByUnicode(unicode: String): CharSequence?
        fun getEmojiNameByUnicode(unicode: String): String?
        fun onDisplayCustomReaction(imageView: ImageView, fileID: String)
    }

    /**
     * While null, category 2 reactions and the static fallback for category 1 are dropped.
     */
    var customReactionHandler: CustomReactionHandler? = null  // Delegate for custom reaction handling

    // List of ZmFloatingReactionItemView
    // It will be used as an object pool with size MAX_POOL_SIZE
    private val itemViewPool: MutableList<ZmFloatingReactionItemView> = mutableListOf()

    /**
     * A width of 120 dp converted to pixels, for example 240 px at density 2.0. It keeps the
     * random start x far enough from the right edge.
     */
    private val reactionItemWidth =
        120 * ZmMeetingManager.appContext.resources.displayMetrics.density

    /**
     * Registered and unregistered by startRunning and stopRunning; its callback is the only entry
     * point that starts animations.
     */
    private val reactionSink = object : UniversalUiReactionSink {

        private fun getSenderLabel(isMyself: Boolean, senderName: String, reactionType: Int): String {
            // Reaction type 1 is shown without a sender label
            if (reactionType == 1) return ""
            // For type 0, the local user is shown with a localized label rather than their own
            // name.
            return if (isMyself) reactionContainer.getContext().getString(R.string.zm_lbl_content_you) else senderName
        }

        override fun onReactionReceived(
            confInstInfo: ConfInstInfo,
            isMyself: Boolean,
            reactionType: Int,
            senderID: Long,
            senderName: String,
            emojiContent: String,
            emojiCategory: Int
        ) {
            // Only reaction types 0 and 1 are shown; all others are ignored.
            if (!isSupportedReaction(reactionType)) return
            val senderLabel = getSenderLabel(isMyself, senderName, reactionType)

            // Category 1 tries an animation resource first and otherwise falls back to static
            // unicode. Category 2 treats emojiContent as a custom file ID.
            val reactionData = when (emojiCategory) {
                // Normal emoji
                1 -> EmojiParser.parseAnimResId(emojiContent)
                    ?.let {
                        // Use animResID
                        ReactionData(
                            senderLabel,
                            ReactionType.Animated,
                            it
                        )
                    } ?: customReactionHandler?.let {
                    // The fallback needs a handler, an installed emoji set and a non-null output.
                    if (it.isEmojiInstalled()) {
                        // Use staticUnicode
                        it.getEmojiOutputByUnicode(emojiContent)?.let { unicode ->
                            ReactionData(
                                senderLabel,
                                ReactionType.Static,
                                staticUnicode = unicode
                            )
                        }
                    } else null
                }

                // Custom emoji
                2 -> customReactionHandler?.let {
                    // Only the presence of a handler is checked here; the file is loaded later in
                    // setupItemView.
                    ReactionData(
                        senderLabel,
                        ReactionType.Custom,
                        // In this case, emojiContent is the custom reaction fileID
                        customFileID = emojiContent
                    )
                }

                else -> null
            }

            // A null result, from an unknown category or a failed lookup, shows nothing.
            reactionData?.let { startFloatAnimation(it) }
        }

        private fun isSupportedReaction(reactionType: Int): Boolean {
            return reactionType == 0 || reactionType == 1
        }
    }

    private fun createItemView(): ZmFloatingReactionItemView {
        Logger2.log(TAG, "createAndAddItemView called")
        // Adds a new child to the container; it is reached only when the pool is empty.
        return reactionContainer.createAndAddItemView()
    }

    /**
     * Obtain an instance of ZmFloatingReactionItemView from the pool.
     *
     * @return An instance of ZmFloatingReactionItemView.
     */
    private fun obtainItemView(): ZmFloatingReactionItemView {
        // Reuses a pooled view when one exists, so at most MAX_POOL_SIZE idle views stay attached.
        return if (itemViewPool.isNotEmpty()) {
            popItemViewFromPool()
        } else {
            createItemView()
        }
    }

    /**
     * Pop an ZmFloatingReactionItemView from the pool.
     *
     * @return An instance of ZmFloatingReactionItemView.
     */
    private fun popItemViewFromPool(): ZmFloatingReactionItemView {
        // Views are pushed to the end and taken from the front, so the view idle longest is reused
        // first.
        val poppedItem = itemViewPool.removeAt(0)
        Logger2.log(TAG, "popItemViewFromPool called, new pool size is ${itemViewPool.size}")
        return poppedItem
    }

    fun startRunning() {
        Logger2.log(TAG, "startRunning called")
        // Must be called before reactions can appear.
        MeetingSDKMgr.getContainerApi().universalUiLayoutObservable.observe(reactionSink)
    }

    fun stopRunning() {
        Logger2.log(TAG, "stopRunning called")
        // Unobserving first stops new reactions from starting while running ones are cancelled.
        MeetingSDKMgr.getContainerApi().universalUiLayoutObservable.unobserve(reactionSink)
        stopAllAnimations()
    }

    private fun recycleItemView(itemView: ZmFloatingReactionItemView) {
        Logger2.log(TAG, "recycleItemView called")
        itemView.apply {
            visibility = View.GONE
            // Stops the item's own content animation, which onAnimationStart had started.
            cancelAnimation()
        }
        // Once the pool is full, further recycled views are removed from the container instead of
        // kept.
        if (itemViewPool.size < MAX_POOL_SIZE) {
            pushItemViewToPool(itemView)
        } else {
            reactionContainer.removeItemView(itemView)
        }
    }

    private fun startFloatAnimation(
        reactionData: ReactionData,
        startDelay: Long = 0L  // Default to 0
    ) {
        // Obtain an ZmFloatingReactionItemView from the pool
        val itemView = obtainItemView()
        // Pooled views keep their old alpha and translations, which setupItemView resets.
        setupItemView(itemView, reactionData)

        val animationDuration =
            Random.nextLong(
                REACTION_LIFETIME_MS - ANIMATION_CYCLE_MS / 2,
                REACTION_LIFETIME_MS + ANIMATION_CYCLE_MS / 2
            )

        // Read at call time; a container that is not laid out yet gives 0, so startX becomes the
        // margin and startY becomes 0.
        val containerWidth = reactionContainer.width
        val containerHeight = reactionContainer.height

        // Example: width 1080, item 240 and margin 25 give a range of 815, so startX falls in [25,
        // 840).
        val startX = Random.nextFloat() *
                (max(0f, containerWidth - reactionItemWidth - HORIZONTAL_MARGIN)) +
                HORIZONTAL_MARGIN
        val startY = containerHeight.toFloat()

        // Set initial position and visibility
        itemView.x = startX
        // On a View, x and y are left/top plus translation, so these writes set translationX and
        // translationY, which the animators below then drive.
        itemView.y = startY
        itemView.visibility = View.VISIBLE

        val horizontalAnimation = ObjectAnimator.ofFloat(
            itemView, "translationX", startX - HORIZONTAL_MARGIN, startX + HORIZONTAL_MARGIN
        ).apply {
            // During the animation, the number of times the view will be played
            // is determined by the total duration.
            this.duration = ANIMATION_CYCLE_MS
            // REVERSE makes alternate passes run backward, producing the sway.
            this.repeatMode = ObjectAnimator.REVERSE
            // Example: a duration of 4700 gives ceil(4.7) = 5 repeats, or 6 passes of 1000 ms. The
            // sway therefore lasts 6000 ms and the set ends, and recycles, after the rise and fade
            // have finished.
            this.repeatCount = ceil(animationDuration * 1F / ANIMATION_CYCLE_MS).toInt()
            this.interpolator = AccelerateDecelerateInterpolator()
        }

        // Moves from the bottom of the container to translationY 0 at a constant speed over the
        // whole duration.
        val verticalAnimation = ObjectAnimator.ofFloat(itemView, "translationY", startY, 0f).apply {
            this.duration = animationDuration
            this.interpolator = LinearInterpolator()
        }

        val fadeAnimation = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f).apply {
            this.duration = animationDuration
            // FadeInterpolator keeps alpha at 1 for the first 70 percent, then fades linearly. For
            // 5000 ms, the item is opaque until 3500 ms and reaches alpha 0 at 5000 ms.
            this.interpolator = FadeInterpolator()
        }

        // Define Animator Listener
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Starts the item's own content animation when the set starts.
                itemView.playAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                (animation as? AnimatorSet)?.removeListener(this)
                recycleItemView(itemView)
                // Matches by the set instance that finished.
                activeAnimations.removeAll { it.animator == animation }
            }

            override fun onAnimationCancel(animation: Animator) {
                (animation as? AnimatorSet)?.removeListener(this)
                recycleItemView(itemView)
                // Same cleanup as onAnimationEnd, so the view is recycled whether the set ends or
                // is cancelled.
                activeAnimations.removeAll { it.animator == animation }
            }
        }

        // Group The Animations Together
        AnimatorSet().apply {
            // The set ends only when its longest child, the horizontal sway, ends.
            playTogether(horizontalAnimation, verticalAnimation, fadeAnimation)
            this.startDelay = startDelay
            addListener(animatorListener)
        }.run {
            // Added before start() so the entry exists when listener callbacks run.
            activeAnimations.add(AnimationInfo(itemView, this, animatorListener))
            start()
        }
    }

    private fun stopAllAnimations() {
        // The listener is removed before cancel(). Otherwise onAnimationCancel would recycle the
        // view a second time and call removeAll on the list during this iteration.
        activeAnimations.forEach { (itemView, animator, listener) ->
            animator.removeListener(listener)
            animator.cancel()
            recycleItemView(itemView)
        }
        // Cleared here because the detached listeners no longer remove their own entries.
        activeAnimations.clear()
    }

    private fun pushItemViewToPool(itemView: ZmFloatingReactionItemView) {
        itemViewPool.add(itemView)
        Logger2.log(TAG, "pushItemViewToPool called, new pool size is ${itemViewPool.size}")
    }

    private fun setupItemView(itemView: ZmFloatingReactionItemView, data: ReactionData) {
        when (data.type) {
            ReactionType.Animated -> {
                // A null field leaves whatever content the view already holds.
                data.animResID?.let { itemView.setAnimContent(it, data.name) }
            }

            ReactionType.Static -> data.staticUnicode?.let {
                itemView.setStaticContent(
                    it,
                    data.name
                )
            }

            // Custom content is drawn by the handler into the item's ImageView. With no handler or
            // file ID, nothing is set.
            ReactionType.Custom -> customReactionHandler?.let {
                data.customFileID?.let { fileID ->
                    itemView.setCustomContent(data.name) { imageView ->
                        it.onDisplayCustomReaction(imageView, fileID)
                    }
                }
            }
        }

        // Reset initial alpha, scale, and translation
        itemView.apply {
            // Pooled views finish with alpha 0 and non-zero translations, so these values are
            // restored before the new run.
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
    }

}

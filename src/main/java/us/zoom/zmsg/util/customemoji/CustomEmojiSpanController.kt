/*
 * Connects custom emoji loading to the spans of one TextView. setRequest attaches an
 * EmojiSpanManager and a text watcher, so the text's emoji spans are replaced on attach and again
 * after every edit. requestEmoji groups span targets by file id in pendingTargets and asks the
 * manager for the file. Load callbacks are passed to each target waiting on that file, and then
 * the group is dropped. updateSpan draws the loaded path into a span with Glide.
 */
package us.zoom.zmsg.util.customemoji

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.belrozo.videobox.emoji.CustomEmojiSpan
import com.belrozo.videobox.emoji.EmojiSpan
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.customemoji.CustomEmojiConverters.BaseSpanTarget

class CustomEmojiSpanController(private val textView: TextView) :
        CustomEmojiView(textView),
        CustomEmojiHost {

    private var textWatcher: SpanTextWatcher? = null
    /**
     * Targets waiting on each file id; a set, so registering the same target twice for a file
     * keeps one entry.
     */
    private val pendingTargets: HashMap<String, HashSet<BaseSpanTarget>> = HashMap()

    /**
     * Always returns true; an unknown file id or target changes nothing.
     */
    override fun cancelRequest(fileId: String, spanTarget: BaseSpanTarget): Boolean {
        val targets = pendingTargets[fileId]
        targets?.remove(spanTarget)
        // The manager's load is cancelled only once no target is left waiting on the file.
        if (targets != null && targets.isEmpty()) {
            pendingTargets.remove(fileId)
            getHolder()?.cancelFile(fileId)
        }
        return true
    }

    override fun getHolder(): EmojiSpanManager? {
        // Null when the base holder is not an EmojiSpanManager, which turns every holder call in
        // this class into a no-op.
        return super.getHolder() as? EmojiSpanManager
    }

    override fun getContext(): Context = textView.context

    fun getTextSizePx(): Float = textView.textSize

    override fun onError(fileId: String, code: Int) {
        // The group is removed before dispatch, so each target gets the error once, and a later
        // requestEmoji for the id starts a fresh group.
        pendingTargets.remove(fileId)?.forEach {
            it.onError(fileId, code)

            val model = getHolder()?.getSpanModel(it.getSpan())
            model?.spanLifecycle = CustomEmojiConverters.NoOpLoadHandler
        }
    }

    override fun onLoadStarted(fileId: String) {
        super.onLoadStarted(fileId)
        pendingTargets[fileId]?.forEach {
            it.onLoadStarted(fileId)
        }
    }

    override fun onResult(fileId: String, path: String) {
        pendingTargets.remove(fileId)?.forEach {
            it.onResult(fileId, path)
        }
    }

    override fun setRequest(request: EmojiTask?) {
        super.setRequest(request)
        // The watcher is installed only on the first request; later calls only replace the base
        // request.
        if (textWatcher == null) {
            textWatcher = SpanTextWatcher()
            textView.addTextChangedListener(textWatcher)
            val text = textView.text
            if (text is Spannable) {
                (request as? EmojiSpanManager)?.replaceSpans(text)
            } else if (text is Spanned) {
                // Spanned text holding EmojiSpans is copied into a SpannableStringBuilder so its
                // spans can be edited; text without such spans, or plain text, has nothing to
                // load, so the request is cancelled.
                val spans = text.getSpans(0, text.length, EmojiSpan::class.java)
                if (!spans.isNullOrEmpty()) {
                    textView.text = SpannableStringBuilder(text)
                } else {
                    request?.cancel()
                }
            } else {
                request?.cancel()
            }
        }
    }

    fun dispatchLoadStarted(spanTarget: BaseSpanTarget) {
        val fileId = spanTarget.getSpan().fileId
        // Calls the base onLoadStarted, not this class's override, so only this target is
        // notified, not every target waiting on the file.
        super.onLoadStarted(fileId)
        spanTarget.onLoadStarted(spanTarget.getSpan().fileId)
    }

    override fun refreshSpan(span: CustomEmojiSpan) {
        val text = textView.text
        if (text is Spannable) {
            val flags = text.getSpanFlags(span)
            // getSpanFlags gives 0 for a span that is not attached, so a positive value means the
            // span is still in the text; removing and re-adding it with the same range and flags
            // makes the TextView redraw it.
            if (flags > 0) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(span, start, end, flags)
            } else {
                span.release()
                getHolder()?.getSpanModel(span)?.spanLifecycle?.release()
            }
        }
    }

    override fun updateSpan(span: CustomEmojiSpan, path: String) {
        val glideEmojiTarget = GlideEmojiTarget(span, this)
        val model = getHolder()?.getSpanModel(span)
        // The Glide target becomes the model's lifecycle, so the release in refreshSpan reaches
        // this load.
        model?.spanLifecycle = glideEmojiTarget
        val activity = UiUtils.getFragmentActivity(textView)
        activity?.run {
            // Nothing is loaded when the view has no FragmentActivity or the activity is finishing
            // or destroyed, since Glide.with rejects a destroyed activity.
            if (!activity.isDestroyed && !activity.isFinishing) {
                Glide.with(activity)
                    .load(path)
                    .placeholder(R.drawable.ic_im_custom_emoji_v2_loading)
                    .error(R.drawable.ic_im_custom_emoji_v2_loading)
                    .fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, false)
                    .into(glideEmojiTarget)
            }
        }
    }

    override fun requestEmoji(fileId: String, spanTarget: BaseSpanTarget): Boolean {
        val targets = pendingTargets[fileId] ?: HashSet()
        targets.add(spanTarget)
        pendingTargets[fileId] = targets
        // Returns false when there is no manager; the target stays registered either way.
        return getHolder()?.loadFile(fileId) ?: false
    }

    private inner class SpanTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            getHolder()?.replaceSpans(editable)
        }
    }
}

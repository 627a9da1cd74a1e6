/*
 * Tracks the links in a compose EditText and keeps the link unfurling previews in a
 * MultipartFilesAdapter in step with them. Watchers on the text detect UrlClickableSpan links and
 * queue them. After one quiet second, each link not yet shown is reported to the
 * LinkPreviewCallback, whose owner hands a fetched preview back through showPreview. Deleting text
 * or link spans schedules a refresh that drops previews whose link has left the text. The shown,
 * hidden and pending link sets and the parked linkEntries are shared by these paths, and all
 * delayed work runs on a main-thread handler.
 */
package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.view.ZMMaterialEditText
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter
import us.zoom.zmsg.view.adapter.OnHyperLinkItemClickListener
import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry
import us.zoom.zmsg.view.SimpleSpanWatcher
import us.zoom.zmsg.view.SimpleTextWatcher

class ComposeLinkPreviewHelper {
    /**
     * Set through setListener. Every use is null-guarded, so nothing is reported and no adapter is
     * obtained until it is set.
     */
    private var listener: LinkPreviewCallback? = null

    companion object {
        private const val TAG = "LinkPreviewHelper"
        private const val DEBUG = false
        /**
         * Most links the text may hold for previews to be added. With more, showPreview refuses
         * new previews and LinkEntryFilter does not restore parked ones.
         */
        private const val MAX_LINKS = 4
    }


    interface LinkPreviewCallback {

        fun onLinksChanged()
        /**
         * Called after the queue has been quiet for one second, once per queued link that is not
         * already shown.
         */
        fun onLinkQueued(url: String)

        val adapter: MultipartFilesAdapter?
        val clickListener: OnHyperLinkItemClickListener?


    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned only in showPreview, so refreshRunnable and UnfurlingRemover do nothing before the
     * first preview passes showPreview's checks.
     */
    private var adapter: MultipartFilesAdapter? = null

    // The refresh runnable, used to remove url_unfurling preview which
    // links are no longer in input box.
    private val refreshRunnable = Runnable { adapter?.updateData(LinkEntryFilter(collectLinks())) }

    // The delay runnable, used to notify the listener of the queued links
    // which are not shown yet.
    private val notifyRunnable = Runnable {
        // A link that became shown during the delay is skipped. Because pendingLinks is a set, a
        // link queued several times within the delay is reported once.
        for (pendingLink: String in pendingLinks) {
            if (shownLinks.contains(pendingLink)) {
                continue
            }
            listener?.onLinkQueued(pendingLink)
        }
        pendingLinks.clear()
    }

    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Make sure the Span is properly watched for link span.

            if (s is Spannable) {
                val sp = s
                // getSpanFlags returns 0 when the span is not attached, so addWatcher is true the
                // first time this Spannable is seen.
                val flags: Int = sp.getSpanFlags(spanWatcher)
                val addWatcher : Boolean = (flags == 0)
                // Removing and re-adding the watcher stretches it over 0..length after every
                // change. This keeps it covering text added at either end, which an
                // exclusive-exclusive span does not grow to include.
                sp.removeSpan(spanWatcher)
                sp.setSpan(spanWatcher, 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (addWatcher) {
                    // Attach link check for existing span.
                    if (!enabled) {
                        return
                    }

                    // A newly attached watcher missed onSpanAdded for spans already in the text.
                    // Link spans inside start..start+count are therefore queued here instead, with
                    // the end clamped to the text length.
                    if (count > 0) {
                        val clickableSpans = sp.getSpans(
                            start,
                            Math.min(s.length, start + count),
                            UrlClickableSpan::class.java
                        )
                        if (clickableSpans != null) {
                            for (clickableSpan in clickableSpans) {
                                val href = clickableSpan.href
                                if (href == null) {
                                    continue
                                }
                                queueLink(href)
                            }
                        }
                    }
                }
            }

            // Refresh input box after delete text.
            if (count == 0 && before > 0) {
                // A pure deletion (for example before = 3, count = 0) restarts a 500 ms timer, so
                // a burst of deletions leads to one refresh after the last.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }
    }

    private val spanWatcher: SimpleSpanWatcher = object : SimpleSpanWatcher() {

        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
            super.onSpanAdded(text, what, start, end)
            // Disabling only stops queueing. The removal refresh in onSpanRemoved still runs.
            if (!enabled) {
                return
            }
             if (what is UrlClickableSpan) {
                val href = what.href
                if (href == null) {
                    return
                }
                queueLink(href)
            }
        }

        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
            super.onSpanRemoved(text, what, start, end)
             if (what is UrlClickableSpan) {
                // Refresh on link span remove.
                // Handler should be used, span might be deleted before adapter had
                // it data.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }
    }

    /**
     * Run by refreshRunnable with the links currently in the text. It drops unfurling previews
     * whose link is gone, then restores parked previews if the text is back within MAX_LINKS.
     */
    private inner class LinkEntryFilter(keepUrls: Set<String>) : MultipartFilesAdapter.DataUpdater {
        private val keepUrls: Set<String>

        init {
            this.keepUrls = keepUrls
        }

        override fun onUpdate(source: MultipartFilesAdapter.DataSource) {
            var changed = false
            val iterator = source.getHyperLinkItems().iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.type == HyperLinkItemEntry.Type.LinkUnfurling && !TextUtils.isEmpty(
                        entry.link
                    )
                ) {
                    // Example: the text holds a and b, and the adapter shows previews for a and c.
                    // The entry for c is removed from both lists and c moves to hiddenLinks.
                    if (!keepUrls.contains(entry.link)) {
                        iterator.remove()
                        source.getItems().remove(entry)
                        markHidden(entry.link ?: "")
                        changed = true
                    }
                }
            }
            // Example: five links made UnfurlingRemover park every preview, and one link is then
            // deleted, leaving keepUrls with four. Parked entries whose link is still present come
            // back marked shown, and the rest are lost with the cleared list. This branch always
            // sets changed.
            if (keepUrls.size <= MAX_LINKS) {
                // Re-add the cached links which are still in the input box.

                val cached: MutableList<HyperLinkItemEntry> = mutableListOf()
                for (entry in linkEntries) {
                    if (keepUrls.contains(entry.link ?: "")) {
                        cached.add(entry)
                    }
                }
                linkEntries.clear()
                for (all in cached) {
                    markShown(all.link ?: "")
                }
                source.getHyperLinkItems().addAll(cached)
                source.getItems().addAll(cached)

                changed = true
            }

            if (changed) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private val pendingLinks: MutableSet<String> = LinkedHashSet()
    /**
     * Previews parked by UnfurlingRemover. While this list is non-empty, showPreview accepts
     * nothing and queueLink skips these links.
     */
    private val linkEntries: MutableList<HyperLinkItemEntry> = mutableListOf()
    private val shownLinks = HashSet<String>()
    /**
     * Links whose preview was removed or clicked, in insertion order. getLinks returns them.
     */
    private val hiddenLinks: MutableSet<String> = LinkedHashSet()
    private var editText: EditText? = null
    private var enabled : Boolean = true

    /**
     * Moves every unfurling preview out of the adapter into linkEntries and unmarks each as shown,
     * so LinkEntryFilter can restore them later. Without an adapter it returns before clearing
     * linkEntries.
     */
    private inner class UnfurlingRemover : MultipartFilesAdapter.DataUpdater {
        override fun onUpdate(source: MultipartFilesAdapter.DataSource) {
            val adapter = this@ComposeLinkPreviewHelper.adapter ?: return
            linkEntries.clear()
            val iterator = source.getHyperLinkItems().iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.type == HyperLinkItemEntry.Type.LinkUnfurling) {
                    iterator.remove()
                    source.getItems().remove(item)
                    linkEntries.add(item)
                    shownLinks.remove(item.link ?: "")
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Together with markHidden, this moves a link between the two sets so that it sits in at most
     * one of them.
     */
    protected fun markShown(link: String) {
        hiddenLinks.remove(link)
        shownLinks.add(link)
    }

    protected fun markHidden(link: String) {
        hiddenLinks.add(link)
        shownLinks.remove(link)
    }

    fun setListener(listener: LinkPreviewCallback) {
        this.listener = listener
    }

    fun attachEditText(editText: EditText) {
        this.editText = editText
        // Removing the watcher first stops a repeated call on the same EditText from registering
        // it twice. A previously attached EditText keeps its watcher.
        editText.removeTextChangedListener(textWatcher)
        editText.addTextChangedListener(textWatcher)

    }

    /**
     * Returns the union of the URLs that StringUtils.findUrls finds in the text and the URLs of
     * link spans, with duplicates merged. It is empty when no EditText is attached, and in that
     * case showPreview always returns early.
     */
    private fun collectLinks(): Set<String> {
        val chars = editText?.text

        if (chars == null) {
            return Collections.emptySet()
        }
        val allLinks: MutableSet<String> = LinkedHashSet()
        val urls = StringUtils.findUrls(chars)
        if (urls != null) {
            allLinks.addAll(urls)
        }
        allLinks.addAll(collectSpanLinks(chars))
        return allLinks
    }

    /**
     * Leaves pendingLinks, posted runnables and the adapter's items untouched.
     */
    fun reset() {
        shownLinks.clear()
        hiddenLinks.clear()
        linkEntries.clear()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Adds a fetched preview only if nothing is parked, its link is not already shown, and the
     * text holds at most MAX_LINKS links including this one. Otherwise the preview is dropped
     * silently.
     */
    fun showPreview(urlUnfurling: ZMsgProtos.ChatAppMessagePreviewV2) {
        if (linkEntries.isNotEmpty()) {
            // If data is not consumed, wait previous link preview shown.
            return
        }
        if (shownLinks.contains(urlUnfurling.previewInCompose.link)) {
            // Already show, we do not replace the received preview.
            return
        }

        // Do not show too many link preview.

        val collectedLinks = collectLinks()
        if (collectedLinks.size > MAX_LINKS) {
            return
        }
        if (!collectedLinks.contains(urlUnfurling.previewInCompose.link)) {
            return
        }
        if (adapter == null) {
            adapter = listener?.adapter
        }

        shownLinks.add(urlUnfurling.previewInCompose.link)
        hiddenLinks.remove(urlUnfurling.previewInCompose.link)

        adapter?.addLinkPreviews(
            Collections.singletonList(urlUnfurling),
            true,
            ClickListenerWrapper(listener?.clickListener)
        )
        listener?.onLinksChanged()

        // shownLinks is not pruned against the text until a refresh runs, so it can pass the limit
        // even after the check above. Every unfurling preview is then parked, including the one
        // just added.
        if (shownLinks.size > MAX_LINKS) {
            // Exceed limit, remove the link previews.
            adapter?.updateData(UnfurlingRemover())
        }
    }

    /**
     * Marks a clicked preview's link hidden, so getLinks reports it, before forwarding the click.
     */
    private inner class ClickListenerWrapper(val innerListener: OnHyperLinkItemClickListener?) :
        OnHyperLinkItemClickListener {
        override fun onItemClick(
            view: View?,
            data: HyperLinkItemEntry?,
            position: Int
        ) {
            markHidden(data?.link ?: "")
            innerListener?.onItemClick(view, data, position)
        }

    }

    fun getLinks(): List<String> {
        return hiddenLinks.toMutableList()
    }

    /**
     * Skips links that are already shown or parked. Otherwise it restarts the one-second timer, so
     * notifyRunnable runs once after the last of several quick additions.
     */
    private fun queueLink(url: String) {
        if (shownLinks.contains(url)) {
            return
        }
        val existLink = linkEntries.map { it.link }.contains(url)
        if (existLink) {
            return
        }
        pendingLinks.add(url)
        handler.removeCallbacks(notifyRunnable)
        handler.postDelayed(notifyRunnable, 1000)
    }

    /**
     * Uses each span's url and skips empty or null ones. Text that is not Spanned yields an empty
     * set.
     */
    private fun collectSpanLinks(text: CharSequence): Set<String> {
        val urls : MutableSet<String> = LinkedHashSet()
        if (text is Spanned) {
            val spans: Array<UrlClickableSpan>? = text.getSpans(
                0,
                text.length, UrlClickableSpan::class.java
            )
            if (spans != null) {
                for (span in spans) {
                    val s: String? = span.url
                    if (!StringUtils.isEmptyOrNull(s)) {
                        urls.add(StringUtils.safeString(s))
                    }
                }

            }
        }
        return urls
    }
}

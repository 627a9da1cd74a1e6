/*
 * Watches the system clipboard and records, for each copied link the deep link service accepts as
 * valid, the session id it resolves to. Later it uses that record to decide whether the link may
 * be opened in a given session. The clipboard callback is registered in init and removed in
 * onCleared. Resolved results are written from the resolve callback into a concurrent map.
 */
package us.zoom.zimmsg.viewmodel

import android.content.ClipboardManager
import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.deeplink.CmcDeepLinkService
import us.zoom.zmsg.deeplink.DeepLinkDataSource

/**
 * 深度链接剪切板的viewmodel层
 */
class DeepLinkClipboardViewModel(
    private val deepLinkRepository: CmcDeepLinkService,
    private val chatInfoRepository: DeepLinkDataSource,
    listener: DeepLinkClipboardListener?
) : ViewModel() {

    private var listener: DeepLinkClipboardListener? = null

    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        checkClipboard()
    }

    /**
     * Maps each copied link text to the session id its resolution returned; entries are only added
     * here, never removed.
     */
    private val copiedLinks = ConcurrentHashMap<String, String>()

    init {
        this.listener = listener
        listener?.clipboardManager?.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onCleared() {
        super.onCleared()
        listener?.clipboardManager?.removePrimaryClipChangedListener(clipboardListener)
        this.listener = null
    }

    fun checkClipboard() {
        // Returns quietly without a listener, clipboard manager, primary clip or items; only the
        // first clip item is examined.
        val clipboard = listener?.clipboardManager ?: return
        val data = clipboard.primaryClip ?: return
        if (data.itemCount == 0) return
        val item = data.getItemAt(0)

        // The item's text is resolved when it is a valid link; otherwise its uri, when that is a
        // valid link.
        val text =
            item.text?.toString()?.takeIf {
                !StringUtils.isEmptyOrNull(it) && deepLinkRepository.isValidLink(it)
            } ?: item.uri?.toString()?.takeIf { deepLinkRepository.isValidLink(it) }
        if (text != null) {
            deepLinkRepository.resolveDeeplink(text) { res, code ->
                res?.let {
                    copiedLinks[text] = res
                }
            }
        }
    }

    /**
     * Blocks a link only if it was copied, resolved to a known non-group session, and that session
     * differs from targetSessionId. For example, a link resolved to one-to-one session A returns
     * false in session B and true in A.
     */
    fun isDeepLinkAllowed(targetDeepLink: String, targetSessionId: String): Boolean {
        if (!copiedLinks.containsKey(targetDeepLink)) return true
        val eventSession = copiedLinks[targetDeepLink] ?: return true
        val sessionInfo = chatInfoRepository.getChatSession(eventSession) ?: return true
        if (sessionInfo.isGroup || StringUtils.isSameString(eventSession, targetSessionId)) {
            return true
        }
        return false
    }
}

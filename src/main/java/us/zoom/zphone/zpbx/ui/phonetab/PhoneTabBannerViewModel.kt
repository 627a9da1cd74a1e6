/*
 * Keeps a queue of phone-tab banners and exposes the banner on screen and its visibility as
 * LiveData. A new banner is queued unless its type is already current or pending. When nothing is
 * on screen, a main-thread message waits one second, sorts the queue by type, numbers the page
 * text and shows the head. Callers then advance with showNextOrHide or drop a type with
 * removeBannersOfType. The LiveData setters require the main thread, so the public methods must be
 * called from it.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Orders banners by their type.
private class BannerBeanComparator : Comparator<PhoneTabBannerBean>{
    override fun compare(first: PhoneTabBannerBean, second: PhoneTabBannerBean): Int {
        return compareValues(first.type, second.type)
    }
}

class PhoneTabBannerViewModel : ViewModel() {
    /**
     * Banners waiting to be shown, head first. The banner on screen is never in this list.
     */
    private val pendingBanners = ArrayList<PhoneTabBannerBean>()

    private val mutableCurrentBanner = MutableLiveData<PhoneTabBannerBean?>()
    val currentBanner: LiveData<PhoneTabBannerBean?>
        get() = mutableCurrentBanner

    private val mutableBannerVisible = MutableLiveData<Boolean>()
    val bannerVisible: LiveData<Boolean>
        get() = mutableBannerVisible

    private val bannerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Sorting waits until the delay has passed, so banners added close together are shown
            // in type order rather than arrival order. The check after renumbering skips showing
            // if a showNow call put a banner up in the meantime.
            if (msg.what == MSG_SHOW_NEXT) {
                if (pendingBanners.size > 1) {
                    pendingBanners.sortWith(BannerBeanComparator())
                }
                renumberBanners()
                if (!hasCurrentBanner()) {
                    showNextBanner()
                }
            }
        }
    }

    fun addBanner(bean: PhoneTabBannerBean?) {
        addBannerOrShow(bean)
    }

    fun addBannerOrShow(
        bannerBean: PhoneTabBannerBean?,
        showNow: Boolean = false
    ) {
        bannerBean ?: return
        // A banner whose type is already queued or already on screen is ignored.
        if (pendingBanners.find { it.type == bannerBean.type } != null) {
            return
        }
        if (bannerBean.type == currentBanner.value?.type) {
            return
        }
        // showNow displays the banner at once and pushes the displaced banner to the queue head,
        // so that banner returns next. Page text is not renumbered on this path.
        if (showNow) {
            if (hasCurrentBanner()) {
                pendingBanners.add(0, mutableCurrentBanner.value!!)
            }
            showBanner(bannerBean)
        } else {
            pendingBanners.add(bannerBean)
            if (!hasCurrentBanner()) {
                // Removing the earlier message restarts the one-second wait on every add, so a
                // burst of adds is shown as one sorted batch.
                bannerHandler.removeMessages(MSG_SHOW_NEXT)
                bannerHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, 1000L)
            } else {
                // With a banner already on screen, the new one only joins the tail unsorted, and
                // all page text is recomputed at once.
                renumberBanners()
            }
        }
    }

    /**
     * The queue head replaces the current banner. With an empty queue, the current banner is
     * cleared and visibility is turned off.
     */
    fun showNextOrHide() {
        if (pendingBanners.isNotEmpty()) {
            showNextBanner()
        } else {
            mutableCurrentBanner.value = null
            mutableBannerVisible.value = false
        }
    }

    fun removeBannersOfType(type: PhoneTabBannerType) {
        // A matching current banner is swapped for the next one or hidden. Queued banners of the
        // type are filtered only when the current banner does not match, and neither branch
        // renumbers the page text.
        if (mutableCurrentBanner.value?.type == type) {
            showNextOrHide()
        } else {
            pendingBanners.removeAll { it.type == type }
        }
    }

    // Labels each banner with its position as "index/total" when more than one is queued.
    private fun renumberBanners() {
        // Numbering counts on from the current banner's page, so the total is that page plus the
        // pending banners. A total below two leaves page text unchanged.
        val currentPage = if (hasCurrentBanner()) {
            // For example, a current text of "2/4" gives 2, and a missing text gives 1. With "2/4"
            // and two pending banners the total is 4: the current banner stays "2/4" and the
            // pending ones become "3/4" and "4/4".
            mutableCurrentBanner.value!!.pageCount?.split('/')?.get(0)?.toInt() ?: 1
        } else 0
        val pageCount = pendingBanners.size + currentPage
        if (pageCount < 2) return

        var page = currentPage
        if (hasCurrentBanner()) {
            val currentBanner = mutableCurrentBanner.value!!
            currentBanner.pageCount = "$page/$pageCount"
            // Reassigning the same mutated object makes LiveData notify observers, because the
            // text changed in place.
            mutableCurrentBanner.value = currentBanner
        }
        pendingBanners.forEach {
            it.pageCount = "${++page}/$pageCount"
            // Each renumbered pending banner is flagged requestAxFocus, but the current banner is
            // not.
            it.requestAxFocus = true
        }
    }

    fun hasBannerOfType(type: PhoneTabBannerType): Boolean {
        return type == currentBanner.value?.type ||
                pendingBanners.find { type == it.type } != null
    }

    private fun showNextBanner() {
        // Callers reach this branch only when no banner is current, so hiding without clearing the
        // current banner is enough.
        if (pendingBanners.isEmpty()) {
            mutableBannerVisible.value = false
            return
        }

        val next = pendingBanners.removeAt(0)
        showBanner(next)
    }

    private fun showBanner(bean: PhoneTabBannerBean) {
        mutableCurrentBanner.value = bean
        mutableBannerVisible.value = true
        // onShow runs after both LiveData values are updated, and a null listener is skipped.
        bean.listener?.onShow()
    }

    fun hasCurrentBanner():Boolean{
        return mutableCurrentBanner.value != null
    }

    companion object {

        private const val MSG_SHOW_NEXT = 999
        private const val TAG = "PhoneTabBannerViewModel"
    }
}

/*
 * Shares page state and one-off page requests between the screens of a PBX page through LiveData.
 * Each stream is a private MutableLiveData exposed read-only. pageState and showState hold plain
 * current values, while every other stream wraps its payload in Event2. Each post method replaces
 * the value with setValue, so callers must be on the main thread, and observers see only the
 * latest post.
 */
package us.zoom.zphone.zpbx.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.repository.other.Event2
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType

class PbxPageViewModel : ViewModel() {

    /**
     * Latest page snapshot; it stays unset until postPageState is called.
     */
    private val _pageState = MutableLiveData<PbxPageState>()
    val pageState: LiveData<PbxPageState> = _pageState

    private val _showState = MutableLiveData<Boolean>()
    val showState: LiveData<Boolean> = _showState

    /**
     * Cover-page requests pair a page type with a CallNumberInfo through CoverPageItem.
     */
    private val _beanEvent = MutableLiveData<Event2<CoverPageItem>>()
    val beanEvent: LiveData<Event2<CoverPageItem>> = _beanEvent

    private val _numberEvent = MutableLiveData<Event2<PbxNumberPageData>>()
    val numberEvent: LiveData<Event2<PbxNumberPageData>> = _numberEvent

    /**
     * The Int streams from here down each carry only a page type, one stream per kind of page
     * request.
     */
    private val _secondaryType = MutableLiveData<Event2<Int>>()
    val secondaryType: LiveData<Event2<Int>> = _secondaryType

    private val _menuType = MutableLiveData<Event2<Int>>()
    val menuType: LiveData<Event2<Int>> = _menuType

    private val _detailEvent = MutableLiveData<Event2<PageIdItem>>()
    val detailEvent: LiveData<Event2<PageIdItem>> = _detailEvent

    private val _tertiaryType = MutableLiveData<Event2<Int>>()
    val tertiaryType: LiveData<Event2<Int>> = _tertiaryType

    private val _quaternaryType = MutableLiveData<Event2<Int>>()
    val quaternaryType: LiveData<Event2<Int>> = _quaternaryType

    private val _historyType = MutableLiveData<Event2<Int>>()
    val historyType: LiveData<Event2<Int>> = _historyType

    private val _recentType = MutableLiveData<Event2<Int>>()
    val recentType: LiveData<Event2<Int>> = _recentType

    private val _coverEvent = MutableLiveData<Event2<ExpandTypeItem>>()
    val coverEvent: LiveData<Event2<ExpandTypeItem>> = _coverEvent

    private val _defaultType = MutableLiveData<Event2<Int>>()
    val defaultType: LiveData<Event2<Int>> = _defaultType

    /**
     * False both when no state has been posted and when the latest state has no data.
     */
    fun hasPageData(): Boolean {
       return _pageState?.value?.hasData ?: false
    }

    /**
     * Replaces the whole snapshot, so callers must pass every flag, not just the one that changed.
     */
    fun postPageState(
        pageType: Int,
        isEnter: Boolean,
        isTrash: Boolean,
        hasData: Boolean,
    ) {
        _pageState?.value = PbxPageState(pageType, isEnter, isTrash, hasData)
    }

    fun postMenuType(pageType: Int) {
        _menuType?.value = Event2(pageType)
    }

    fun postDefaultType(pageType: Int) {
        _defaultType?.value = Event2(pageType)
    }

    fun postQuaternaryType(pageType: Int) {
        _quaternaryType?.value = Event2(pageType)
    }

    fun postRecentType(pageType: Int) {
        _recentType?.value = Event2(pageType)
    }

    fun postHistoryType(pageType: Int) {
        _historyType?.value = Event2(pageType)
    }

    fun postSecondaryType(pageType: Int) {
        _secondaryType?.value = Event2(pageType)
    }

    fun postShowState(isShow: Boolean) {
        _showState?.value = isShow
    }

    fun postBeanEvent(pageType: Int, bean: CallNumberInfo) {
        _beanEvent?.value = Event2(CoverPageItem(pageType, bean))
    }

    fun postNumberEvent(
        pageType: Int,
        phoneNumber: String?,
        displayName: String?,
        peerLocation: String?,
    ) {
        // All three text fields may be null and are passed through unchanged.
        _numberEvent?.value = Event2(
            PbxNumberPageData(
                pageType,
                phoneNumber,
                displayName,
                peerLocation
            )
        )
    }

    fun postDetailEvent(pageType: Int, id: String?) {
        _detailEvent?.value = Event2(PageIdItem(pageType, id))
    }

    /**
     * The id and currentType may be null and are wrapped as given in ExpandTypeItem.
     */
    fun postCoverEvent(pageType: Int, id: String?, currentType: CoverExpandType?) {
        _coverEvent?.value = Event2(ExpandTypeItem(pageType, id, currentType))
    }

    fun postTertiaryType(pageType: Int) {
        _tertiaryType?.value = Event2(pageType)
    }
}

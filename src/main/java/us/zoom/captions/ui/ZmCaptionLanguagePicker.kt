package us.zoom.captions.ui

import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.activity.ZMActivity

/**
 * The caption language picker shown once a captions request is approved. Pending marks a picker
 * that waits for that approval.
 */
class ZmCaptionLanguagePicker {

    companion object {
        /** The caption (translation) language, as CaptionsUsecase opens the picker for it. */
        private const val SELECT_TYPE_CAPTION_LANGUAGE = 10
    }

    private var pending = false

    fun isPending(): Boolean = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun show(activity: FragmentActivity) {
        ZmCaptionSelectLanguageFragment.show(activity, SELECT_TYPE_CAPTION_LANGUAGE, false)
    }

    /** A picker page open in front is rebuilt, so it lists the languages offered now. */
    fun refresh() {
        val activity = ZMActivity.getFrontActivity() ?: return
        if (activity.supportFragmentManager.fragments.any { it is ZmCaptionSelectLanguageFragment }) {
            activity.recreate()
        }
    }
}

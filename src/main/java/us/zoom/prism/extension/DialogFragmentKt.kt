package us.zoom.prism.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows this dialog fragment unless a visible dialog fragment with the same tag already exists,
 * in which case the existing one is dismissed and replaced only if [replaceIfExist] is true.
 * Nothing is shown if the tag is empty or the fragment manager's state is already saved.
 */
fun DialogFragment.showIfAbsent(
    fragmentManager: FragmentManager,
    tag: String?,
    replaceIfExist: Boolean
) {
    if (fragmentManager.canShowDialog(tag,  replaceIfExist)) {
        show(fragmentManager, tag)
    }
}

/**
 * Same checks as showIfAbsent, but the transaction is committed synchronously.
 */
fun DialogFragment.showNowIfAbsent(
    fragmentManager: FragmentManager,
    tag: String?,
    replaceIfExist: Boolean,
) {
    if (fragmentManager.canShowDialog(tag, replaceIfExist)) {
        showNow(fragmentManager, tag)
    }
}

/*
    if return true, that means the dialog fragment can be added into the fragmentManager,
    otherwise can not be added because has an exist one.
 */
private fun FragmentManager.canShowDialog(
    tag: String?,
    replaceIfExist: Boolean
): Boolean {
    // An empty tag can't be looked up, and committing after the state is saved would throw.
    if (tag.isNullOrEmpty() || this.isStateSaved) {
        return false
    }
    // get fragment which's tag is same as you want to show
    val fragment = this.findFragmentByTag(tag)

    return when {
        // if not found there's no fragment with the tag,
        // so return true, so that we can present the new dialog
        fragment == null -> true
        // A non-dialog fragment that already uses this tag is never replaced.
        fragment !is DialogFragment -> {
            // The fragment was not a dialog fragment?? must be a normal fragment.
            false
        }
        // if the fragment exists but is not visible
        // then remove the previous one and present the new one
        !fragment.isAdded || fragment.isHidden -> {
            // Dismissing with state loss avoids throwing. The stale dialog is removed before the
            // new one is shown.
            fragment.dismissAllowingStateLoss()
            true
        }
        else -> {
            // A visible dialog with this tag is replaced only when replaceIfExist is true.
            if (replaceIfExist) {
                fragment.dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
    }
}

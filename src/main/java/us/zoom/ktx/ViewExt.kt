package us.zoom.ktx

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Shown, so that its state can be bound. */
val View.isAvailable: Boolean
    get() = visibility == View.VISIBLE

fun Group.isGroupVisible(): Boolean = visibility == View.VISIBLE

/** The fragment's view lifecycle owner, or null while it has no view. */
val Fragment.viewLifecycleOwnerOrNull: LifecycleOwner?
    get() = if (view != null) viewLifecycleOwner else null

fun Fragment.viewLifecycleOwnerOrNull(): LifecycleOwner? = viewLifecycleOwnerOrNull

fun lifecycleOwnerOf(fragment: Fragment): LifecycleOwner? = fragment.viewLifecycleOwnerOrNull

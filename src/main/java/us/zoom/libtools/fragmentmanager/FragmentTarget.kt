package us.zoom.libtools.fragmentmanager

/**
 * Sealed class representing different types of fragment containers.
 *
 * Differentiates between the parent and the child fragment manager of a fragment.
 */
sealed class FragmentTarget {
    /** Use a parent fragment manager for transactions */
    object ParentFragmentTarget : FragmentTarget()

    /** Use a child fragment manager for transactions */
    object ChildFragmentTarget : FragmentTarget()
}

/*
 * Adjusts a view group's accessibility node in two ways: it orders child nodes by a numeric role
 * from their layout params, and it adds or removes a role-description text view as a node child.
 */
package us.zoom.prism.extension

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.children
import us.zoom.prism.accessibility.RoleDescriptionTextView
import us.zoom.prism.accessibility.RoleProvider

internal inline fun ViewGroup.reorderAccessibilityChildren(
    info: AccessibilityNodeInfo,
) {
    val allChildren = getAllChildren()
    // Reordering happens only if some descendant has RoleProvider layout params with a non-zero
    // role; otherwise the node's children stay as they are.
    val childrenWithCustomRole = allChildren.any {
        val layoutParams = it.layoutParams
        layoutParams is RoleProvider && layoutParams.role != 0
    }

    if (childrenWithCustomRole) {
        val nodes = ArrayList<View>()
        allChildren.forEach { child ->
            val removed = info.removeChild(child)
            // getAllChildren returns all descendants, but only views that were direct child nodes
            // of info are collected and re-added.
            if (removed) {
                nodes.add(child)
            }
        }

        // Apply sort by the role
        val sortedNodes = nodes.sortedWith(Comparator { o1, o2 ->
            val lp1 = o1.layoutParams
            val role1 = if (lp1 is RoleProvider) lp1.role else 0
            val lp2 = o2.layoutParams
            val role2 = if (lp2 is RoleProvider) lp2.role else 0
            // Views without a RoleProvider count as role 0, and sortedWith is stable, so roles 2,
            // 0, 1 become 0, 1, 2 while equal roles keep tree order.
            return@Comparator compareValues(role1, role2)
        })
        sortedNodes.forEach { node ->
            info.addChild(node)
        }
    }
}

internal inline fun ViewGroup.applyAccessibilityRole(info: AccessibilityNodeInfo, role: String?) {
    // A role is shown only for a non-empty role on a clickable group that has a click listener.
    val shouldHasRole = !role.isNullOrEmpty() && this.isClickable && this.hasOnClickListeners()

    if (shouldHasRole) {
        var textView: View? = this.children.find { it is RoleDescriptionTextView }
        (textView as? RoleDescriptionTextView)?.roleDescription = role

        // An existing RoleDescriptionTextView gets the current role; a new one is created with it
        // when none exists.
        if (textView == null) {
            textView = RoleDescriptionTextView(this.context).apply {
                roleDescription = role
            }
            this.addView(textView)
        }

        // Removing the view before adding it prevents a duplicate entry and places it last among
        // the node's children.
        info.removeChild(textView)
        info.addChild(textView)
    } else {
        // When there is no role, an existing role view stays in the layout but is hidden from the
        // node.
        val textView = this.children.find { it is RoleDescriptionTextView } ?: return
        info.removeChild(textView)
    }
}

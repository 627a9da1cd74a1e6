package us.zoom.prism.accessibility

/**
 * View interface to define a11y role of a view
 */
interface RoleProvider {
    /**
     * The role is stored as an Int code, not as a description string.
     */
    var role: Int
}

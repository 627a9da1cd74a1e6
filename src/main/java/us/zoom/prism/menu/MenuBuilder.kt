/*
 * Collects menu rows into groups for MenuAdapter.setGroups, whose parameter has the same shape;
 * addTitledGroup and addGroup put a header first, and addRawGroup adds the rows as given.
 */
package us.zoom.prism.menu

class MenuBuilder {
    val groups: MutableList<List<MenuRow>> = mutableListOf()

    fun addTitledGroup(
        header: String,
        items: List<MenuItem2>
    ) {
        val group = mutableListOf<MenuRow>()
        group.add(MenuHeader(header))
        group.addAll(items)
        groups.add(group)
    }

    fun addGroup(
        header: MenuHeader,
        items: List<MenuItem2>
    ) {
        val group = mutableListOf<MenuRow>()
        group.add(header)
        group.addAll(items)
        groups.add(group)
    }

    /**
     * Adds a group of menu rows without automatically adding a header item.
     */
    fun addRawGroup(items: List<MenuRow>) {
        // The caller's list itself is stored, not a copy.
        groups.add(items)
    }

    fun clear() {
        groups.clear()
    }
}

package us.zoom.prism.tablelist

/**
 * Simple list item containing solely a heading text that can be used as a
 * category heading in a table-styled list
 */
class HeaderItem
/**
 * Construct a new header item with a configured heading
 *
 * @param heading text for the heading
 */(
    /**
     * Get the header item's heading
     *
     * @return item heading
     */
    val heading: CharSequence?
) : ListItem

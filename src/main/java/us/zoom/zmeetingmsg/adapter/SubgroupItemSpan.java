package us.zoom.zmeetingmsg.adapter;

/**
 * Span type of a selected subgroup in the subgroup list's selection edit text. The list fragment
 * only looks these spans up, to find where the search text after the last selected subgroup starts.
 */
public class SubgroupItemSpan {
}

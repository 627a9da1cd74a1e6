package us.zoom.zmsg.dataflow

/**
 * An item of the data-flow lists, keyed by its string id.
 */
interface FlowItem : KeyedItem<String>

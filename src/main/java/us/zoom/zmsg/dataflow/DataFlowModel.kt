package us.zoom.zmsg.dataflow

/** The item type of list fragments that hold no keyed items of their own (their key is Unit). */
interface DataFlowModel : KeyedItem<Unit>

package us.zoom.zimmsg.teamchat.drafts.model

import us.zoom.zmsg.dataflow.KeyedItem

/** An item of the drafts tabs, keyed by its draft (or scheduled message) id. */
interface DraftKeyProvider : KeyedItem<String>

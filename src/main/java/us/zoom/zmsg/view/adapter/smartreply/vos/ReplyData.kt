package us.zoom.zmsg.view.adapter.smartreply.vos

/**
 * Marker type for the data shown by one smart-reply item (e.g. SmartReplyData).
 */
interface ReplyData

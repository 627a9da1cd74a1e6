package us.zoom.zmsg.view.adapter

import us.zoom.zmsg.message.send.model.MMFileInfo

/**
 * Basic implement for file item, holding an MMFileInfo value
 * @property fileInfo The file info model for UI bind
 */
abstract class FileItemBase {

    /**
     * Null until assigned; nothing here sets it.
     */
    var fileInfo: MMFileInfo? = null

    /**
     * The class of the item
     */
    abstract fun getItemClass() : Class<*>
}

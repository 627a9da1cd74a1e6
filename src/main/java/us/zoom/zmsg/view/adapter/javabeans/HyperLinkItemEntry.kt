/*
 * Holds the data for one link or app card preview item: its text, ids, an optional icon, extra
 * name and value fields, and display options.
 */
package us.zoom.zmsg.view.adapter.javabeans

import android.graphics.Bitmap
import us.zoom.zmsg.view.adapter.FileItemBase
import us.zoom.zmsg.view.adapter.OnHyperLinkItemClickListener

/**
 * Unless they are given, entries hide the delete image, use the AppComposeCard type and carry no
 * link or listener.
 */
data class HyperLinkItemEntry(
    val payload: String?,
    val title: String,
    val des: String,
    val zoomappId: String,
    val previewId: String,
    val channelId: String,
    val icon: Bitmap?,
    val fields: List<HyperLinkItemEntryField>,
    val isShowDelImg: Boolean = false,
    val type: Type = Type.AppComposeCard,
    val link: String? = null,
    val listener: OnHyperLinkItemClickListener? = null
) : FileItemBase() {

    enum class Type {
        /**
         * 配置了domain名，即输入的链接是平台支持链接预览内容
         */
        LinkUnfurling,

        /**
         * 正常的app的消息格式卡片
         */
        AppComposeCard
    }

    /**
     * A single name and value pair shown among the card's fields.
     */
    data class HyperLinkItemEntryField(
        val field: String,
        val value: String,
    )

    override fun getItemClass(): Class<*> = HyperLinkItemEntry::class.java
}

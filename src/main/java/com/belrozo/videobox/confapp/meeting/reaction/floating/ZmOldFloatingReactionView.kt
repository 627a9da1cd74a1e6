/*
 * Specializes ZmFloatingReactionView with two factories: one creates ZmOldFloatingReactionItemView
 * items, and the other creates a ZmFloatingReactionDirector.CustomReactionHandler. Custom
 * reactions are shown by loading an image by file ID through the meeting messenger's custom emoji
 * manager. The download callback then sets the ImageView's visibility. Standard emojis are
 * resolved through ConfEmojiHelper's emoji data manager with a two-level lookup: the first
 * character of the unicode string picks a group holder, and the full string picks the EmojiData
 * within that group.
 */
package com.belrozo.videobox.confapp.meeting.reaction.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import us.zoom.common.emoji.ConfEmojiHelper
import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.core.data.emoji.BaseChannelViewHolder
import us.zoom.core.data.emoji.EmojiData
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class ZmOldFloatingReactionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZmFloatingReactionView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ZmOldFloatingReactionView"
    }

    /**
     * Each call builds a new item with this view's context and the default attrs and style.
     */
    override fun createItemView(): ZmFloatingReactionItemView {
        return ZmOldFloatingReactionItemView(context)
    }

    override fun createCustomReactionHandler(): ZmFloatingReactionDirector.CustomReactionHandler {
        return object : ZmFloatingReactionDirector.CustomReactionHandler {

            override fun onDisplayCustomReaction(imageView: ImageView, fileID: String) {
                // When no custom emoji manager is available, nothing is loaded and the ImageView
                // keeps whatever visibility it already had.
                val mgr: CustomEmojiMgr? = MeetingMessengerHolder.getInstance().getCustomEmojiMgr()
                if (mgr != null) {
                    mgr.createCustomEmojiFileInfoByFileID(fileID)

                    ZoomCustomEmojiHelper.loadEmojiImage(
                        MeetingMessengerHolder.getInstance(),
                        imageView,
                        fileID,
                        object : ZoomCustomEmojiHelper.EmojiDownloadCallback {
                            // A failed download hides the view, while onSuccess and onSameRequest
                            // both make it visible.
                            override fun onError(resultCode: Int) {
                                imageView.visibility = View.GONE
                            }

                            override fun onSuccess(localPath: String) {
                                imageView.visibility = View.VISIBLE
                            }

                            override fun onSameRequest() {
                                imageView.visibility = View.VISIBLE
                            }
                        }
                    )
                }
            }

            override fun isEmojiInstalled(): Boolean {
                return ConfEmojiHelper.getInstance().getEmojiDataMgr().isEmojiInstalled()
            }

            override fun getEmojiNameByUnicode(unicode: String): String? {
                // Guards the unicode[0] read below, which would throw on an empty string.
                if (unicode.isEmpty()) return null

                // Example: for the key "xy", the group map is read at 'x' and that group's emoji
                // map at "xy"; a miss at either level yields null.
                val firstChar = unicode[0]
                val channelViewHolder: BaseChannelViewHolder? =
                    ConfEmojiHelper.getInstance().getEmojiDataMgr().getEmojiGroupMap()[firstChar]
                val data: EmojiData? = channelViewHolder?.getEmojiMap()?.get(unicode)
                return data?.getName()
            }

            /**
             * Same lookup as getEmojiNameByUnicode, but it returns the emoji's text instead of its
             * name.
             */
            override fun getEmojiOutputByUnicode(unicode: String): CharSequence? {
                if (unicode.isEmpty()) return null

                val firstChar = unicode[0]
                val channelViewHolder: BaseChannelViewHolder? =
                    ConfEmojiHelper.getInstance().getEmojiDataMgr().getEmojiGroupMap()[firstChar]
                val data: EmojiData? = channelViewHolder?.getEmojiMap()?.get(unicode)
                return data?.getText()
            }

        }

    }

}

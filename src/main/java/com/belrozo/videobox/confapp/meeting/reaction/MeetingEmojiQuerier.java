/*
 * Supplies emoji data to name-tag rendering. It loads custom emoji images by file id into an
 * ImageView, and looks up the names and output text of standard emoji in the conference emoji
 * data. A standard lookup has two levels: first a group keyed by the first char of the unicode
 * string, then the emoji inside that group keyed by the whole string.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.view.View;
import android.widget.ImageView;

import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderState;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.BaseChannelViewHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

public class MeetingEmojiQuerier implements NameTagRenderState.EmojiProvider {
    private static final String TAG = "MeetingEmojiQuerier";

    @Override
    public void bindImageView(final ImageView imageView, String fileId) {
        CustomEmojiMgr customEmojiMgr = MeetingMessengerHolder.getInstance().getCustomEmojiMgr();
        // Without a custom emoji manager, nothing is loaded and the ImageView's visibility is left
        // as it was.
        if (customEmojiMgr != null) {
            customEmojiMgr.createCustomEmojiFileInfoByFileID(fileId);
            ZoomCustomEmojiHelper.loadEmojiImage(MeetingMessengerHolder.getInstance(), imageView, fileId, new ZoomCustomEmojiHelper.EmojiDownloadCallback() {
                @Override
                public void onError(int resultCode) {
                    // A failed load hides the view, while onSuccess and onSameRequest both show
                    // it. The path given to onSuccess is not used here.
                    imageView.setVisibility(View.GONE);
                    Logger2.debug("MeetingEmojiQuerier", "[bindImageView], requestLocalPathAndFileTypeOfCustomEmoji failed, resultCode = " + resultCode);
                }

                @Override
                public void onSameRequest() {
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String path) {
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public String getEmojiNameByUnicode(String unicode) {
        EmojiData emojiData;
        // An empty string returns null before charAt(0), which would otherwise throw. A null
        // string is not checked and throws on isEmpty.
        if (unicode.isEmpty()) {
            return null;
        }
        // For a character stored as a surrogate pair, the group key is only the first char of the
        // pair, while the emoji map inside the group is searched with the full string.
        BaseChannelViewHolder emojiGroup = ConfEmojiHelper.getInstance().getEmojiDataMgr().getEmojiGroupMap().get(unicode.charAt(0));
        // Returns null when either the group or the emoji entry is missing.
        if (emojiGroup == null || (emojiData = (EmojiData) emojiGroup.getEmojiMap().get(unicode)) == null) {
            return null;
        }
        return emojiData.getName();
    }

    @Override
    public CharSequence getEmojiOutputByUnicode(String unicode) {
        EmojiData emojiData;
        if (unicode.isEmpty()) {
            return null;
        }
        // Same two-level lookup as getEmojiNameByUnicode, except that it returns the emoji's text
        // instead of its name.
        BaseChannelViewHolder emojiGroup = ConfEmojiHelper.getInstance().getEmojiDataMgr().getEmojiGroupMap().get(unicode.charAt(0));
        if (emojiGroup == null || (emojiData = (EmojiData) emojiGroup.getEmojiMap().get(unicode)) == null) {
            return null;
        }
        return emojiData.getText();
    }

    @Override
    public boolean isEmojiInstalled() {
        return ConfEmojiHelper.getInstance().getEmojiDataMgr().isEmojiInstalled();
    }
}

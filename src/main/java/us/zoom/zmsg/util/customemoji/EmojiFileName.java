package us.zoom.zmsg.util.customemoji;

import java.nio.charset.StandardCharsets;

import us.zoom.libtools.utils.DigestUtils;

/** Names the cache file of a custom emoji after its file id. */
public class EmojiFileName {

    /** The lower-case MD5 hex of the id, so any id gives a valid, fixed-length file name; "" for a null id. */
    public static String fromFileId(String fileId) {
        if (fileId == null) {
            return "";
        }
        return DigestUtils.md5Hex(fileId.getBytes(StandardCharsets.UTF_8));
    }
}

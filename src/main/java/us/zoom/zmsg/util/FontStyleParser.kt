/*
 * Decodes a Base64 string into a FontStyle protobuf, then rebuilds it and keeps only the items
 * that carry a type, a start position and an end position. Null input, empty input, input that
 * decodes to no bytes and input that fails to parse all return null.
 */
package us.zoom.zmsg.util

import android.util.Base64
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem
import kotlin.jvm.JvmStatic

object FontStyleParser {

    @JvmStatic
    fun parseFontStyle(fontStyle: String?): FontStyle? {
        if (fontStyle.isNullOrEmpty()) {
            return null
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        val bytes = Base64.decode(fontStyle.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        if (bytes.isEmpty()) {
            return null
        }
        val parsed = FontStyle.newBuilder()
        // ProtobufUtils.parseMessage reports a parse failure by returning false, which maps to
        // null here.
        if (!ProtobufUtils.parseMessage(parsed, bytes)) {
            return null
        }
        // A fresh builder receives copies of the kept items only, so an item missing any of the
        // three required fields is dropped rather than passed on.
        val newBuilder = FontStyle.newBuilder()
        parsed.run {
            repeat(itemCount) {
                getItem(it).run {
                    if (hasType() && hasStartpos() && hasEndpos()) {
                        newBuilder.addItem(
                            FontStyleItem.newBuilder()
                                .setType(type)
                                .setStartpos(startpos)
                                .setEndpos(endpos)
                                .setVersion(version)
                                .setReserve1(reserve1)
                                .setReserve2(reserve2)
                                .setFileId(fileId)
                                .setFilePath(filePath)
                                .setFileSize(fileSize)
                                .setImageSize(imageSize.toBuilder().build())
                                .build()
                        )
                    }
                }
            }
        }
        return newBuilder.build()
    }
}

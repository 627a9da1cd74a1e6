/*
 * Finds or masks one flag emoji in text: replaceFlag substitutes the literal FLAG_EMOJI with the
 * shared replacement symbol, while findFlags walks code points and reports char ranges where two
 * adjacent supplementary code points, joined as hex with a dash, equal FLAG_CODE.
 */
package us.zoom.libtools.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.helper.Logger2;

public class EmojiUtils {

    private static final String FLAG_CODE = "1f1f9-1f1fc";
    private static final String TAG = "ZmEmojiUtils";
    private static final String FLAG_EMOJI = "🇹🇼";


    public static String replacement = "☒";

    private static boolean isFlagCode(String code) {
        return StringUtils.isSameString(code, FLAG_CODE);
    }

    public static String replaceFlag(String src) {
        if (!StringUtils.isEmptyOrNull(src)) {
            return src.replace(FLAG_EMOJI, replacement);
        }
        return "";
    }

    // 查找 FLAG_CODE 对应的旗帜 emoji 所在的区间
    public static List<EmojiGroup> findFlags(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            // Empty input gives null, whereas text without any match gives an empty list.
            return null;
        }
        List<EmojiGroup> list = new ArrayList<>();
        int len = input.length();
        try {
            for (int i = 0; i < len; i++) {
                int cp1 = Character.codePointAt(input, i);
                int charCount = Character.charCount(cp1);
                // A flag can only start at a supplementary code point (two chars) with room for
                // another two-char code point after it, that is i + 4 <= len.
                if (charCount == 2 && cp1 > 0 && (i + 2 * charCount) <= len) {
                    int cp2 = Character.codePointAt(input, i + charCount);
                    charCount = Character.charCount(cp2);
                    StringBuffer buffer = new StringBuffer().append(Integer.toHexString(cp1));
                    if (charCount == 2 && cp2 != 0 && isFlagCode(buffer.append("-").append(Integer.toHexString(cp2)).toString())) {
                        // A match spans four chars: for "a" followed by the flag (length 5) the
                        // group is (1, 5) and i jumps to 4, so the loop's i++ ends the scan; a
                        // miss advances one char onto a low surrogate, which counts as one char
                        // and is skipped.
                        list.add(new EmojiGroup(i, i + 2 * charCount, 0));
                        // 连同循环的 i++ 一起跳过整个旗帜的 4 个 char
                        i += charCount + 1;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.info(TAG, "error: %s", e.toString());
            ThrowUtils.wrapAndThrow(e);
        }
        return list;
    }

}

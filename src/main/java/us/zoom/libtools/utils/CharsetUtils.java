/*
 * Returns the UTF-8 Charset, using the StandardCharsets constant when ZmOsUtils reports a newer
 * release and a by-name lookup otherwise.
 */
package us.zoom.libtools.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetUtils {

    /**
     * 根据API版本获取UTF-8字符集
     * @return Charset对象，兼容低版本Android
     */
    public static Charset getUtf8() {
        if (ZmOsUtils.isAtLeastKLP()) {
            // API 19+ 使用静态常量
            return StandardCharsets.UTF_8;
        } else {
            // 低版本使用字符串查找
            return Charset.forName("UTF-8");
        }
    }

}

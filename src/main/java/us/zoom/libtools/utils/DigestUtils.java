/*
 * Computes a MessageDigest of a byte array and returns it as lowercase hex; md5Hex only fixes the
 * algorithm to MD5.
 */
package us.zoom.libtools.utils;

import java.security.MessageDigest;

/**
 * 消息摘要工具类，输出小写十六进制字符串
 */
public class DigestUtils {

    /**
     * 对传入的byte数据进行MD5计算
     */
    public static String md5Hex(byte[] bytes) {
        return digestHex(bytes, "MD5");
    }

    public static String digestHex(byte[] bytes, String digestName) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(digestName);
        } catch (Exception e) {
            e.printStackTrace();
            // An unknown algorithm name gives an empty string instead of an exception.
            return "";
        }
        byte[] out = md.digest(bytes);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < out.length; i++) {
            // Masking turns a negative byte such as -1 into 255, and the zero pad keeps two digits
            // per byte, so 0x0a becomes "0a" and a 16-byte MD5 digest gives 32 characters.
            int val = ((int) out[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}

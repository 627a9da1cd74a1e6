/*
 * Converts a Serializable object graph to bytes with Java object serialization and reads such
 * bytes back. Both directions swallow failures: serializing returns an empty array and
 * deserializing returns a bare Object, so callers detect failure by the array length or by an
 * instanceof check on the result.
 */
package us.zoom.libtools.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import us.zoom.core.helper.Logger2;

public class SerializationUtils {

    private static final String TAG = "ZmSerializationUtils";

    private static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * 将对象序列化为字节数组，失败时返回空数组
     */
    public static byte[] serializeToBytes(Serializable t) {
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        byte[] bytes;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(t);
            // ObjectOutputStream buffers block data, so it must be flushed before the byte array
            // is read, or the tail of the stream would be missing.
            oos.flush();
            bytes = baos.toByteArray();
        } catch (Exception e) {
            Logger2.error(TAG, "serializeToBytes error, e=" + e);
            // A non-serializable object anywhere in the graph ends up here.
            bytes = new byte[0];
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception ex) {
                    Logger2.error(TAG, "baos.close() error, e=" + ex);
                }
            }

            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ex) {
                    Logger2.error(TAG, "oos.close() error, e=" + ex);
                }
            }
        }
        return bytes;
    }

    public static Object deserializeToObject(byte[] buf) {
        ObjectInputStream ois = null;
        // buf must not be null: the stream is built before the try, so a failure here reaches the
        // caller.
        ByteArrayInputStream bais = new ByteArrayInputStream(buf);
        Object object;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (Exception e) {
            Logger2.debug(TAG, "deserializeToObject error, e=" + e);
            // Failure yields a plain Object rather than null; a corrupt or truncated buffer lands
            // here.
            object = new Object();
        } finally {
            try {
                bais.close();
            } catch (Exception ex) {
                Logger2.error(TAG, "bais.close() error, e=" + ex);
            }

            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ex) {
                    Logger2.error(TAG, "ois.close() error, e=" + ex);
                }
            }
        }
        return object;
    }
}

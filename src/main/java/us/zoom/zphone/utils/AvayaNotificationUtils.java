/*
 * Decrypts an encrypted push payload into its JSON text. parseNosMessage checks the payload and
 * reads a pair from PsiNotificationUtils. The pair's first element names a string resource holding
 * the Base64 key, and its second must be non-empty. It then calls decryptMessage, which treats the
 * Base64-decoded payload as a 16-byte AES-CBC IV followed by the ciphertext. Every failure ends in
 * an empty string from parseNosMessage.
 */
package us.zoom.zphone.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ResourceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;

public class AvayaNotificationUtils {

    private static final String TAG = "ZmAvayaNotificationUtils";

    public static String parseNosMessage(Context context, String payload) {
        if (StringUtils.isEmptyOrNull(payload)) {
            // Only the empty-payload case is written to the push log; the later early returns are
            // silent.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null)
                mainService.zmfirebasePushLog(TAG, "parseNosMsg empty payload ");
            return "";
        }

        Pair<String, String> psiInfo = PsiNotificationUtils.readPsiInfo();
        if (psiInfo == null || psiInfo.first == null) {
            return "";
        }

        String secret = ResourceUtils.getStringByName(context, psiInfo.first, context.getPackageName());
        String psiId = psiInfo.second;
        if (StringUtils.isEmptyOrNull(secret) || StringUtils.isEmptyOrNull(psiId)) {
            return "";
        }

        // A null from a failed decrypt becomes an empty string, and only the length is logged, not
        // the text.
        String json = StringUtils.safeString(decryptMessage(payload, secret, psiId));
        Logger2.info(TAG, "parseNosMsg decrypted payload length: " + json.length());
        return json;
    }

    public static String decryptMessage(String encryptedMessage, String secret, @Nullable String niso) {
        try {
            /* Remove base 64 encoding */
            byte[] encryptedByte = Base64.getDecoder().decode(encryptedMessage);

            // Get the IV from the first 16 bytes of the decoded message
            byte[] iv = new byte[16];
            // A decoded payload shorter than 16 bytes makes this copy throw, which the catch turns
            // into null.
            System.arraycopy(encryptedByte, 0, iv, 0, iv.length);

            /* Get the msg part now which is from 16 byte offset onwards */
            byte[] msg = new byte[encryptedByte.length - 16];
            System.arraycopy(encryptedByte, 16, msg, 0, msg.length);

            // The key must decode to 16, 24 or 32 bytes for AES, otherwise init throws.
            byte[] base64DecodedKey = Base64.getDecoder().decode(secret);

            SecretKeySpec keySpec = new SecretKeySpec(base64DecodedKey, "AES");
            IvParameterSpec iVSpec = new IvParameterSpec(iv);

            /* Setup Cipher */
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iVSpec);

            /* Decrypt message */
            byte[] decryptedMsg = cipher.doFinal(msg);
            return new String(decryptedMsg, "UTF-8");
        } catch (Exception e) {
            // Base64, length, key and padding errors all land here; the caller sees only null.
            Logger2.error(TAG, "decryptWithSchema ERROR:" + e);
        }

        return null;
    }
}

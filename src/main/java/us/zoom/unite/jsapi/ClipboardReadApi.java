/*
 * Reads the system clipboard's primary clip and returns it to the page as a JSON list of items,
 * each tagged text/plain or text/html; the params argument is ignored.
 */
package us.zoom.unite.jsapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.StringUtils;

public class ClipboardReadApi extends BaseJsApi {

    @Override
    public JsResponse invoke(JSONObject callInfo, JSONObject params) throws JSONException {
        return readClipboard(callInfo);
    }

    /**
     * If there is no app context, no clipboard service or no primary clip, the list stays empty,
     * so the result is then {clipboardItems: []} instead of an error.
     */
    private JsResponse readClipboard(JSONObject callInfo) throws JSONException {
        JsResponseBuilder builder = JsResponseBuilder.Companion.create().putCallInfo(callInfo);
        Context context = AppContextHolder.getAppContext();
        ClipboardManager clipboardManager = null;
        if (context != null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = null;
        if (clipboardManager != null) {
            clipData = clipboardManager.getPrimaryClip();
        }

        JSONArray clipboardItems = new JSONArray();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                CharSequence plainText = clipData.getItemAt(i).getText();
                String plainTextString;
                if (plainText == null) {
                    plainTextString = null;
                } else {
                    plainTextString = plainText.toString();
                }
                String htmlText = clipData.getItemAt(i).getHtmlText();
                JSONObject item = new JSONObject();
                String data;
                // Plain text wins when it is non-empty; otherwise the item falls back to its HTML
                // text, which may itself be null.
                if (!StringUtils.isEmptyOrNull(plainTextString)) {
                    data = plainTextString;
                } else {
                    data = htmlText;
                }
                // Mime uses the same test as data, so an item with text hi gives {mime:
                // text/plain, data: hi}. An item with no text is labelled text/html even when its
                // HTML is also null, and in that case org.json's put drops the data key.
                item.put(ClipboardConstants.MIME_KEY, StringUtils.isEmptyOrNull(plainTextString) ? ClipboardConstants.MimeTypes.HTML : ClipboardConstants.MimeTypes.PLAIN);
                item.put(ClipboardConstants.DATA_KEY, data);
                clipboardItems.put(item);
            }
        }
        JSONObject dataObj = new JSONObject();
        dataObj.put(ClipboardConstants.CLIPBOARD_ITEMS, clipboardItems);
        builder.put("result", dataObj);
        return builder.build();
    }
}

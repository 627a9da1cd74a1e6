/*
 * Replaces the system clipboard with items sent from the page, building one ClipData from the
 * plain-text and HTML entries. Once the write step returns, it answers with the base response
 * carrying only the call info.
 */
package us.zoom.unite.jsapi;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.AppContextHolder;

public class ClipboardWriteApi extends BaseJsApi {
    private static final String LOG_TAG = "UniteClipboardWrite";

    @Override
    public JsResponse invoke(JSONObject callInfo, JSONObject params) throws JSONException {
        JSONArray clipboardItems = null;
        // A missing or non-array clipboardItems value leaves the clipboard untouched.
        if (params != null && params.has(ClipboardConstants.CLIPBOARD_ITEMS)) {
            clipboardItems = params.optJSONArray(ClipboardConstants.CLIPBOARD_ITEMS);
        }
        if (clipboardItems != null) {
            writeClipboard(clipboardItems);
        }

        return super.invoke(callInfo, params);
    }

    private void writeClipboard(JSONArray clipboardItems) throws JSONException {
        Context context = AppContextHolder.getAppContext();
        ClipboardManager clipboardManager = null;
        if (context != null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        if (clipboardManager == null) {
            return;
        }
        List<ClipData.Item> clipDataItemList = new ArrayList<>();
        List<String> clipDataMimeTypeList = new ArrayList<>();

        for (int i = 0; i < clipboardItems.length(); i++) {

            // getJSONObject throws JSONException for an element that is not an object, which ends
            // the write before any clip is set and propagates out of invoke.
            JSONObject obj = clipboardItems.getJSONObject(i);
            String mime = obj.optString(ClipboardConstants.MIME_KEY);
            String data = obj.optString(ClipboardConstants.DATA_KEY);

            // The description lists each MIME seen once, in first-seen order, including PNG and
            // unsupported types that add no item.
            if (!clipDataMimeTypeList.contains(mime)) {
                clipDataMimeTypeList.add(mime);
            }

            if (ClipboardConstants.MimeTypes.PLAIN.equals(mime)) {
                clipDataItemList.add(new ClipData.Item(data));
            } else if (ClipboardConstants.MimeTypes.PNG.equals(mime)) {
                // PNG items are accepted but not written to the clipboard
            } else if (ClipboardConstants.MimeTypes.HTML.equals(mime)) {
                // An HTML entry becomes an item with empty text and the HTML as its markup.
                clipDataItemList.add(new ClipData.Item("", data));
            } else {
                Logger2.info(LOG_TAG, "not support mime: " + mime);
            }
        }


        // Example: [{mime: text/html, data: <b>x</b>}, {mime: image/png}] yields one item and the
        // types [text/html, image/png]. A list holding only PNG or unknown types yields no items,
        // so the clipboard is left as it was.
        if (clipDataItemList.size() > 0 && clipDataMimeTypeList.size() > 0) {
            ClipDescription clipDescription = new ClipDescription(ClipboardConstants.WEBVIEW_NAME, clipDataMimeTypeList.toArray(new String[0]));

            ClipData clipData = new ClipData(clipDescription, clipDataItemList.get(0));

            for (int i = 1; i < clipDataItemList.size(); i++) {
                clipData.addItem(clipDataItemList.get(i));
            }

            clipboardManager.setPrimaryClip(clipData);
        }
    }
}

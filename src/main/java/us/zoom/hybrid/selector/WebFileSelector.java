/*
 * Handles one WebView file-chooser request at a time. openFileChooser stores the page's
 * ValueCallback, builds the intent from the params and starts it through the host.
 * onActivityResult turns a result with the matching request code into a Uri array and passes it to
 * fileChooserCallback. fileChooserCallback clears the stored callback before calling it. If the
 * intent cannot be launched, the page is answered with null at once.
 */
package us.zoom.hybrid.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.FileChooserHost;

/**
 * Opens the system chooser described by the page's FileChooserParams and answers the page's
 * callback once, with the picked uris or null.
 */
class WebFileSelector implements IInerSelector {

    private static final String TAG = "WebFileSelector";

    /**
     * onActivityResult ignores any result whose request code differs from this one, so results
     * meant for other screens of the same host never reach the page.
     */
    static final int REQUEST_CODE_FILE_CHOOSER = 1100;

    private final FileChooserHost host;

    /**
     * Pending page callback: set by openFileChooser, null once answered or before any request.
     */
    private ValueCallback<Uri[]> filePathCallback;

    WebFileSelector(FileChooserHost host) {
        this.host = host;
    }

    @Override
    public void openFileChooser(Fragment fragment, ValueCallback<Uri[]> filePathCallback,
                                WebChromeClient.FileChooserParams fileChooserParams) {
        // A chooser still waiting is answered first, so the page is never left without a reply.
        fileChooserCallback(null);
        this.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        // createIntent alone does not carry the multiple-selection flag, so it is added here for
        // MODE_OPEN_MULTIPLE.
        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            host.startActivityForResult(fragment, intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            Logger2.e(TAG, "[openFileChooser] " + e);
            fileChooserCallback(null);
        }
    }

    @Override
    public void fileChooserCallback(Uri[] data) {
        // Copying and clearing the field before invoking means a nested call from inside
        // onReceiveValue finds null, so each callback is answered at most once.
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            callback.onReceiveValue(data);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) {
            return;
        }
        fileChooserCallback(parseResult(resultCode, data));
    }

    /**
     * The chooser opens without a permission request, so there is no permission result to act on.
     */
    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * With a multi-pick, the uris come back in ClipData; for example, two picked files give an
     * array of length 2. Any other case, including a cancel or a single pick without ClipData,
     * goes to the platform's parseResult.
     */
    private static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clipData.getItemAt(i).getUri();
            }
            return uris;
        }
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
    }
}

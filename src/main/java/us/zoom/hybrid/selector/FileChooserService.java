package us.zoom.hybrid.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.FileChooserHost;

/**
 * File chooser of web pages: opens a chooser for a page and routes the activity, permission and
 * chooser results to the chooser opened last.
 */
public interface FileChooserService {

    void openFileChooser(Fragment fragment, FileChooserHost bridge, ValueCallback<Uri[]> filePathCallback,
                         WebChromeClient.FileChooserParams fileChooserParams);

    void fileChooserCallback(Uri[] data);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Drops the chooser opened last; false when there was none.
     */
    boolean remove();

    void clear();
}

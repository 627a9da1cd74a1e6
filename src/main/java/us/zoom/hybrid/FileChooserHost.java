package us.zoom.hybrid;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * What a web page's file chooser needs from the page that hosts it: starting the chooser activity
 * for a result.
 */
public interface FileChooserHost {

    void startActivityForResult(@NonNull Fragment fragment, Intent intent, int requestCode);
}

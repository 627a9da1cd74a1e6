package com.belrozo.videobox.conference.ui.view;

import android.content.Intent;

/** Takes the host activity's results; each returns true when it handled the result. */
public interface ActivityEventHandler {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult);
}

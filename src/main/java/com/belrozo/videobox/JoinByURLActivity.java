package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Joins the meeting named by the URL in the intent's data (a browsable join link, a scanned QR code
 * or the meeting a finished call switches to), then finishes.
 */
public class JoinByURLActivity extends ZMActivity {
    private static final String ARG_SCREEN_NAME = "screenName";
    private static final String ARG_CONFIDENCE = "confidence";

    /** Joins the meeting urlAction names; called after the current meeting was left. */
    public static void switchCallTo(Context context, String urlAction, String screenName, boolean confidence) {
        if (StringUtils.isEmptyOrNull(urlAction)) {
            return;
        }
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(urlAction));
        intent.putExtra(ARG_SCREEN_NAME, screenName);
        intent.putExtra(ARG_CONFIDENCE, confidence);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        joinFromIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        joinFromIntent(intent);
    }

    private void joinFromIntent(@Nullable Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return;
        }
        String screenName = intent.getStringExtra(ARG_SCREEN_NAME);
        boolean confidence = intent.getBooleanExtra(ARG_CONFIDENCE, false);
        new ZMJoinByUrl(data.toString(), screenName, confidence).startConfrence(this);
    }
}

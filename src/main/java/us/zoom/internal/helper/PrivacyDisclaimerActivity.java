/*
 * Starts itself in a new task with a CustomizeInfo extra. On creation and on each later intent it
 * hands that info to SDKPrivacyDisclaimerFragment. It finishes at once when the extra is absent.
 */
package us.zoom.internal.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.uicommon.activity.ZMActivity;

/** Hosts the SDK's privacy disclaimer dialog over the caller's screens. */
public class PrivacyDisclaimerActivity extends ZMActivity {
    private static final String EXTRA_CUSTOMIZE_INFO = "customize_info";

    public static void startActivity(Context context, CustomizeInfo customizeInfo) {
        Intent intent = new Intent(context, PrivacyDisclaimerActivity.class);
        // Android requires NEW_TASK when the caller's context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CUSTOMIZE_INFO, customizeInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDisclaimer(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() would still return the first launch intent, so the newly delivered intent is
        // passed on directly.
        showDisclaimer(intent);
    }

    private void showDisclaimer(Intent intent) {
        CustomizeInfo info = (CustomizeInfo) intent.getSerializableExtra(EXTRA_CUSTOMIZE_INFO);
        if (info == null) {
            finish();
            return;
        }
        // The update call runs first; only when it returns false is showDisclaimer called with the
        // same info.
        if (!SDKPrivacyDisclaimerFragment.updateDisclaimer(this, info)) {
            SDKPrivacyDisclaimerFragment.showDisclaimer(this, info);
        }
    }
}

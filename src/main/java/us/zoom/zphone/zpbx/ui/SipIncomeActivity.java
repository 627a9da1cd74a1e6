/*
 * Opens the incoming-call screen for one call id and keeps that screen as the fragment in
 * android.R.id.content. show() starts the activity or reuses it. onCreate looks the call up and
 * picks the screen. onNewIntent and onBackPressed reach the screen only through
 * CallAcceptListener, so a screen that does not implement it gets neither the new call id nor the
 * back key.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpsi.ui.PSIIncomeFragment;

/**
 * Hosts the incoming-call screen for a call the call manager knows (the "callID" extra): the emergency screen for
 * emergency calls, else the PSI or PBX screen by the call manager's mode.
 */
public class SipIncomeActivity extends ZMActivity {

    /**
     * Key of the call id extra; SipIncomeBaseFragment reads the same "callID" key from the
     * arguments it is given.
     */
    private static final String ARG_CALL_ID = "callID";

    /** The hosted screen's side of the activity. */
    public interface CallAcceptListener {
        void onCallIdSet(String callId);

        void onCallStateChanged(int state);

        void accept();

        void onCallEnded(String callId);

        boolean onBackPressed();
    }

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context, and
     * SINGLE_TOP makes an instance already on top get onNewIntent instead of a second copy.
     */
    public static void show(Context context, String callId) {
        Intent intent = new Intent(context, SipIncomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ARG_CALL_ID, callId);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // With no extras the id is null, and the activity stays only if the call manager still
        // returns an item for it.
        String callId = args == null ? null : args.getString(ARG_CALL_ID);
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            finish();
            return;
        }
        // The lookup runs before this check, so a restored activity whose call is gone also
        // closes. A restored one keeps the fragment the fragment manager brings back instead of
        // adding another.
        if (savedInstanceState != null) {
            return;
        }
        if (callItem.isEmergency()) {
            SipIncomeEmergencyFragment.showIncomeEmergency(this, args);
            return;
        }
        SipIncomeBaseFragment fragment = CmmSIPCallManager.getInstance().isPsiEnabled() ? new PSIIncomeFragment() : new PBXIncomeFragment();
        // The whole extras bundle is passed on, so the screen also sees "sip_action", which makes
        // it accept at once when it is "ACCEPT".
        fragment.setArguments(args);
        new FragmentOperator(getSupportFragmentManager()).execute(t -> {
            t.setReorderingAllowed(true);
            t.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        });
    }

    /** Showing the activity again for a call hands that call id to the shown screen. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String callId = intent.getStringExtra(ARG_CALL_ID);
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // For SipIncomeBaseFragment screens, onCallIdSet also writes "ACCEPT" into the arguments
        // and accepts the call.
        if (callId != null && fragment instanceof CallAcceptListener) {
            ((CallAcceptListener) fragment).onCallIdSet(callId);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof CallAcceptListener && ((CallAcceptListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

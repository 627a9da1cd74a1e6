/*
 * Opens the popup for a call described by a pushed NosSIPCallItem, which travels as a Serializable
 * extra rather than as a call-manager id. onCreate picks one of two popup fragments. onNewIntent
 * and onBackPressed reach whichever popup is shown through its listener interface, so a fragment
 * implementing neither gets no new items and no back key.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.NosSIPCallItem;

/**
 * Hosts the incoming-call popup for a pushed call: the emergency popup for emergency calls, else the PBX/PSI popup.
 */
public class SipIncomePopActivity extends ZMActivity {

    private static final String ARG_NOS_SIP_CALL_ITEM = "ARG_NOS_SIP_CALL_ITEM";
    /**
     * Only stored in the extras; the popup fragments get the extras bundle whole.
     */
    private static final String ARG_NEED_INIT_MODULE = "needInitModule";

    /** The emergency popup's side of the activity. */
    public interface PopFragmentListener {
        void cancel(String sid);

        void finishPopup();

        void onAcceptCall(NosSIPCallItem nosSIPCallItem);

        void accept();

        boolean onBackPressed();
    }

    /** The PBX/PSI popup's side of the activity. */
    public interface IncomePopCallback {
        void setCallItem(NosSIPCallItem callItem);

        void cancel(String sid);

        void forceFinish();

        void accept();

        boolean onBackPressed();
    }

    public static void show(Context context, NosSIPCallItem item, boolean needInitModule) {
        Intent intent = new Intent(context, SipIncomePopActivity.class);
        // As in SipIncomeActivity.show: NEW_TASK for a non-activity context, and SINGLE_TOP so a
        // popup already on top gets onNewIntent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ARG_NOS_SIP_CALL_ITEM, item);
        intent.putExtra(ARG_NEED_INIT_MODULE, needInitModule);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        NosSIPCallItem item = args == null ? null : (NosSIPCallItem) args.getSerializable(ARG_NOS_SIP_CALL_ITEM);
        // With no extras or no item there is nothing to show, so the activity finishes.
        if (item == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the popup, so a new one is added only on
        // first creation.
        if (savedInstanceState == null) {
            if (item.isEmergencyCall()) {
                SipIncomeEmergencyPopFragment.showInActivity(this, args);
            } else {
                SipIncomePopBaseFragment.show(this, args);
            }
        }
    }

    /** A second intent for the shown call hands the item to the popup, which then accepts it. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        NosSIPCallItem item = (NosSIPCallItem) intent.getSerializableExtra(ARG_NOS_SIP_CALL_ITEM);
        // An intent without an item leaves the shown popup as it is.
        if (item == null) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // IncomePopCallback is tried first, so a fragment implementing both interfaces only gets
        // setCallItem.
        if (fragment instanceof IncomePopCallback) {
            ((IncomePopCallback) fragment).setCallItem(item);
        } else if (fragment instanceof PopFragmentListener) {
            ((PopFragmentListener) fragment).onAcceptCall(item);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Each popup type may consume the key; if neither does, the default handling runs.
        if (fragment instanceof IncomePopCallback && ((IncomePopCallback) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof PopFragmentListener && ((PopFragmentListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

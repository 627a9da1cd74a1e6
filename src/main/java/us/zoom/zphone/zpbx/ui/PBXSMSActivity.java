/*
 * Starts a single-fragment activity that carries a SmsLaunchSessionParam in its intent and hands
 * it to PbxSmsFragment. Every static opener ends in show, which does nothing for a null activity
 * or param. The message methods forward to the fragment currently in the fragment manager and do
 * nothing when it is absent.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsItem;
import us.zoom.zphone.zpbx.ui.sms.SmsLaunchSessionParam;

/**
 * Hosts PbxSmsFragment for one SMS session, or for a new message to the given numbers.
 */
public class PBXSMSActivity extends ZMActivity {

    /**
     * Intent extra key under which the parcelable launch param travels.
     */
    private static final String ARG_LAUNCH_PARAM = "launchParam";

    /** Opens a new message to toNumbers; the sender number is matched from the recipients. */
    public static void showAsToNumbers(ZMActivity activity, ArrayList<String> toNumbers) {
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setToNumbers(toNumbers);
        // Only this opener turns on sender matching; the session openers pass the caller's param
        // unchanged.
        param.setNeedMatchSenderNumber(true);
        show(activity, param);
    }

    public static void showAsSession(ZMActivity activity, SmsLaunchSessionParam param) {
        show(activity, param);
    }

    public static void showAsNewSession(ZMActivity activity, SmsLaunchSessionParam param) {
        show(activity, param);
    }

    private static void show(ZMActivity activity, SmsLaunchSessionParam param) {
        if (activity == null || param == null) {
            return;
        }
        Intent intent = new Intent(activity, PBXSMSActivity.class);
        intent.putExtra(ARG_LAUNCH_PARAM, param);
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it here would
        // create a second copy.
        if (savedInstanceState != null) {
            return;
        }
        SmsLaunchSessionParam param = getIntent().getParcelableExtra(ARG_LAUNCH_PARAM);
        // Without a launch param there is no session to show, so the activity closes at once.
        if (param == null) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(PbxSmsFragment.SMS_LAUNCH_PARAM_ARG, param);
        PbxSmsFragment fragment = new PbxSmsFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, PbxSmsFragment.class.getName()).commit();
    }

    public void deleteMessage(SmsItem item) {
        // The fragment is looked up on every call, so a call made while no fragment is present is
        // dropped.
        PbxSmsFragment fragment = PbxSmsFragment.findInstance(getSupportFragmentManager());
        if (fragment != null) {
            fragment.deleteMessage(item);
        }
    }

    /** Shows a resent message as sending again. */
    public void addNewMessage(String messageId, boolean isProgressing, boolean isError) {
        // Only the state of the given message is updated; nothing is added to the list here.
        PbxSmsFragment fragment = PbxSmsFragment.findInstance(getSupportFragmentManager());
        if (fragment != null) {
            fragment.setMessageState(messageId, isProgressing, isError);
        }
    }
}

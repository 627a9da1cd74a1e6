package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;
import com.belrozo.videobox.fragment.tablet.chats.AddrBookItemDetailsDialogFragment;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Hosts the phone page of a contact's details (AddrBookItemDetailsFragment). Callers open it with
 * the contact; it returns to them under the request code they pass. The contact travels as
 * "contact", as the tablet dialog form passes it.
 */
public class AddrBookItemDetailsActivity extends ZMActivity {

    /** How long after a details page is opened a second open counts as busy (a repeated tap). */
    private static final long BUSY_INTERVAL_MS = 1000;
    private static long lastOpenTime;

    /**
     * Whether a details page was opened just now (within BUSY_INTERVAL_MS), so the caller opens no second
     * one; otherwise this call counts as the opening.
     */
    public static boolean checkBesy() {
        long now = SystemClock.elapsedRealtime();
        if (lastOpenTime != 0 && now - lastOpenTime < BUSY_INTERVAL_MS) {
            return true;
        }
        lastOpenTime = now;
        return false;
    }

    public static void show(@Nullable ZMActivity activity, @Nullable ZmBuddyMetaInfo contact, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AddrBookItemDetailsActivity.class);
        intent.putExtra("contact", contact);
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    public static void show(@Nullable Fragment fragment, @Nullable ZmBuddyMetaInfo contact, int requestCode) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AddrBookItemDetailsActivity.class);
        intent.putExtra("contact", contact);
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        if (fragment.getActivity() != null) {
            ActivityTransitionUtils.overrideTransition(fragment.getActivity(), R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    /**
     * The flag and the session id do not change the page opened (the details page takes only the contact), as in
     * BuddyMetaInfoHelper.showBuddyInfo.
     */
    public static void show(@Nullable ZMActivity activity, @Nullable ZmBuddyMetaInfo contact, boolean flag,
            int requestCode, @Nullable String sessionId) {
        show(activity, contact, requestCode);
    }

    /**
     * Tablet form: the details open as AddrBookItemDetailsDialogFragment over the fragment and report to the
     * result target under requestCode (a null target: no result is sent). The flag and the session id do
     * not change the page, as above.
     */
    public static void show(@Nullable Fragment fragment, @Nullable String resultTarget,
            @Nullable ZmBuddyMetaInfo contact, boolean flag, int requestCode, @Nullable String sessionId) {
        AddrBookItemDetailsDialogFragment.showFromFragment(fragment, contact, false, false, resultTarget,
                requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the page with its arguments.
        if (savedInstanceState == null) {
            AddrBookItemDetailsFragment fragment = new AddrBookItemDetailsFragment();
            Bundle args = new Bundle();
            args.putSerializable("contact", getIntent().getSerializableExtra("contact"));
            fragment.setArguments(args);
            new FragmentOperator(getSupportFragmentManager())
                    .execute(transaction -> {
                        transaction.setReorderingAllowed(true);
                        transaction.addToContainerWithTag(android.R.id.content, fragment, AddrBookItemDetailsFragment.class.getName());
                    });
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }
}

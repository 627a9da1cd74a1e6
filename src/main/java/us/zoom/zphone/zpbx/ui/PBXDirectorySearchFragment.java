/*
 * Opens the directory search page in several ways and inflates its view binding. showInActivity
 * and showDialogFromFragment pass a request code, and the show overloads pass a phone number, a
 * screen name and, when known, a serialized buddy. The host-based show overloads open a container
 * dialog on the host's child fragment manager, and the activity-based ones go through
 * SimpleActivity. The binding lives only between onCreateView and onDestroyView.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.interfaces.FragmentHost;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipDirectorySearchBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The phone directory search page (zm_sip_directory_search over PBXDirectorySearchListView). Its
 * openers follow PhoneSettingCallForwardToNumberFragment: an activity on phones, a container
 * dialog (or a push onto one) on tablets. The page keeps the arguments it is opened with.
 */
public class PBXDirectorySearchFragment extends ZMDialogFragment {
    /**
     * Bundle keys under which the openers store the page arguments.
     */
    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_PHONE_NUMBER = "phone_number";
    private static final String ARG_SCREEN_NAME = "screen_name";
    private static final String ARG_BUDDY_INFO = "buddy_info";

    /**
     * Non-null only while the fragment has a view.
     */
    @Nullable
    private ZmSipDirectorySearchBinding binding;

    public static void showInActivity(@Nullable Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        // The request code is stored in the arguments and also handed to SimpleActivity.
        SimpleActivity.show(fragment, PBXDirectorySearchFragment.class.getName(), args, requestCode, 2);
    }

    public static void showDialogFromFragment(@Nullable Fragment fragment, @Nullable String resultTargetId, int requestCode) {
        Bundle args = new Bundle();
        // The result target and request code go into the arguments so the result can be routed
        // back to resultTargetId.
        FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        // Inside a container dialog the page is pushed onto that container instead of opening
        // another dialog.
        if (fragment instanceof ZmContainerDialogFragment) {
            PBXDirectorySearchFragment page = new PBXDirectorySearchFragment();
            page.setArguments(args);
            ((ZmContainerDialogFragment) fragment).pushFragment(page);
        } else {
            // A null fragment passes a null manager to showDialog.
            FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : null;
            ZmContainerDialogFragment.showDialog(fm, PBXDirectorySearchFragment.class.getName(), args);
        }
    }

    public static void show(@Nullable FragmentHost host, @Nullable String phone, @Nullable String screenName) {
        showInHost(host, phoneArgs(phone, screenName, null));
    }

    public static void show(@Nullable Activity activity, @Nullable String phone, @Nullable String screenName) {
        SimpleActivity.show(activity, PBXDirectorySearchFragment.class.getName(), phoneArgs(phone, screenName, null), 0);
    }

    public static void show(@Nullable FragmentHost host, @Nullable String phone, @Nullable ZmBuddyMetaInfo buddyInfo) {
        // The screen name is taken from the buddy, so a null buddy gives a null screen name as
        // well as no buddy argument.
        showInHost(host, phoneArgs(phone, buddyInfo != null ? buddyInfo.getScreenName() : null, buddyInfo));
    }

    public static void show(@Nullable Activity activity, @Nullable String phone, @Nullable ZmBuddyMetaInfo buddyInfo) {
        SimpleActivity.show(activity, PBXDirectorySearchFragment.class.getName(),
                phoneArgs(phone, buddyInfo != null ? buddyInfo.getScreenName() : null, buddyInfo), 0);
    }

    @NonNull
    private static Bundle phoneArgs(@Nullable String phone, @Nullable String screenName, @Nullable ZmBuddyMetaInfo buddyInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phone);
        args.putString(ARG_SCREEN_NAME, screenName);
        // With no buddy the key is left out entirely rather than stored as null.
        if (buddyInfo != null) {
            args.putSerializable(ARG_BUDDY_INFO, buddyInfo);
        }
        return args;
    }

    /** A FragmentHost shows the pages opened from it inside itself: here, a container dialog on its child manager. */
    private static void showInHost(@Nullable FragmentHost host, @NonNull Bundle args) {
        // A host that is not a Fragment, including null, opens nothing.
        if (!(host instanceof Fragment)) {
            return;
        }
        ZmContainerDialogFragment.showDialog(((Fragment) host).getChildFragmentManager(),
                PBXDirectorySearchFragment.class.getName(), args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root.
        binding = ZmSipDirectorySearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so the fragment holds no reference to the old view
        // hierarchy.
        binding = null;
    }
}

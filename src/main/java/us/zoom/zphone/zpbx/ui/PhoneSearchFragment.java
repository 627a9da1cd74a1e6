/*
 * Opens a phone search page for a number and screen name, either as a child dialog of a hosting
 * fragment or as a SimpleActivity page. Both show paths build their arguments through phoneArgs,
 * so the page finds the same keys whichever way it was opened. The view binding exists only
 * between onCreateView and onDestroyView.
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

import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.interfaces.FragmentHost;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.databinding.ZmPhoneSearchBinding;

/**
 * The phone search page for a number, opened from a phone label. Opened like its sibling
 * PBXDirectorySearchFragment: inside a FragmentHost parent, else as a page of its own.
 */
public class PhoneSearchFragment extends ZMDialogFragment {
    private static final String ARG_PHONE_NUMBER = "phone_number";
    private static final String ARG_SCREEN_NAME = "screen_name";

    @Nullable
    private ZmPhoneSearchBinding binding;

    public static void show(@Nullable FragmentHost host, @Nullable String phone, @Nullable String screenName) {
        // A host that is not a Fragment has no child fragment manager to show into, so the call
        // does nothing. A null host also fails instanceof and returns here.
        if (!(host instanceof Fragment)) {
            return;
        }
        ZmContainerDialogFragment.showDialog(((Fragment) host).getChildFragmentManager(),
                PhoneSearchFragment.class.getName(), phoneArgs(phone, screenName));
    }

    public static void show(@Nullable Activity activity, @Nullable String phone, @Nullable String screenName) {
        SimpleActivity.show(activity, PhoneSearchFragment.class.getName(), phoneArgs(phone, screenName), 0);
    }

    @NonNull
    private static Bundle phoneArgs(@Nullable String phone, @Nullable String screenName) {
        Bundle args = new Bundle();
        // Null phone or screen name values are stored as null entries; Bundle accepts them.
        args.putString(ARG_PHONE_NUMBER, phone);
        args.putString(ARG_SCREEN_NAME, screenName);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmPhoneSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed stops the fragment from holding the old
        // view tree while it lives on without a view.
        binding = null;
    }
}

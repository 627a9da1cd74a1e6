package us.zoom.zimmsg.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Phone host of the contact picker (MMSelectContactsFragment; tablets show it as a dialog). The
 * picker's arguments are the dialog's: the parameters under "paramters", the caller's data under
 * "resultData" and flattened.
 */
public class MMSelectContactsActivity extends ZMActivity {

    private static final String ARG_PARAMETERS = "paramters";
    private static final String ARG_RESULT_DATA = "resultData";
    private static final String FRAGMENT_TAG = "MMSelectContactsFragment";

    /** Jids selected for the caller's onActivityResult; the caller clears it after reading. */
    @Nullable
    public static ArrayList<String> JIDS;

    public static void show(@NonNull Fragment fragment, @NonNull SelectContactsParamter paramter, int requestCode,
            @Nullable Bundle resultData) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), MMSelectContactsActivity.class);
        intent.putExtra(ARG_PARAMETERS, paramter);
        if (resultData != null) {
            intent.putExtra(ARG_RESULT_DATA, resultData);
        }
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the picker.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        Bundle args = new Bundle();
        if (intent != null) {
            args.putSerializable(ARG_PARAMETERS, intent.getSerializableExtra(ARG_PARAMETERS));
            Bundle resultData = intent.getBundleExtra(ARG_RESULT_DATA);
            if (resultData != null) {
                args.putBundle(ARG_RESULT_DATA, resultData);
                args.putAll(resultData);
            }
        }
        MMSelectContactsFragment fragment = new MMSelectContactsFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commit();
    }

    /** The group was made from the selection: the picker closes and the caller opens the group. */
    public void onCreateGroupSuccess() {
        finish();
    }
}

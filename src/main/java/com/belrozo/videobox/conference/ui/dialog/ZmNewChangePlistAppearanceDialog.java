/*
 * Dialog for changing appearance in the participant list. It is launched with a user id, an avatar
 * template and a fixed type of 1 in its arguments. onCreateDialog calls initObservers before the
 * base class builds the dialog, and initObservers registers nothing. onDestroyView clears the
 * registry before the base teardown.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

public class ZmNewChangePlistAppearanceDialog extends ZmBaseChangePlistAppearanceDialog {

    private static final String TAG = "ZmNewChangePlistAppearanceDialog";

    private ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    public static void show4(@NonNull FragmentManager fm, final long userId,
                           String avatarTemplate) {
        // A null manager ends the call and no dialog is created.
        if (fm == null) {
            return;
        }

        ZmNewChangePlistAppearanceDialog fragment = new ZmNewChangePlistAppearanceDialog();
        Bundle bundle = new Bundle();
        // The keys "userId", "templateid" and "type" carry the launch values; type is always 1
        // from this entry point.
        bundle.putLong("userId", userId);
        bundle.putString("templateid", avatarTemplate);
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        // show does not look for an existing instance under TAG before adding a new one.
        fragment.show(fm, TAG);
    }


    @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            initObservers();
            return super.onCreateDialog(savedInstanceState);
        }



    private void initObservers() {

    }

    @Override
    public void onDestroyView() {
        confLiveData.removeAllObservers();
        super.onDestroyView();
    }

}

package com.belrozo.videobox.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.chats.MMAddBuddySearchDialogFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMJoinPublicGroupDialogFragment;

import us.zoom.zimmsg.utils.IMNewChatOptionHelper;

/**
 * The app's IMNewChatOptionHelper: opens the tablet dialogs of the new chat options with the request
 * codes the phone pages use (0 for add contact, 107 for join channel).
 */
public class BridgeMMNewChatOptionHelper implements IMNewChatOptionHelper {

    @Override
    public void openAddBuddySearchDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable Bundle args) {
        MMAddBuddySearchDialogFragment.showWithArguments(fragmentManager, 0, args != null ? args : new Bundle());
    }

    @Override
    public void openJoinPublicGroupDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable String requestKey) {
        // The dialog reports the joined channel under requestKey; without one there is no one to tell.
        if (requestKey == null) {
            return;
        }
        MMJoinPublicGroupDialogFragment.show(fragmentManager, requestKey, 107);
    }

    /**
     * No page in the app takes a result outside its own onActivityResult, so there is nothing here
     * to hand it to.
     */
    @Override
    public void runActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}

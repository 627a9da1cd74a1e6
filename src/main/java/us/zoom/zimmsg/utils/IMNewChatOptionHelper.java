package us.zoom.zimmsg.utils;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/** Service that opens the tablet dialogs of the new chat options and takes their results. */
public interface IMNewChatOptionHelper {
    void openAddBuddySearchDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable Bundle args);

    void openJoinPublicGroupDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable String requestKey);

    void runActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}

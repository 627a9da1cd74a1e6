package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The page that shows a market notice. MarketPromptManager opens it with the notice's bundle
 * ("location", "offlineHtmlUrl", "display_type", "notice_id"); the notice's content is not rebuilt here.
 */
public class ZMMarketCommonActivity extends ZMActivity {

    public static void show(@NonNull ZMActivity activity, @NonNull Bundle args) {
        Intent intent = new Intent(activity, ZMMarketCommonActivity.class);
        intent.putExtras(args);
        ActivityLauncher.startActivity(activity, intent);
    }
}

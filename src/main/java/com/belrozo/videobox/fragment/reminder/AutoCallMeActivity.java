package com.belrozo.videobox.fragment.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting reminder page that comes up by itself when auto call is on (MeetingReminderHelper2
 * opens it instead of the reminder notification). The reminder travels under
 * AutoCallHelper.MODEL_ARG_KEY. Only the page and its res-sdk layout are here: what it shows and
 * does with the reminder is not rebuilt.
 */
public class AutoCallMeActivity extends ZMActivity {

    public static void show(@NonNull Context context, @NonNull ReminderModel model) {
        Intent intent = new Intent(context, AutoCallMeActivity.class);
        intent.putExtra(AutoCallHelper.MODEL_ARG_KEY, model);
        // Opened from a background job with the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_auto_call_me);
    }
}

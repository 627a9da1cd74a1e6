/*
 * Runs when WorkManager starts this job and hands the job's parameters and the application context
 * to the meeting reminder helper.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import us.zoom.core.helper.Logger2;

public class ScheduleWorker extends Worker {
    private static final String TAG = "ZmScheduleWorker";

    /**
     * Kept from the constructor because doWork passes them on; appContext is only used in a log
     * line.
     */
    private WorkerParameters workerParams;
    private Context appContext;

    public ScheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        Logger2.a(TAG, ",ZmScheduleWorker context==" + context);
        // save for later use
        this.workerParams = workerParams;
        appContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.a(TAG, ",doWork");
        Logger2.a(TAG, ",ZmScheduleWorker mContext==" + appContext);
        // All reminder work happens in onDoWork, and success is returned once it returns, so this
        // worker never asks for a retry.
        MeetingReminderHelper.getInstance().onDoWork(getApplicationContext(), workerParams);
        return Result.success();
    }
}

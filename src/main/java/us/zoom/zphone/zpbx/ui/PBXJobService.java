package us.zoom.zphone.zpbx.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job the phone call pushes schedule (id 1 incoming call, 2 cancel; due within 100 ms) so the
 * system starts the process for the push. Starting the process is the whole job: it finishes at once.
 */
public class PBXJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

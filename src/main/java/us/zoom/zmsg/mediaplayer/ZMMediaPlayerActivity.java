package us.zoom.zmsg.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import us.zoom.bridge.autowired.ZMMediaPlayerActivityInjector;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Plays the media file at "args_media_file_path" (a file path or a content uri) with the platform video view
 * and its playback controls. The screen closes when playback ends or fails, or when no path is given.
 */
public class ZMMediaPlayerActivity extends ZMActivity {

    private static final String ARGS_MEDIA_FILE_PATH = "args_media_file_path";

    @Nullable
    private String mMediaPath;

    private int mMediaType;

    public static void launch(Context context, String mediaPath) {
        Intent intent = new Intent(context, ZMMediaPlayerActivity.class);
        intent.putExtra(ARGS_MEDIA_FILE_PATH, mediaPath);
        // Callers may pass the application context, which needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setMMediaPath(String mediaPath) {
        mMediaPath = mediaPath;
    }

    public void setMMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZMMediaPlayerActivityInjector.inject(this);
        if (StringUtils.isEmptyOrNull(mMediaPath)) {
            finish();
            return;
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        videoView.setVideoPath(mMediaPath);
        videoView.start();
    }
}

package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.video.VideoRenderer;

/** The rows of the scrollable gallery scene: the gallery's rows drawn as gallery videos. */
public class ZmScrollableGalleryRecyclerAdapter extends ZmGalleryRecyclerAdapter {

    @NonNull
    @Override
    protected VideoRenderer.Type getRenderType() {
        return VideoRenderer.Type.GalleryVideo;
    }
}

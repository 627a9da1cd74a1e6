package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import us.zoom.common.render.GroupIndexGenerator;

/**
 * GL renderer of one native render group: the group index is taken from GroupIndexGenerator when
 * the renderer is built, and each frame is drawn by the native engine for that group.
 */
public abstract class VideoRenderer implements GLSurfaceView.Renderer {

  public enum Type {
    BaseVideo,
    BaseShare,
    GalleryVideo,
    SpotlightGallery,
    SignLanguageGalleryVideo,
    GalleryThumbnail,
    ShareThumbnail,
    SpeakerThumbnail,
    Immerse,
    VEPreview,
    JoinPreview,
    JoinPreviewLipsync,
    JBHPreview,
    JBHPreviewLipsync,
    ZClipsRecordingVideo,
    StartPreview,
    ShareCamera,
    VideoMenu,
    PSLVideo,
    CreateAvatar,
    MultiTaskThumbnail,
    PresentModeViewer,
    CameraPreview,
    DialKeyboardThumbnail,
    StripeVideo
  }

  protected int mGroupIndex;
  private final GLSurfaceView glView;

  public VideoRenderer(@NonNull GLSurfaceView glView, @NonNull Type type, int rotation) {
    this.glView = glView;
    this.mGroupIndex = GroupIndexGenerator.allocateIndex();
  }

  protected void stopRequestRender() {
    glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  protected native void nativeGLRun(int groupIndex);
}

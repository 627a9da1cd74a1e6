/*
 * Base GL renderer that binds to the first thread that renders through it and forwards group
 * rendering and removal to native code. The constructor takes its name from the type and creates a
 * ScheduledUnit for the view. runGroup records the thread on its first call and reports any later
 * call from a different thread. removeGroupSafely requires that a thread has been recorded and is
 * the current one.
 */
package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import us.zoom.common.render.GLViewScheduler.ScheduledUnit;
import us.zoom.common.render.utils.RenderingHelper;
import us.zoom.common.render.views.GLRenderViewAlt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public abstract class HybridVideoRenderer implements GLSurfaceView.Renderer {

  private static final String LOG_TAG = "VideoRenderer";

  protected int groupIndex = 0;

  private String name;
  /**
   * Zero means no render thread has been bound yet.
   */
  private long glThreadId = 0;
  private ScheduledUnit renderer;
  private Type type;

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
    PresentModeViewer
  }

  public HybridVideoRenderer(@NonNull GLRenderViewAlt view, @NonNull Type type, int groupIndex) {
    this.type = type;
    this.name = type.name();
    this.groupIndex = groupIndex;
    this.renderer = new ScheduledUnit(view, type.name(), RenderingHelper.getDeviceRankRadius());
  }

  protected void runGroup(int groupIndex) {
    long currentThreadId = Thread.currentThread().getId();
    // For example, a first call on thread 57 for BaseVideo stores 57 and renames that thread
    // "GLThread(BaseVideo): 57".
    if (glThreadId == 0) {
      glThreadId = currentThreadId;
      Thread.currentThread().setName("GLThread(" + name + "): " + currentThreadId);
      Logger2.log(LOG_TAG, "nativeGLRun() 1st time: groupIndex=" + groupIndex
          + ", mName=" + name + ", tid=" + currentThreadId);
    }else if(glThreadId != currentThreadId) {
      ThrowUtils.throwIllegalThreadState("nativeGLRun() called on a wrong thread, name=" + name
          + ", groupIndex=" + groupIndex
          + ", mGLThreadId=" + glThreadId
          + ", currentThreadId=" + currentThreadId
          + ", currentThreadName=" + Thread.currentThread().getName());
    }

    glRun(groupIndex);
  }

  protected void removeGroupSafely(int groupIndex) {
    Logger2.log(LOG_TAG, "nativeRemoveGroup() called with: groupIndex = [" + groupIndex + "]");
    long currentThreadId = Thread.currentThread().getId();
    // Removal counts as invalid before any runGroup call, while the id is still 0, and also from
    // any thread other than the bound one.
    if(glThreadId == 0 || glThreadId != currentThreadId) {
      ThrowUtils.rethrowRuntime(new RuntimeException("nativeRemoveGroup called on invalid thread"));
    }
    removeGroup(groupIndex);
  }

  private native void glRun(int groupIndex);

  private native void removeGroup(int groupIndex);
}

/*
 * Drives drawing for one group index and owns one key render unit, which is created from the first
 * surface size. Surface-size callbacks post their work to renderView. When that posted work runs,
 * it sets surfaceReady, creates or resizes the key unit and flushes tasks that runOrCacheTask had
 * queued, in order. releaseRenderer tears down in a fixed order: clear key-unit resources, have
 * the GL thread run native cleanup for the index while the caller waits with a timeout, destroy
 * the key unit, then release the index. After release, the released flag makes the three GL
 * callbacks, the posted work and runOrCacheTask do nothing.
 */
package us.zoom.common.render;

import android.opengl.GLES20;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.RenderViewHost;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zlt.zltmediacodec.ZLTHardwareDecodeManager;

public abstract class ZmVideoRenderer extends VideoRenderer {
  private static final String LOG_TAG = "ZmVideoRenderer";

  /**
   * 等待 GL 线程完成资源清理的超时时间（毫秒）
   */
  private static final long CLEAN_UP_TIMEOUT_MS = 100L;
  /**
   * Null until the first posted surface-size work runs. Later size changes are forwarded to the
   * existing unit instead of creating a new one.
   */
  private ZmBaseRenderUnit keyUnit;
  // 需要缓存的 task，在 onGLSurfaceChanged 之后才会执行
  private final LinkedList<Runnable> cachedTasks = new LinkedList<>();
  private final Object cleanUpLock = new Object();
  /**
   * True while releaseRenderer waits on cleanUpLock. CleanUpNydusResRunnable sets it false and
   * calls notifyAll under the same lock.
   */
  private volatile boolean waitForCleanUp = false;
  private volatile boolean surfaceReady = false;
  /**
   * Set by releaseRenderer and never cleared here, so a released renderer cannot be revived.
   */
  private volatile boolean released = false;
  private final ZmAbsRenderView renderView;
  private final RenderViewHost viewHost;

  public ZmVideoRenderer(ZmAbsRenderView renderView,
      RenderViewHost viewHost, Type type, int rotation ) {
    super(viewHost.getGLView(), type, rotation);
    this.renderView = renderView;
    this.viewHost = viewHost;
  }

  /**
   * 清理关联的 Key 渲染单元
   */
  private void clearKeyVideoUnitRes() {
    Logger2.e(LOG_TAG, "clearKeyVideoUnitRes: mKeyUnit=" + keyUnit);
    if (keyUnit != null) {
      keyUnit.clearRenderRes();
    }
  }

  /**
   * 释放清理关联的 Key 渲染单元
   */
  private void destroyKeyVideoUnit() {
    Logger2.e(LOG_TAG, "destroyKeyVideoUnit: mKeyUnit=" + keyUnit);
    if (keyUnit != null) {
      keyUnit.release();
      keyUnit = null;
    }
  }

  /**
   * 执行缓存的 task, 结束后 task 会被全部清空
   */
  private void doCachedTasks() {
    Logger2.e(LOG_TAG, "doCachedTasks, cache size = " + cachedTasks.size());
    // surfaceReady is already true when this runs, so a task that calls runOrCacheTask executes
    // inline instead of adding to the list being iterated.
    for (Runnable task : cachedTasks) {
      task.run();
    }
    cachedTasks.clear();
  }

  /**
   * 判定 Surface 是否已经就绪
   *
   * @return true Surface 就绪； false Surface 未就绪
   */
  public boolean isSurfaceReady() {
    if (!AppUtils.isOnMainThread()) {
      ThrowUtils.throwIllegalThreadState("isSurfaceReady not in main thread");
    }
    return surfaceReady;
  }

  /**
   * 释放 Renderer 对象，将会清理关联的渲染资源并回收渲染索引
   */
  public void releaseRenderer() {
    Logger2.e(LOG_TAG,"release");
    // 先清理 Key Unit 的渲染资源
    clearKeyVideoUnitRes();
    // 释放 mNydus 的渲染资源
    cleanUpNydusResOnGLThread(mGroupIndex);
    // 释放 Key Unit
    destroyKeyVideoUnit();
    // 停止渲染请求
    stopRequestRender();
    // 释放 GroupIndex 资源
    GroupIndexGenerator.releaseIndex(mGroupIndex);
    // 清理已经缓存的任务
    cachedTasks.clear();
    // 设置已经释放标志
    released = true;
    surfaceReady = false;
    // The queued cleanup runnable captured the index by value, so zeroing the field here does not
    // change which index it frees.
    mGroupIndex = 0;
  }

  @Override
  public void onDrawFrame(GL10 gl10) {
    if (released) {
      return;
    }
    // Each frame clears the color buffer first, then hands this renderer's group index to
    // nativeGLRun.
    gl10.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    nativeGLRun(mGroupIndex);
  }

  @Override
  public void onSurfaceChanged(GL10 gl10, int w, int h) {
    if (released) {
      return;
    }
    Logger2.e(LOG_TAG, "onGLSurfaceChanged");
    // w and h are captured for the posted work, so keyUnit, surfaceReady and the cached tasks are
    // only touched where renderView runs its posts.
    renderView.post(new Runnable() {
      @Override
      public void run() {
        // Release can happen between posting and running, so the flag is checked again here.
        if (released) {
          return;
        }
        surfaceReady = true;

        // With 1080x1920 first, the unit is created at that size. A later 1920x1080 call resizes
        // the same unit.
        if (keyUnit == null) {
          keyUnit = createRenderUnit(renderView, mGroupIndex, w, h);
          keyUnit.setId("KeyRenderUnit");
        } else {
          keyUnit.associatedSurfaceSizeChanged(w, h);
        }
        renderView.onGLViewSizeChanged(w, h);

        doCachedTasks();
      }
    });
  }

  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    if (released) {
      return;
    }
    // Repeated on each surface creation as long as the renderer has not been released.
    ZLTHardwareDecodeManager.init(null);
    Logger2.e(LOG_TAG, "onGLSurfaceCreated");
  }

  /**
   * 清理缓存的所有 Task
   */
  public void clearCachedTasks() {
    Logger2.d(LOG_TAG,"clearCachedTasks");
    cachedTasks.clear();
  }

  /**
   * Surface 已就绪时立即执行 task, 否则缓存 task, 等待 Surface 就绪后执行
   */
  public void runOrCacheTask(Runnable task) {
    if (!AppUtils.isOnMainThread()) {
      ThrowUtils.throwIllegalThreadState("isSurfaceReady not in main thread");
    }
    // Null tasks, and any task after release, are dropped rather than cached.
    if (task == null || released) {
      return;
    }
    if (surfaceReady) {
      // 立即执行
      task.run();
    } else {
      // 缓存 task
      cacheTask(task);
    }
  }

  /**
   * 缓存 task
   *
   * @param task 待缓存的 task
   */
  private void cacheTask(Runnable task) {
    Logger2.e(LOG_TAG, "cacheTask");
    cachedTasks.add(task);
  }

  /**
   * 在 GL 线程上清理该索引对应的渲染资源, 当前线程最多等待 CLEAN_UP_TIMEOUT_MS
   *
   * @param groupIndex 索引
   */
  private void cleanUpNydusResOnGLThread(int groupIndex) {
    Logger2.e(LOG_TAG, "cleanUpNydusResOnGLThread: groupIndex=" + groupIndex);
    // Double-checked on the volatile flag: a call made while a wait is already running skips the
    // lock, and the recheck inside the lock stops a second runnable from being queued.
    if (!waitForCleanUp) {
      synchronized (cleanUpLock) {
        if (!waitForCleanUp) {
          waitForCleanUp = true;
          viewHost.queueEvent(new CleanUpNydusResRunnable(groupIndex, this));
          long st = System.currentTimeMillis();
          while (waitForCleanUp) {
            try {
              Logger2.d(LOG_TAG, "cleanUpNydusResOnGLThread() waiting for clean up from the GLThread");
              // The loop ends once the runnable clears the flag. A wakeup with the flag still set
              // only waits again if under the timeout, so waking at 40 ms waits once more and then
              // stops at about 140 ms.
              cleanUpLock.wait(CLEAN_UP_TIMEOUT_MS);
              if (System.currentTimeMillis() - st >= CLEAN_UP_TIMEOUT_MS) {
                Logger2.d(LOG_TAG, "cleanUpNydusResOnGLThread() waiting for clean up timeout!");
                break;
              } else {
                Logger2.d(LOG_TAG, "cleanUpNydusResOnGLThread() woken up, mWaitForCleanUp==" + waitForCleanUp);
              }
            } catch (Exception ignored) {
            }
          }
        }
      }
    }
  }

  /**
   * Subclasses build the key unit here. It is called once, with the current group index and the
   * first surface width and height.
   */
  protected abstract ZmBaseRenderUnit createRenderUnit(ZmAbsRenderView view, int groupIndex, int w, int h);

  /**
   * 用于在 GLThread 去回收相关资源的 Runnable
   * 在内部持有ZmVideoRenderer的弱引用
   */
  private static class CleanUpNydusResRunnable implements Runnable {

    private int groupIndex;
    /**
     * Weak, so a queued runnable does not keep the renderer reachable. If the renderer is gone,
     * cleanup and signalling are skipped.
     */
    private WeakReference<ZmVideoRenderer> rendererRef;

    public CleanUpNydusResRunnable(int groupIndex, ZmVideoRenderer renderer) {
      this.groupIndex = groupIndex;
      rendererRef = new WeakReference<>(renderer);
      Logger2.e(LOG_TAG, "CleanUpNydusResRunnable constructor: groupIndex=" + this.groupIndex);
    }

    @Override
    public void run() {
      Logger2.e(LOG_TAG, "CleanUpNydusResRunnable run: groupIndex=" + groupIndex
          + ", thread=" + Thread.currentThread().getName()
          + "(" + Thread.currentThread().getId() + ")");
      ZmVideoRenderer renderer = rendererRef.get();
      if (renderer == null) {
        return;
      }
      // Native work for the index runs first and the index is released next, so the waiting caller
      // wakes only after both have finished.
      renderer.nativeGLRun(groupIndex);
      // 在 GL 线程上回收该索引
      GroupIndexGenerator.releaseReleasedIndex(groupIndex);
      if (renderer.waitForCleanUp) {
        synchronized (renderer.cleanUpLock) {
          // Rechecked under the lock so the flag change and the notify happen together for a
          // caller that is waiting.
          if (renderer.waitForCleanUp) {
            Logger2.d(LOG_TAG, "CleanUpNydusResRunnable(), mWaitForCleanUp==true, notify main thread to run!");
            renderer.waitForCleanUp = false;
            renderer.cleanUpLock.notifyAll();
          }
        }
      }
    }
  }
}

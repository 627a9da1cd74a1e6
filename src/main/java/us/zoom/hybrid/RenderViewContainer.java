/*
 * Provides a FrameLayout filled by one RenderVideoView that a HybridVideoRenderer drives. Every
 * constructor runs init, which keys the renderer by this container's hashCode and sets it on the
 * view after the view's own EGL setup.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.HybridVideoRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderViewContainer extends FrameLayout {

    public final static String TAG = "RenderViewContainer";

    private RenderVideoView videoView;

    private HybridVideoRenderer videoRenderer;

    private int renderIndex = 0;

    public RenderViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The same key goes to the renderer constructor, to every runGroup call and to
        // getRenderIndex.
        renderIndex = hashCode();
        videoView = new RenderVideoView(context);
        // Each GL callback, surface creation and size changes included, only calls runGroup with
        // this container's key; the GL arguments are not used here.
        videoRenderer = new HybridVideoRenderer(videoView, HybridVideoRenderer.Type.BaseVideo, renderIndex) {
            @Override
            public void onDrawFrame(GL10 gl) {
                runGroup(renderIndex);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                runGroup(renderIndex);
            }

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
                runGroup(renderIndex);
            }
        };
        // setRenderer starts the view's GL thread, so it must follow the EGL settings made in the
        // RenderVideoView constructor.
        videoView.setRenderer(videoRenderer);

        // The video view fills the container in both directions.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(videoView, params);
    }

    public int getRenderIndex() {
        return renderIndex;
    }

    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}

/*
 * Base texture view for annotation layers. It listens to its own surface and forwards
 * availability, size changes and destruction to the delegate. It also subscribes to shared view
 * events: page refreshes update the layout, canvas data is drawn into, redraws call show and
 * finishes call hide. Content comes from the delegate's bitmap, which getBitmap returns in place
 * of the TextureView snapshot and drawContent paints at the origin. obtainCanvas and releaseCanvas
 * wrap locking and posting the surface canvas and must be called in pairs.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;
import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public abstract class AnnoTextureViewBase extends TextureView
        implements TextureView.SurfaceTextureListener {

    private static final String TAG = "AnnoTextureViewBase";

    protected TextureViewDelegate delegate;

    public AnnoTextureViewBase(Context context) {
        this(context, null);
    }

    public AnnoTextureViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);

        // This runs inside the constructor, so subclass overrides execute before the subclass
        // constructor bodies and must not rely on state those bodies set. Events are subscribed
        // only when the context is a LifecycleOwner.
        observeLifecycle(context);
    }

    private void updateLayout() {
        if (delegate != null) {
            delegate.updateFeedbackLayout(getLayoutParams());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Logger2.log(TAG, "onSurfaceTextureAvailable " + this);
        if (delegate != null) {
            delegate.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }

        // The view is enabled only once its surface exists.
        setEnabled(true);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true with no delegate tells TextureView to release the SurfaceTexture itself.
        return delegate != null ? delegate.onSurfaceTextureDestroyed(surface) : true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (delegate != null) {
            delegate.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    protected void observeLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;

            AnnoViewEvents events = AnnoCallbacks.getInstance().getViewNotifier();

            if (events != null) {
                events.getPageRefresh().observe(owner, o -> updateLayout());

                // The emitted canvas is drawn into directly, and each subclass's drawContent
                // decides what goes on it.
                events.getCanvasData().observe(owner, canvas -> drawContent(canvas));

                events.getRedrawEvent().observe(owner, o -> show());

                events.getFinishEvent().observe(owner, o -> hide());

                events.getEditEnabled().observe(owner, enabled -> {
                });
            }
        }
    }

    public void setAnnoTextureViewDelegate(TextureViewDelegate delegate) {
        Logger2.log(TAG, "setAnnoTextureViewDelegate");
        this.delegate = delegate;
    }

    @Override
    public Bitmap getBitmap() {
        // With no delegate there is no bitmap, so drawContent draws nothing.
        return delegate != null ? delegate.provideBitmap() : null;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public Canvas obtainCanvas(AnnoInstanceKey instanceKey) {
        // lockCanvas returns null while the surface is unavailable; instanceKey is not used here.
        return lockCanvas();
    }

    public void releaseCanvas(AnnoInstanceKey instanceKey, Canvas canvas) {
        if (canvas != null) {
            // Every non-null canvas from obtainCanvas must come back here once, so that the frame
            // is posted and the surface unlocked.
            unlockCanvasAndPost(canvas);
        }
    }

    public void drawContent(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (BitmapUtils.isValid(bitmap)) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

}

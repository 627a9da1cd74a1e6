package us.zoom.libtools.screenshot.interfaces;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.Window;
import android.widget.FrameLayout;

import us.zoom.libtools.screenshot.ShotType;

/**
 * Interface for controlling screenshot operations.
 *
 * <p>This interface defines methods for capturing and managing screenshots within a
 * {@link FrameLayout} wrapper. It supports different shot types and can be attached to an Android
 * View.
 *
 * <p>Key functionalities include:
 * <ul>
 *     <li>Taking screenshots with specified types and wrapper type (e.g., overlay)</li>
 *     <li>Attaching to {@link FrameLayout} wrappers</li>
 *     <li>Setting the wrapper view</li>
 * </ul>
 */
public interface ShotController {

    /**
     * Start the shot process to capture a screenshot.
     *
     * @param listener Listener for shot results.
     * @param type     Type of shot ({@link ShotType}).
     * @param isOverlay If {@code true}, indicates overlay wrapper.
     */
    void startShot(ShotResultListener listener, ShotType type, boolean isOverlay);

    /**
     * Attach the shot controller to a window layout.
     *
     * @param activity The Activity to attach to.
     * @param windows The layout to attach to.
     */
    void attach(Context activity, FrameLayout windows);

    /**
     * Set the wrapper view for shot operations.
     *
     * @param wrapperView View representing the specific shot wrapper.
     */
    void setWrapperView(FrameLayout wrapperView);

    /**
    * Set the configuration for shot operations.
    *
    * @param config The configuration to apply.
    */
    void setShotConfig(ShotConfig config);

    /**
     * Callback that paints onto a canvas supplied during shot operations.
     */
    interface CanvasDrawer {
        void draw(Canvas canvas);
    }

    /**
    * Set the canvas drawer for shot operations.
    *
    * @param drawer The drawer to use for canvas operations.
    */
    void setCanvasDrawer(CanvasDrawer drawer);

    /**
     * Set whether recording is active.
     *
     * @param enable If {@code true}, enable recording mode.
     */
    void setRecording(boolean enable);

    /**
     * Sets the visibility of the overlay.
     *
     * @param visible If {@code true}, the overlay is visible.
     */
    void setOverlayVisible(boolean visible);

    /**
     * ShotConfig is a configuration class for shot operations.
     * It provides fluent methods to set various properties
     * such as surface, mode, interval, and window.
     * It also includes constants for unset values and the default interval.
     */
    class ShotConfig {
        /**
         * Marker held by mode and rotation until a value has been set.
         */
        public static final int UNSET = -1;
        /**
         * Starting interval for every new ShotConfig.
         */
        public static final long DEFAULT_INTERVAL = 40;

        /**
         * Setters return this so calls can be chained, e.g. new
         * ShotConfig().setWindow(w).setMode(m).setEnabled(true).
         */
        public ShotConfig setWindow(Window window) {
            this.window = window;
            return this;
        }

        public ShotConfig setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public long getInterval() {
            return interval;
        }

        public Surface getSurface() {
            return surface;
        }

        public Window getWindow() {
            return window;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ShotConfig setSurface(Surface surface) {
            this.surface = surface;
            return this;
        }

        public int getMode() {
            return mode;
        }

        /**
         * No range check is applied; any long is stored as given.
         */
        public ShotConfig setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public ShotConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The value is stored without range checking and reads back as UNSET until set.
         */
        public ShotConfig setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public int getRotation() {
            return rotation;
        }

        /**
         * Defaults for a new config: interval 40, no surface or window, disabled, and mode and
         * rotation UNSET.
         */
        private long interval = DEFAULT_INTERVAL;

        private Surface surface;

        private Window window;

        private boolean enabled = false;

        private int mode = UNSET;

        private int rotation = UNSET;
    }
}

/*
 * Provides a GLSurfaceView whose EGL setup is done in code: a translucent surface, a context
 * factory that creates each EGL context with a client-version attribute of 2, and a config chooser
 * that requires exact colour-channel sizes. GLSurfaceView calls the factory and chooser when it
 * builds its EGL objects; the chooser first asks EGL for candidates matching a fixed spec, then
 * filters them against the sizes given at construction. checkEglError only drains queued EGL
 * errors around context creation.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import us.zoom.common.render.views.GLRenderViewAlt;

public class RenderVideoView extends GLSurfaceView implements GLRenderViewAlt {
    private static final String TAG = "RenderVideoView";

    /**
     * Both constructors pass isTranslucent true with zero depth and stencil, so both set up the
     * 8-8-8-8 chooser.
     */
    public RenderVideoView(Context context) {
        super(context);
        configure(context, true, 0, 0);
    }

    /**
     * Runs from the constructors, before any setRenderer call; GLSurfaceView requires the context
     * factory and config chooser to be set before the renderer, or it throws
     * IllegalStateException.
     */
    private void configure(Context context, boolean isTranslucent, int depthSize, int stencilSize) {
        // When translucent, the surface format carries alpha and the chooser asks for 8 bits in
        // each of red, green, blue and alpha; otherwise it asks for 5-6-5 with no alpha.
        if (isTranslucent) {
            // 设置透明度
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // 设置 OpenGL ES 版本
        setEGLContextFactory(new EglContextFactory(this));
        // 设置自定义颜色选择器
        setEGLConfigChooser(isTranslucent ? new EglConfigChooser(8, 8, 8, 8, depthSize, stencilSize) : new EglConfigChooser(5, 6, 5, 0, depthSize, stencilSize));
    }


    public RenderVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context, true, 0, 0);
    }

    /**
     * Reads eglGetError until it returns EGL_SUCCESS, which clears every error queued so far;
     * nothing is thrown or reported.
     */
    private static void checkEglError(String prompt, EGL10 egl) {
        while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
        }
    }

    /**
     * Keeps the view it was created for, passed in from configure.
     */
    private static class EglContextFactory implements GLSurfaceView.EGLContextFactory {
        private RenderVideoView renderView;

        public EglContextFactory(RenderVideoView renderView) {
            this.renderView = renderView;
        }

        /**
         * Attribute key placed first in the context attribute list, where it is paired with the
         * value 2.
         */
        private static int contextClientVersion = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // Clearing stale errors first means the check after creation sees only errors raised
            // by eglCreateContext.
            checkEglError("Before eglCreateContext", egl);
            // The list is key-value pairs closed by EGL_NONE: contextClientVersion with 2.
            int[] attrib_list = { contextClientVersion, 2, EGL10.EGL_NONE };
            // EGL_NO_CONTEXT as the share context means the new context shares objects with no
            // other context.
            EGLContext context = egl.eglCreateContext(display, eglConfig,EGL10.EGL_NO_CONTEXT, attrib_list);
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        /**
         * Called by GLSurfaceView when it tears down its EGL state; frees the context created
         * above.
         */
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Picks an EGL config in two stages: EGL filters by configSpec, then findMatchingConfig
     * requires at least the requested depth and stencil and exactly the requested colour sizes.
     */
    private static class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
        private static int defaultSampleCount = 4;
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;

        /**
         * Asks for at least 4 bits of red, green and blue and passes the same value 4 for
         * EGL_RENDERABLE_TYPE; being static, it is the same for every chooser whatever sizes its
         * constructor received.
         */
        private static int[] configSpec = {
                EGL10.EGL_RED_SIZE, defaultSampleCount,
                EGL10.EGL_GREEN_SIZE, defaultSampleCount,
                EGL10.EGL_BLUE_SIZE, defaultSampleCount,
                EGL10.EGL_RENDERABLE_TYPE, defaultSampleCount,
                EGL10.EGL_NONE
        };
        /**
         * One-slot output buffer reused by every getConfigAttrib call on this chooser.
         */
        private int[] scratchValue = new int[1];

        public EglConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
        }

        private void logAllConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config :
                    configs) {
                logConfigAttributes(egl, display, config);
            }
        }

        /**
         * Returns the first config, in EGL's order, that passes both tests, or null. For 8,8,8,8
         * with depth and stencil 0: every config passes the depth/stencil test, one reporting
         * 8,8,8,0 fails on alpha, and the first reporting 8,8,8,8 is returned.
         */
        public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                // An attribute EGL cannot report counts as 0, which still passes when 0 was
                // requested.
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= depthSize) && (s >= stencilSize)) {
                    int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * Calls eglChooseConfig twice: first with a null array to learn how many configs match,
         * then with an array of exactly that size to fetch them.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);

            int numConfigs = num_config[0];

            // Having no candidate at all throws; candidates with no exact match instead make
            // findMatchingConfig return null.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
            return findMatchingConfig(egl, display, configs);
        }

        /**
         * Returns the attribute value, or defaultValue when eglGetConfigAttrib reports failure.
         */
        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            if (egl.eglGetConfigAttrib(display, config, attribute, scratchValue)) {
                return scratchValue[0];
            }
            return defaultValue;
        }

        /**
         * Queries each attribute in turn and, when a query fails, drains the EGL error queue so
         * the error does not linger into later EGL calls.
         */
        private void logConfigAttributes(EGL10 egl, EGLDisplay display, EGLConfig config) {

            int[] attributes = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE,
                    EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE,
                    EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS,
                    EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE,
                    0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES,
                    EGL10.EGL_SAMPLE_BUFFERS,
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_TRANSPARENT_TYPE,
                    EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                    EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE,
                    EGL10.EGL_ALPHA_MASK_SIZE,
                    EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RENDERABLE_TYPE,
                    0x3042 // EGL_CONFORMANT
            };
            // Parallel to attributes: names[i] belongs to attributes[i], so both arrays must keep
            // the same order and length.
            String[] names = { "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE",
                    "EGL_BLUE_SIZE", "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE", "EGL_DEPTH_SIZE",
                    "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT",
                    "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID",
                    "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES",
                    "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE",
                    "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT" };
            int[] value = new int[1];
            for (int i = 0; i < attributes.length; i++) {
                int attribute = attributes[i];
                String name = names[i];
                if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    // Drain pending EGL errors
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                    }
                }
            }
        }
    }
}

/*
 * Static probes of the hardware: core count from the runtime, total memory parsed from
 * /proc/meminfo, and the GPU renderer read after briefly setting up an EGL display, config,
 * context and surface. The GPU probe undoes all of that in its finally block, so each call stands
 * alone.
 */
package com.belrozo.videobox.common;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;

/** CPU, memory and GPU facts of the device. */
public class DeviceInfoUtils {

    public static int getCpuCoreNumber() {
        // Processors available to the VM at this moment, which can change at run time.
        return Runtime.getRuntime().availableProcessors();
    }

    /** Total memory in kB (MemTotal of /proc/meminfo), 0 when unreadable. */
    public static long getTotalMemSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips all non-digits, e.g. "MemTotal:  3891234 kB" gives 3891234; a line
                    // with no digits makes parseLong throw, which is caught and yields 0.
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** The GL renderer string of the GPU, read through a 1x1 offscreen EGL context; null on failure. */
    @Nullable
    public static String getGpuVersion() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the EGL major and minor versions into slots 0 and 1.
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            return null;
        }
        EGLContext context = EGL14.EGL_NO_CONTEXT;
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        try {
            int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Only one config fit for an ES 2 pbuffer is asked for; finding none means no
            // renderer.
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                return null;
            }
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // glGetString needs a current context, and a 1x1 pbuffer is the smallest surface that
            // makes it current.
            surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            if (context == EGL14.EGL_NO_CONTEXT || surface == EGL14.EGL_NO_SURFACE || !EGL14.eglMakeCurrent(display, surface, surface, context)) {
                return null;
            }
            return GLES20.glGetString(GLES20.GL_RENDERER);
        } finally {
            // Unbinds before destroying. It runs on the early null returns too, and eglTerminate
            // undoes eglInitialize.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (surface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, surface);
            if (context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
    }
}

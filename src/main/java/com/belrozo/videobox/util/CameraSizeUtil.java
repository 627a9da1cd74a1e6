/*
 * Picks a camera output size suited to the device screen and maps between EXIF orientation codes
 * and image transforms. chooseOptimalSize reads the real display size, caps it at the 1920x1080
 * default, then scans the camera's supported sizes from largest area down and returns the first
 * that passes its tests. SmartSize wraps each size with long and short sides that ignore
 * orientation, so portrait and landscape sizes compare alike. The two orientation methods are
 * independent: one turns an orientation value and mirror flag into an EXIF code, the other turns
 * an EXIF code into a Matrix.
 */
package com.belrozo.videobox.util;

import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.util.Size;
import android.view.Display;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtil {

    /**
     * Serves as the cap on large screens and as the fallback result; half its long side, 960, is
     * the smallest long side accepted.
     */
    private static SmartSize DEFAULT_SIZE = new SmartSize(1920, 1080);

    private static SmartSize getRealSmartSize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return new SmartSize(size.x, size.y);
    }

    public static <T> Size chooseOptimalSize(
            Display display,
            CameraCharacteristics characteristics,
            Class<T> targetClass,
            Integer format
    ) {
        SmartSize screenSize = getRealSmartSize(display);
        // Either side reaching the default is enough: a 2400x1080 screen is capped at 1920x1080,
        // while a 1280x720 screen keeps its own size as the cap.
        boolean hdScreen = screenSize.longSide >= DEFAULT_SIZE.longSide ||
                screenSize.shortSide >= DEFAULT_SIZE.shortSide;
        SmartSize maxSize;
        if (hdScreen) {
            maxSize = DEFAULT_SIZE;
        } else {
            maxSize = screenSize;
        }

        StreamConfigurationMap config = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Without a format the class-based check is static and needs no config; with a format, the
        // config must exist before support can be checked.
        if (format == null) {
            if (!StreamConfigurationMap.isOutputSupportedFor(targetClass)) {
                return null;
            }
        } else {
            if (config == null) {
                return null;
            }
            if (!config.isOutputSupportedFor(format)) {
                return null;
            }
        }
        if (config == null) {
            return null;
        }
        Size[] allSizes;
        if (format == null) {
            allSizes = config.getOutputSizes(targetClass);
        } else {
            allSizes = config.getOutputSizes(format);
        }

        List<SmartSize> sizes = new ArrayList<>();
        // Arrays.asList wraps allSizes, so the sort reorders that array in place; ordering by
        // descending pixel area makes the first match the largest.
        List<Size> sizeList = Arrays.asList(allSizes);
        Collections.sort(sizeList, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return o2.getHeight() * o2.getWidth() - o1.getHeight() * o1.getWidth();
            }
        });

        for (Size size : sizeList) {
            sizes.add(new SmartSize(size.getWidth(), size.getHeight()));
        }

        // Returned when no size passes all three tests, even if the camera does not list
        // 1920x1080.
        Size bestSize = DEFAULT_SIZE.size;
        for (SmartSize size : sizes) {

            boolean sizeLessThanMax = size.longSide <= maxSize.longSide &&
                    size.shortSide <= maxSize.shortSide;
            // Compare the aspect ratio of each item with the screen aspect ratio, and select
            // the largest item less than or equal to the screen aspect ratio
            boolean sizeEqScreenAspectRatio =
                    (float) screenSize.longSide / screenSize.shortSide >=
                            (float) size.longSide / size.shortSide;

            // E.g. on a 2400x1080 screen (ratio about 2.22), 1920x1080 (ratio about 1.78) fits the
            // cap, is not wider than the screen and has a long side of at least 960, so it is
            // chosen.
            boolean isBigSize = size.longSide >= (DEFAULT_SIZE.longSide / 2);

            if (sizeLessThanMax && sizeEqScreenAspectRatio && isBigSize) {
                bestSize = size.size;
                break;
            }

        }
        return bestSize;
    }

    /**
     * Post-operations apply after what the matrix already holds, so for TRANSPOSE and TRANSVERSE
     * the horizontal mirror happens before the rotation; unknown codes give the identity matrix.
     */
    public static Matrix getExifMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                break;
        }
        return matrix;
    }

    /**
     * Inputs 0, 1 and 3 map to rotate-90, normal and rotate-180, or to their mirrored codes when
     * isMirror is set; 2 and every other value give normal with no mirroring.
     */
    public static int getOrientationCode(int orientation, boolean isMirror) {
        switch (orientation) {
            case 0:
                if (isMirror) {
                    return ExifInterface.ORIENTATION_TRANSVERSE;
                }
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 1:
                if (isMirror) {
                    return ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                }
                return ExifInterface.ORIENTATION_NORMAL;
            case 3:
                if (isMirror) {
                    return ExifInterface.ORIENTATION_FLIP_VERTICAL;
                }
                return ExifInterface.ORIENTATION_ROTATE_180;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    static class SmartSize {

        private Size size;
        private int longSide;
        private int shortSide;

        /**
         * E.g. 1080x1920 and 1920x1080 both get long side 1920 and short side 1080.
         */
        public SmartSize(int width, int height) {
            this.size = new Size(width, height);
            this.longSide = Math.max(size.getWidth(), size.getHeight());
            this.shortSide = Math.min(size.getWidth(), size.getHeight());
        }

        @Override
        public String toString() {
            return "SmartSize{" +
                    "longSide=" + longSide +
                    ", shortSide=" + shortSide +
                    '}';
        }
    }
}

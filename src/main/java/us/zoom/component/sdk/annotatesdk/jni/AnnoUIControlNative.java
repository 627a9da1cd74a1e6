/*
 * Java side of the annotation UI-control native calls. Every public method first runs a checkValid
 * guard against the AnnoSDKMgr initialized flag and, except in init, against a zero handle. When
 * the guard fails, the method logs an error and returns a fixed default instead of calling native
 * code. init returns 0 when the SDK is not initialized, and 0 is exactly the api value the other
 * methods refuse. Text tool settings cross the boundary as serialized protobuf bytes and are
 * parsed here.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUiControlApi;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class AnnoUIControlNative implements AnnoUiControlApi {
    private static final String TAG = "AnnoUIControlNative";

    /**
     * Uses the flag-only check because there is no handle to test yet. It returns nativeInit's
     * result unchanged.
     */
    @Override
    public long init(int type, long flag) {
        if (checkValid()) {
            return nativeInit(type, flag);
        }
        return 0;
    }

    /**
     * Returns false both when native code says no and when the guard fails, so callers can't tell
     * the two cases apart.
     */
    @Override
    public boolean canExport(long api) {
        if (checkValid(api)) {
            return canExportImpl(api);
        }
        return false;
    }

    @Override
    public void setAnnoTool(long api, int tool) {
        if (checkValid(api)) {
            setAnnoToolImpl(api, tool);
        }
    }

    @Override
    public void setColor(long api, int color) {
        if (checkValid(api)) {
            setColorImpl(api, color);
        }
    }

    /**
     * Returns 0 when the guard fails, which looks the same as a native result of 0.
     */
    @Override
    public int getColor(long api, int type) {
        if (checkValid(api)) {
            return getColorImpl(api, type);
        }
        return 0;
    }

    @Override
    public int getCurrentTool(long api) {
        if (checkValid(api)) {
            return getCurrentToolImpl(api);
        }
        return 0;
    }

    /**
     * Returns null when the guard fails, so callers must null-check before reading the array.
     */
    @Override
    public int[] getAnnoPageInfo(long api) {
        if (checkValid(api)) {
            return getAnnoPageInfoImpl(api);
        }
        return null;
    }

    @Override
    public void deletePage(long api, long handler) {
        if (checkValid(api)) {
            deletePageImpl(api, handler);
        }
    }

    @Override
    public void newPage(long api) {
        if (checkValid(api)) {
            newPageImpl(api);
        }
    }

    @Override
    public void switchPage(long api, long handler) {
        if (checkValid(api)) {
            switchPageImpl(api, handler);
        }
    }

    @Override
    public void clearDrawings(long api, int type) {
        if (checkValid(api)) {
            clearDrawingsImpl(api, type);
        }
    }

    /**
     * Falls back to 4 rather than 0 when the guard fails. For example, getLineWidth(0, t) returns
     * 4 without touching native code.
     */
    @Override
    public int getLineWidth(long api, int type) {
        if (checkValid(api)) {
            return getLineWidthImpl(api, type);
        }
        return 4;
    }

    @Override
    public void setLineWidth(long api, int lineWidth) {
        if (checkValid(api)) {
            setLineWidthImpl(api, lineWidth);
        }
    }

    @Override
    public void undo(long api) {
        if (checkValid(api)) {
            undoImpl(api);
        }
    }

    @Override
    public void redo(long api) {
        if (checkValid(api)) {
            redoImpl(api);
        }
    }

    /**
     * closeToolBarImpl returns a boolean that is discarded here, and so is the one from
     * onEntryPointClickImpl.
     */
    @Override
    public void closeToolBar(long api) {
        if (checkValid(api)) {
            closeToolBarImpl(api);
        }
    }

    @Override
    public void setTextFontSize(long api, int size) {
        if (checkValid(api)) {
            setTextFontSizeImpl(api, size);
        }
    }

    @Override
    public void setTextBold(long api, boolean bold) {
        if (checkValid(api)) {
            setTextBoldImpl(api, bold);
        }
    }

    @Override
    public void setTextItalic(long api, boolean italic) {
        if (checkValid(api)) {
            setTextItalicImpl(api, italic);
        }
    }

    /**
     * Returns null when the guard fails or when the native side returns null or an empty array. A
     * zero-length array is never parsed, so it never yields an all-default message. A parse
     * failure is passed to ThrowUtils.throwNullPointer with the method name; if that call returns,
     * the result is null.
     */
    @Override
    public AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long api) {
        if (checkValid(api)) {
            try {
                byte[] info = getTextToolParamsImpl(api);
                if (info != null && info.length > 0) {
                    return AnnotationProtos.AnnoTextMenuInfo.parseFrom(info);
                }
            } catch (InvalidProtocolBufferException e) {
                ThrowUtils.throwNullPointer("getTextToolParams");
            }
        }
        return null;
    }

    @Override
    public boolean isToolValid(long api, int tool) {
        if (checkValid(api)) {
            return isToolValidImpl(api, tool);
        }
        return false;
    }

    @Override
    public boolean isHostCoHost(long api) {
        if (checkValid(api)) {
            return isHostCoHostImpl(api);
        }
        return false;
    }

    @Override
    public void onEntryPointClick(long api) {
        if (checkValid(api)) {
            onEntryPointClickImpl(api);
        }
    }

    private boolean checkValid() {
        if (AnnoSDKMgr.getInstance().isInitialized()) {
            return true;
        }
        Logger2.error(TAG, "initialized is false");
        return false;
    }

    /**
     * Checks the flag before the handle, so when both fail only the initialized error is logged.
     * Any non-zero api passes, negative values included.
     */
    private boolean checkValid(long api) {
        if (!AnnoSDKMgr.getInstance().isInitialized()) {
            Logger2.error(TAG, "initialized is false");
            return false;
        } else if (api != 0) {
            return true;
        } else {
            Logger2.error(TAG, "api is invalid");
            return false;
        }
    }

    /**
     * The JNI symbol names are derived from this class's package, name and method names, so
     * renaming or moving any of them makes calls fail with UnsatisfiedLinkError.
     */
    private native long nativeInit(int type, long flag);

    private native boolean canExportImpl(long j);

    private native void setAnnoToolImpl(long j, int i);

    private native void setColorImpl(long j, int i);

    private native int getColorImpl(long j, int i);

    private native int getCurrentToolImpl(long j);

    private native int[] getAnnoPageInfoImpl(long j);

    private native void deletePageImpl(long j, long j2);

    private native void newPageImpl(long j);

    private native void switchPageImpl(long j, long j2);

    private native void clearDrawingsImpl(long j, int i);

    private native int getLineWidthImpl(long j, int i);

    private native void setLineWidthImpl(long j, int i);

    private native void undoImpl(long j);

    private native void redoImpl(long j);

    private native boolean closeToolBarImpl(long j);

    private native void setTextFontSizeImpl(long j, int i);

    private native void setTextBoldImpl(long j, boolean z);

    private native void setTextItalicImpl(long j, boolean z);

    private native byte[] getTextToolParamsImpl(long j);

    private native boolean isToolValidImpl(long j, int i);

    private native boolean isHostCoHostImpl(long j);

    private native boolean onEntryPointClickImpl(long j);
}

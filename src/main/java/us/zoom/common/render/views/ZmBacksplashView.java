/*
 * Image view that shows a bitmap decoded from a file path and remembers the path of the image on
 * screen; setting the same path again keeps the current bitmap without reading the file.
 */
package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.libtools.utils.StringUtils;

/**
 * Shows the downloaded gallery backsplash image behind the video grid.
 */
public class ZmBacksplashView extends AppCompatImageView {

    /**
     * Set only after a successful decode, and null whenever nothing is shown.
     */
    @Nullable
    private String mSplashPath;

    public ZmBacksplashView(@NonNull Context context) {
        super(context);
    }

    public ZmBacksplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBacksplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the image stored at path; an empty path or an undecodable file clears the splash.
     */
    public void setSplash(@Nullable String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            clearSplash();
            return;
        }
        // An equal path returns early, so a file replaced at the same path isn't reloaded until
        // the path is cleared or changed.
        if (path.equals(mSplashPath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or undecodable file; the splash shown before is
        // then cleared rather than kept.
        if (bitmap == null) {
            clearSplash();
            return;
        }
        mSplashPath = path;
        setImageBitmap(bitmap);
    }

    public void clearSplash() {
        mSplashPath = null;
        setImageDrawable(null);
    }
}

package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.libtools.utils.ThrowUtils;

/**
 * Layout host of a pooled ZmSafeWebView, the view form of PooledWebviewParent2: the pool is keyed
 * by the android:tag of the layout element, and the obtained web view fills this parent.
 */
public class PooledWebviewParent extends FrameLayout {

    private static final String TAG = "ZmPooledWebviewParent";

    @Nullable
    private final ZmSafeWebView safeWebview;

    public PooledWebviewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PooledWebviewParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object tag = getTag();
        String webviewTag = tag == null ? "" : tag.toString();
        if (webviewTag.isEmpty()) {
            ThrowUtils.rethrowRuntime(new RuntimeException(TAG + ": tag is required. please set a no empty 'tag' "));
            safeWebview = null;
            return;
        }
        safeWebview = SafeWebManager.getInstance().obtain(context, webviewTag);
        if (safeWebview != null) {
            addView(safeWebview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    public ZmSafeWebView getSafeWebview() {
        return safeWebview;
    }

    /**
     * Ties the web view to the owner's lifecycle.
     */
    public void setLifecyceOwner(@NonNull LifecycleOwner owner) {
        if (safeWebview != null) {
            owner.getLifecycle().addObserver(new ZmSafeWebView.ActivityLifecycleEventObserver(safeWebview));
        }
    }
}

/*
 * An annotation drawing view that, while attached to a FragmentActivity's window, listens for the
 * conference UI command to save annotations and calls saveAnnotation when it arrives. Attaching
 * registers the observer and detaching removes all observers from the same registry, so the two
 * callbacks must pair up. Whiteboard sharing is detected by checking whether the current share-out
 * configuration is blank content.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.ThrowUtils;

@Deprecated
public class ZmOldAnnoDrawingView extends ZmBaseAnnoDrawingView {

    /**
     * Holds the observers added in onAttachedToWindow until onDetachedFromWindow clears them.
     */
    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    public ZmOldAnnoDrawingView(Context context) {
        super(context);
    }

    public ZmOldAnnoDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmOldAnnoDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a one-entry map from command type to observer and passes the activity as both of the
     * first two arguments.
     */
    private void initConfUICmdLiveData(FragmentActivity activity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // Any delivered value, true, false or null, triggers a save, since the Boolean is
                // ignored.
                saveAnnotation();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(activity, activity, map);
    }

    @Override
    protected boolean isSharingWhiteboard() {
        // True only for BlankContentInfo; a null config yields false because instanceof is false
        // on null.
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig() instanceof ShareOutContentInfo.BlankContentInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips registration when the view is rendered in a layout editor.
        if (this.isInEditMode()) {
            return;
        }

        if (this.getContext() == null) {
            return;
        }

        if (!(this.getContext() instanceof FragmentActivity)) {
            // Reports a context that is not a FragmentActivity; the return below stops here if
            // that call does not throw.
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmNewAnnoDrawingView->" + " onAttachedToWindow: " + getContext()));
            return;
        }

        FragmentActivity context = (FragmentActivity) this.getContext();
        if (context != null) {
            initConfUICmdLiveData(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the observers registered on attach so none stay bound after detaching.
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    }
}

/*
 * Lazy-loading dialog fragment for the media stream screen that hands its creation, view and
 * teardown steps to a MediaStreamLogic object. The static show helper opens it inside
 * SimpleActivity with a module type argument. An only-fragment flag in the arguments makes it
 * render embedded instead of as a dialog.
 */
package com.belrozo.videobox.medeaStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.business.tab.TabPageCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;

public class ZmMediaStreamFragment extends ZMLazyLoadDialogFragment implements TabPageCallback {
    private static final String TAG = "ZmMediaStreamFragment";
    /**
     * Created together with the fragment, so it exists before any lifecycle callback forwards to
     * it.
     */
    private final MediaStreamLogic logic = new MediaStreamLogic(this);

    public ZmMediaStreamFragment() {
    }

    public static void show(ZMActivity act) {
        Bundle arguments = new Bundle();
        arguments.putInt("module_type", 8);
        SimpleActivity.show(act, ZmMediaStreamFragment.class.getName(), arguments, 0, 1, false, 2);
    }

    public static final String ONLY_FRAGMENT_KEY = "only_fragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logic.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing key counts as false, which keeps the default
        // dialog behavior.
        if (arguments != null && arguments.getBoolean(ONLY_FRAGMENT_KEY, false)) {
            setShowsDialog(false);
        }
    }

    @Override
    public void lazyLoadData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // In both destroy callbacks, the logic's teardown runs before the superclass's.
        logic.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logic.onDestroyView();
        super.onDestroyView();
    }
}

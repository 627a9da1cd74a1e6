/*
 * A fragment is shown here as a floating tip instead of a page. show stores a tip flag and a
 * duration in the arguments, then adds the fragment by tag only, with no container view. On start,
 * if the flag is set and no tip exists yet, the subclass builds a ZMTip, which is positioned
 * against the activity's tip layer, optionally focused, and given a timed dismissal on the
 * main-thread handler. dismiss, forceDismiss and onDestroy each cancel that pending dismissal and
 * detach the tip view; the tip field is the state they share.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * A fragment shown as a tip: show() adds it without a container, and the ZMTip from onCreateTip
 * is placed in the host activity's ZMTipLayer (R.id.tipLayer). A positive duration dismisses it
 * after that many milliseconds.
 */
public class ZMTipFragment extends ZMFragment {
    private static final String ARG_SHOWS_TIP = "ZMTipFragment.showsTip";
    private static final String ARG_DURATION = "ZMTipFragment.duration";

    /**
     * Bound to the main looper so the timed dismissal runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the one that was posted.
     */
    private final Runnable dismissRunnable = this::dismiss;
    @Nullable private ZMTip tip;
    /** Set by onCreateTip: the shown tip takes the focus. */
    protected boolean mAutoFocus;

    /** Builds the tip; null shows nothing. */
    @Nullable
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void show(@NonNull FragmentManager fm, @Nullable String tag, long duration) {
        // Existing arguments are reused, so values a subclass set before show are kept.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putBoolean(ARG_SHOWS_TIP, true);
        args.putLong(ARG_DURATION, duration);
        setArguments(args);
        // May commit after state is saved, in which case the add can be lost.
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean getShowsTip() {
        return getArguments() != null && getArguments().getBoolean(ARG_SHOWS_TIP, false);
    }

    @Nullable
    public ZMTip getTip() {
        return tip;
    }

    @Nullable
    public ZMTipLayer getTipLayer() {
        Activity activity = getActivity();
        return activity == null ? null : activity.findViewById(R.id.tipLayer);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-null tip stops a second onStart, such as after returning to the app, from building
        // another tip.
        if (!getShowsTip() || tip != null) return;
        Context context = getContext();
        ZMTipLayer layer = getTipLayer();
        if (context == null || layer == null) return;
        tip = onCreateTip(context, getLayoutInflater(), null);
        if (tip == null) return;
        tip.updatePosition(layer);
        if (mAutoFocus) tip.requestFocus();
        // For example, 3000 dismisses after three seconds; 0 or a negative value keeps the tip
        // until dismissed.
        long duration = getArguments() == null ? 0 : getArguments().getLong(ARG_DURATION, 0);
        if (duration > 0) handler.postDelayed(dismissRunnable, duration);
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so a pending dismissal cannot fire on a destroyed fragment.
        handler.removeCallbacks(dismissRunnable);
        removeTip();
        super.onDestroy();
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        removeTip();
        FragmentManager fm = getFragmentManagerOrNull();
        // Asynchronous removal; forceDismiss commits immediately instead.
        if (fm != null) fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** Dismisses at once, even while state is saved. */
    public void forceDismiss() {
        handler.removeCallbacks(dismissRunnable);
        removeTip();
        FragmentManager fm = getFragmentManagerOrNull();
        if (fm != null) fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    private void removeTip() {
        // The tip may have no parent yet; it is cleared either way, so a second call does nothing.
        if (tip != null && tip.getParent() instanceof ViewGroup) ((ViewGroup) tip.getParent()).removeView(tip);
        tip = null;
    }

    @Nullable
    private FragmentManager getFragmentManagerOrNull() {
        // The parent manager exists only while added; an unattached fragment has nothing to
        // remove.
        return isAdded() ? getParentFragmentManager() : null;
    }
}

package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * A tab page on tablets. Its root content is a fragment in the left container of
 * zm_tablet_base_fragment, kept as the primary navigation fragment of the child manager; a routed
 * page opens beside it in the right container (left 40 %, right the rest) and closes with
 * backStack. Results sent to the registered request keys of that manager go to
 * handleTabletFragmentResult.
 */
public abstract class TabletBaseFragment extends ZMFragment {

    private final FragmentManager.OnBackStackChangedListener backStackListener = this::updateUI;

    public abstract void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_tablet_base_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
        updateUI();
    }

    @Override
    public void onDestroyView() {
        getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    /** The root content fragment of this tab. */
    @Nullable
    protected Fragment getChildFragment() {
        return isAdded() ? getChildFragmentManager().getPrimaryNavigationFragment() : null;
    }

    /**
     * Opens the fragment class named under "route_classname" in the right pane with the bundle as
     * its arguments; "route_animation" = "fragment_route_animation_none" opens it without animation.
     */
    protected void showFragment(@NonNull Bundle result) {
        String className = result.getString("route_classname");
        if (!isAdded() || className == null || className.isEmpty()) {
            return;
        }
        Fragment fragment;
        try {
            fragment = getChildFragmentManager().getFragmentFactory().instantiate(requireContext().getClassLoader(), className);
        } catch (Exception e) {
            return;
        }
        fragment.setArguments(result);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().setReorderingAllowed(true);
        if (!"fragment_route_animation_none".equals(result.getString("route_animation"))) {
            transaction.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right);
        }
        transaction.replace(R.id.rightFragmentContainer, fragment, className)
                .addToBackStack(className)
                .commitAllowingStateLoss();
    }

    /** Closes the page opened last in the right pane. */
    protected void backStack() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
        }
    }

    /** Back closes the right pane first; false when there is nothing to close. */
    protected boolean onBackPressed() {
        if (!isAdded() || getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        backStack();
        updateUI();
        return true;
    }

    /** Lays out the panes: the left one alone fills the page, beside an open right pane it takes 40 %. */
    protected void updateUI() {
        View view = getView();
        if (view == null || !isAdded()) {
            return;
        }
        View left = view.findViewById(R.id.leftFragmentContainer);
        View right = view.findViewById(R.id.rightFragmentContainer);
        if (left == null || right == null) {
            return;
        }
        boolean split = getChildFragmentManager().findFragmentById(R.id.rightFragmentContainer) != null;
        ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(split ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        leftParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        if (split) {
            leftParams.matchConstraintPercentWidth = 0.4f;
            leftParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            leftParams.horizontalBias = 0f;
        }
        left.setLayoutParams(leftParams);
        ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.startToEnd = R.id.leftFragmentContainer;
        rightParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        rightParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        right.setLayoutParams(rightParams);
        right.setVisibility(split ? View.VISIBLE : View.GONE);
    }

    /** Shows the fragment as this tab's root content, replacing the previous one. */
    protected void addTabletRootFragment(@NonNull Fragment fragment) {
        if (!isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.leftFragmentContainer, fragment, fragment.getClass().getName())
                .setPrimaryNavigationFragment(fragment)
                .commitAllowingStateLoss();
    }

    protected void setFragmentResultListener(@NonNull String requestKey) {
        getChildFragmentManager().setFragmentResultListener(requestKey, this, this::handleTabletFragmentResult);
    }

    protected void clearFragmentResultListener(@NonNull String requestKey) {
        getChildFragmentManager().clearFragmentResultListener(requestKey);
    }
}

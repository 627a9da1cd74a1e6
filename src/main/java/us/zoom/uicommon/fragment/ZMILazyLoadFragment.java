package us.zoom.uicommon.fragment;

/**
 * A fragment that loads its data the first time it is shown (resumed and not hidden), not
 * when it is created; a new view loads again.
 */
public abstract class ZMILazyLoadFragment extends ZMFragment {
    private boolean mDataLoaded;

    public abstract void lazyLoadData();

    private void loadIfShown() {
        if (!mDataLoaded && isResumed() && !isHidden()) {
            mDataLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataLoaded = false;
    }
}

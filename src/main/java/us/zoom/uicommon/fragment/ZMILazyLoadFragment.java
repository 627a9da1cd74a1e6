package us.zoom.uicommon.fragment;

import androidx.annotation.NonNull;

/**
 * A fragment that loads its data the first time it is shown (resumed and not hidden), not
 * when it is created; a new view loads again.
 */
public abstract class ZMILazyLoadFragment extends ZMFragment {
    protected final LazyLoadHelper lazyLoadHelper = new LazyLoadHelper(new LazyLoadHelper.LazyLoadCallback() {
        @Override
        public void lazyLoadData() {
            ZMILazyLoadFragment.this.lazyLoadData();
        }

        @NonNull
        @Override
        public LazyLoadHelper getLazyLoadHelper() {
            return ZMILazyLoadFragment.this.lazyLoadHelper;
        }
    });

    public abstract void lazyLoadData();

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadHelper.setVisible(!isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadHelper.setVisible(isResumed() && !hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoadHelper.setVisible(false);
        lazyLoadHelper.reset();
    }
}

package us.zoom.uicommon.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog fragment that loads its data the first time it is shown (resumed and not hidden), not
 * when it is created; a new view loads again.
 */
public abstract class ZMLazyLoadDialogFragment extends ZMDialogFragment {
    private boolean mDataLoaded;

    public abstract void lazyLoadData();

    /** Called once the fragment is created. */
    public void onPageCreate() {
    }

    /** Called with the new view once it is created. */
    public void initViews(@NonNull View view) {
    }

    /** Called when the fragment is destroyed. */
    public void onPageDestroy() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPageCreate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onPageDestroy();
    }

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

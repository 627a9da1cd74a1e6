package us.zoom.unite.logic;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public abstract class SimpleActivityUniteLogic<F extends Fragment> extends BaseUi<F> {
    public SimpleActivityUniteLogic(F fragment) {
        super(fragment);
    }

    public SimpleActivityUniteLogic(F fragment, Builder<F> builder) {
        super(fragment, builder);
    }

    /**
     * Despite the name, this shows or hides the loading view. It does nothing when there is no
     * loading view.
     */
    @Override
    public void setToolbarVisible(boolean visible) {
        View loadingView = getLoadingView();
        if (null != loadingView) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // If the fragment is detached, getActivity() is null and this is false.
        boolean isSimpleActivity = (fragment.getActivity() instanceof SimpleActivity);
        new BaseUi.Dismisser<>(isSimpleActivity).dismiss5(fragment);
    }
}

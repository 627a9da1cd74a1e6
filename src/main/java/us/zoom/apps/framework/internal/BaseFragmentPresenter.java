package us.zoom.apps.framework.internal;

import androidx.fragment.app.Fragment;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.SimpleActivityUniteLogic;

public abstract class BaseFragmentPresenter<F extends Fragment> extends SimpleActivityUniteLogic<F> {

  public BaseFragmentPresenter(F fragment) {
    super(fragment);
  }

  public BaseFragmentPresenter(F fragment, BaseUi.Builder<F> builder) {
    super(fragment, builder);
  }

}

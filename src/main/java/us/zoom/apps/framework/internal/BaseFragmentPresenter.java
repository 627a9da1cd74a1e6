package us.zoom.apps.framework.internal;

import androidx.fragment.app.Fragment;

import us.zoom.unite.logic.BaseUniteLogic;
import us.zoom.unite.logic.SimpleActivityUniteLogic;

public abstract class BaseFragmentPresenter<F extends Fragment> extends SimpleActivityUniteLogic<F> {

  public BaseFragmentPresenter(F fragment) {
    super(fragment);
  }

  public BaseFragmentPresenter(F fragment, BaseUniteLogic.Builder<F> builder) {
    super(fragment, builder);
  }

}

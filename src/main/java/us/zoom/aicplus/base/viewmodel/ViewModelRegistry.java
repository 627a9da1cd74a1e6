/*
 * Process-wide singleton holding a list of BaseViewModel instances, looked up by exact class, plus
 * a shortcut to the standard ViewModelProvider lookup.
 */
package us.zoom.aicplus.base.viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

public final class ViewModelRegistry {
    final List<BaseViewModel> viewModels = new ArrayList<>();

    private ViewModelRegistry() {
    }

    public static ViewModelRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Uses exact class equality, so subclasses of viewModelClass are not returned; returns an
     * empty list when nothing matches.
     */
    public <V extends BaseViewModel> List<V> getViewModelsByClass(Class<V> viewModelClass) {
        List<V> result = new ArrayList<>();
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel.getClass() == viewModelClass) {
                result.add((V) viewModel);
            }
        }
        return result;
    }

    public <V extends BaseViewModel> V getViewModel(ViewModelStoreOwner owner, Class<V> viewModelClass) {
        return new ViewModelProvider(owner).get(viewModelClass);
    }

    /**
     * Holder idiom: INSTANCE is created on first getInstance call, under JVM class-initialization
     * locking.
     */
    private static class InstanceHolder {
        private static final ViewModelRegistry INSTANCE = new ViewModelRegistry();
    }
}

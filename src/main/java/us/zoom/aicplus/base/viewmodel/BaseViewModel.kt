/*
 * Every instance adds itself to ViewModelRegistry's shared list when built and removes itself in
 * onCleared, so the list tracks uncleared view models.
 */
package us.zoom.aicplus.base.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel  : ViewModel(){

    companion object{
        const val DEFAULT_VALUE = 0
    }

    init {
        ViewModelRegistry.getInstance().viewModels.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        ViewModelRegistry.getInstance().viewModels.remove(this)
    }
}

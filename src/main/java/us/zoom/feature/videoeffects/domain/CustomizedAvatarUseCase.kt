/*
 * Drives editing of a customized 3D avatar: selections are saved in CustomizedAvatarRepository,
 * previewed on a render handle and announced through EffectEmitter. renderHandle must be set
 * before selectedCategory, because changing the category pushes its label id to the current
 * handle. onSelectItem2 raises the selecting flag, and stopSelecting lowers it and clears the
 * repository.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.api.data.ElementItem
import us.zoom.feature.videoeffects.data.EffectEmitter
import us.zoom.feature.videoeffects.data.avatar.customized.CustomizedAvatarRepository
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory
import us.zoom.feature.videoeffects.ui.avatar.customized.config.ElementGroup

class CustomizedAvatarUseCase(
    val repo: CustomizedAvatarRepository,
    val emitter: EffectEmitter
) {
    companion object {
        private const val TAG = "ZmCustomized3DAvatarUseCase"
    }

    var selecting = false
        private set
    var renderHandle = 0L
    /**
     * The setter calls the repository only when the value changes, so assigning an equal category
     * does not send the label again.
     */
    var selectedCategory = ElementCategory()
        set(value) {
            if (field != value) {
                field = value
                applyCategoryToHandle(renderHandle, value.labelId)
            }
        }

    fun loadCategoryIfEmpty(elementCategory: ElementCategory) {
        val list = repo.elementItemsByCategory[elementCategory]
        // A missing entry (null) and an empty list both trigger a reload.
        if (list.isNullOrEmpty())
            loadCategory(elementCategory)
    }

    fun canRemoveItem(item: ElementItem): Boolean {
        return false
    }

    fun canEditItem(item: ElementItem): Boolean {
        if (item.isNone)
            return false
        return repo.isItemDataReady(item)
    }

    fun loadCategory(elementCategory: ElementCategory) {
        repo.reloadCategory(elementCategory)
    }

    private fun isItemAllowed(item: ElementItem): Boolean {
        return when{
            item.isNone -> true
            else -> repo.isItemDataReady(item)
        }
    }

    fun onCategoryItemChanged(labelId: Int, itemId: Int, categoryId: Int): Boolean {
        repo.updateItemData(labelId, itemId, categoryId)
        val item = repo.getPrevSelectedItem(categoryId, ElementGroup.MainGroup)
        // The item is applied again only when the previously selected main-group item has this
        // label and index, e.g. label 3 and item 7 both matching; the method returns true either
        // way.
        if (item.element.id.type == labelId && item.element.id.index == itemId){
            applyItem(item)
        }
        return true
    }


    fun applyOnRender(handle: Long) {
        applyCategoryToHandle(handle, selectedCategory.labelId)
    }

    fun applyItem(item: ElementItem): Boolean {
        // An item whose data is not ready is downloaded and emitted with applyElement, and true is
        // returned without a preview. A ready or none item is previewed on renderHandle and is
        // emitted with updateElement only if the preview returns true.
        return if (!isItemAllowed(item)) {
            repo.downloadElementItemData(item)
            emitter.applyElement(item)
            true
        } else {
            applyOnRenderHandle(renderHandle).also {
                if (it) {
                    emitter.updateElement(item)
                }
            }
        }
    }

    fun applyOnRenderHandle(handle: Long): Boolean {
        return repo.previewAvatarElementOnRender(handle)
    }

    fun onSelectItem2(item: ElementItem): Boolean {
        Logger2.debug(TAG, "onSelectItem() called, item=$item")
        selecting = true
        repo.saveSelectedElement(item)
        return applyItem(item)
    }

    fun stopSelecting() {
        selecting = false
        repo.clear()
    }

    fun duplicateItem(item: Zm3DAvatarItem): Boolean {
        Logger2.debug(TAG, "duplicateCustomizedAvatar() called, item=$item")
        val ret = repo.duplicateCustomizedAvatar(item)
        Logger2.debug(TAG, "duplicateCustomizedAvatar() ret = [$ret]")
        return ret
    }

    private fun applyCategoryToHandle(renderHandle: Long, category: Int) {
        repo.setCustom3DAvatarActiveLabel(renderHandle, category)
    }
}

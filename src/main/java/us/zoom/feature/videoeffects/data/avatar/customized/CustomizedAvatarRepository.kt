/*
 * Keeps, for each customized-avatar editor category, the list of items the user can pick and the
 * one picked item, and turns the picks into a Custom3DAvatarComponents proto for the render and
 * the saved avatar. reloadCategory fills elementItemsByCategory from the data source.
 * fillSelectedElementWithDefaultValue then matches those items against an existing avatar's
 * components, or the default component, and marks them through saveSelectedElement.
 * constructComponentsProto builds the proto from selectedItemsByCategory for
 * previewAvatarElementOnRender and saveCurrentAvatar. Categories must be reloaded before filling,
 * because filling walks only the loaded categories. Most other methods log and pass through to the
 * data source.
 */
package us.zoom.feature.videoeffects.data.avatar.customized

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID
import java.io.File
import java.util.UUID
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.api.data.ElementItem
import us.zoom.feature.videoeffects.api.data.GeneratedAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory
import us.zoom.feature.videoeffects.ui.avatar.customized.config.ElementGroup

class CustomizedAvatarRepository(
    val source: CustomizedAvatarDataSource
    , val veSource: VideoEffectsDataSource
) {

    // 数据源
    val elementItemsByCategory: MutableMap<ElementCategory, MutableList<ElementItem>> = LinkedHashMap()
    /**
     * Holds at most one picked item per category. The LinkedHashMap keeps first-insertion order,
     * and constructComponentsProto puts its entries in that order.
     */
    private val selectedItemsByCategory: MutableMap<ElementCategory, ElementItem> = LinkedHashMap()

    private var selectedComponents: Custom3DAvatarComponents? = null

    companion object {
        private const val TAG: String = "ZmCustomized3DAvatarRepository"
    }


    /**
     * Replaces the category's list with a new one but leaves any pick in selectedItemsByCategory,
     * so an earlier selection can point to an item no longer in the list.
     */
    fun reloadCategory(elementCategory: ElementCategory) {
        Logger2.log(TAG, "reloadData() called, elementCategory=$elementCategory")

        // ========== 构建数据集 ==========
        val items: MutableList<ElementItem> = ArrayList()
        // The empty list goes into the map first and is filled in place, so the "none" item added
        // next is always at index 0, which the fallback in fillSelectedElementWithDefaultValue
        // relies on.
        this.elementItemsByCategory[elementCategory] = items

        // 若类型是可选“无”的类型，则插入“无”元素
        if (this.isDefaultSelectableCategory(elementCategory)) {
            items.add(ElementItem(category = elementCategory, isNone = true))
        }

        // 从数据源获取该类型下所有元素并加入集合
        val elementList = this.source.loadElementItems(elementCategory)
        items.addAll(elementList)
    }

    /**
     * Only element-group categories have downloadable data; colors, effects and the default
     * category always count as ready without asking the source.
     */
    fun isItemDataReady(item: ElementItem): Boolean {
        Logger2.log(TAG, "isItemDataReady() called, item=$item")
        val ret: Boolean
        if (item.category.isElement) {
            ret = source.isElementItemDataReady(item.element.id)
            Logger2.log(TAG, "isItemDataReady(), ret=$ret")
        } else {
            ret = true
            Logger2.log(TAG, "isItemDataReady(), ret=$ret")
        }
        return ret
    }

    /**
     * Unlike isItemDataReady, this asks the source by element id for every category.
     */
    fun isItemDownloading(item: ElementItem): Boolean {
        Logger2.log(TAG, "isItemDownloading() called, item=$item")
        val ret = source.isElementItemDownloading(item.element.id)
        Logger2.log(TAG, "isItemDownloading(), ret=$ret")
        return ret
    }


    fun isAvatarItemDownloading(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "isAvatarItemDownloading() called")
        val ret = source.isAvatarItemDownloading(item.customIdProto)
        Logger2.log(TAG, "isAvatarItemDownloading(), ret=$ret")
        return ret
    }


    fun isDownloadingAllElementsInDefaultComponent(): Boolean {
        Logger2.log(TAG, "isDownloadingAllElementsInDefaultComponent() called")
        val ret = source.isDownloadingAllElementsInDefaultComponent()
        Logger2.log(TAG, "isDownloadingAllElementsInDefaultComponent(), ret=$ret")
        return ret
    }

    fun isAvatarItemDataReady(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "isAvatarItemDataReady() called")
        val ret = source.isAvatarItemDataReady(item.customIdProto)
        Logger2.log(TAG, "isAvatarItemDataReady(), ret=$ret")
        return ret
    }

    fun downloadAllElementsInDefaultComponent(): Boolean {
        Logger2.log(TAG, "downloadAllElementsInDefaultComponent() called")
        val ret = source.downloadAllElementsInDefaultComponent()
        Logger2.log(TAG, "downloadAllElementsInDefaultComponent(), ret=$ret")
        return ret
    }

    /**
     * Each picked item goes into the map of its category's group under category.value: elements
     * and effects take item.element, colors take item.color. "None" picks and categories of no
     * group add nothing, so an empty selection gives a proto with empty maps.
     */
    private fun constructComponentsProto(): Custom3DAvatarComponents {
        Logger2.log(TAG, "constructComponentsProto() called")


        val components: Custom3DAvatarComponents.Builder = Custom3DAvatarComponents.newBuilder()
        var category_item: MutableMap.MutableEntry<ElementCategory, ElementItem>
        for (entry2 in this.selectedItemsByCategory.entries) {
            category_item = entry2!!
            val category = category_item.key
            val item = category_item.value


            if (item.isNone) {
                continue
            }
            if (category.isElement) {
                components.putElementMap(category.value, item.element)
            }


            if (category.isColor) {
                components.putColorMap(category.value, item.color)
            }


            if (category.isEffect) {
                components.putEffectMap(category.value, item.element)
            }
        }


        // Without loaded components the flag is false and the additional data is an empty string.
        components.setIsAutoGenerated(if ((selectedComponents == null)) false else selectedComponents!!.getIsAutoGenerated())
        val addtitional_data = if ((selectedComponents == null)) "" else selectedComponents!!.getAutoGeneratedAdditionalData()
        components.setAutoGeneratedAdditionalData(addtitional_data)


        return components.build()
    }

    /**
     * Unmarks the category's previous pick before marking the new one, keeping one selected item
     * per category. Picking the same item again unmarks and then re-marks it, so it stays
     * selected. Always returns true.
     */
    fun saveSelectedElement(item: ElementItem): Boolean {
        Logger2.log(TAG, "saveSelectedElement() called, item=$item")


        val prevItem: ElementItem? = this.selectedItemsByCategory.get(item.category)


        if (prevItem != null) {
            prevItem.isSelected = false
        }


        item.isSelected = true
        this.selectedItemsByCategory.put(item.category, item)
        return true
    }

    fun downloadAvatarItemData(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "downloadAvatarItemData() called")
        val ret = source.downloadAvatarItemData(item.customIdProto)
        Logger2.log(TAG, "downloadAvatarItemData(), ret=$ret")
        return ret
    }

    fun generateAvatarWithPicture(
        outWidth: Int,
        outHeight: Int,
        picture: Bitmap
    ): List<GeneratedAvatarItem> {
        Logger2.log(TAG, "generateAvatarWithPicture called")
        return source.generateAvatarWithPicture(outWidth, outHeight, picture)
    }

    /**
     * Returns false without calling the source when the thumbnail path has no parent directory.
     */
    fun duplicateCustomizedAvatar(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "duplicateCustomizedAvatar() called, item=$item")

        val thumbnailFile = File(item.thumbnail)
        val parent = thumbnailFile.parent
        if (parent == null || parent.length <= 0) {
            return false
        }

        val extension = thumbnailFile.extension
        // The copy gets a random UUID name in the thumbnail's directory and keeps its extension,
        // e.g. "/a/b/x.png" becomes "/a/b/<uuid>.png"; with no extension the name is the bare
        // UUID.
        val fileName = UUID.randomUUID().toString() + if (extension.isNotEmpty()) ".$extension" else ""
        val targetPath = parent + File.separator + fileName

        val ret = source.duplicateCustomizedAvatar(targetPath, item.customIdProto)
        Logger2.log(TAG, "duplicateCustomizedAvatar(), ret=$ret")
        return ret
    }


    fun areAllElementsInDefaultComponentReady(): Boolean {
        Logger2.log(TAG, "areAllElementsInDefaultComponentReady() called")
        val ret = source.areAllElementsInDefaultComponentReady()
        Logger2.log(TAG, "areAllElementsInDefaultComponentReady(), ret=$ret")
        return ret
    }

    /**
     * 填充选择元素，并根据元素索引设置默认值
     */
    fun fillSelectedElementWithDefaultValue(editAvatarType: Int, editAvatarIndex: Int) {
        // For each loaded category, the first item matching that category's entry in the
        // components is picked, and the loop moves to the next category.
        Logger2.log(
            TAG,
            "fillSelectedElementWithDefaultValue() called, editAvatarType=" + editAvatarType + ", editAvatarIndex=" + editAvatarIndex
        )
        // Both values must be above -1 to read an existing avatar; type 0 with index -1, for
        // example, loads the default component.
        val cur_components = if ((editAvatarType > -1 && editAvatarIndex > -1)) source.getAvatarComponent(
            editAvatarType,
            editAvatarIndex
        ) else source.getDefaultComponent()
        selectedComponents = cur_components


        val categories = elementItemsByCategory.entries
        categoryLoop@ for (entry in categories) {
            val category = entry.key
            val items = entry.value


            for (item in items) {
                // Only one of the three checks can apply per category, since a category belongs to
                // one group at most. A category of no group never matches and goes straight to the
                // "none" fallback.
                if (category.isElement && item.matchesElement(cur_components!!.elementMapMap[category.value])) {
                    this.saveSelectedElement(item)
                    continue@categoryLoop
                }
                if (category.isColor && item.matchesColor(cur_components!!.colorMapMap[category.value])) {
                    this.saveSelectedElement(item)
                    continue@categoryLoop
                }
                if (category.isEffect && item.matchesElement(cur_components!!.effectMapMap[category.value])) {
                    this.saveSelectedElement(item)
                    continue@categoryLoop
                }
            }


            // 若品类可选 NONE 且未匹配到任何项，则默认选择第一项（无）
            if (this.isDefaultSelectableCategory(category) && (items.getOrNull(0)?.isNone == true)) {
                // Categories that neither match nor allow "none" keep whatever pick they already
                // had, because this method does not clear selectedItemsByCategory.
                Logger2.log(
                    TAG,
                    "fillSelectedElementWithDefaultValue called, category[" + category + "] is set to None"
                )
                this.saveSelectedElement(items[0])
            }
        }
    }

    fun clear() {
        this.elementItemsByCategory.clear()
        this.selectedItemsByCategory.clear()
    }

    /**
     * Returns the first loaded category whose value equals elementCategory and whose group fits
     * nativeType: MainGroup needs isElement, ColorGroup needs isColor, AgeBodyGroup needs
     * isEffect. Any other group, or no loaded match, gives null.
     */
    private fun findCategoryByValueAndType(elementCategory: Int, nativeType: ElementGroup): ElementCategory? {
        Logger2.log(
            TAG,
            "queryCategoryObjByValueAndType() called, elementCategory=" + elementCategory + ", nativeType=" + nativeType
        )
        val categories = this.elementItemsByCategory.entries


        var ret: ElementCategory? = null


        var category_item: MutableMap.MutableEntry<ElementCategory, MutableList<ElementItem>>
        for (element in categories) {
            category_item = element!!
            val category = category_item.key


            if (category.value != elementCategory) {
                continue
            }
            when (nativeType) {
                is ElementGroup.MainGroup -> {
                    if (!category.isElement) {
                        continue
                    }
                }

                is ElementGroup.ColorGroup -> {
                    if (!category.isColor) {
                        continue
                    }
                }

                is ElementGroup.AgeBodyGroup -> {
                    if (!category.isEffect) {
                        continue
                    }
                }

                else -> {
                    continue
                }
            }
            ret = category

            if (ret != null) {
                break
            }
        }


        return ret
    }

    /**
     * Only element-group categories whose value is in the listed set may be left as "none"; color
     * and effect categories never get a "none" item.
     */
    private fun isDefaultSelectableCategory(elementCategory: ElementCategory): Boolean {
        if (elementCategory.isElement) {
            return when (elementCategory.value) {
                8, 10, 17, 12, 13, 14 -> true
                else -> false
            }
        }
        return false
    }

    fun saveCurrentAvatar(
        renderHandle: Long,
        editAvatarType: Int,
        editAvatarIndex: Int,
        isEditUnsavedAvatar: Boolean
    ): Pair<Int, Int> {
        Logger2.log(
            TAG,
            "saveCurrentAvatar() called, renderHandle=$renderHandle, editAvatarType=$editAvatarType, editAvatarIndex=$editAvatarIndex"
        )

        val ret: Boolean
        val saveTypeIndex: Pair<Int, Int>
        // An avatar counts as already existing only when both type and index are above -1;
        // otherwise a new avatar is added.
        if (editAvatarType > -1 && editAvatarIndex > -1) {
            // 编辑已有的avatar
            if (isEditUnsavedAvatar) {
                // 未真正创建，需要先创建后保存
                val avatarId: Custom3DAvatarID = source.addAvatarByComponent(constructComponentsProto(), renderHandle)
                // A returned type of -1 marks a failed add.
                ret = avatarId.type != -1
                saveTypeIndex = Pair(avatarId.type, avatarId.index)
            } else {
                // 已真正创建，直接覆盖save
                ret = source.updateComponent(constructComponentsProto(), editAvatarType, editAvatarIndex, renderHandle)
                saveTypeIndex = Pair(editAvatarType, editAvatarIndex)
            }
        } else {
            // 新增avatar
            val avatarId: Custom3DAvatarID = source.addAvatarByComponent(constructComponentsProto(), renderHandle)
            ret = avatarId.type != -1
            saveTypeIndex = Pair(avatarId.type, avatarId.index)
        }


        Logger2.log(TAG, "saveCurrentAvatar(), ret=$ret, savedAvatar=$saveTypeIndex")
        // ret is only logged. The pair is the id the avatar was saved under, with type -1 when
        // adding failed.
        return saveTypeIndex
    }

    fun addGeneratedAvatarToRepo(
        type: Int,
        index: Int,
        picture: Bitmap
    ): Pair<Int, Int> {
        Logger2.log(TAG, "addGeneratedAvatarToRepo called, type=$type, index=$index")

        val idProto = source.addGeneratedAvatarToRepo(type, index, picture)
        // The id proto from the source becomes a (type, index) pair, the same shape
        // saveCurrentAvatar returns.
        val ret = Pair(idProto.type, idProto.index)

        Logger2.log(TAG, "addGeneratedAvatarToRepo, ret=$ret")
        return ret
    }

    fun previewAvatarElementOnRender(renderHandle: Long): Boolean {
        Logger2.log(TAG, "previewAvatarElementOnRender() called, renderHandle=$renderHandle")


        // The preview sends the whole current selection as serialized proto bytes, not only the
        // item that changed.
        val dataBytes = constructComponentsProto().toByteArray()
        val ret = source.previewAvatarElementOnRender(renderHandle, dataBytes)
        Logger2.log(TAG, "previewAvatarElementOnRender(), ret=$ret")
        return ret
    }

    fun setCustom3DAvatarActiveLabel(renderHandle: Long, elementCategory: Int) {
        Logger2.log(
            TAG,
            "setCustom3DAvatarActiveLabel() called, renderHandle=$renderHandle, elementCategory=$elementCategory"
        )
        // Passes the raw category number straight through; no loaded category is looked up.
        source.setCustom3DAvatarActiveLabel(renderHandle, elementCategory)
    }

    fun downloadElementItemData(item: ElementItem): Boolean {
        Logger2.log(TAG, "downloadElementItemData() called, item=$item")
        // Downloads by the item's element id whatever its category, the same id isItemDataReady
        // checks for element categories.
        val ret = source.downloadElementItemData(item.element.id)
        Logger2.log(TAG, "downloadElementItemData(), ret=$ret")
        return ret
    }

    fun updateItemData(type: Int, index: Int, category: Int): Boolean {
        Logger2.log(
            TAG,
            "updateItemData() called, type=$type, index=$index, category=$category"
        )
        return true
    }

    /**
     * Never returns null: when no loaded category fits the number and group, or the category has
     * no pick, it returns a new default ElementItem.
     */
    fun getPrevSelectedItem(elementCategory: Int, nativeType: ElementGroup): ElementItem {
        // 遍历类型，找到对应的category
        val category = this.findCategoryByValueAndType(elementCategory, nativeType)


        var ret = if (category != null) this.selectedItemsByCategory.get(category) else null


        if (ret == null) {
            ret = ElementItem()
        }


        Logger2.log(TAG, "getPrevSelectedItem(), ret=$ret")
        return ret
    }
}

/*
 * Forwards multitasking panel commands to two collaborators. Layout sizing and animation go to the
 * use case given at construction. Bottom sheet show, hide and state queries go to a view container
 * that is attached later through setViewContainer. Every container call is null-safe, so before
 * attachment or after release those commands do nothing and the queries return NONE or false. The
 * layout size can reach the use case directly through updateSize, or it can be read from the
 * container's half-screen calculation.
 */
package us.zoom.meeting.multitasking.controller

import android.util.Size
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer
import us.zoom.meeting.multitasking.controller.usecase.MultitaskingUseCase
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

class MultitaskingController(
    private val multitaskingUseCase: MultitaskingUseCase,
    ) {

    /**
     * 多任务视图容器
     */
    private var viewContainer: ZmMultitaskingViewContainer? = null

    /**
     * 设置多任务视图容器
     * @param multitaskingViewContainer 多任务视图容器实例
     */
    fun setViewContainer(multitaskingViewContainer: ZmMultitaskingViewContainer) {
        // Replaces any earlier container without calling release on it.
        this.viewContainer = multitaskingViewContainer
    }

    /**
     * 重置用例
     */
    fun resetUseCase() {
        multitaskingUseCase.cancelLayoutAnimation()
    }

    /**
     * 隐藏底部表单容器
     * 通过收起多任务容器底部表单来隐藏内容
     */
    fun hideBottomSheet() {
        viewContainer?.closeBottomSheet()
    }

    /**
     * 隐藏多任务容器
     * 通过展开多任务底部表单到全屏来隐藏内容
     */
    fun hideContainer() {
        viewContainer?.expandBottomSheetToFullScreen()
    }

    /**
     * 获取布局状态
     * @return 当前布局的高度
     */
    fun getScreenHeight(): Int {
        return multitaskingUseCase.getLayoutHeight()
    }

    /**
     * 获取多任务容器状态
     * @return 多任务容器状态，如果viewContainer为null则返回NONE
     */
    fun getContainerState(): ZmMultitaskingContainerStateEnum {
        return viewContainer?.getMultitaskingContainerState() ?: ZmMultitaskingContainerStateEnum.NONE
    }

    /**
     * @return 当前工具栏的高度
     */
    fun getImageTipHeight(): Int {
        return multitaskingUseCase.getToolbarHeight()
    }

    /**
     * 检查多任务底部表单是否可见
     * @return 底部表单是否展开，默认为false
     */
    fun isBottomSheetVisible(): Boolean {
        // True when the attached container reports its sheet as expanded. It is also false when no
        // container is attached.
        return viewContainer?.isBottomSheetExpanded() ?: false
    }

    /**
     * @return 底部表单是否已收起，默认为false
     */
    fun isBottomSheetExpanded(): Boolean {
        // Delegates to the container's collapsed check, so the result is true when the sheet is
        // collapsed.
        return viewContainer?.isBottomSheetCollapsed() ?: false
    }

    /**
     * 检查多任务容器是否正在显示
     * @return 容器是否不是收起状态，默认为false
     */
    fun isMultitaskingShowing(): Boolean {
        return viewContainer?.isNotCollapsed() ?: false
    }

    /**
     * 展开多任务容器
     * 通过重置底部表单状态为展开状态来显示容器
     */
    fun expandContainer() {
        viewContainer?.openBottomSheet()
    }

    /**
     * 释放多任务视图容器资源
     * 清理viewContainer引用和其持有的资源
     */
    fun release() {
        viewContainer?.release()
        // Clearing the reference after release makes later container calls no-ops until
        // setViewContainer is called again.
        viewContainer = null
    }

    /**
     * 重置多任务视图到初始状态
     */
    fun refreshUseCase() {
        multitaskingUseCase.resetToInitialLayout()
    }

    /**
     * 更新多任务容器尺寸
     * @param size 新的容器尺寸
     */
    fun updateSize(size: Size) {
        multitaskingUseCase.resizeLayout(size)
    }

    fun onSceneChanged(
        principleScene: PrincipleScene,
        insideScene: InsideScene,
    ) {
        // Both scene arguments are ignored, so any scene change resets the layout to its initial
        // state.
        multitaskingUseCase.resetToInitialLayout()
    }

    /**
     * 根据容器计算的尺寸更新多任务视图尺寸
     * 从viewContainer获取计算好的半屏尺寸并应用到视图
     */
    fun applySizeFromContainer() {
        // The use case is resized only when the container returns a size. A null result leaves the
        // layout unchanged.
        viewContainer?.calculateHalfScreenLayoutSize2()?.let { size ->
            multitaskingUseCase.resizeLayout(size)
        }
    }
}

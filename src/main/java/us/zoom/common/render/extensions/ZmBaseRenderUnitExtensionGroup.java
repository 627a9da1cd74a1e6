/*
 * Extension that also holds child extensions, ordered by layer index, and passes each host event
 * on to them. Start and update first show the group's own content and then forward to the children
 * in ascending layer order. Stop removes the group's own content before forwarding. Host unit,
 * position, size, accessibility text and render operations are forwarded with no work of the
 * group's own.
 */
package us.zoom.common.render.extensions;

import java.util.List;
import java.util.TreeSet;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.Logger2;

/**
 * 额外绘制项的容器，即其本身包含子额外绘制项，即其本身也是一种额外绘制项
 */
public abstract class ZmBaseRenderUnitExtensionGroup extends ZmBaseRenderUnitExtension {


  /**
   * Ordered by LayerIndexComparator, so two children with the same layer index compare as equal
   * and the set keeps only the first one added.
   */
  protected TreeSet<RenderExtension> mChildrenSet;
  private static final String TAG = "ZmBaseRenderUnitExtensionGroup";

  public ZmBaseRenderUnitExtensionGroup(int layIndex, BorderParamProvider paramProvider) {
    super(layIndex, paramProvider);
    mChildrenSet = new TreeSet<RenderExtension>(new LayerIndexComparator());
  }

  /**
   * 增加子额外绘制项
   *
   * @param child 子扩展绘制项
   */
  protected void addChild(RenderExtension child) {
    // The child's parent and host unit are not set here. A child added after setHostUnit does not
    // get the earlier host until setHostUnit is called again.
    mChildrenSet.add(child);
  }

  @Override
  public void appendAccText(StringBuilder sb) {
    for (RenderExtension it : mChildrenSet) {
      it.appendAccText(sb);
    }
  }

  @Override
  public void checkStartExtension() {
    showContentOnRender();
    for (RenderExtension it : mChildrenSet) {
      it.checkStartExtension();
    }
  }

  @Override
  public void checkStopExtension() {
    removeContentOnRender();
    for (RenderExtension it : mChildrenSet) {
      it.checkStopExtension();
    }
  }

  @Override
  public void checkUpdateExtension() {
    // Update reuses showContentOnRender, so implementations must allow showing again while content
    // is already shown.
    showContentOnRender();
    for (RenderExtension it : mChildrenSet) {
      it.checkUpdateExtension();
    }
  }

  @Override
  public void doRenderOperations(List<RenderOperation> renderOProList) {
    // 将渲染请求分发给所有子扩展块
    for (RenderExtension it : mChildrenSet) {
      it.doRenderOperations(renderOProList);
    }
  }

  /**
   * Only logs here; subclasses that lay out children can override this to react to a child's new
   * size.
   */
  protected void onChildSizeChange(
      RenderExtension exten, int oldWidth, int oldHeight, int newWidth, int newHeight) {
    Logger2.d(TAG, "onChildSizeChange() called with: child = ["
        + exten + "], oldWidth = ["
        + oldWidth + "], oldHeight = ["
        + oldHeight + "], newWidth = ["
        + newWidth + "], newHeight = ["
        + newHeight + "]");
  }

  @Override
  public void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop) {
    for (RenderExtension it : mChildrenSet) {
      it.onHostUnitPositionChanged(oldLeft, oldTop, newLeft, newTop);
    }
  }

  @Override
  public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
    for (RenderExtension it : mChildrenSet) {
      it.onHostUnitSizeChanged(oldWidth, oldHeight, newWidth, newHeight);
    }
  }

  @Override
  public void setHostUnit(RenderUnit unit) {
    super.setHostUnit(unit);
    for (RenderExtension it : mChildrenSet) {
      // Passes mHostUnit, which super.setHostUnit has just assigned, so the group and its current
      // children share one host.
      it.setHostUnit(mHostUnit);
    }
  }
  /**
   * 展示自身使用的额外绘制内容, 一般将展示内容添加到 unitCover 上, 直接调用 {@link #getUnitCover()}方法即可
   */
  protected abstract void showContentOnRender();

  /**
   * 移除自身的额外绘制内容
   */
  protected abstract void removeContentOnRender();
}

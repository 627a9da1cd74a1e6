/*
 * Base for an extra drawing item tied to a host render unit. It keeps a layer index, its own
 * measured width and height, the host unit and an optional parent group. Its size comes from a
 * global-layout listener on a view, or is reset to zero, and each actual change is passed to the
 * parent through onMySizeChanged. The lifecycle and host hooks only log here, for subclasses to
 * extend. refreshMargin turns the provider's border radius and stroke width into four equal
 * margins. observeExtensionSize and stopObserveExtensionSize must be called as a pair on the same
 * view.
 */
package us.zoom.common.render.extensions;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.Logger2;

/**
 * Render Unit 的额外绘制项，一般渲染单元存在一定的绘制行为，可以使用该类。
 */
public abstract class ZmBaseRenderUnitExtension implements RenderExtension {

  private static final String TAG = "ZmBaseRenderUnitExtension";
  protected RenderUnit mHostUnit;
  /**
   * Null when the extension is not in a group; size changes are then only logged.
   */
  protected ZmBaseRenderUnitExtensionGroup mParent;
  /**
   * Lower values sort earlier in a group's ordered child set, so they are visited first.
   */
  private int mLayerIndex;
  /**
   * Both sizes start at 0, hold the last measured view size and return to 0 in clearExtensionSize.
   */
  private int mExtensionWidth;
  private int mExtensionHeight;
  /**
   * Non-null only while observing, which keeps a second listener from being registered.
   */
  private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
  /**
   * refreshMargin reads it without a null check, so it must be non-null before margins are
   * refreshed.
   */
  private BorderParamProvider mParamProvider;

  /**
   * @param layerIndex 渲染图层索引, 该索引越小, 图层越底部
   */
  public ZmBaseRenderUnitExtension(int layerIndex, BorderParamProvider paramProvider) {
    mLayerIndex = layerIndex;
    mParamProvider = paramProvider;
  }

  /**
   * 判断当前是否允许展示额外绘制项
   *
   * @return true: 允许绘制; false: 不被允许绘制
   */
  protected boolean allowShowExtension() {
    Logger2.d(TAG, "allowShowExtension() called");
    // The base always allows showing; subclasses can override this to refuse.
    return true;
  }

  @Override
  public void checkStartExtension() {
    Logger2.d(TAG, this.getClass().getSimpleName() + "->checkStartExtension() called");
    // do nothing, subclass should implement if need !!!
  }

  @Override
  public void checkStopExtension() {
    Logger2.d(TAG, this.getClass().getSimpleName() + "->checkStopExtension() called");
    // do things when stop
  }

  @Override
  public void checkUpdateExtension() {
    Logger2.d(TAG, this.getClass().getSimpleName() + "->checkUpdateExtension() called");
    // do things when update
  }

  /**
   * 清除额外线框大小信息, 若原先大小不为 0 则通知大小变化
   */
  protected void clearExtensionSize() {
    int oldWidth = mExtensionWidth;
    int oldHeight = mExtensionHeight;
    mExtensionWidth = 0;
    mExtensionHeight = 0;
    // Going from 200x40 to 0x0 is reported, but clearing when already 0x0 sends nothing to the
    // parent.
    if (oldWidth != 0 || oldHeight != 0) {
      onMySizeChanged(oldWidth, oldHeight, 0, 0);
    }
  }

  @Override
  public int getExtensionHeight() {
    return mExtensionHeight;
  }

  @Override
  public int getExtensionWidth() {
    return mExtensionWidth;
  }

  @Override
  public int getLayerIndex() {
    return mLayerIndex;
  }

  protected BorderParamProvider getParamProvider() {
    return mParamProvider;
  }

  protected FrameLayout getUnitCover() {
    // Null when no host unit has been set yet.
    if (mHostUnit == null) {
      return null;
    }
    return mHostUnit.getCover();
  }

  /**
   * 监听额外绘制项容器总大小变化的方法
   *
   * @param view 目标容器 view
   */
  protected void observeExtensionSize(View view) {
    // Only the first call registers. A later call, even with another view, keeps the first view
    // and listener.
    if (mLayoutListener == null) {
      mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          int oldW = mExtensionWidth;
          int oldH = mExtensionHeight;
          mExtensionWidth = view.getWidth();
          mExtensionHeight = view.getHeight();
          // Size is read on every global layout but reported only on change: 120x30 to 120x30 is
          // silent, 120x30 to 150x30 is reported.
          if (oldW != mExtensionWidth || oldH != mExtensionHeight) {
            onMySizeChanged(oldW, oldH, mExtensionWidth, mExtensionHeight);
          }
        }
      };
      view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }
  }

  @Override
  public void onHostUnitPositionChanged(
      int oldLeft, int oldTop, int newLeft, int newTop) {
    Logger2.d(TAG, "onHostUnitPositionChanged() called with: oldLeft = ["
        + oldLeft + "], oldTop = ["
        + oldTop + "], newLeft = ["
        + newLeft + "], newTop = ["
        + newTop + "]");
  }

  @Override
  public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
    String className = this.getClass().getSimpleName();
    Logger2.d(TAG,  className + "->onHostUnitSizeChanged() called with: oldWidth = ["
        + oldWidth + "], oldHeight = ["
        + oldHeight + "], newWidth = ["
        + newWidth + "], newHeight = ["
        + newHeight + "]");
  }

  /**
   * 自身大小发生变化时调用, 若存在父扩展块组合则通知其 onChildSizeChange
   *
   * @param oldWidth  之前的大小
   * @param oldHeight 之前的大小
   * @param newWidth  当前的大小
   * @param newHeight 当前的大小
   */
  protected void onMySizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
    Logger2.d(TAG, "onMySizeChanged() called with: oldWidth = ["
        + oldWidth + "], oldHeight = ["
        + oldHeight + "], newWidth = ["
        + newWidth + "], newHeight = ["
        + newHeight + "]");
    // The base group only logs this; group subclasses can override onChildSizeChange to react.
    if (mParent != null) {
      mParent.onChildSizeChange(this, oldWidth, oldHeight, newWidth, newHeight);
    }
  }

  /**
   * 根据线框圆角半径和线宽计算并设置四边边距
   *
   * @param params Frame 布局参数
   */
  protected void refreshMargin(FrameLayout.LayoutParams params, int paddingInset) {
    final double sqrt2 = Math.sqrt(2);
    int radius = mParamProvider.getBorderRoundRadius();
    int strokeWidth = mParamProvider.getBorderStrokeWidth();
    // With radius 20, stroke 4 and inset 2, the stroke becomes (int)(5.86 + 2.83) = 8, giving
    // margins of 10. A stroke not below the radius is kept as is.
    if (strokeWidth < radius) {
      strokeWidth = (int) ((radius * (2 - sqrt2) / 2) + (strokeWidth * sqrt2 / 2));
    }
    strokeWidth += paddingInset;
    params.leftMargin = strokeWidth;
    params.bottomMargin = strokeWidth;
    params.rightMargin = strokeWidth;
    params.topMargin = strokeWidth;
  }

  @Override
  public void setHostUnit(RenderUnit unit) {
    mHostUnit = unit;
  }

  /**
   * 设置其父额外绘制项的容器方法
   *
   * @param parent 其父扩展块容器
   */
  public void setParent(ZmBaseRenderUnitExtensionGroup parent) {
    // Needed for size changes to reach the group; the group's addChild does not set it.
    mParent = parent;
  }

  /**
   * 停止监听额外绘制项容器总大小变化的方法
   *
   * @param view 目标容器 view
   */
  protected void stopObserveExtensionSize(View view) {
    // Must get the same view that was passed to observeExtensionSize, because the listener was
    // added to that view's observer.
    if (mLayoutListener != null) {
      view.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
      mLayoutListener = null;
    }
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "{" +
        "mLayerIndex=" + mLayerIndex +
        '}';
  }

  @Override
  public void appendAccText(StringBuilder sb) {
    // 子类可以重写该方法拼接无障碍信息
  }

  @Override
  public void doRenderOperations(List<RenderOperation> renderOProList) {
  }

  /**
   * Within these classes only the stroke width and round radius are read, by refreshMargin.
   */
  public interface BorderParamProvider {
      int getBorderStrokeWidth();

      int getBorderRoundRadius();

      int getBorderActiveColor();

      int getBorderNormalColor();
  }
}

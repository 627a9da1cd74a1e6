package us.zoom.common.render.extensions;

import java.util.Comparator;
import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;

/**
 * Render Unit 的额外扩展，其使用者可以通过方法添加额外的线框或者其他扩展信息
 */
public interface RenderExtension {
  /**
   * 设置额外绘制线的所在宿主渲染单元
   *
   * @param hostUnit 渲染单元
   */
  void setHostUnit(RenderUnit hostUnit);

  /**
   * 获取当前扩展所在的图层索引
   *
   * @return 当前扩展所在的图层索引
   */
  int getLayerIndex();

  /**
   * 渲染扩展线框块的宽度
   */
  int getExtensionWidth();
  /**
   * 渲染扩展线框块的高度
   */
  int getExtensionHeight();

  /**
   * 检查额外绘制是否需要启动
   */
  void checkStartExtension();
  /**
   * 当前方法表示宿主 Render Unit 的位置在屏幕上的位置有发生变化
   *
   * @param oldLeft 原先的 left
   * @param oldTop 原先的 top
   * @param newLeft 新的 left
   * @param newTop 新的 top
   */
  void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop);

  /**
   * 当前方法表示宿主 Render Unit 的大小有发生变化
   *
   * @param oldWidth 原先的宽度
   * @param oldHeight 原先的高度
   * @param newWidth 新的宽度
   * @param newHeight 新的高度
   */
  void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight);


  /**
   * 检查额外绘制是否需要更新
   */
  void checkUpdateExtension();

  /**
   * 检查额外绘制是否需要停止
   */
  void checkStopExtension();

  /**
   * 拼接当前扩展内容的无障碍描述信息
   */
  void appendAccText(StringBuilder sb);

  /**
   * 执行渲染操作
   *
   * @param renderOProList render 操作指令列表
   */
  void doRenderOperations(List<RenderOperation> renderOProList);

  /**
   * 根据图层索引比较扩展块的前后顺序数字越小, layer 越低
   */
  class LayerIndexComparator implements Comparator<RenderExtension> {

    @Override
    public int compare(RenderExtension lExte, RenderExtension rExte) {
      // A null on either side compares as equal to anything.
      if (lExte == null || rExte == null) {
        return 0;
      }
      if (lExte == rExte) {
        // 地址相等
        return 0;
      }
      // Equal layer indexes return 0. A TreeSet ordered by this comparator therefore treats two
      // different extensions on the same layer as duplicates and keeps only the first. Lower
      // indexes sort first.
      return lExte.getLayerIndex() - rExte.getLayerIndex();
    }
  }
}

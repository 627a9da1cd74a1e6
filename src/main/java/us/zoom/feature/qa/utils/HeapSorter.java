/*
 * Partial heap sort that places the toIdx first-ranked elements of a list, in order, at the front
 * of an array-backed result. One overload compares through Comparable and the other through
 * QaSortable index or name comparison. Both heapify the first toIdx slots, feed each later element
 * through the heap, and then extract to sort those slots.
 */
package us.zoom.feature.qa.utils;

import java.util.Arrays;
import java.util.List;

import us.zoom.feature.qa.QaSortable;

public class HeapSorter {

  /**
   * 用堆排序把整个列表中排在最前的toIdx个元素按序放到前toIdx个位置
   *
   * @param toSort     待排序
   * @param toIdx      排序的终点，0起始。超过实际长度时按实际长度处理
   * @param ascending  1为升序，-1为降序
   * @param sortByName 1为根据名称排序，0或-1为根据索引排序
   * @param <T>        必须实现QaSortable
   * @return 堆排序后的list
   */
  public static <T extends QaSortable<? super T>> List<T> heapSort(List<T> toSort, int toIdx,
      int ascending, int sortByName) {
    // A value of -1 maps to index mode 0. A value other than 0, 1 or -1 matches no comparison
    // branch below, so no comparisons are made.
    int sortByNameLocal = 0;

    if (sortByName != -1) {
      sortByNameLocal = sortByName;
    }
    // All swaps act on this array, and the result is a fixed-size Arrays.asList view of it.
    QaSortable[] list = toSort.toArray(new QaSortable[toSort.size()]);
    if (toIdx > toSort.size()) {
      toIdx = toSort.size();
    }
    // Heapify bottom-up from the last parent of the first toIdx slots. With ascending 1 the root
    // holds the greatest of them; with -1 it holds the least.
    for (int i = toIdx / 2 - 1; i >= 0; i--) {
      siftDownByMode(list, toIdx, i, ascending, sortByNameLocal);
    }

    // A later element that ranks before the root replaces it, and the root moves into the tail, so
    // the heap ends up holding the toIdx first-ranked elements. For example, with [5,3,8,1,4],
    // toIdx 2 and ascending 1, the heap is [5,3]; 8 is skipped; 1 evicts 5, giving [3,1,8,5,4];
    // and 4 is skipped.
    for (int i = toIdx; i < list.length; i++) {
      if (sortByNameLocal == 0) {
        if (list[0].compareByIndex(list[i]) * ascending > 0) {
          T tmp = (T) list[0];
          list[0] = list[i];
          list[i] = tmp;
          siftDownByMode(list, toIdx, 0, ascending, sortByNameLocal);
        }
      } else if (sortByNameLocal == 1) {
        if (list[0].compareByName(list[i]) * ascending > 0) {
          T tmp = (T) list[0];
          list[0] = list[i];
          list[i] = tmp;
          siftDownByMode(list, toIdx, 0, ascending, sortByNameLocal);
        }
      }
    }
    // Moves the root into slot i and re-heaps the shrunk range, so the front ends up sorted; the
    // example becomes [1,3,8,5,4].
    for (int i = toIdx - 1; i >= 0; i--) {
      T tmp = (T) list[0];
      list[0] = list[i];
      list[i] = tmp;
      siftDownByMode(list, i, 0, ascending, sortByNameLocal);
    }
    return Arrays.asList((T[]) list);
  }

  public static <T extends Comparable<? super T>> List<T> heapSort(List<T> toSort, int toIdx,
      int ascending) {
    // Runs the same steps as the QaSortable overload, ordering by compareTo.
    Comparable[] list = toSort.toArray(new Comparable[toSort.size()]);
    if (toIdx > toSort.size()) {
      toIdx = toSort.size();
    }
    for (int i = toIdx / 2 - 1; i >= 0; i--) {
      siftDown(list, toIdx, i, ascending);
    }

    for (int i = toIdx; i < list.length; i++) {
      if (list[0].compareTo(list[i]) * ascending > 0) {
        Comparable tmp = list[0];
        list[0] = list[i];
        list[i] = tmp;
        siftDown(list, toIdx, 0, ascending);
      }
    }
    for (int i = toIdx - 1; i >= 0; i--) {
      Comparable tmp = list[0];
      list[0] = list[i];
      list[i] = tmp;
      siftDown(list, i, 0, ascending);
    }
    return Arrays.asList((T[]) list);
  }

  private static <T extends QaSortable<? super T>> void siftDownByMode(T[] list, int range, int baseIdx,
      int ascending, int sortByName) {
    // Picks whichever of the parent and its two children gives a positive comparison times
    // ascending, moves it up, and recurses into the vacated child slot.
    int maxIdx = baseIdx;
    int lChildIdx = baseIdx * 2 + 1;
    int rChildIdx = (baseIdx + 1) * 2;
    if (sortByName == 0) {
      if (lChildIdx < range && list[lChildIdx].compareByIndex(list[baseIdx]) * ascending > 0) {
        maxIdx = lChildIdx;
      }
      if (rChildIdx < range && list[rChildIdx].compareByIndex(list[maxIdx]) * ascending > 0) {
        maxIdx = rChildIdx;
      }
    } else if (sortByName == 1) {
      if (lChildIdx < range && list[lChildIdx].compareByName(list[baseIdx]) * ascending > 0) {
        maxIdx = lChildIdx;
      }
      if (rChildIdx < range && list[rChildIdx].compareByName(list[maxIdx]) * ascending > 0) {
        maxIdx = rChildIdx;
      }
    }

    if (maxIdx != baseIdx) {
      T tmp = list[baseIdx];
      list[baseIdx] = list[maxIdx];
      list[maxIdx] = tmp;
      siftDownByMode(list, range, maxIdx , ascending, sortByName);
    }
  }

  private static <T extends Comparable<? super T>> void siftDown(T[] list, int rang, int baseIdx,
      int ascending) {
    int maxIdx = baseIdx;
    int lChildIdx = baseIdx * 2 + 1;
    if (lChildIdx < rang && list[lChildIdx].compareTo(list[baseIdx]) * ascending > 0) {
      maxIdx = lChildIdx;
    }
    int rChildIdx = (baseIdx + 1) * 2;
    if (rChildIdx < rang && list[rChildIdx].compareTo(list[maxIdx]) * ascending > 0) {
      maxIdx = rChildIdx;
    }
    if (maxIdx != baseIdx) {
      T tmp = list[baseIdx];
      list[baseIdx] = list[maxIdx];
      list[maxIdx] = tmp;
      siftDown(list, rang, maxIdx, ascending);
    }
  }
}

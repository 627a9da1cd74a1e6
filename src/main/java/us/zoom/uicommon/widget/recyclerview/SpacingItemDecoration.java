package us.zoom.uicommon.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing in pixels between the cells of a list or grid. In a grid the horizontal spacing goes
 * only between columns and an item spanning the whole row gets none; the vertical spacing goes
 * below each cell.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() >= spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int column = params.getSpanIndex();
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + params.getSpanSize()) * horizontalSpacing / spanCount;
            outRect.top = 0;
            outRect.bottom = verticalSpacing;
        } else {
            outRect.set(0, 0, 0, verticalSpacing);
        }
    }
}

package us.zoom.uicommon.model;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid list: the horizontal and vertical gaps are shared out
 * over the cells of a row; with includeEdge the outer edges get edgeSpacing as well.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final int edgeSpacing;

    private GridItemDecoration(@NonNull Builder builder) {
        this.horizontalSpacing = builder.horizontalSpacing;
        this.verticalSpacing = builder.verticalSpacing;
        this.includeEdge = builder.includeEdge;
        this.edgeSpacing = builder.edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Each cell takes the same share of the edges and gaps of its row.
            int share = (2 * edgeSpacing + (spanCount - 1) * horizontalSpacing) / spanCount;
            outRect.left = edgeSpacing + column * (horizontalSpacing - share);
            outRect.right = share - outRect.left;
            int lastRowStart = (state.getItemCount() - 1) / spanCount * spanCount;
            outRect.top = position < spanCount ? edgeSpacing : 0;
            outRect.bottom = position >= lastRowStart ? edgeSpacing : verticalSpacing;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }

    public static class Builder {
        @NonNull
        private final Context context;
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean includeEdge;
        private int edgeSpacing;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Builder horizontalSpacing(@DimenRes int spacingRes) {
            horizontalSpacing = context.getResources().getDimensionPixelSize(spacingRes);
            return this;
        }

        @NonNull
        public Builder verticalSpacing(@DimenRes int spacingRes) {
            verticalSpacing = context.getResources().getDimensionPixelSize(spacingRes);
            return this;
        }

        @NonNull
        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        /** The spacing in pixels at the outer edges; used with includeEdge. */
        @NonNull
        public Builder edgeSpacing(int edgeSpacingPx) {
            this.edgeSpacing = edgeSpacingPx;
            return this;
        }

        @NonNull
        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}

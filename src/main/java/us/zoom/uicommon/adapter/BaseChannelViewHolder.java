package us.zoom.uicommon.adapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * One row of a {@link BaseChannelAdapter}: the value it stands for, its title, the icon shown when
 * it is the picked row and the text read for that icon.
 */
public class BaseChannelViewHolder<T> {
    @Nullable
    private final T data;
    @Nullable
    private final String title;
    @DrawableRes
    private final int selectedIconRes;
    @Nullable
    private final String selectedDescription;
    private final boolean selected;

    public BaseChannelViewHolder(@Nullable T data, @Nullable String title, @DrawableRes int selectedIconRes,
            @Nullable String selectedDescription, boolean selected) {
        this.data = data;
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.selectedDescription = selectedDescription;
        this.selected = selected;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    @Nullable
    public String getSelectedDescription() {
        return selectedDescription;
    }

    /** Whether the row starts as the picked one when the list is set. */
    public boolean isSelected() {
        return selected;
    }
}

package us.zoom.uicommon.model;

import androidx.annotation.StringRes;

/** A list row of a label and its value, both string resources. */
public class LabelValueItem {
    @StringRes
    public final int labelResId;
    @StringRes
    public final int valueResId;

    public LabelValueItem(@StringRes int labelResId, @StringRes int valueResId) {
        this.labelResId = labelResId;
        this.valueResId = valueResId;
    }
}

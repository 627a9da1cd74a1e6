package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.TemplateItem;

/** Rows of meeting templates with a check mark on the picked one. */
public class TemplateItemAdapter extends SingleChoiceAdapter<TemplateItem> {

    public TemplateItemAdapter(boolean screenReaderOn) {
        super(screenReaderOn);
    }

    @Override
    protected String getTitle(@NonNull TemplateItem item) {
        return item.getTemplateName();
    }

    @Override
    protected boolean isSelected(@NonNull TemplateItem item) {
        return item.isSelect();
    }
}

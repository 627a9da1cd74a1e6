package us.zoom.component.businessline.meeting.feature.annotate.usecase;

import us.zoom.core.helper.Logger2;

/**
 * The meeting annotation module's side of text box editing: it keeps which annotation (instance
 * type and render view handle) has a text box open. The text box view itself follows the toolbar
 * module's pointer and reset events, which AnnotateInitializer sends first.
 */
public class AnnoUseCaseImpl implements AnnoUseCase {
    private static final String TAG = "AnnoUseCaseImpl";

    private int editingConfInstType = -1;
    private long editingHandle;

    @Override
    public void onTextBoxBeginEditing(int confInstType, long handle, int x, int y) {
        Logger2.i(TAG, "onTextBoxBeginEditing confInstType=" + confInstType + " handle=" + handle + " x=" + x + " y=" + y);
        editingConfInstType = confInstType;
        editingHandle = handle;
    }

    @Override
    public void onTextBoxEndEditing(int confInstType, long handle) {
        Logger2.i(TAG, "onTextBoxEndEditing confInstType=" + confInstType + " handle=" + handle);
        if (editingConfInstType == confInstType && editingHandle == handle) {
            editingConfInstType = -1;
            editingHandle = 0;
        }
    }
}

/*
 * Contract for annotation UI controls: choosing the tool, colour and line width, adding, switching
 * and deleting pages, clearing, undo and redo, and text style. Every method except init takes a
 * long first argument, which AnnoUIControlNative rejects when it is 0.
 */
package us.zoom.component.sdk.annotatesdk.api.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

public interface AnnoUiControlApi {
    boolean canExport(long j);

    void clearDrawings(long j, int i);

    void closeToolBar(long j);

    void deletePage(long j, long j2);

    int[] getAnnoPageInfo(long j);

    int getColor(long j, int i);

    int getCurrentTool(long j);

    int getLineWidth(long j, int i);

    AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long j);

    long init(int i, long j);

    boolean isHostCoHost(long j);

    boolean isToolValid(long j, int i);

    void newPage(long j);

    void onEntryPointClick(long j);

    void redo(long j);

    void setAnnoTool(long j, int i);

    void setColor(long j, int i);

    void setLineWidth(long j, int i);

    void setTextBold(long j, boolean z);

    void setTextFontSize(long j, int i);

    void setTextItalic(long j, boolean z);

    void switchPage(long j, long j2);

    void undo(long j);
}

package us.zoom.hybrid.filepicker;

public class AnyFileDocumentPicker extends DocumentContentPicker {

    @Override
    public String getMimeType() {
        return "*/*";
    }

    @Override
    public String[] getMimeTypes() {
        return new String[]{getMimeType()};
    }
}

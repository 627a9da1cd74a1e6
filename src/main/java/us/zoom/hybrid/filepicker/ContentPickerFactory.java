/*
 * Creates pickers by numeric type and keeps one instance per type, so the launchers and callback
 * set on a picker persist across later requests for that type.
 */
package us.zoom.hybrid.filepicker;

import java.util.HashMap;

public class ContentPickerFactory {

    private final HashMap<Integer, ContentPicker> pickers = new HashMap<>();

    public ContentPicker getPicker(int pickerType) {
        ContentPicker picker = pickers.get(pickerType);
        if (picker == null) {
            // Types 1 to 6 map to the camera, image, video, all-files, any-file and
            // image-and-video pickers; any other type returns null, and nothing is cached for it.
            switch (pickerType) {
                case 2:
                    picker = new ImageOnlyMediaPicker();
                    break;
                case 3:
                    picker = new VideoOnlyMediaPicker();
                    break;
                case 6:
                    picker = new ImageAndVideoMediaPicker();
                    break;
                case 5:
                    picker = new AnyFileDocumentPicker();
                    break;
                case 4:
                    picker = new AllFilesDocumentPicker();
                    break;
                case 1:
                    picker = new CameraContentPicker();
                    break;
            }
            if (picker != null) {
                pickers.put(pickerType, picker);
            }
        }
        return picker;
    }
}

/*
 * Two constant string keys, one for file type and one for file size.
 */
package us.zoom.zimmsg.constants;

public final class FileParamKeys {
    public static final String fileTypeParam = "params_file_type";
    public static final String fileSizeParam = "params_file_size";
}

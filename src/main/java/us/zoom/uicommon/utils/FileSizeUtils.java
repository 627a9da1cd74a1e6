package us.zoom.uicommon.utils;

import android.content.Context;
import android.view.View;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.videomeetings.R;

/**
 * 常用显示形式的格式化
 */
public class FileSizeUtils {
    /**
     * 文件大小单位常量
     */
    private static final int BYTE_UNIT = 1;      // 1 字节
    private static final int KB_UNIT = 1024;      // 1 KB = 1024 字节
    private static final int MB_UNIT = 1024 * 1024;  // 1 MB = 1024 * 1024 字节
    private static final int GB_UNIT = 1024 * 1024 * 1024;  // 1 GB = 1024 * 1024 * 1024 字节

    /**
     * 格式化文件大小为可读性更好的字符串
     *
     * @param context 上下文，用于获取字符串资源
     * @param size    文件大小（以字节为单位）
     * @return 格式化后的文件大小，格式为带单位的字符串（GB、MB、KB、Bytes）
     */
    public static String formatFileSize(Context context, long size) {
        if (size < 0 || context == null) {
            return "";
        }

        String formattedSize;
        // Thresholds are inclusive, so exactly 1024 bytes shows in KB. Example: 1536 bytes passes
        // 1536 / 1024 = 1.5 to formatDecimal.
        if (size >= GB_UNIT) {
            // 文件大于或等于 1 GB，用 GB 表示
            formattedSize = context.getString(R.string.zm_file_size_gb, FileUtils.formatDecimal((double) size / GB_UNIT));
        } else if (size >= MB_UNIT) {
            // 文件大于或等于 1 MB，用 MB 表示
            formattedSize = context.getString(R.string.zm_file_size_mb, FileUtils.formatDecimal((double) size / MB_UNIT));
        } else if (size >= KB_UNIT) {
            // 文件大于或等于 1 KB，用 KB 表示
            formattedSize = context.getString(R.string.zm_file_size_kb, FileUtils.formatDecimal((double) size / KB_UNIT));
        } else {
            // 文件小于 1 KB，用字节表示
            formattedSize = context.getString(R.string.zm_file_size_bytes, FileUtils.formatDecimal((double) size));
        }

        return formattedSize;
    }

    /**
     * 格式化照片选择器中的总大小显示
     * 
     * @param context 上下文，用于获取字符串资源
     * @param totalSize 总大小（以字节为单位）
     * @return 格式化后的总大小字符串
     */
    public static String formatPhotoPickerTotalSize(Context context, long totalSize) {
        // Integer division truncates, so 1,572,863 bytes shows as 1 MB. A negative total falls
        // through to the byte branch.
        if (totalSize >= GB_UNIT) {
            // 文件大于或等于 1 GB，用 GB 表示
            return context.getString(R.string.zm_photo_picker_total_actual_size_gb_text_787975,
                    String.valueOf(totalSize / GB_UNIT));
        } else if (totalSize >= MB_UNIT) {
            // 文件大于或等于 1 MB，用 MB 表示
            return context.getString(R.string.zm_photo_picker_total_actual_size_mb_text_787975,
                    String.valueOf(totalSize / MB_UNIT));
        } else if (totalSize >= KB_UNIT) {
            // 文件大于或等于 1 KB，用 KB 表示
            return context.getString(R.string.zm_photo_picker_total_actual_size_kb_text_787975,
                    String.valueOf(totalSize / KB_UNIT));
        } else {
            // 文件小于 1 KB，用字节表示
            return context.getString(R.string.zm_photo_picker_total_actual_size_byte_text_787975,
                    String.valueOf(totalSize));
        }
    }

    /**
     * 获取文件大小的格式化字符串（更简洁）
     * 
     * @param context 上下文，用于获取字符串资源
     * @param size 文件大小（以字节为单位）
     * @return 格式化后的文件大小，格式为带单位的字符串（GB、MB、KB、Bytes）
     */
    public static String formatFileSizeCompact(Context context, long size) {
        if (size < 0 || context == null) {
            return "";
        }

        String formattedSize;
        // GB and MB keep fractions through formatDecimalCompact, but KB is truncated: 1535 bytes
        // gives formatNumber(1, 0). Bytes use a different template from formatFileSize.
        if (size >= GB_UNIT) {
            // 文件大于或等于 1 GB，用 GB 表示
            formattedSize = context.getString(R.string.zm_file_size_gb, FileUtils.formatDecimalCompact((double) size / GB_UNIT));
        } else if (size >= MB_UNIT) {
            // 文件大于或等于 1 MB，用 MB 表示
            formattedSize = context.getString(R.string.zm_file_size_mb, FileUtils.formatDecimalCompact((double) size / MB_UNIT));
        } else if (size >= KB_UNIT) {
            // 文件大于或等于 1 KB，用 KB 表示
            formattedSize = context.getString(R.string.zm_file_size_kb, FileUtils.formatNumber(size / KB_UNIT, 0));
        } else {
            // 文件小于 1 KB，用字节表示
            formattedSize = context.getString(R.string.zm_template_file_size_bytes_63441, FileUtils.formatNumber(size, 0));
        }

        return formattedSize;
    }

    /**
     * 获取地区码状态描述（用于TalkBack）
     * 
     * @param callCodeBtn 地区码按钮
     * @param countryCode 地区码
     * @param isSelected 是否选中
     * @return 状态描述字符串
     */
    public static String getRegionCodeDescription(View callCodeBtn, String countryCode, boolean isSelected) {
        // Returns null when the button, the code or the button's context is null.
        if (callCodeBtn == null || countryCode == null) {
            return null;
        }
        
        Context context = callCodeBtn.getContext();
        if (context == null) {
            return null;
        }
        
        return isSelected ?
                context.getString(R.string.zm_accessibility_region_country_code_selected_46328, countryCode) :
                context.getString(R.string.zm_accessibility_region_country_code_not_selected_46328, countryCode);
    }
}

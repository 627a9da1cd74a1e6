/*
 * Turns the Android spans of a composed text into FontStyle range items and back, and appends link
 * and attachment items that sit after the text at consecutive positions. buildFontStyle and
 * applyFontStyle are the two directions: a span's exclusive end becomes the inclusive endpos, and
 * back again. The append and add methods fill the caller's list in place, starting at a
 * caller-given position and moving one position per added item. Items built here carry the
 * messenger's font style version, 0 without a messenger.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.message.send.model.PendingFileItem;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Converts between a message's rich text and its font style (ZMsgProtos.FontStyle). The item types
 * are the ones the message code reads: 1 bold, 2 italic, 3 bold italic, 4 strikethrough,
 * 32 underline, 4096 link (its URL in reserve1), 8192 custom emoji (its code in fileId) for ranges
 * of the text, whose endpos is inclusive; and, placed after the text at one position each, the
 * attachments: 1048576 image, 8388608 PNG image, 16777216 GIF, 67108864 Giphy GIF,
 * 2097152 any other file.
 */
public class DraftStyleUtil {

    public static final long TYPE_BOLD = 1L;
    public static final long TYPE_ITALIC = 2L;
    /**
     * Equal to TYPE_BOLD | TYPE_ITALIC, but matched as a type of its own, never split into the
     * two.
     */
    public static final long TYPE_BOLD_ITALIC = 3L;
    public static final long TYPE_STRIKETHROUGH = 4L;
    public static final long TYPE_UNDERLINE = 32L;
    public static final long TYPE_LINK = 4096L;
    public static final long TYPE_CUSTOM_EMOJI = 8192L;
    /**
     * Attachment types start here: appendAttachmentStyleItems treats every type at or above this
     * value as an attachment, which takes in TYPE_FILE, TYPE_PNG, TYPE_GIF and TYPE_GIPHY, while
     * the range types stay below it.
     */
    public static final long TYPE_IMAGE = 1048576L;
    /** The next free attachment bit after the image's. */
    public static final long TYPE_FILE = 2097152L;
    public static final long TYPE_PNG = 8388608L;
    public static final long TYPE_GIF = 16777216L;
    public static final long TYPE_GIPHY = 67108864L;

    /** The attachment type of a local file, from its extension. */
    public static long getFileType(@Nullable String path) {
        String ext = path == null ? null : FileUtils.getFileExtension(path);
        // Lower-casing with Locale.ROOT makes "IMG.PNG" match "png" in any device locale; no
        // extension becomes "" and falls through to TYPE_FILE.
        ext = ext == null ? "" : ext.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "gif":
                return TYPE_GIF;
            case "png":
                return TYPE_PNG;
            case "jpg":
            case "jpeg":
            case "webp":
            case "bmp":
            case "heic":
                return TYPE_IMAGE;
            default:
                return TYPE_FILE;
        }
    }

    /** The font style of the text's spans, then the extra items; null when there is none. */
    @Nullable
    public static ZMsgProtos.FontStyle buildFontStyle(@Nullable CharSequence text,
            @Nullable List<ZMsgProtos.FontStyleItem> extraItems, @Nullable ZoomMessenger zoomMessenger) {
        // Each item built from a span carries this version; 0 stands in when there is no
        // messenger.
        long version = zoomMessenger == null ? 0 : zoomMessenger.getFontStyleVersion();
        List<ZMsgProtos.FontStyleItem> items = new ArrayList<>();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // getSpans with Object.class returns every span over the whole text; the chain below
            // keeps only the kinds it knows.
            for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                // Empty spans are dropped: with an exclusive end, end <= start covers no
                // characters.
                if (start < 0 || end <= start) {
                    continue;
                }
                // Android's end is exclusive and endpos inclusive: a bold span over "Hi" from 0 to
                // 2 becomes startpos 0, endpos 1.
                ZMsgProtos.FontStyleItem.Builder item = ZMsgProtos.FontStyleItem.newBuilder()
                        .setStartpos(start).setEndpos(end - 1).setVersion(version);
                if (span instanceof StyleSpan) {
                    int style = ((StyleSpan) span).getStyle();
                    if (style == Typeface.BOLD) {
                        item.setType(TYPE_BOLD);
                    } else if (style == Typeface.ITALIC) {
                        item.setType(TYPE_ITALIC);
                    } else if (style == Typeface.BOLD_ITALIC) {
                        item.setType(TYPE_BOLD_ITALIC);
                    } else {
                        // A StyleSpan of any other style, such as Typeface.NORMAL, yields no item.
                        continue;
                    }
                } else if (span instanceof StrikethroughSpan) {
                    item.setType(TYPE_STRIKETHROUGH);
                } else if (span instanceof UnderlineSpan) {
                    item.setType(TYPE_UNDERLINE);
                } else if (span instanceof URLSpan) {
                    item.setType(TYPE_LINK).setReserve1(StringUtils.safeString(((URLSpan) span).getURL()));
                } else if (span instanceof CustomEmojiSpan) {
                    item.setType(TYPE_CUSTOM_EMOJI).setFileId(StringUtils.safeString(((CustomEmojiSpan) span).getFileId()));
                } else {
                    // Any other span kind, such as a foreground colour span, is not kept.
                    continue;
                }
                items.add(item.build());
            }
        }
        // Extra items go after the span items and are added as given, so their positions and
        // version are the caller's.
        if (extraItems != null) {
            items.addAll(extraItems);
        }
        // Returns null rather than an empty FontStyle when no item was found; hasStyle and
        // applyFontStyle treat a null style and an empty one alike.
        return items.isEmpty() ? null : ZMsgProtos.FontStyle.newBuilder().addAllItem(items).build();
    }

    @Nullable
    public static ZMsgProtos.FontStyle buildFontStyle(@Nullable CharSequence text, @Nullable ZoomMessenger zoomMessenger) {
        // Same as the three-argument form with no extra items.
        return buildFontStyle(text, null, zoomMessenger);
    }

    /** The font style a draft keeps of its text: the same as a sent message's. */
    @Nullable
    public static ZMsgProtos.FontStyle buildDraftFontStyle(@Nullable CharSequence text,
            @Nullable List<ZMsgProtos.FontStyleItem> extraItems, @Nullable ZoomMessenger zoomMessenger) {
        return buildFontStyle(text, extraItems, zoomMessenger);
    }

    /**
     * Adds the text's links as link items (their URL in reserve1), placed after the text from
     * position start on, one position each (startpos equal to endpos).
     */
    public static void appendTextStyleItems(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items,
            int start, @NonNull MessengerInstance inst) {
        // Null or empty text adds nothing and leaves the list untouched.
        if (text == null || text.length() == 0) {
            return;
        }
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        long version = zoomMessenger == null ? 0 : zoomMessenger.getFontStyleVersion();
        // Only the URLs are kept, not where they stand in the text; each link item takes the next
        // slot counted from start instead.
        List<String> urls = StringUtils.findUrls(text);
        if (urls == null) {
            return;
        }
        // Example: start 10 and two URLs give link items at 10 and 11; later items must start at
        // 12, since this method does not return the next position.
        int pos = start;
        for (String url : urls) {
            items.add(ZMsgProtos.FontStyleItem.newBuilder().setType(TYPE_LINK).setReserve1(url)
                    .setStartpos(pos).setEndpos(pos).setVersion(version).build());
            pos++;
        }
    }

    /**
     * addTextStyleItems, appendStyles and collectFontStyles each forward to appendTextStyleItems
     * unchanged.
     */
    public static void addTextStyleItems(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items,
            int start, @NonNull MessengerInstance inst) {
        appendTextStyleItems(text, items, start, inst);
    }

    public static void appendStyles(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items,
            int start, @NonNull MessengerInstance inst) {
        appendTextStyleItems(text, items, start, inst);
    }

    public static void collectFontStyles(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items,
            int start, @NonNull MessengerInstance inst) {
        appendTextStyleItems(text, items, start, inst);
    }

    /** One attachment item for the local file at position pos; null for a file that is not there. */
    @Nullable
    private static ZMsgProtos.FontStyleItem fileItem(@Nullable String path, int pos, long version) {
        // A null or empty path gives no item, and addPaths then does not move the position.
        if (StringUtils.isEmptyOrNull(path)) {
            return null;
        }
        // A size is set only when getImageSize returns at least two numbers, the first taken as cx
        // and the second as cy.
        int[] size = BitmapUtil.getImageSize(path);
        // The type comes from the file's extension alone, through getFileType.
        ZMsgProtos.FontStyleItem.Builder item = ZMsgProtos.FontStyleItem.newBuilder()
                .setType(getFileType(path)).setFilePath(path).setFileSize(FileUtils.getFileSize(path))
                .setStartpos(pos).setEndpos(pos).setVersion(version);
        if (size != null && size.length >= 2) {
            item.setImageSize(ZMsgProtos.zImageSize.newBuilder().setCx(size[0]).setCy(size[1]).build());
        }
        return item.build();
    }

    /**
     * Font style version shared by the attachment builders; 0 without a messenger, as in
     * buildFontStyle.
     */
    private static long version(@NonNull MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        return zoomMessenger == null ? 0 : zoomMessenger.getFontStyleVersion();
    }

    /**
     * Adds one item per usable path from pos on and returns the next free position, so calls can
     * be chained; example: pos 3 with paths a, "", b adds a at 3 and b at 4 and returns 5.
     */
    private static int addPaths(@NonNull List<ZMsgProtos.FontStyleItem> items, @Nullable List<String> paths, int pos,
            long version) {
        // A null list adds nothing and returns pos unchanged.
        if (paths == null) {
            return pos;
        }
        for (String path : paths) {
            ZMsgProtos.FontStyleItem item = fileItem(path, pos, version);
            if (item != null) {
                items.add(item);
                pos++;
            }
        }
        return pos;
    }

    /**
     * Collects each file's path in order; a null list gives an empty list, and null paths are left
     * for fileItem to drop.
     */
    private static List<String> pathsOf(@Nullable List<MMFileInfo> files) {
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (MMFileInfo file : files) {
                paths.add(file.getFilePath());
            }
        }
        return paths;
    }

    /** Adds the shared files (their local copies) as attachment items from position start on. */
    public static void addFileStyleItems(@NonNull Context context, @NonNull List<ZMsgProtos.FontStyleItem> items,
            @Nullable List<MMZoomFile> files, int start, @NonNull MessengerInstance inst) {
        // Each shared file counts by its local path; a null or empty local path adds no item.
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (MMZoomFile file : files) {
                paths.add(file.getLocalPath());
            }
        }
        addPaths(items, paths, start, version(inst));
    }

    /**
     * Adds a message's attachments from position start on: the draft's own attachment items moved
     * there first, then the images, then the other files.
     */
    public static void appendAttachmentStyleItems(@NonNull Context context, @NonNull List<ZMsgProtos.FontStyleItem> items,
            @Nullable List<ZMsgProtos.FontStyleItem> draftItems, @Nullable List<MMFileInfo> images,
            @Nullable List<MMFileInfo> files, int start, @NonNull MessengerInstance inst) {
        // One version for every item, the draft's included, so reused items are stamped with the
        // current version.
        long version = version(inst);
        int pos = start;
        if (draftItems != null) {
            for (ZMsgProtos.FontStyleItem item : draftItems) {
                // Only the draft's attachment items are kept, since range items such as bold or
                // link lie below TYPE_IMAGE; example: start 5 and draft items bold, image, GIF put
                // the image at 5 and the GIF at 6, and the images follow from 7.
                if (item.getType() >= TYPE_IMAGE) {
                    // Each kept item is rebuilt at the next position, its other fields left as
                    // they were.
                    items.add(item.toBuilder().setStartpos(pos).setEndpos(pos).setVersion(version).build());
                    pos++;
                }
            }
        }
        // pos carries over, so images follow the draft items and files follow the images with no
        // gap or overlap.
        pos = addPaths(items, pathsOf(images), pos, version);
        addPaths(items, pathsOf(files), pos, version);
    }

    /** The meeting chat's attachments: images, other files, then the pending files, from position start on. */
    public static void appendFileStyles(@NonNull Context context, @NonNull List<ZMsgProtos.FontStyleItem> items,
            @Nullable List<String> imagePaths, @Nullable List<String> filePaths, int start,
            @Nullable LinkedHashMap<String, PendingFileItem> pendingFiles, @NonNull MessengerInstance inst) {
        long version = version(inst);
        // Each addPaths call goes on from the position the previous one returned.
        int pos = addPaths(items, imagePaths, start, version);
        pos = addPaths(items, filePaths, pos, version);
        if (pendingFiles != null) {
            List<String> paths = new ArrayList<>();
            // LinkedHashMap gives its values in insertion order, so pending files keep the order
            // they were added in.
            for (PendingFileItem file : pendingFiles.values()) {
                paths.add(file.getPath());
            }
            addPaths(items, paths, pos, version);
        }
    }

    /** A draft's attachments: its kept items moved from position start on, then the attached files. */
    public static void appendFileStyles(@NonNull Context context, @NonNull List<ZMsgProtos.FontStyleItem> items,
            @Nullable List<ZMsgProtos.FontStyleItem> keptItems, @Nullable ArrayList<MMFileInfo> attachedFiles,
            @Nullable ArrayList<MMFileInfo> attachedFileInfos, int start, @NonNull MessengerInstance inst) {
        // Forwards to appendAttachmentStyleItems, with attachedFiles as the images and
        // attachedFileInfos as the other files.
        appendAttachmentStyleItems(context, items, keptItems, attachedFiles, attachedFileInfos, start, inst);
    }

    /** The text with its font style shown: the range items as spans; the text as it is without a style. */
    @Nullable
    public static CharSequence applyFontStyle(@Nullable CharSequence text, @Nullable ZMsgProtos.FontStyle fontStyle,
            @Nullable MessengerInstance inst) {
        // A missing or empty style returns the same text object, not a copy.
        if (text == null || fontStyle == null || fontStyle.getItemCount() == 0) {
            return text;
        }
        // The builder copies the text with any spans it has, and the new spans are laid on top.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
            int start = item.getStartpos();
            // endpos is inclusive, so 1 is added: startpos 0 with endpos 1 covers two characters,
            // 0 to 2 exclusive.
            int end = item.getEndpos() + 1;
            // Ranges reaching past the text are skipped, and so are attachment items placed after
            // the text, whose end falls beyond its length.
            if (start < 0 || end <= start || end > builder.length()) {
                continue;
            }
            Object span;
            long type = item.getType();
            if (type == TYPE_BOLD) {
                span = new StyleSpan(Typeface.BOLD);
            } else if (type == TYPE_ITALIC) {
                span = new StyleSpan(Typeface.ITALIC);
            } else if (type == TYPE_BOLD_ITALIC) {
                span = new StyleSpan(Typeface.BOLD_ITALIC);
            } else if (type == TYPE_STRIKETHROUGH) {
                span = new StrikethroughSpan();
            } else if (type == TYPE_UNDERLINE) {
                span = new UnderlineSpan();
            } else if (type == TYPE_LINK && !StringUtils.isEmptyOrNull(item.getReserve1())) {
                span = new URLSpan(item.getReserve1());
            } else if (type == TYPE_CUSTOM_EMOJI) {
                // The emoji span is built from the very characters it covers, read from builder
                // before any span is set on them.
                CustomEmojiSpan emoji = new CustomEmojiSpan(builder.subSequence(start, end), item.getFileId());
                emoji.setPosition(start);
                span = emoji;
            } else {
                continue;
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Nullable
    public static CharSequence applyStyle(@Nullable String text, @Nullable ZMsgProtos.FontStyle fontStyle,
            @Nullable MessengerInstance inst) {
        // Same as applyFontStyle, for a String.
        return applyFontStyle(text, fontStyle, inst);
    }

    /** Whether the message carries more than plain text: style items, attachments or mentions. */
    public static boolean hasStyle(@Nullable String text, @Nullable List<ZMsgProtos.FontStyleItem> attachments,
            @Nullable ZMsgProtos.FontStyle fontStyle, @Nullable List<ZMsgProtos.AtInfoItem> atInfoList,
            @Nullable ZoomMessenger zoomMessenger) {
        // Only the three lists decide; example: an empty style and no attachments with one mention
        // still gives true.
        return (fontStyle != null && fontStyle.getItemCount() > 0)
                || (attachments != null && !attachments.isEmpty())
                || (atInfoList != null && !atInfoList.isEmpty());
    }

    /** The text as it is shown once sent: the draft's style and the new items applied to it. */
    @Nullable
    public static CharSequence buildStyledText(@Nullable String text, @Nullable List<ZMsgProtos.FontStyleItem> items,
            @Nullable ZMsgProtos.FontStyle draftStyle, @Nullable List<ZMsgProtos.AtInfoItem> atInfoList,
            @Nullable ZoomMessenger zoomMessenger) {
        // The draft's items come first and the new items follow; a null draft starts from an empty
        // style.
        ZMsgProtos.FontStyle.Builder style = draftStyle == null ? ZMsgProtos.FontStyle.newBuilder() : draftStyle.toBuilder();
        if (items != null) {
            style.addAllItem(items);
        }
        // Goes through applyFontStyle, so attachment items and out-of-range items add no span.
        return applyFontStyle(text, style.build(), null);
    }
}

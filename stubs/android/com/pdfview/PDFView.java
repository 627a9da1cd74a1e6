/*
 * Stand-in for the PDF viewer library com.pdfview (not served by Maven Central), with the members
 * the app calls: fromFile(file).show() draws every page of the file, one under the other, with
 * Android's PdfRenderer. Where the host has no PDF renderer (Robolectric), it shows the text lines
 * of the file's pages instead.
 */
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.InflaterInputStream;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public PDFView show() {
        pages.removeAllViews();
        PdfRenderer renderer;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (RuntimeException | LinkageError e) {
            showText();
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (renderer) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(getContext());
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    pages.addView(view);
                }
            }
        }
        return this;
    }

    /** The text of the file's content streams, a line for each text-positioning operator. */
    private void showText() {
        byte[] pdf;
        try {
            pdf = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        List<String> lines = new ArrayList<>();
        for (int at = raw.indexOf("stream"); at >= 0; at = raw.indexOf("stream", at + 6)) {
            if (at >= 3 && raw.startsWith("end", at - 3)) continue;
            int start = raw.charAt(at + 6) == '\r' ? at + 8 : at + 7, end = raw.indexOf("endstream", start);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(pdf, start, end);
            if (raw.lastIndexOf("/FlateDecode", at) > raw.lastIndexOf("obj", at)) data = inflate(data);
            text(new String(data, StandardCharsets.ISO_8859_1), lines);
        }
        for (String line : lines) {
            TextView view = new TextView(getContext());
            view.setText(line);
            pages.addView(view);
        }
    }

    private static byte[] inflate(byte[] data) {
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static void text(String content, List<String> lines) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '(') {
                for (int depth = 0; i < content.length(); i++) {
                    char d = content.charAt(i);
                    if (d == '\\' && i + 1 < content.length()) line.append(content.charAt(++i));
                    else if (d == '(' && depth++ == 0) continue;
                    else if (d == ')' && --depth == 0) break;
                    else line.append(d);
                }
            } else if (content.startsWith("T*", i) || content.startsWith("Td", i) || content.startsWith("TD", i) || content.startsWith("ET", i)) {
                if (line.length() > 0) lines.add(line.toString());
                line.setLength(0);
            }
        }
    }
}

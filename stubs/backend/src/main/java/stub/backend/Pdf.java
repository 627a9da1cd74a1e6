// Local stand-in for the app's backend, for tests and the start command: writes a minimal valid
// one-page PDF (Helvetica text lines) for invoices, receipts and statements.
package stub.backend;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

/**
 * Builds every invoice, receipt or statement as one bare page of at most 40 Helvetica lines. Lines
 * past the fortieth are dropped, and characters outside Latin-1 print as '?' (dashes as '-').
 */
final class Pdf {
  private Pdf() {}

  /** One US-letter page; the first line is the title. */
  static byte[] page(List<String> lines) {
    StringBuilder text = new StringBuilder("BT\n/F1 16 Tf\n72 730 Td\n20 TL\n");
    for (int n = 0; n < lines.size() && n < 40; n++) {
      if (n == 1) text.append("/F1 11 Tf\n16 TL\n");
      text.append('(').append(escape(lines.get(n))).append(") Tj T*\n");
    }
    text.append("ET\n");
    byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R >>",
      "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
      "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
      "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
      null,
    };
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    List<Integer> offsets = new ArrayList<>();
    write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
    for (int n = 0; n < objects.length; n++) {
      offsets.add(out.size());
      write(out, (n + 1) + " 0 obj\n");
      if (objects[n] != null) write(out, objects[n] + "\n");
      else {
        write(out, "<< /Length " + content.length + " >>\nstream\n");
        out.writeBytes(content);
        write(out, "endstream\n");
      }
      write(out, "endobj\n");
    }
    int xref = out.size();
    StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
    for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
    x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    write(out, x.toString());
    return out.toByteArray();
  }

  private static String escape(String s) {
    StringBuilder b = new StringBuilder();
    for (char c : (s == null ? "" : s).toCharArray()) {
      if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
      else if (c < 32 || c > 255) b.append(c == '\u2014' || c == '\u2013' ? '-' : '?');
      else b.append(c);
    }
    return b.toString();
  }

  private static void write(ByteArrayOutputStream out, String s) {
    out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
  }
}

package us.zoom.libtools.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
    /**
     * Exactly eleven digits, the first being 1.
     */
    public static final String PHONE_PATTERN = "^[1][\\d]{10}$";

    public static boolean matchesPattern(String pattern, String input) {

        // Null or empty input is false before the pattern is compiled. The pattern is compiled
        // anew on every call.
        if (StringUtils.isEmptyOrNull(input)) {
            return false;
        }

        return Pattern.compile(pattern).matcher(input).matches();
    }

    /**
     * Replaces &name; using the five XML entities and leaves unknown names as written. &#NNN; is
     * read as a decimal code and &#xHH; as a hex one; a reference that is not a number is left as
     * written. Example: "&lt;b&gt;" becomes "<b>", and "&#65;" becomes "A".
     */
    public static String unescapeHtml(String str) {

        Pattern pattern = Pattern.compile("&(#?)([^;]+);"); //$NON-NLS-1$
        StringBuffer result = new StringBuffer(str.length());

        Matcher m = pattern.matcher(str);
        Map<String,String> entities = null;

        while (m.find()) {
            String code;
            if (((code = m.group(2)) != null)
                    && ((code = m.group(2)) != null)) {
                if (m.group(1) == null || m.group(1).length() <= 0) {

                    if (entities == null) {
                        // The entity map is built lazily, only once a named entity is met.
                        entities = getXmlEntityMap();
                    }

                    String c = entities.get(code);
                    if (c == null) {
                        c = "&" + code + ";"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // quoteReplacement stops '$' or '\' in the replacement from being read as a
                    // group reference.
                    m.appendReplacement(result, Matcher.quoteReplacement(c));
                } else {
                    // numeric character reference; one that is not a number is left as written
                    String c;
                    try {
                        int charcode = (code.startsWith("x") || code.startsWith("X")) //$NON-NLS-1$ //$NON-NLS-2$
                                ? Integer.parseInt(code.substring(1), 16) : Integer.parseInt(code);
                        c = Character.toString((char) charcode);
                    } catch (NumberFormatException e) {
                        c = "&#" + code + ";"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    m.appendReplacement(result, Matcher.quoteReplacement(c));
                }
            }
        }
        // Copies the text after the last match.
        m.appendTail(result);
        return result.toString();
    }
    static Map<String,String> getXmlEntityMap() {
        Map<String,String> entities = new HashMap<>(10);
        entities.put("lt", "<"); //$NON-NLS-1$ //$NON-NLS-2$
        entities.put("gt", ">"); //$NON-NLS-1$ //$NON-NLS-2$
        entities.put("amp", "&"); //$NON-NLS-1$ //$NON-NLS-2$
        entities.put("apos", "'"); //$NON-NLS-1$ //$NON-NLS-2$
        entities.put("quot", "\""); //$NON-NLS-1$ //$NON-NLS-2$
        return entities;
    }
}

/*
 * String helpers for URLs: extractDecodedUrl finds the first "http" in a string and URL-decodes
 * from there, and replaceQueryParam rebuilds a URL with one query parameter set to a new value.
 */
package us.zoom.libtools.utils;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;

public class UrlUtils {

  private static final String TAG = "h1";
  private static final String CHARSET_UTF8 = "UTF-8";
  private static final String HTTP_SCHEME = "http";

  public static String extractDecodedUrl(final String url) {
    if (StringUtils.isEmptyOrNull(url)) {
      return null;
    }
    final int index = url.indexOf(HTTP_SCHEME);
    if (index == -1) {
      return null;
    }
    String correctUrl;
    try {
      // Any decoding error, including a malformed % escape, gives null.
      correctUrl = URLDecoder.decode(url.substring(index), CHARSET_UTF8);
    } catch (Exception e) {
      Logger2.error(TAG, "url decode UnsupportedEncodingException");
      return null;
    }
    if (StringUtils.isEmptyOrNull(correctUrl)) {
      return null;
    }
    return correctUrl;
  }

  public static String replaceQueryParam(@NonNull final String url, @NonNull final String key,
      @NonNull String value) throws URISyntaxException, UnsupportedEncodingException {
    final URI uri = new URI(url);
    final String query = uri.getRawQuery();
    // A HashMap does not keep the original parameter order, and repeated names collapse to their
    // last value.
    final Map<String, String> params = new HashMap<>();
    if (query != null) {
      String[] pairs = query.split("&");
      for (String pair : pairs) {
        // Example: "a=1=2" gives name "a" and value "1=2", and "flag" gives value "".
        String[] keyValue = pair.split("=", 2);
        String name = URLDecoder.decode(keyValue.length > 0 ? keyValue[0] : "", "UTF-8");
        String newValue = keyValue.length > 1 ? keyValue[1] : "";
        newValue = URLDecoder.decode(newValue, "UTF-8");
        params.put(name, newValue);
      }
    }
    // Overwrites the key if it was present, otherwise adds it.
    params.put(key, value);
    final StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (sb.length() > 0) {
        sb.append("&");
      }
      // Every pair is re-encoded, so spaces come out as "+" even if they were "%20" before.
      sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
          .append("=")
          .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
    }
    // Rebuilds scheme, user info, host, port and path without a query or fragment. The fragment is
    // then reattached in its raw form.
    final String base = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(),
        uri.getPath(), null, null).toString();
    final String fragment = uri.getRawFragment();
    return base + "?" + sb + (fragment != null ? "#" + fragment : "");
  }
}

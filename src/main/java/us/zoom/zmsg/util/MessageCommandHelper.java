/*
 * Turns message action command strings into key/value maps and sends the HTTP request such a map
 * describes through ZoomMessenger. parseParams takes the payload of a SENDMSG, COPYMSG or
 * SENDHTTPMSG command by fixed offsets and hands it to parseArgs. parseArgs rejoins comma-split
 * pieces that belong to one quoted argument and assigns them to the type's keys. sendRequest reads
 * method and url from such a map, sending GET directly or rebuilding POST form fields from the
 * URL's query.
 */
package us.zoom.zmsg.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Stateless helper; every member is static.
 */
public class MessageCommandHelper {

  public static final String TYPE_KEY = "type";
  public static final String MESSAGE_KEY = "message";
  public static final String METHOD_KEY = "method";
  public static final String URL_KEY = "url";
  public static final String EVENT_ID_KEY = "eventid";
  public static final String TEXT_KEY = "text";

  public static final String VALUE_1 = "1";
  public static final String VALUE_2 = "2";

  public static final String GET_METHOD = "GET";
  public static final String POST_METHOD = "POST";

  /**
   * Same as sendRequest without appending the text and eventid entries.
   */
  public static String sendHttpMessage(Map<String, String> params, MessengerInstance iMessengerInstance) {
    return sendRequest(params, false, iMessengerInstance);
  }

  public static String sendRequest(Map<String, String> params, boolean isAppend, MessengerInstance iMessengerInstance) {
    // A map without a method key, or without a non-empty url, yields null, as does any method
    // other than GET or POST.
    if (params == null || params.isEmpty() || !params.containsKey(METHOD_KEY)) {
      return null;
    }
    String method = (String) params.get(METHOD_KEY);
    String url = (String) params.get(URL_KEY);
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    ZoomMessenger zoomMessenger = iMessengerInstance.getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    // The method is compared ignoring case, so "post" also takes the POST branch.
    if (GET_METHOD.equalsIgnoreCase(method)) {
      return zoomMessenger.sendGetHttp(url);
    } else if (POST_METHOD.equalsIgnoreCase(method)) {
      Uri uri = Uri.parse(url);
      if (uri == null) {
        return null;
      }
      Set<String> queryNames = uri.getQueryParameterNames();
      Map<String, String> post = new HashMap();
      for (String queryName : queryNames) {
        post.put(queryName, uri.getQueryParameter(queryName));
      }
      // With isAppend, the map's text and eventid values are added, overwriting query parameters
      // of the same name.
      if (isAppend) {
        if (params.get("text") != null) {
          post.put("text", params.get("text"));
        }
        if (params.get("eventid") != null) {
          post.put("eventid", params.get("eventid"));
        }
      }
      return zoomMessenger.sendPostHttp(uri.getScheme() + "://" + uri.getAuthority() + uri.getPath(), post);
    }
    return null;
  }

  public static Map<String, String> parseParams(String cmd) {
    MessageActionType type = MessageActionType.parseType(cmd);
    if (type == null) {
      return null;
    }
    switch (type) {
      case SENDMSG:
      case COPYMSG: {
        // The payload drops the first 8 characters and the last one, so the command must be longer
        // than 9 characters; SENDHTTPMSG uses 12 and 13 the same way.
        if (cmd.length() <= 9) {
          return null;
        }
        String msgParams = cmd.substring(8, cmd.length() - 1);
        List<String> keys = type.getKeys();
        if (!keys.isEmpty()) {
          return parseArgs(msgParams, keys.toArray(new String[keys.size()]));
        }
        // When the type defines no keys, the payload is parsed again as a command of its own.
        return parseParams(msgParams);
      }
      case SENDHTTPMSG: {
        if (cmd.length() <= 13) {
          return null;
        }
        String httpParams = cmd.substring(12, cmd.length() - 1);
        List<String> keys = type.getKeys();
        if (!keys.isEmpty()) {
          return parseArgs(httpParams, keys.toArray(new String[keys.size()]));
        }
        return parseParams(httpParams);
      }
      default:
        return null;
    }
  }

  /**
   * Returns an empty map for empty input or null keys. Otherwise every key gets an entry, possibly
   * "".
   */
  public static Map<String, String> parseArgs(String arg, String... keys) {
    Map<String, String> params = new HashMap<String, String>();
    if (TextUtils.isEmpty(arg)) {
      return params;
    }
    // Splits on commas, then rejoins quoted pieces. Example: "'a, b', c" trims to ["'a", "b'",
    // "c"], buffers "'a", closes it as "'a,b'", then adds "c". The space after the inner comma is
    // lost to trim.
    String[] rawParams = arg.split(",");
    if (rawParams.length <= 0) {
      return params;
    }
    List<String> tempParams = new ArrayList<>();
    StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < rawParams.length; i++) {
      rawParams[i] = rawParams[i].trim();
      if (rawParams[i].startsWith("'") || rawParams[i].startsWith("\"")) {
        // The length check makes a lone quote character open a buffer rather than count as a
        // closed argument.
        if (rawParams[i].length() > 1 && (rawParams[i].endsWith("'") || rawParams[i].endsWith("\""))) {
          tempParams.add(rawParams[i]);
        } else {
          buffer.append(rawParams[i]);
        }
      } else if (rawParams[i].endsWith("'") || rawParams[i].endsWith("\"")) {
        buffer.append(",").append(rawParams[i]);
        tempParams.add(buffer.toString());
        buffer = new StringBuilder();
      } else {
        // An unquoted piece is its own argument unless a quoted one is still open, in which case
        // it is appended with a comma.
        if (buffer.length() <= 0) {
          tempParams.add(rawParams[i]);
        } else {
          buffer.append(",").append(rawParams[i]);
        }
      }
    }
    String[] args = tempParams.toArray(new String[tempParams.size()]);
    if (keys != null) {
      for (int i = 0; i < keys.length; i++) {
        // Strips the first and last characters of a quoted argument, so "'a,b'" becomes "a,b".
        if (i < args.length && (args[i].startsWith("'") || args[i].startsWith("\""))) {
          args[i] = args[i].substring(1, args[i].length() - 1 > 0 ? args[i].length() - 1 : args[i].length());
        }
        // With enough arguments, key i takes argument i and extras are ignored. With too few,
        // leading keys get "" and trailing keys take the last arguments. Example: keys k1, k2, k3
        // with args x, y give {k1="", k2=x, k3=y}.
        if (args.length >= keys.length) {
          params.put(keys[i], args[i]);
        } else if ((keys.length - i) > args.length) {
          params.put(keys[i], "");
        } else {
          params.put(keys[i], args[args.length - (keys.length - i)]);
        }
      }
    }
    return params;
  }

}

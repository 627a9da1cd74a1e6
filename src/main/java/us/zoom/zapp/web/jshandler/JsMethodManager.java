/*
 * Keeps a process-wide registry that maps JavaScript method names to annotated Java methods on
 * handler objects, and dispatches native-side calls to them. Handlers registered before init() are
 * queued; init stores the CommonZapp and replays the queue through register. register scans a
 * handler's public methods for @JsMethod, checks their parameters, records each in methodMap and
 * announces the name to the native side under the handler's hashCode. invokeMethod decodes the
 * call extras, looks up the entry by function name, fills the arguments, invokes the method
 * reflectively and always answers with a Gson-serialized JsResponse. Registry state is guarded by
 * the methodMap lock.
 */
package us.zoom.zapp.web.jshandler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.jni.common.CommonZapp;

public class JsMethodManager {
  private static final String TAG = "JsMethodMgr";
  
  private static JsMethodManager INSTANCE = new JsMethodManager();
  
  private CommonZapp zapp;
  
  /**
   * Handlers already registered, used to ignore a second register call for the same object.
   */
  private ArrayList<JsMethodHandler> jsObjects = new ArrayList<>();
  
  private ArrayList<JsMethodHandler> pendingObjects = new ArrayList<>();
  
  private Map<String, JsMethodEntry> methodMap = new HashMap<>();
  
  private Gson gson = new Gson();
  
  public static JsMethodManager getInstance() {
    return INSTANCE;
  }
  
  public void register(JsMethodHandler handler) {
    synchronized (this.methodMap) {
      // Until the native side is attached, handlers are queued and registered later in init().
      if (this.zapp == null) {
        this.pendingObjects.add(handler);
        return;
      } 
      if (this.jsObjects.contains(handler))
        return; 
      this.jsObjects.add(handler);
      // getMethods returns public methods only, including inherited ones, so annotated non-public
      // methods are never exposed.
      for (Method method : handler.getClass().getMethods()) {
        JsMethod jsMethod = method.<JsMethod>getAnnotation(JsMethod.class);
        if (jsMethod != null) {
          String name = jsMethod.value();
          if (this.methodMap.containsKey(name)) {
            // If ThrowUtils returns instead of throwing, the existing mapping is kept and this
            // method is skipped.
            ThrowUtils.wrapAndThrow((Throwable) new IllegalStateException("duplicate js method: " + name));
            continue;
          } 
          Class[] parameterTypes = method.getParameterTypes();
          // At most three parameters are accepted; longer signatures fall through to the error
          // below.
          if (parameterTypes.length <= 3) {
            for (Class<?> clazz : parameterTypes) {
              // Integer, char, short, long and boolean parameters, primitive or boxed, are
              // reported as illegal. Types such as double or custom classes pass and are later
              // decoded from the argument JSON by Gson.
              if (clazz == int.class || clazz == Integer.class || clazz == char.class || clazz == Character.class || clazz == short.class || clazz == Short.class || clazz == long.class || clazz == Long.class || clazz == boolean.class || clazz == Boolean.class)
                ThrowUtils.wrapAndThrow((Throwable) new IllegalArgumentException("Illegal argument type: " + clazz)); 
            } 
            this.methodMap.put(name, new JsMethodEntry(name, method, handler));
            // The native id is the handler's hashCode, so all methods of one handler share one id,
            // and unregister uses that same id.
            this.zapp.registerJsNativeFunction(handler.hashCode(), name);
            continue;
          } 
          String message = method + " Too much arguments: " + Arrays.toString((Object[])parameterTypes) + ", 3 arguments are supported at most";
          ThrowUtils.wrapAndThrow((Throwable) new IllegalArgumentException(message));
        } 
      } 
      return;
    } 
  }
  
  public void unregister(JsMethodHandler handler) {
    synchronized (this.methodMap) {
      // Before init the handler is only removed from the queue in pendingObjects.
      if (this.zapp == null) {
        this.pendingObjects.remove(handler);
        return; 
      }
      this.jsObjects.remove(handler);
      Method[] methods = handler.getClass().getMethods();
      for (Method method : methods) {
        JsMethod jsMethod = method.<JsMethod>getAnnotation(JsMethod.class);
        if (jsMethod != null) {
          String name = jsMethod.value();
          // Removal is by annotation name only, so it drops whichever entry currently holds that
          // name.
          this.methodMap.remove(name);
        } 
      } 
      this.zapp.unregisterJsNativeFunction(handler.hashCode());
      return;
    } 
  }
  
  public void clear() {
    synchronized (this.methodMap) {
      // Unregisters once per entry, so a handler with three methods causes three calls with the
      // same hashCode.
      if (this.zapp != null)
        for (JsMethodEntry jsMethodEntry : this.methodMap.values())
          this.zapp.unregisterJsNativeFunction(jsMethodEntry.target.hashCode());  
      this.jsObjects.clear();
      this.methodMap.clear();
      this.pendingObjects.clear();
      return;
    } 
  }
  
  /**
   * Always returns a JSON string rather than throwing: code 10002 for bad extras or argument JSON,
   * 10008 for an unknown name, 10001 for a failure inside the call, and 0 on success.
   */
  public String invokeMethod(String reqId, byte[] extrasData) {
    JsMethodExtrasInfo jsMethodExtrasInfo;
    try {
      jsMethodExtrasInfo = new JsMethodExtrasInfo(extrasData);
    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
      Logger2.error("JsMethodMgr", "invokeMethod JsMethodExtras parse error.");
      JsResponse jsResponse = new JsResponse(10002);
      return this.gson.toJson(jsResponse);
    } 
    String funcName = jsMethodExtrasInfo.getFuncName();
    String argsJson = jsMethodExtrasInfo.getArgsJson();
    Logger2.info("JsMethodMgr", "invoke js method " + funcName + " with reqId(" + reqId + "), " + jsMethodExtrasInfo);
    JsMethodEntry jsMethodEntry;
    // Only the lookup holds the lock; the call itself runs unlocked, so a handler can be
    // unregistered while its method is executing.
    synchronized (this.methodMap) {
      jsMethodEntry = this.methodMap.get(funcName);
    }
    if (jsMethodEntry == null) {
      Logger2.warn("JsMethodMgr", "unknown js method: " + funcName);
      JsResponse jsResponse = new JsResponse(10008);
      return this.gson.toJson(jsResponse);
    } 
    Class[] parameterTypes = jsMethodEntry.method.getParameterTypes();
    int count = parameterTypes.length;
    Object[] args = new Object[count];
    Annotation[][] parameterAnnotations = jsMethodEntry.method.getParameterAnnotations();
    // Fill each parameter: the extras object, an annotated String (request id or raw json), or a Gson-parsed object.
    for (int i = 0; i < count; i++) {
      Class clazz = parameterTypes[i];
      if (clazz == JsMethodExtrasInfo.class) {
        args[i] = jsMethodExtrasInfo;
      } else if (clazz == String.class) {
        // A String parameter without a JsReqId or JsRawJson annotation is left null.
        for (Annotation annotation : parameterAnnotations[i]) {
          if (annotation instanceof us.zoom.zapp.web.jshandler.JsReqId) {
            args[i] = reqId;
          } else if (annotation instanceof us.zoom.zapp.web.jshandler.JsRawJson) {
            args[i] = argsJson;
          } 
        } 
      } else {
        try {
          // Every other parameter type is decoded from the same argsJson, so two such parameters
          // each get their own object parsed from one JSON text.
          args[i] = this.gson.fromJson(argsJson, clazz);
        } catch (Throwable throwable) {
          Logger2.error("JsMethodMgr", "json parse err: " + throwable.getMessage(), new Object[] { throwable });
          JsResponse jsResponse = new JsResponse(10002);
          return this.gson.toJson(jsResponse);
        } 
      } 
    } 
    JsResponse jsResponse1 = new JsResponse(0);
    try {
      Object object = jsMethodEntry.method.invoke(jsMethodEntry.target, args);
      // The result is serialized separately and stored as a string, so it ends up string-encoded
      // inside the response JSON. For example, a returned map {a=1} becomes data "{\"a\":1}". A
      // null result leaves data null.
      if (object != null)
        jsResponse1.setData(this.gson.toJson(object)); 
    } catch (JsonSyntaxException jsonSyntaxException) {
      jsResponse1.setCode(10002);
      jsResponse1.setMessage(jsonSyntaxException.getMessage());
    } catch (Throwable throwable) {
      jsResponse1.setCode(10001);
      // Method.invoke wraps exceptions thrown by the handler in InvocationTargetException, so
      // those failures land here as code 10001.
      jsResponse1.setMessage(throwable.getMessage());
    } 
    return this.gson.toJson(jsResponse1);
  }
  
  public static void init(CommonZapp commonZapp) {
    // zapp is set before the queue is replayed, so the nested register calls take the registering
    // branch. They re-enter the same lock and never touch pendingObjects while it is being
    // iterated.
    INSTANCE.zapp = commonZapp;
    synchronized (INSTANCE.methodMap) {
      for (JsMethodHandler handler : INSTANCE.pendingObjects)
        INSTANCE.register(handler); 
      INSTANCE.pendingObjects.clear();
      return;
    } 
  }
  
  /**
   * Binds a JavaScript name to its reflective method and target; clear also reads target to get
   * the native id.
   */
  public static class JsMethodEntry {
    String name;
    
    Method method;
    
    JsMethodHandler target;
    
    JsMethodEntry(String name, Method method, JsMethodHandler target) {
      this.name = name;
      this.method = method;
      this.target = target;
    }
  }
}

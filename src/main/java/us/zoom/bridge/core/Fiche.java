/*
 * Builds one navigation request and carries it from route lookup through interceptors to launch.
 * The with and add methods fill extras, flags, animations, a fragment host and interceptor names.
 * navigate or navigation records a context and calls start, which resolves the path in the
 * ServiceLocator route table. proceed then hands the request to each named interceptor in turn,
 * moving on only when that interceptor's callback continues, and open finally starts an activity
 * or replaces a fragment. Failures are stored in the exception field for callbacks to read, and
 * reset clears that and the context before the same request is sent again.
 */
package us.zoom.bridge.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.interfaces.InterceptorCallback;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.model.ZmRouterInfo;

/**
 * One route request: the path, its extras and launch options. The target comes from the router's
 * route table; the named interceptors run first, unless this is a secondary (replayed) request.
 */
public final class Fiche implements Cloneable {
    /**
     * Fixed at construction; used as the route table key and as the fragment tag when a fragment
     * target is shown.
     */
    @NonNull
    private final String path;
    /**
     * The with methods merge into this; an activity target receives it as intent extras and a
     * fragment target gets this Bundle as its arguments.
     */
    @NonNull
    private Bundle extras = new Bundle();
    /**
     * Zero means none set, so the intent keeps its default flags; otherwise setFlags replaces them
     * before NEW_TASK may be added.
     */
    private int flags;
    /**
     * -1 means not set; when used, Math.max turns -1 into 0, so setting only one of the two
     * animations gives 0 for the other.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    /**
     * Set by each navigate or navigation call and read by open; null before the first call and
     * after reset.
     */
    @Nullable
    private Context context;
    @Nullable
    private FragmentManager fragmentManager;
    /**
     * View id the fragment transaction replaces into; only read for fragment targets.
     */
    private int containerId;
    /**
     * Insertion order is the order they run; a name added twice runs twice.
     */
    @NonNull
    private List<String> interceptors = new ArrayList<>();
    /**
     * When true, start skips every interceptor and opens the target directly.
     */
    private boolean secondary;
    /**
     * Set when the route is missing, no fragment manager is given for a fragment target, or an
     * interceptor fails.
     */
    @Nullable
    private Throwable exception;

    public Fiche(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    @NonNull
    public Throwable getException() {
        // Never returns null: with no recorded error it makes a fresh exception naming the path,
        // so callers cannot test for no error by null.
        return exception != null ? exception : new IllegalStateException("Route " + path + " reported no error");
    }

    @NonNull
    public Throwable getError() {
        return getException();
    }

    @NonNull
    public Fiche withString(@Nullable String key, @Nullable String value) {
        extras.putString(key, value);
        return this;
    }

    @NonNull
    public Fiche withBoolean(@Nullable String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    @NonNull
    public Fiche withBundle(@Nullable String key, @Nullable Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    @NonNull
    public Fiche withExtras(@Nullable Bundle value) {
        if (value != null) {
            // Keys already present are overwritten by the incoming bundle's values; a null bundle
            // leaves extras unchanged.
            extras.putAll(value);
        }
        return this;
    }

    @NonNull
    public Fiche withFlags(int flags) {
        // Replaces any flags set so far, unlike addFlags which ORs them in; e.g. withFlags(4) then
        // addFlags(2) leaves 6.
        this.flags = flags;
        return this;
    }

    @NonNull
    public Fiche addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    @NonNull
    public Fiche withFragmentManager(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    @NonNull
    public Fiche withContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /** Names an interceptor to run before the route opens. */
    @NonNull
    public Fiche withInterceptor(@NonNull String name) {
        interceptors.add(name);
        return this;
    }

    @NonNull
    public Fiche withCheck(@NonNull String name) {
        return withInterceptor(name);
    }

    @NonNull
    public Fiche withEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
        return this;
    }

    @NonNull
    public Fiche withExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
        return this;
    }

    @NonNull
    public Fiche enterAnim(int enterAnim) {
        return withEnterAnim(enterAnim);
    }

    @NonNull
    public Fiche exitAnim(int exitAnim) {
        return withExitAnim(exitAnim);
    }

    /** Clears what the last run left (context, error) so the request can be sent again. */
    public void reset() {
        // Extras, flags, interceptors and the secondary mark stay as they were.
        context = null;
        exception = null;
    }

    @NonNull
    @Override
    public Fiche clone() {
        try {
            // super.clone copies fields shallowly, so the context and fragment manager are shared
            // with the copy.
            Fiche copy = (Fiche) super.clone();
            // A fresh Bundle and list, so adding extras or interceptors to the copy leaves this
            // request unchanged.
            copy.extras = new Bundle(extras);
            copy.interceptors = new ArrayList<>(interceptors);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void navigate(@Nullable Context context) {
        // -1 asks for no result, so open falls back to startActivity.
        navigate(context, -1, null);
    }

    public void navigate(@Nullable Context context, int requestCode) {
        navigate(context, requestCode, null);
    }

    public void navigate(@Nullable Context context, int requestCode, @Nullable SimpleNavigationCallback callback) {
        // With no context given, the application instance is used; it is not an Activity, so open
        // adds NEW_TASK and skips the transition.
        this.context = context != null ? context : ZmBaseApplication.getInstance();
        start(null, requestCode, callback);
    }

    /** Started from the fragment, so its onActivityResult gets the request code. */
    public void navigation(@NonNull Fragment fragment, int requestCode, @Nullable SimpleNavigationCallback callback) {
        // requireContext throws if the fragment is not attached.
        this.context = fragment.requireContext();
        start(fragment, requestCode, callback);
    }

    private void start(@Nullable Fragment fragment, int requestCode, @Nullable SimpleNavigationCallback callback) {
        // A missing route and a route with no destination class are both reported through onLost.
        ZmRouterInfo route = ServiceLocator.getRoute(path);
        Class<?> target = route != null ? route.getDestination() : null;
        if (target == null) {
            exception = new IllegalStateException("No route for path " + path);
            if (callback != null) {
                callback.onLost(this);
            }
            return;
        }
        if (callback != null) {
            // onFound fires before any interceptor runs, so it does not mean the page will open.
            callback.onFound(this);
        }
        // The count of interceptors still to run; e.g. with three names this passes 3, while a
        // secondary request passes 0 and opens at once.
        proceed(secondary ? 0 : interceptors.size(), target, fragment, requestCode, callback);
    }

    /** Runs the interceptors still to go ([index] counts them down), then opens the target. */
    private void proceed(int index, @NonNull Class<?> target, @Nullable Fragment fragment, int requestCode,
                         @Nullable SimpleNavigationCallback callback) {
        if (index > 0) {
            // Walks forward through the list as index counts down: with size 3, index 3, 2, 1
            // reads positions 0, 1, 2.
            String name = interceptors.get(interceptors.size() - index);
            ICustomInterceptor interceptor = ServiceLocator.getInterceptor(name);
            // A name with no registered interceptor is skipped rather than failing the route.
            if (interceptor == null) {
                proceed(index - 1, target, fragment, requestCode, callback);
                return;
            }
            // The chain only goes on when the interceptor calls onContinued, which may happen
            // later; if it never calls back, the route simply stops.
            interceptor.proceed(this, new InterceptorCallback() {
                @Override
                public void onContinued(@NonNull Fiche fiche) {
                    proceed(index - 1, target, fragment, requestCode, callback);
                }

                @Override
                public void onFailed(@NonNull Throwable e) {
                    // Stores the error and ends the chain; open is never reached.
                    exception = e;
                    if (callback != null) {
                        callback.onIntercept(Fiche.this, e);
                    }
                }
            });
            // Returning here keeps this frame from also opening the target; opening happens from
            // the callback chain.
            return;
        }
        open(target, fragment, requestCode, callback);
    }

    private void open(@NonNull Class<?> target, @Nullable Fragment fragment, int requestCode,
                      @Nullable SimpleNavigationCallback callback) {
        // Fragment subclasses are shown in the container; every other class is started as an
        // activity.
        if (Fragment.class.isAssignableFrom(target)) {
            if (fragmentManager == null) {
                exception = new IllegalStateException("No fragment manager for path " + path);
                if (callback != null) {
                    callback.onLost(this);
                }
                return;
            }
            // Built through the manager's FragmentFactory by class name, so a custom factory can
            // supply the instance.
            Fragment page = fragmentManager.getFragmentFactory()
                    .instantiate(target.getClassLoader(), target.getName());
            page.setArguments(extras);
            // Unset animations become 0; commitAllowingStateLoss lets the replace run even after
            // the host saved its state. No callback method is called on success here.
            fragmentManager.beginTransaction().setCustomAnimations(Math.max(enterAnim, 0), Math.max(exitAnim, 0))
                    .replace(containerId, page, path).commitAllowingStateLoss();
            return;
        }
        Context ctx = context;
        Intent intent = new Intent(ctx, target).putExtras(extras);
        if (flags != 0) {
            intent.setFlags(flags);
        }
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a non-activity context needs NEW_TASK; it is added after
            // setFlags so custom flags cannot drop it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The result goes to the fragment when one started the request, else to the activity; a
        // negative request code or a non-activity context falls back to startActivity.
        if (fragment != null && requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (ctx instanceof Activity && requestCode >= 0) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else {
            ctx.startActivity(intent);
        }
        if (callback != null && ctx.getApplicationContext() instanceof Application) {
            watchResume((Application) ctx.getApplicationContext(), target, callback);
        }
        // Transitions apply only when launching from an activity and at least one animation was
        // set.
        if (ctx instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
            ((Activity) ctx).overridePendingTransition(Math.max(enterAnim, 0), Math.max(exitAnim, 0));
        }
    }

    /** Tells the callback once, when the first activity of the target class resumes. */
    private void watchResume(@NonNull Application app, @NonNull Class<?> target, @NonNull SimpleNavigationCallback callback) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Any activity of the target class counts, including one that was already running
                // and resumes.
                if (target.isInstance(activity)) {
                    // Unregistering before calling back keeps onResume to at most one call.
                    app.unregisterActivityLifecycleCallbacks(this);
                    callback.onResume(activity, Fiche.this);
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Also drops the watcher when an activity of the target class is destroyed;
                // onResume is then never called.
                if (target.isInstance(activity)) {
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
}

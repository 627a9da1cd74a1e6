/*
 * Process-wide singleton holding the UnifyWebView registry, an optional host delegate, and the
 * device's time format and time zone state. Queries fall back to library defaults when no delegate
 * is set. setDelegate makes this object the delegate's front/back listener, and that listener
 * forwards foreground changes to native code. registerTimeReceiver must run before time
 * notifications can flow. Its broadcast receiver updates the cached state and notifies
 * TimeChangeObserver instances only when a value actually changes.
 */
package us.zoom.unifywebview.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.format.DateFormat
import java.util.TimeZone
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.XmlListLoader
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.unifywebview.UnifyWebViewCallbacks
import us.zoom.unifywebview.UnifyWebViewRegistry
import us.zoom.unifywebview.internal.observer.TimeChangeObserver
import us.zoom.unifywebview.internal.widget.ObserverList
import us.zoom.unite.jni.UniteJniHelper

object UnifyWebViewServiceImpl : UnifyWebViewCallbacks.SwitchFrontBackListener {

    private const val TAG = "UnifyWebViewService"

    /**
     * Null until setDelegate runs. Every delegate-backed query then takes its fallback.
     */
    private var delegate: UnifyWebViewCallbacks? = null
    private var is24HourFormat = false
    /**
     * Captured when the object is first initialised. It serves as the baseline that later
     * time-zone broadcasts compare against.
     */
    private var currentTimeZone = TimeZone.getDefault().id
    private val observers = ObserverList<TimeChangeObserver>()
    private val webViewConfig = UnifyWebViewRegistry()

    fun getConfig(): UnifyWebViewRegistry {
        return webViewConfig
    }

    /**
     * If there is no delegate, or the delegate returns null, AppUtils.getVersion() is used
     * instead.
     */
    fun getClientVersionName3(): String {
        return delegate?.getClientVersionName2() ?: AppUtils.getVersion()
    }

    fun getDelegate(): UnifyWebViewCallbacks? {
        return delegate
    }

    /**
     * With no delegate set, this reports false.
     */
    fun isDelegateReady(): Boolean {
        return delegate?.isFrontBackCallbackEnabled() ?: false
    }

    override fun onSwitchFrontBack(isFront: Boolean) {
        UniteJniHelper.getInstance().notifySwitchFrontBack(isFront)
    }

    fun registerTimeReceiver(context: Context) {
        val timeZoneFilter = IntentFilter()
        timeZoneFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        timeZoneFilter.addAction(Intent.ACTION_TIME_CHANGED)
        timeZoneFilter.addAction(Intent.ACTION_DATE_CHANGED)
        // From UPSIDE_DOWN_CAKE (API 34) onward the export flag is passed explicitly. Older
        // releases use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(
                timeConfigureReceiver, timeZoneFilter, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(timeConfigureReceiver, timeZoneFilter)
        }
        // The format is seeded here, after registration, so the first broadcast compares against a
        // real value instead of the false default.
        is24HourFormat = DateFormat.is24HourFormat(context)
        Logger2.info(TAG, "init is24HourFormat=${is24HourFormat}, currentTimeZone=$currentTimeZone")
    }


    fun isTabletDevice(context: Context): Boolean {
        // The delegate's shouldInterceptDialog answer takes precedence. ZmDeviceUtils.isTabletNew
        // decides only when that answer is unavailable.
        return delegate?.shouldInterceptDialog(context) ?: ZmDeviceUtils.isTabletNew(context)
    }

    /**
     * Registering this object as the listener is what routes onSwitchFrontBack calls to
     * UniteJniHelper.
     */
    fun setDelegate(delegate: UnifyWebViewCallbacks) {
        this.delegate = delegate
        delegate.setSwitchFrontBackListener(this)
    }

    fun addObserver(observer: TimeChangeObserver) {
        observers.addObserver(observer)
    }

    private val timeConfigureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts missing a context or intent are ignored.
            if (context == null || intent == null) {
                return
            }

            if (intent.action == Intent.ACTION_TIME_CHANGED || intent.action == Intent.ACTION_DATE_CHANGED) {
                //refresh timeFormat
                handleTimeChanged(context)
            } else if (intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
                //refresh zone/offset and timeFormat
                handleTimeZoneChanged()
                // A zone change can also alter the system format, so the format is rechecked after
                // the zone.
                handleTimeChanged(context)
            }
        }
    }

    private fun handleTimeChanged(context: Context) {
        val newIs24HourFormat = DateFormat.is24HourFormat(context)
        // Observers are notified only on a real flip. For example, false to true fires once, and
        // repeated broadcasts that find the same value fire nothing.
        if (is24HourFormat != newIs24HourFormat) {
            is24HourFormat = newIs24HourFormat
            Logger2.info(TAG, "onTimeFormatChanged to $newIs24HourFormat")
            observers.forEachObserver { observer ->
                observer.onTimeFormatChanged(is24HourFormat)
            }
        }
    }

    private fun handleTimeZoneChanged() {
        val newTimeZone = TimeZone.getDefault().id
        // Changes are compared by zone ID, so a broadcast that leaves the ID unchanged notifies
        // nobody.
        if (currentTimeZone != newTimeZone) {
            currentTimeZone = newTimeZone
            Logger2.info(TAG, "onTimeZoneChanged to $newTimeZone")
            // The offset is recomputed for every observer, and the integer division truncates. For
            // example, 3600000 divided by 60000 gives 60, and 19800000 gives 330.
            observers.forEachObserver { observer ->
                // offset is reported in minutes
                observer.onTimeZoneChanged(
                    currentTimeZone,
                    XmlListLoader.getTimeZoneOffset(TimeZone.getDefault().id) / 60000L
                )
            }
        }
    }

    fun removeObserver(observer: TimeChangeObserver) {
        observers.removeObserver(observer)
    }
}

package ca.qualalor.oncallhealthandroid

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.ComponentCaller
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendStub
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs the app under Robolectric the way Android does: the Application from the manifest, then the
 * manifest's launcher activity, then every activity the app starts (the screen beneath paused and
 * stopped, and resumed when the one over it finishes), with results handed back to the activity that
 * asked for them. The backend address is the development-settings environment preference, pointed at
 * the local backend stand-in.
 */
class AppDriver(private val backend: BackendStub) {
    init {
        AndroidKeyStoreStandIn.install()
    }

    val app: Application = ApplicationProvider.getApplicationContext()
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int) {
        var paused = false
        var stopped = false
        fun pause() { if (!paused) controller.pause(); paused = true }
        fun stop() { pause(); if (!stopped) controller.stop(); stopped = true }
        /** Back on screen: restarted if it was stopped; [result] runs before onResume, as Android delivers results. */
        fun resume(result: () -> Unit = {}) {
            if (stopped) controller.restart()
            result()
            if (paused) controller.resume()
            paused = false; stopped = false
        }
        fun destroy() { stop(); controller.destroy() }
    }
    private val stack = ArrayDeque<Entry>()
    /** Intents the app started that no activity of its own answers (browser, share, ...). */
    val outsideIntents = mutableListOf<Intent>()

    val current: Activity get() = stack.last().controller.get()

    fun launch(extras: Bundle = Bundle()): AppDriver {
        // Android creates the manifest's content providers as the process starts; Robolectric
        // only when first queried.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The device draws with OpenGL ES 3.0, as the phones the app runs on (the meeting SDK checks it).
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.custom_environment), backend.baseUrl())
            .putString(app.getString(R.string.organization_id_ca), "1")
            .commit()
        // A service that the app binds is created and bound when the caller first uses its binder, as Android binds
        // the app's own services in its process.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent().setClassName(app.packageName, it.name), ComponentName(app.packageName, it.name), ServiceBinder(it.name))
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtras(extras)
        start(intent, -1)
        return settle()
    }

    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /** The app's service [name], created as Android creates a service when it is first started or bound. */
    private fun service(name: String): ServiceController<out Service> = services.getOrPut(name) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, Intent().setClassName(app, name)).create()
    }

    private inner class ServiceBinder(private val name: String) : Binder() {
        private val bound by lazy { service(name).get().onBind(Intent().setClassName(app, name)) }
        override fun queryLocalInterface(descriptor: String): IInterface? = bound?.queryLocalInterface(descriptor)
    }

    /** The app's service calls in their order: a start reaches the service's start command, a stop ends it. */
    private fun followServices(): Boolean {
        val call = ShadowServiceCalls.calls.pollFirst() ?: return false
        val component = call.intent.component ?: app.packageManager.resolveService(call.intent, 0)?.serviceInfo?.let { ComponentName(it.packageName, it.name) }
        if (component != null && component.packageName == app.packageName) {
            if (call.kind == ShadowServiceCalls.Kind.START) service(component.className).withIntent(call.intent).startCommand(0, ++startId)
            else services.remove(component.className)?.destroy()
        }
        return true
    }

    /** Ends the activities still open, top first, as the process's end would (one test's screens must not act in the next). */
    fun close() {
        while (stack.isNotEmpty()) stack.removeLast().destroy()
        services.values.forEach { it.destroy() }
        ShadowServiceCalls.calls.clear()
    }

    /** The user leaves the app (home) and comes back to it: the screen shown is stopped, then restarted and resumed. */
    fun leaveAndReturn(): AppDriver {
        stack.last().apply { stop(); resume() }
        return settle()
    }

    /** The user turns the device: the screen shown is recreated from its saved state, as on a configuration change. */
    fun rotate(): AppDriver {
        whileFramesRun { stack.last().controller.recreate() }
        return settle()
    }

    /** Starts the activity over the current one, which is paused first and stopped once the new one shows. */
    private fun start(intent: Intent, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val below = stack.lastOrNull()
        below?.pause()
        stack.addLast(Entry(whileFramesRun { Robolectric.buildActivity(cls, intent).setup() }, requestCode))
        below?.stop()
    }

    /**
     * Runs the main looper (advancing its clock) while replies from the backend arrive and activities
     * start and finish, until nothing has happened for quietMillis.
     */
    fun settle(quietMillis: Long = 1500, timeoutMillis: Long = 30000): AppDriver {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMillis
        var lastChange = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quietMillis) {
            if (!looper.isIdle || backend.servedWithin(200)) lastChange = System.currentTimeMillis()
            idleFor(looper, 50)
            if (followServices() || followActivities() || layOutCompose()) lastChange = System.currentTimeMillis()
            Thread.sleep(20)
        }
        return this
    }

    /**
     * Each frame that a running animation asks for moves Robolectric's clock on, so an endless one (a spinner)
     * can keep idleFor from ever returning; when it runs that long, frames wait for the clock instead.
     * Frames that a caller has set to wait for the clock keep doing so.
     */
    private fun idleFor(looper: ShadowLooper, millis: Long) = whileFramesRun { looper.idleFor(Duration.ofMillis(millis)) }

    /** Runs [block], which runs the main looper; frames wait for the clock once it has run 5 seconds (see [idleFor]). */
    private fun <T> whileFramesRun(block: () -> T): T {
        val paused = ShadowChoreographer.isPaused()
        val guard = watchdog.schedule({ ShadowChoreographer.setPaused(true) }, 5, TimeUnit.SECONDS)
        try { return block() } finally {
            guard.cancel(false)
            ShadowChoreographer.setPaused(paused)
        }
    }

    /**
     * Runs [block] with frames on the looper's clock, so that an endless animation (a list's spinner while it
     * reloads) can't run the clock past a message that shows only for a few seconds.
     */
    fun <T> framesOnClock(block: () -> T): T {
        val paused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        try { return block() } finally { ShadowChoreographer.setPaused(paused) }
    }

    private val watchdog = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    /** System back on the current screen. */
    fun back(): AppDriver {
        (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    /** Lays out the Compose content that waits for a draw, on the screen and in the windows over it (dialogs, sheets, menus). */
    fun layOut(): AppDriver {
        layOutCompose()
        return this
    }

    /**
     * Robolectric draws no window, so Compose content that changed without resizing its root would wait for a
     * layout that never comes; Compose's own test rule lays it out the same way.
     */
    private fun layOutCompose(): Boolean {
        val pending = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) pending += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        (overlays() + current.window.decorView).forEach(::walk)
        pending.forEach { it.measureAndLayoutForTest() }
        return pending.isNotEmpty()
    }

    /** The windows over the current screen (dialogs, bottom sheets, menus), topmost first. */
    fun overlays(): List<View> = windows().takeWhile { it !== current.window.decorView }.filter { it.isShown }

    private fun followActivities(): Boolean {
        val top = current
        val shadow = shadowOf(top)
        val started = shadow.nextStartedActivity
        if (started != null) {
            val forResult = shadow.peekNextStartedActivityForResult()
            val requestCode = if (forResult?.intent === started) shadow.nextStartedActivityForResult.requestCode else -1
            val component = started.resolveActivity(app.packageManager)
            if (component != null && component.packageName == app.packageName) {
                start(started.setComponent(component), requestCode)
            } else {
                outsideIntents += started
            }
            return true
        }
        // Screens beneath that finished (one that started the next and closed) are destroyed.
        val finished = stack.dropLast(1).filter { it.controller.get().isFinishing }
        finished.forEach { stack.remove(it); it.destroy() }
        if (top.isFinishing && stack.size > 1) {
            val entry = stack.removeLast()
            entry.pause()
            // The result goes through the four-argument onActivityResult with the caller, as on API 35;
            // its default hands it on to the three-argument one.
            stack.last().resume {
                if (entry.requestCode >= 0) {
                    current.onActivityResult(entry.requestCode, shadow.resultCode, shadow.resultIntent, ComponentCaller(current.activityToken, top.activityToken))
                }
            }
            entry.destroy()
            return true
        }
        return finished.isNotEmpty()
    }

    /** The text the user sees on the current screen: views' text and Compose text, top to bottom. */
    fun screenText(): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotEmpty()) out += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(current.window.decorView)
        return out
    }

    /**
     * Taps the view or Compose element that shows [text] (or has it as content description), in any case. As a
     * user's tap, it reaches only the nearest shown element that takes taps, and a disabled one does nothing.
     */
    fun click(text: String): AppDriver {
        val target = find(text) ?: throw AssertionError("\"$text\" is not on the screen: ${screenText()}")
        target()
        return settle()
    }

    /** Types into the text field that shows [label] (its text, hint or label) or into the only one. */
    fun type(label: String?, text: String): AppDriver {
        val field = findField(label) ?: throw AssertionError("no field \"$label\" on the screen: ${screenText()}")
        field(text)
        return settle()
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(node: SemanticsNode) { out += node; node.children.forEach(::add) }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) add(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(current.window.decorView)
        return out
    }

    private fun views(): List<View> {
        val out = mutableListOf<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(current.window.decorView)
        return out
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.equals(text, ignoreCase = true) } == true

    private fun find(text: String): (() -> Unit)? {
        nodes().firstOrNull { it.shows(text) }?.let { node ->
            var n: SemanticsNode? = node
            while (n != null) {
                val action = n.config.getOrNull(SemanticsActions.OnClick)?.action
                val enabled = !n.config.contains(SemanticsProperties.Disabled)
                if (action != null) return { if (enabled) action() }
                n = n.parent
            }
        }
        views().firstOrNull {
            (it is TextView && it.text?.toString().equals(text, true)) || it.contentDescription?.toString().equals(text, true)
        }?.let { view ->
            val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
            return { if (target != null && target.isEnabled && target.isShown) target.performClick() }
        }
        return null
    }

    private fun findField(label: String?): ((String) -> Unit)? {
        val fields = nodes().filter { it.config.contains(SemanticsActions.SetText) }
        val node = if (label == null) fields.singleOrNull() else fields.firstOrNull { f ->
            f.shows(label) || f.config.getOrNull(SemanticsProperties.EditableText)?.text == label ||
                f.children.any { it.shows(label) } || nodes().any { it.shows(label) && it.parent == f.parent }
        }
        if (node != null) return { text -> node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) }
        val edits = views().filterIsInstance<EditText>()
        val edit = if (label == null) edits.singleOrNull() else edits.firstOrNull { it.hint?.toString() == label || it.text.toString() == label }
        return edit?.let { e -> { text: String -> e.setText(text) } }
    }

    fun screenshot(file: File): File {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Root views of the windows on screen (activities', dialogs', sheets', menus'), the topmost first. */
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val field = global.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val views = field.get(global.getMethod("getInstance").invoke(null)) as List<View>
    return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && it.windowToken != null }.reversed()
}

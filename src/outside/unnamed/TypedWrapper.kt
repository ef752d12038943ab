/*
 * Implements many unrelated callback interfaces in one class; the constructor sets kind and
 * target, and a few overrides branch on kind. Most overrides just cast target to the type they
 * need, so calling a method that does not fit the current target throws on the cast. The roles
 * are: menu callbacks, fragment activity results, vertical layout bounds, crash report sending and
 * breadcrumbs, HTTP status decoding, connection route finding, XML attribute access and content
 * info wrapping. The companion holds a shared adapter, a volatile instance slot and the JSON
 * builder for analytics events.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import org.apache.xmlbeans.impl.piccolo.xml.AttributesHolder
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose wrapper; [kind] selects which role the wrapped [target] plays.
 */
class TypedWrapper : MenuCallback, MenuPresenterCallback, ViewBoundsCallback, ResultListener, ResponseCallback,
    ContentInfoCompatImpl, ConnectionFinder, BreadcrumbRegistrar, AnalyticsEventSink, InstanceProvider,
    TaskContinuation, XmlAttributes, SharedComponent, SourceFactory, ItemClickHandler {
    /**
     * Fixed at construction; onMenuModeChange, onMenuItemSelected, get and toString pick their
     * branch from it.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable: registerBreadcrumbHandler replaces whatever the constructor stored here.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // The marker only selects this overload. Kind 1 gets a KindHolder with two adapters, 8 a
        // StateTracker, 16 an ArrayList with capacity 20, and any other kind a
        // CopyOnWriteArrayList.
        when (kind) {
            1 -> {
                // The value read here is discarded.
                AdapterRegistry.initToken
                val adapters = arrayOf<TypeAdapter>(TypeAdapters.basic, sharedAdapter)
                target = KindHolder(12, adapters)
            }
            8 -> target = StateTracker()
            16 -> target = ArrayList<Any?>(20)
            else -> target = CopyOnWriteArrayList<Any?>()
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so any method that casts target to a non-null type throws until target
     * is assigned.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * create(name) ignores its name argument and opens this provider.
     */
    constructor(provider: SourceProvider) {
        this.kind = 27
        this.target = provider
    }

    constructor(flag: Boolean) {
        this.kind = 5
        this.target = AtomicBoolean(flag)
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        this.kind = 17
        // On API 25 and above the content is wrapped in a PlatformInputContent; below that it goes
        // into a KindBox with tag 18.
        this.target = if (Build.VERSION.SDK_INT >= 25) {
            PlatformInputContent(contentUri, description, linkUri)
        } else {
            KindBox(18, contentUri, description, linkUri)
        }
    }

    /**
     * The tag is not stored.
     */
    constructor(callable: ReportCallable, tag: String?) {
        this.kind = 11
        this.target = callable
    }

    /**
     * Kind 10 backs getWrapped, getClip, getFlags, getSource and the ContentInfoCompat form of
     * toString.
     */
    constructor(info: ContentInfo) {
        this.kind = 10
        this.target = info
    }

    constructor(size: Int) {
        this.kind = 20
        // The slots start at zero; size sets how many the SlotFlow holds.
        val slots = IntArray(size)
        target = SlotFlow(slots)
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (target as ActivityDelegate).closeMenu(menu)
    }

    override fun onActivityResult(result: Any?) {
        val data = result as ActivityResultData
        val registry = target as FragmentRegistry
        // Takes the first pending launch; if none is queued, the result is logged and dropped.
        val info = registry.pendingLaunches.pollFirst() as LaunchInfo?
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = info.who
        val requestCode = info.requestCode
        // The result goes to the fragment matching the stored who key; an unknown key also just
        // logs and returns.
        val fragment = registry.fragmentStore.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, data.resultCode, data.data)
    }

    override fun getParentStart(): Int {
        // Bounds are measured vertically: the start is the top padding and the end, in
        // getParentEnd, is the height minus the bottom padding.
        return (target as LayoutController).paddingTop()
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbSink?) {
        this.target = handler
        // The isLoggable result is discarded.
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun then(value: Any?): PendingTask {
        val settings = value as AppSettings?
        val controller = (target as ReportCallable).controller
        // With null settings no reports are sent, and the caller gets a task already completed
        // with null.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return TaskUtil.forResult(null)
        }
        // Combines the pending-report send and the report manager send into one task that waits
        // for both.
        return TaskUtil.whenAll(
            Arrays.asList(
                CrashController.sendPendingReports(controller),
                controller.reportManager.sendReports(null, controller.backgroundWorker.target as BackgroundWorker)
            ) as List<*>
        )
    }

    override fun create(name: String): SourceHandle {
        return DefaultSource((target as SourceProvider).open())
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    override fun get(): Any {
        // Kind 12 builds a KindBox from the held context and two clocks; every other kind treats
        // target as a DependencyProvider and wraps its EventStore.
        return when (kind) {
            12 -> {
                val context = (target as ContextHolder).value as Context
                val wallClock = WallTimeClock(12)
                val uptimeClock = UptimeClock(11)
                KindBox(context, wallClock, uptimeClock, 11)
            }
            else -> {
                val store = (target as DependencyProvider).get() as EventStore
                StoreAdapter(store)
            }
        }
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getLength(): Int {
        return (target as AttributesHolder).length
    }

    override fun getLocalName(index: Int): String {
        // Local names are always the empty string, like getURI; only qualified names are read from
        // the holder.
        return ""
    }

    override fun getQName(index: Int): String {
        return (target as AttributesHolder).getName(index).intern()
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun getType(index: Int): String {
        return (target as AttributesHolder).getType(index).intern()
    }

    override fun getURI(index: Int): String {
        return ""
    }

    override fun getValue(index: Int): String {
        return (target as AttributesHolder).getValue(index)
    }

    override fun getValue(name: String): String {
        return (target as AttributesHolder).getValue(name)
    }

    override fun onMenuModeChange(menu: MenuModel) {
        when (kind) {
            2 -> {
                val callback = (target as ActionMenuView).mMenuBuilderCallback
                callback?.onMenuModeChange(menu)
            }
            else -> {
                val bar = target as ToolbarBar
                val overflowShowing = bar.decorToolbar.toolbar.isOverflowMenuShowing()
                val callback: Window.Callback = bar.windowCallback
                // An open overflow menu closes the panel; otherwise the menu opens only if
                // onPreparePanel with feature 0 returns true.
                if (overflowShowing) {
                    // 108 is the action bar panel feature id
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
    }

    override fun getParentEnd(): Int {
        val layout = target as LayoutController
        return layout.height - layout.paddingBottom()
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                // With no click listener set, the item is not handled. The listener's own target
                // must be a Toolbar.
                val listener = (target as ActionMenuView).mOnMenuItemClickListener ?: return false
                val toolbar = (listener as TypedWrapper).target as Toolbar
                for (entry in toolbar.mMenuHostHelper.menuProviders as CopyOnWriteArrayList<*>) {
                    // The first menu provider that handles the item stops the search and reports
                    // true.
                    if ((entry as MenuProviderEntry).provider.onItemSelected()) {
                        return true
                    }
                }
                val clickListener = toolbar.mOnMenuItemClickListener
                // Only when no provider handled the item does it fall back to the toolbar
                // listener, which forwards to the window callback with feature 0.
                return if (clickListener != null) {
                    ((clickListener as KindHolder).target as ToolbarBar).windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    override fun getChildAt(index: Int): View {
        return (target as LayoutController).childAt(index)
    }

    override fun find(): LiveConnection? {
        // Keeps the first failure and attaches later ones as suppressed, so the single exception
        // thrown carries every attempt.
        var firstException: IOException? = null
        while (!(target as RouteSource).call.canceled) {
            try {
                val plan = (target as RouteSource).plan()
                // A plan that is already ready skips connecting and goes straight to
                // handleSuccess.
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    // The TLS step runs only when the TCP step gave neither a next plan nor a
                    // failure.
                    if (result.nextPlan == null && result.failure == null) {
                        result = plan.connectTlsEtc()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.failure
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        (target as RouteSource).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                // When the route source reports no further routes, the accumulated exception is
                // thrown.
                if (!(target as RouteSource).hasNext(null)) {
                    throw firstException
                }
            }
        }
        // Reached only after the call is canceled; if fail returns, the method yields null.
        IoErrors.fail("Canceled")
        return null
    }

    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // Start = top minus the decor inset minus the top margin, for example 100 - 8 - 4 = 88.
        return view.top - (view.layoutParams as ItemLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        (target as ResultCallback).deliver(null, RequestError("An error occurred", 0))
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback = (target as ActivityDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun routeSource(): RouteSource {
        return target as RouteSource
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callback = target as ResultCallback
        response.use {
            val code = response.code
            // A 204 delivers (null, null), and any other status except 200 gives a status error,
            // for example "HTTP Status 404".
            if (code != 200) {
                if (code != 204) {
                    callback.deliver(null, RequestError("HTTP Status $code", 0))
                } else {
                    callback.deliver(null, null)
                }
            } else {
                val body = response.body.string()
                // An empty 200 body gives "No data", and any decoding exception gives "Invalid
                // data". Because the deserializer is nullable, a JSON null decodes to a null value
                // with no error.
                if (body.length > 0) {
                    try {
                        val format = JsonInstances.json
                        val deserializer = (StatusPayload.Companion.serializer() as KSerializer<StatusPayload>).nullable
                        callback.deliver(format.decodeFromString(deserializer, body), null)
                    } catch (e: Exception) {
                        callback.deliver(null, RequestError("Invalid data", 0))
                    }
                } else {
                    callback.deliver(null, RequestError("No data", 0))
                }
            }
        }
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // End = bottom plus the decor inset plus the bottom margin, for example 300 + 8 + 4 = 312.
        return view.bottom + (view.layoutParams as ItemLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun onEvent(name: String, params: Bundle) {
        // Until a handler is registered, events are ignored.
        val handler = target as BreadcrumbSink?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + buildEventJson(name, params)
                val core = handler.core
                // The timestamp is relative to the core's start time, not an absolute clock value.
                val timestamp = System.currentTimeMillis() - core.startTime
                (core.worker.target as BackgroundWorker).submit(BreadcrumbTask(core, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                // If the event cannot be serialized, it is logged and dropped; no breadcrumb is
                // queued.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    fun toStringArray(): HeaderSet {
        // Assumes target holds the flat list of strings; the array is a copy of the list.
        return HeaderSet((target as ArrayList<String>).toTypedArray())
    }

    override fun toString(): String =
        when (kind) {
            10 -> "ContentInfoCompat{${target as ContentInfo}}"
            else -> super.toString()
        }

    suspend fun collect(observer: StateObserver): Nothing {
        (target as SlotFlow).collect(observer)
        // collect is declared to return Nothing; if SlotFlow.collect ever returns, this error is
        // thrown.
        throw UnreachableError(3)
    }

    fun flush() {
        (target as FragmentHost).fragmentManager.executePending()
    }

    /** Removes every name/value pair whose name matches [key], ignoring case. */
    fun removeAttribute(key: String) {
        // Entries alternate name, value, so names sit at even indexes; null names never match.
        val entries = target as ArrayList<String?>
        var index = 0
        while (index < entries.size) {
            if (key.equals(entries[index], ignoreCase = true)) {
                entries.removeAt(index)
                entries.removeAt(index)
                // Subtracting 2 before adding 2 keeps the index in place to recheck the pair that
                // shifted in. For example, [a,1,B,2,b,3] with key "b" removes B,2 at index 2, then
                // b,3 at the same index, leaving [a,1].
                index -= 2
            }
            index += 2
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TypedWrapper? = null

        /**
         * The second adapter in the kind 1 KindHolder.
         */
        @JvmField
        val sharedAdapter = SizedAdapter(15)

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(eventName: String, params: Bundle): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()

            // Copies every bundle key and its value into the parameters object.
            for (key in params.keySet()) {
                val value = params[key]
                paramsJson.put(key, value)
            }

            eventJson.put("name", eventName)
            eventJson.put("parameters", paramsJson)
            // Returns an object with the keys name and parameters, which onEvent prefixes to form
            // the breadcrumb text.
            return eventJson.toString()
        }
    }
}

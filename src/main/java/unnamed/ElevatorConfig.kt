/*
 * Builds the menus and settings screens for a connected lift. It also carries small helpers for
 * the app's screens: it maps a device name to its log tabs and a controller to its parameter
 * paths, and it assembles the full list of settings pages from the node records of the session.
 * Which entries appear depends on the brand in AppSettings, on whether the device is basic, on
 * user roles and on the feature numbers each node reports. Other helpers map setting paths to
 * titles, encode nullable booleans as bytes, compare characters, resolve theme attributes and
 * build paints. Another helper reads a cached update payload and opens the update screen when that
 * release is mandatory. The `appVersion` and `repo` fields must be set before `checkForcedUpdate`
 * runs, and the top-level functions at the end only forward to the companion.
 */
package unnamed

import kotlinx.serialization.KSerializer
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.TypedValue
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import se.dorrizo.UpdateActivityTransparent
import unnamed.AppConfig as AppSettings
import unnamed.AppUtils.Companion as ElevatorUtils
import unnamed.ConfigBlock as FirmwareVersion
import unnamed.LogMenuItem as LogTab
import unnamed.Role as Permission
import unnamed.Screen as LogTabType

/**
 * Holds no instance state: every member lives in the companion and is static for Java callers, so
 * the class serves as a namespace.
 */
abstract class ElevatorConfig {
    companion object {
        /**
         * Cache for the reflective `Thread` class lookup in `contextClassLoader`; it is filled on
         * the first call and reused afterwards.
         */
        @JvmField
        var threadClass: Class<*>? = null

        /**
         * Filled only on the fallback path of `contextClassLoader`, when `getContextClassLoader`
         * cannot be found on `Thread`.
         */
        @JvmField
        var ownClass: Class<*>? = null

        @JvmField
        var label: String? = null

        /**
         * Must be assigned before `checkForcedUpdate` runs, because that method passes it to
         * `compareWith`; reading it earlier throws `UninitializedPropertyAccessException`.
         */
        lateinit var appVersion: String

        @JvmField
        var updateCheckTime: Long = 0

        /**
         * Source of the cached update payload and of the preferences that `checkForcedUpdate`
         * resets; it must be initialised before that call.
         */
        lateinit var repo: UpdateRepository

        @JvmField
        var prefsHolder: androidx.appcompat.app.AlertDialog? = null

        /**
         * Order is fixed: index 0 is "standard" through index 3 "linear", so any code that picks a
         * name by position depends on this order.
         */
        @JvmField
        val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")

        /**
         * Wraps an intent for `UpdateActivityTransparent` in a `PendingIntent` and sends it at
         * once, rather than calling `startActivity` directly.
         */
        @JvmStatic
        fun showUpdateActivity() {
            val context = AppContext.getContext()
            val intent = Intent(context, UpdateActivityTransparent::class.java)
            // `FLAG_ACTIVITY_NEW_TASK` is required because the context comes from `AppContext` and
            // not from an activity, and the platform refuses to start an activity from a
            // non-activity context without it. `CLEAR_TOP` removes any activities stacked above an
            // existing instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // From API 31 a `PendingIntent` must state whether it is mutable, so the immutable
            // flag is used there. Older versions use `FLAG_UPDATE_CURRENT`. Both branches use
            // request code 0.
            val activity: PendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            // `send` throws `CanceledException` if the pending intent has been cancelled; the
            // error is only printed, so in that case no screen opens.
            try {
                activity.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }

        /**
         * Null falls back to "CIC1", so only the exact, case-sensitive "CIBL" returns the first
         * label. Every other value, null included, returns the second.
         */
        @JvmStatic
        fun productLineName(controllerType: String?): String {
            if ((controllerType ?: "CIC1") == "CIBL") {
                return "Symmetry"
            }
            return "CiCon"
        }

        /**
         * Tri-state encoding: false becomes 0, true becomes 1 and null becomes -1. `decodeBoolean`
         * turns 0 and 1 back, so all three values survive a round trip.
         */
        @JvmStatic
        fun encodeBoolean(value: Boolean?): Byte {
            if (value != null) {
                if (!value) {
                    return 0
                }
                return 1
            }
            return -1
        }

        /**
         * The identity check covers two nulls and the same instance. Otherwise a null `first`
         * gives false, and a non-null one delegates to `equals`. Example: (null, null) gives true,
         * (null, "a") gives false, and ("a", null) gives "a".equals(null), which is false.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            if (first !== second) {
                return first != null && first.equals(second)
            }
            return true
        }

        /**
         * Only 0 and 1 map to a Boolean. The -1 written by `encodeBoolean`, and any other byte
         * such as 5, decodes to null.
         */
        @JvmStatic
        fun decodeBoolean(value: Byte): Boolean? {
            if (value.toInt() != 0) {
                if (value.toInt() != 1) {
                    return null
                }
                return true
            }
            return false
        }

        /**
         * Accepts 2 to 36 inclusive, the same bounds as `Character.MIN_RADIX` and `MAX_RADIX`. For
         * example, 37 throws, and the message renders the range as "2..36".
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 <= radix && radix < 37) {
                return
            }
            throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
        }

        /**
         * Builds the parameter paths in a fixed order. `CiMot_Node` is inserted before
         * `CiMot_Roof` and `CiMot_Butt` when the version is unknown (null) or supports feature 39,
         * so a missing version counts as supported. The `cop_config` entry is added only for
         * `Brand.Cibes`, whatever nodes are connected.
         */
        @JvmStatic
        fun paramPaths(version: FirmwareVersion?): ArrayList<NodeInfo> {
            val list = arrayListOf(
                NodeInfo("/cibes/param"), NodeInfo("/cibes/adjust"), NodeInfo("/cibes/light"),
                NodeInfo("/cibes/display"), NodeInfo("/cibes/Node_param"), NodeInfo("/cibes/normal"),
                NodeInfo("/cibes/lock"), NodeInfo("/cibes/ID_param"), NodeInfo("/cibes/ID_desc"),
                NodeInfo("/cibes/Cabin_Sw"), NodeInfo("/cibes/Cabin_Door")
            )
            if (version == null || FirmwareVersion.supports(version, 39)) {
                list.add(NodeInfo("/cibes/CiMot_Node"))
            }
            list.addAll(listOf(NodeInfo("/cibes/CiMot_Roof"), NodeInfo("/cibes/CiMot_Butt")))
            if (AppSettings.brand == Brand.Cibes) {
                // This three-argument form carries "DIPN" along with the path;
                // `controllerParamPaths` builds the same entry.
                list.add(NodeInfo("DIPN", null, "/cibes/cop_config"))
            }
            return list
        }

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        /**
         * Follows the usual ignore-case rule. Upper cases are compared first, then the lower cases
         * of those upper cases, which catches characters whose upper forms differ but whose lower
         * forms match. Example: 'a' and 'A' give true only when `ignoreCase` is set.
         */
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /**
         * A non-basic device gets 11 tabs, or 12 with the logbook role: main and secondary events,
         * Analysis, main and secondary summary, Nodes, Status, Settings, Floors, Activity, Logbook
         * and Location. A basic device gets 5 or 6: main events, main summary, Nodes, Activity,
         * the optional Logbook and Location.
         */
        @JvmStatic
        fun logTabs(deviceName: String): ArrayList<LogTab> {
            // The events and summary tabs of the main log share the title from `mainLogTitle` and
            // differ only in the second argument and the screen type.
            val list = arrayListOf(LogTab(ElevatorUtils.mainLogTitle(deviceName), 2131165419, LogTabType.MainLogEvents))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab(CibesDefaults.secondaryLogTitle, 2131165419, LogTabType.SecondaryLogEvents))
                list.add(LogTab("Analysis", 2131165381, LogTabType.Analysis))
            }
            list.add(LogTab(ElevatorUtils.mainLogTitle(deviceName), 2131165421, LogTabType.MainLogSummary))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab(CibesDefaults.secondaryLogTitle, 2131165421, LogTabType.SecondaryLogSummary))
            }
            list.add(LogTab("Nodes", 2131165433, LogTabType.Nodes))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab("Status", 2131165420, LogTabType.Status))
                list.add(LogTab("Settings", 2131165438, LogTabType.Settings))
                list.add(LogTab("Floors", 2131165410, LogTabType.Floors))
            }
            list.add(LogTab("Activity", 2131165379, LogTabType.Activity))
            // Permissions are read on each call, so the Logbook tab follows the current user's
            // roles at the moment the list is built.
            if (ElevatorUtils.permissions().hasRole(Permission.elevator_Logbook_View)) {
                list.add(LogTab("Logbook", 2131165422, LogTabType.Logbook))
            }
            list.add(LogTab("Location", 2131165413, LogTabType.Location))
            return list
        }

        /**
         * Calls `Thread.getContextClassLoader` by reflection and caches the `Thread` class in
         * `threadClass`. If the method is missing, it returns this class's own loader and caches
         * the class in `ownClass`. Lookup and invoke failures are rethrown as
         * `NoClassDefFoundError` or `UnknownError`, so callers never see the checked exceptions.
         */
        @JvmStatic
        fun contextClassLoader(): ClassLoader? {
            val method: Method
            try {
                var cls = threadClass
                if (cls == null) {
                    cls = try {
                        Class.forName("java.lang.Thread")
                    } catch (e: ClassNotFoundException) {
                        throw NoClassDefFoundError(e.message)
                    }
                    threadClass = cls
                }
                // `getMethod` throws `NoSuchMethodException` when the method is absent, and that
                // exception is what sends control to the fallback branch below.
                method = cls!!.getMethod("getContextClassLoader")
            } catch (e: NoSuchMethodException) {
                var cls = ownClass
                if (cls == null) {
                    cls = ElevatorConfig::class.java
                    ownClass = ElevatorConfig::class.java
                }
                return cls.classLoader
            }
            try {
                // Invoked on the current thread, so the result is that thread's context loader;
                // the cast allows null.
                return method.invoke(Thread.currentThread()) as ClassLoader?
            } catch (e: IllegalAccessException) {
                throw UnknownError(e.message)
            } catch (e: InvocationTargetException) {
                throw UnknownError(e.message)
            }
        }

        /**
         * Does nothing when the cached payload is empty. Otherwise it decodes the payload with the
         * kotlinx serializer, validates it, compares it with `appVersion`, and opens the update
         * screen only when the current release exists and `isMandatory` is set. A release that is
         * not mandatory returns silently.
         */
        @JvmStatic
        fun checkForcedUpdate() {
            val json = repo.cachedUpdateJson()
            if (json.length != 0) {
                // Any exception in decoding, validation, comparison or `showUpdateActivity` lands
                // in the handler below. The handler clears every key in `repo.preferences`, then
                // stores the current time as `last_updates_time` and `already_displayed` as false,
                // so the cached payload is dropped.
                try {
                    val info = JsonInstances.json.decodeFromString(UpdateInfoSerializer.INSTANCE as KSerializer<UpdateInfo>, json)
                    info.validate()
                    info.compareWith(appVersion)
                    val release = info.currentRelease()
                    if (release != null && release.isMandatory) {
                        showUpdateActivity()
                        return
                    }
                } catch (e: Exception) {
                    (repo.preferences as SharedPreferences).edit().clear()
                        .putLong("last_updates_time", System.currentTimeMillis())
                        .putBoolean("already_displayed", false).apply()
                    e.message
                    return
                }
            }
        }

        /**
         * `isKnown` is checked first and short-circuits. Otherwise the name must start with "CI",
         * "RN" or "Guard-ETS", ignoring case. Example: "cic1-42" matches, while "XY-1" matches
         * only if `isKnown` is set.
         */
        @JvmStatic
        fun isLiftDevice(device: Task): Boolean {
            val name = device.name
            return device.isKnown || name.startsWith("CI", true) || name.startsWith("RN", true) ||
                name.startsWith("Guard-ETS", true)
        }

        /**
         * `isWhitespace` covers control whitespace such as tab and newline but skips non-breaking
         * spaces, while `isSpaceChar` covers all Unicode space separators including U+00A0; the OR
         * accepts both sets.
         */
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Differs from `logTabs`: there are no Activity, Logbook or Location tabs, and Status sits
         * before Nodes. A non-basic device gets 9 tabs, and a basic one gets 3 (main events, main
         * summary and Nodes). There is no permission check.
         */
        @JvmStatic
        fun compactLogTabs(deviceName: String): ArrayList<LogTab> {
            val list = arrayListOf(LogTab(ElevatorUtils.mainLogTitle(deviceName), 2131165419, LogTabType.MainLogEvents))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab(CibesDefaults.secondaryLogTitle, 2131165419, LogTabType.SecondaryLogEvents))
                list.add(LogTab("Analysis", 2131165381, LogTabType.Analysis))
            }
            list.add(LogTab(ElevatorUtils.mainLogTitle(deviceName), 2131165421, LogTabType.MainLogSummary))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab(CibesDefaults.secondaryLogTitle, 2131165421, LogTabType.SecondaryLogSummary))
                list.add(LogTab("Status", 2131165420, LogTabType.Status))
            }
            list.add(LogTab("Nodes", 2131165433, LogTabType.Nodes))
            if (!ElevatorUtils.isBasicDevice(deviceName)) {
                list.add(LogTab("Settings", 2131165438, LogTabType.Settings))
                list.add(LogTab("Floors", 2131165410, LogTabType.Floors))
            }
            return list
        }

        /**
         * Only model "CIC1" gets paths; any other model returns an empty immutable list. Unlike
         * `paramPaths`, this list includes `/cibes/floor`, omits the ID paths, and appends
         * `CiMot_Node` after `Roof` and `Butt`.
         */
        @JvmStatic
        fun controllerParamPaths(product: LogInfo, version: FirmwareVersion?): List<NodeInfo> {
            if (product.model == "CIC1") {
                val list = arrayListOf(
                    NodeInfo("/cibes/param"), NodeInfo("/cibes/floor"), NodeInfo("/cibes/adjust"),
                    NodeInfo("/cibes/light"), NodeInfo("/cibes/display"), NodeInfo("/cibes/Node_param"),
                    NodeInfo("/cibes/normal"), NodeInfo("/cibes/lock"), NodeInfo("/cibes/Cabin_Sw"),
                    NodeInfo("/cibes/Cabin_Door"), NodeInfo("/cibes/CiMot_Roof"), NodeInfo("/cibes/CiMot_Butt")
                )
                if (version == null || FirmwareVersion.supports(version, 39)) {
                    list.add(NodeInfo("/cibes/CiMot_Node"))
                }
                val brand = AppSettings.brand
                val cibes = Brand.Cibes
                // The DIPN entry here needs both the brand and a DIPN entry in the shared
                // `SessionState.INSTANCE`, so the result depends on which nodes are in the current
                // session.
                if (brand == cibes && SessionState.INSTANCE.findEntryByName("DIPN") != null) {
                    list.add(NodeInfo("DIPN", null, "/cibes/cop_config"))
                }
                if (brand == cibes) {
                    val charger = SessionState.INSTANCE.findEntryByName("CINK")
                    if (charger != null) {
                        // A CINK node without a config block adds no charge path, just as a
                        // missing CINK node does.
                        val chargerVersion = charger.configBlock
                        // The charge parameters need a CINK node whose config block has feature
                        // 21.
                        if (chargerVersion != null && FirmwareVersion.supports(chargerVersion, 21)) {
                            list.add(NodeInfo("CINK", null, "/sys/charge_params"))
                        }
                    }
                }
                return list
            }
            return emptyList()
        }

        /**
         * Creates a new `Paint` and decodes the bitmap on every call, tiling it in both directions
         * with `REPEAT`. 1.5 dp is converted with the current display metrics, so a density of 2.0
         * gives 3.0 px.
         */
        @JvmStatic
        fun patternFillPaint(context: Context): Paint {
            val paint = Paint()
            val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, 2131165327)
            val mode = Shader.TileMode.REPEAT
            paint.shader = BitmapShader(bitmap, mode, mode)
            paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, context.resources.displayMetrics)
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            return paint
        }

        /**
         * Uses the same 1.5 dp width as `patternFillPaint` with a fixed ARGB colour and `STROKE`
         * style, so an outline drawn over the filled area matches its width.
         */
        @JvmStatic
        fun outlinePaint(context: Context): Paint {
            val paint = Paint()
            paint.color = -8355712
            paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, context.resources.displayMetrics)
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            return paint
        }

        /**
         * `resolveRefs` set to true follows theme references to the final value. The method
         * returns null when the theme does not define the attribute, and uses a fresh `TypedValue`
         * each call.
         */
        @JvmStatic
        fun resolveAttribute(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        /**
         * Only a resolved value of `TYPE_INT_BOOLEAN` is used, and any non-zero data counts as
         * true. A missing attribute, or one of another type such as an integer, gives
         * `defaultValue`.
         */
        @JvmStatic
        fun resolveBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attr)
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        /**
         * Uses the theme's `minTouchTargetSize` when it resolves to a dimension, converted to
         * pixels with the display metrics, and otherwise falls back to a dimension resource.
         * `toInt` truncates, so 47.9 px becomes 47.
         */
        @JvmStatic
        fun resolveMinTouchTarget(context: Context): Int {
            val value = resolveAttribute(context, R.attr.minTouchTargetSize)
            return (if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
                value.getDimension(context.resources.displayMetrics)
            } else {
                context.resources.getDimension(2131100585)
            }).toInt()
        }

        /**
         * `getResourceName` turns the attribute ID into its resource name for the message. An ID
         * that is not a resource makes that call throw `Resources.NotFoundException` instead.
         */
        @JvmStatic
        fun resolveOrThrow(attr: Int, context: Context, componentName: String): TypedValue {
            val value = resolveAttribute(context, attr)
            if (value == null) {
                val message = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attr)
                )
                throw IllegalArgumentException(message)
            }
            return value
        }

        /**
         * Builds the settings screens in this order: overview, light, parameters, Lock, Tags, node
         * parameters, cabin doors, the optional CiMot node page, roof, the optional button page,
         * extras, the optional charge page and the optional COP page. The controller is the first
         * node whose type code equals the first entry of `AppSettings.productCodes`. With no such
         * node, `features` is null and every gate of the form `features != null && supports(...)`
         * is false.
         */
        @JvmStatic
        fun cibesSettingsPages(nodes: List<Session2>): ArrayList<Any> {
            // `first()` throws `NoSuchElementException` if `productCodes` is empty. Nodes without
            // an identity never match.
            val controller = nodes.firstOrNull { it.identity?.typeCode == AppSettings.productCodes.first() }
            val features = controller?.features
            val pages = ArrayList<Any>()
            pages.add(ElevatorUtils.overviewPage())
            val lightPath = NodeInfo("/cibes/light")
            val lightBlock = SettingsPage(
                lightPath, 40, null, CibesDefaults.lightFormats, CibesDefaults.lightFields, null, null, 100
            )
            val setupType = ServiceMenuItem.PARAMETER_SETUP
            pages.add(SettingsSection(true, setupType, lightBlock, 56))
            val paramPath = NodeInfo("/cibes/param")
            // Limits the floor choices: 16 when the controller supports feature 40 at level 1,
            // otherwise 15. With no controller the limit is 15.
            val maxFloor = if (features != null && features.supports(40, 1)) 16 else 15
            val uint16 = ParameterType.UINT16
            // Holds 37 UINT16 descriptors in a fixed order. Two entries depend on the controller:
            // the twelfth takes the count of input functions minus one, and three take `maxFloor`.
            val formats = listOf(
                ParameterDescriptor(uint16, 0, 1, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 5, 1000, 120, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 5, 100, 30, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 600, 40, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 2, 60, 5, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 5, 60, 30, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 600, 10, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 600, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 1, 8, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 10, 100, 25, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(
                    uint16, 0, ElevatorUtils.inputFunctions(features).size - 1, 0,
                    null, null, null, null, null, null, null, 2032
                ),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, maxFloor, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 1, 8, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 1, 8, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(
                    uint16,
                    1,
                    when (ElevatorUtils.driveGeneration(features).ordinal) {
                        // The drive-generation ordinal sets this descriptor: ordinal 0 gives (1,
                        // 2, 1), 1 gives (1, 3, 1) and 2 gives (1, 4, 4). The upper value equals
                        // the highest option number that `driveOptions` lists for the same
                        // ordinal.
                        0 -> 2
                        1 -> 3
                        else -> 4
                    },
                    when (ElevatorUtils.driveGeneration(features).ordinal) {
                        0, 1 -> 1
                        else -> 4
                    },
                    null, null, null, null, null, null, null, 2032
                ),
                ParameterDescriptor(uint16, 10, 60, 60, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(
                    uint16, if (features != null && features.supports(38, null)) 70 else 150, 400, 150,
                    null, null, null, null, null, null, null, 2032
                ),
                ParameterDescriptor(uint16, 1, 10, 7, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 1, 600, 10, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, maxFloor, 5, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, maxFloor, 10, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 600, 50, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 600, 25, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 10, 1200, 120, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 10000, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 1, 8, 1, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(uint16, 0, 60, 15, null, null, null, null, null, null, null, 2032)
            )
            // Uses the same predicate as `controller` above, so it selects the same node and
            // `controllerFeatures` equals `features`. `controllerIdentity` also comes from that
            // node.
            val mainController = nodes.firstOrNull { it.identity?.typeCode == AppSettings.productCodes.first() }
            val controllerFeatures = mainController?.features
            val controllerIdentity = nodes.firstOrNull { it.identity?.typeCode == AppSettings.productCodes.first() }?.identity
            val cinkName = AppUtils2.describeDeviceModel("CINK", 0, 0)
            val relayOptions = CibesDefaults.relayOptions
            // The first argument is the parameter number. Optional entries 35 and 36 are inserted
            // out of numeric order further down, so list position does not follow the number.
            val fields = arrayListOf(
                ParameterEditConfigCompanion.numeric(1, "Door time", "s", 0.1F, 1, null, 96),
                ParameterEditConfigCompanion.numeric(2, "Stop time", "s", 0.1F, 1, null, 96),
                ParameterEditConfigCompanion.toggle(3, "Impulse", null),
                ParameterEditConfigCompanion.numeric(4, "Cabin light", "s", 1.0F, 0, null, 96),
                ParameterEditConfigCompanion.numeric(5, "Door-lock", "s", 0.1F, 1, null, 96),
                ParameterEditConfigCompanion.numeric(6, "Lock wait", "s", 0.1F, 1, null, 96),
                ParameterEditConfigCompanion.numeric(7, "Auto lock", "s", 1.0F, 0, null, 96),
                ParameterEditConfigCompanion.numeric(8, "Return time", "s", 1.0F, 0, null, 96),
                ParameterEditConfigCompanion.floorChoice(9, "Return floor"),
                ParameterEditConfigCompanion.numeric(10, "Ramp time", "s", 0.1F, 1, null, 96),
                ParameterEditConfigCompanion.choice(11, "Input $cinkName", ElevatorUtils.inputFunctions(controllerFeatures), null, 24),
                ParameterEditConfigCompanion.choice(12, "Input $cinkName Relay", relayOptions, null, 24),
                ParameterEditConfigCompanion.choice(13, "Output $cinkName", ElevatorUtils.outputFunctions(controllerFeatures), null, 24),
                ParameterEditConfigCompanion.choice(14, "Output $cinkName Relay", relayOptions, null, 24),
                ParameterEditConfigCompanion.toggle(15, "Single butt", null),
                ParameterEditConfigCompanion.floorChoice(16, "Fire 1 floor"),
                ParameterEditConfigCompanion.floorChoice(17, "Fire 2 floor")
            )
            // Flood floor (35) appears only when the controller supports feature 41.
            if (controllerFeatures != null && controllerFeatures.supports(41, null)) {
                fields.add(ParameterEditConfigCompanion.floorChoice(35, "Flood floor"))
            }
            // Drive choices grow with the generation: two options for ordinal 0, three for 1 and
            // four for 2. Any other ordinal throws `NoWhenBranchMatchedException`, which aborts
            // the whole page build.
            val driveOptions = when (ElevatorUtils.driveGeneration(controllerFeatures).ordinal) {
                0 -> listOf(ParameterOption(1, "Omron MX2"), ParameterOption(2, "Yaskawa"))
                1 -> listOf(ParameterOption(1, "Omron MX2"), ParameterOption(2, "Yaskawa"), ParameterOption(3, "Hitachi S1"))
                2 -> listOf(
                    ParameterOption(1, "Omron MX2"), ParameterOption(2, "Yaskawa"), ParameterOption(3, "Hitachi S1"),
                    ParameterOption(4, "Omron M1")
                )
                else -> throw NoWhenBranchMatchedException()
            }
            fields.add(ParameterEditConfigCompanion.optionChoice(18, "Frequency type", driveOptions, null, 24))
            // The frequency configuration page needs revision 27 or later
            if (controllerFeatures != null && controllerFeatures.supports(41, null) &&
                ((controllerIdentity?.revision?.toInt() ?: 0) and 0xff) >= 27
            ) {
                // Reaching this point needs feature 41 and a revision of at least 27. The revision
                // byte is masked with 0xff, so it reads as 0 to 255: a byte of -1 becomes 255 and
                // passes, and a missing identity counts as 0 and fails.
                val configPage = SettingsSection(
                    ServiceMenuItem.CIBES_FREQUENCY_PARAMETER_CONFIG, "Frequency Configurations", null, 48
                )
                // The page link is appended right after the Frequency type choice (18) and before
                // parameter 19.
                fields.add(ParameterEditConfigCompanion.pageLink(configPage, null, null, LiftStateFilter(18, 4, 1)))
            }
            val brand = AppSettings.brand
            val cibes = Brand.Cibes
            // Brand-dependent prefix used in the four cabin relay titles that follow.
            val relayName = if (brand == cibes) "CiRel" else "Relay"
            fields.addAll(
                listOf(
                    ParameterEditConfigCompanion.numeric(19, "Max freq", "Hz", 1.0F, 1, null, 96),
                    ParameterEditConfigCompanion.numeric(20, "Battery capacity", "Ah", 0.01F, 2, null, 96),
                    ParameterEditConfigCompanion.numeric(21, "Sound volume", "%", 10.0F, 0, null, 96),
                    ParameterEditConfigCompanion.numeric(22, "ID delay", "s", 1.0F, 0, null, 96),
                    ParameterEditConfigCompanion.choice(23, "$relayName cabin 1", ElevatorUtils.outputFunctions(controllerFeatures), null, 24),
                    ParameterEditConfigCompanion.choice(24, "$relayName cabin 1", relayOptions, null, 24),
                    ParameterEditConfigCompanion.choice(25, "$relayName cabin 2", ElevatorUtils.outputFunctions(controllerFeatures), null, 24),
                    ParameterEditConfigCompanion.choice(26, "$relayName cabin 2", relayOptions, null, 24),
                    ParameterEditConfigCompanion.toggle(27, "Impulse Call", null)
                )
            )
            // A60 Mode (28) exists only for `Brand.Cibes`; for other brands the list jumps from 27
            // to 29.
            if (brand == cibes) {
                fields.add(ParameterEditConfigCompanion.toggle(28, "A60 Mode", null))
            }
            fields.addAll(
                listOf(
                    ParameterEditConfigCompanion.numeric(29, "Alarm time", "s", 0.1F, 1, null, 96),
                    ParameterEditConfigCompanion.numeric(30, "External door", "s", 0.1F, 1, null, 96)
                )
            )
            // Nudge time (36) sits between 30 and 31 and needs feature 41, like Flood floor.
            if (controllerFeatures != null && controllerFeatures.supports(41, null)) {
                fields.add(ParameterEditConfigCompanion.duration(36, "Nudge time", "s", null))
            }
            fields.addAll(
                listOf(
                    ParameterEditConfigCompanion.numeric(31, "Safe error", "s", 1.0F, 0, null, 96),
                    ParameterEditConfigCompanion.toggle(32, "Batt quick off", null),
                    ParameterEditConfigCompanion.toggle(33, "Fire door open", null)
                )
            )
            val paramBlock = SettingsPage(paramPath, 68, null, formats, fields, null, null, 100)
            pages.add(SettingsSection(true, setupType, paramBlock, 56))
            // Lock and Tags are added as menu entries built from `ServiceMenuItem` values, not as
            // `SettingsPage` blocks.
            pages.add(SettingsSection(ServiceMenuItem.CIBES_LOCK_CONFIG, "Lock", null, 48))
            pages.add(SettingsSection(ServiceMenuItem.CIBES_TAG_CONFIG, "Tags", null, 48))

            val nodeParamPath = NodeInfo("/cibes/Node_param")
            val nodeValueType = ParameterType.UINT16
            // One leading descriptor plus 7 per node for 16 nodes gives 113 descriptors. The node
            // fields are numbered 1 to 112, so slot 0 is the leading descriptor and has no field.
            val nodeFormats = arrayListOf(
                ParameterDescriptor(nodeValueType, 0, 1000, 1, null, null, null, null, null, null, null, 2032)
            )
            // Repeats the `maxFloor` rule: 16 with feature 40 at level 1, otherwise 15.
            var nodeFloorMax = 15
            if (features != null && features.supports(40, 1)) {
                nodeFloorMax = 16
            }
            // With feature 39 the lock-type descriptor gets 2 and a null name. Without it, it gets
            // 0 and "Lock type", and no Lock type field is added below.
            val lockTypeMax = if (features != null && features.supports(39, null)) 2 else 0
            val lockTypeName = if (features != null && features.supports(39, null)) null else "Lock type"
            for (node in 0 until 16) {
                // The note text is the same for every node; it is rebuilt on each pass and
                // attached only to the lock-type descriptor.
                val note = "This setting has effect on ${AppUtils2.describeDeviceModel("CIIO", 0, 0)}" +
                    " nodes with application version 2.20.0 or higher. Lower version nodes ignore it."
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, lockTypeMax, 0, null, null, null, null, null, note, lockTypeName, 496))
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, nodeFloorMax, 4, null, null, null, null, null, null, null, 2032))
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, 1, 0, null, null, null, null, null, null, null, 2032))
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, nodeFloorMax, 5, null, null, null, null, null, null, null, 2032))
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, 1, 0, null, null, null, null, null, null, null, 2032))
                val inputMax = ElevatorUtils.inputFunctions(features).size - 1
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, inputMax, 0, null, null, null, null, null, null, null, 2032))
                nodeFormats.add(ParameterDescriptor(nodeValueType, 0, 1, 0, null, null, null, null, null, null, null, 2032))
            }
            val nodeRelayName = if (brand == cibes) "CiRel" else "Relay"
            val ioName = AppUtils2.describeDeviceModel("CIIO", 0, 0)
            val nodeFields = ArrayList<ParameterEditConfig>()
            // Numbering example: node 3 (shown as "Node 4") has `base` 21 and uses parameters 22
            // to 28.
            for (node in 0 until 16) {
                // Each node owns seven consecutive parameter slots
                val base = node * 7
                val number = node + 1
                // Every entry of a node, header included, carries `DependencyRule(node, 0)` with
                // the zero-based node index.
                nodeFields.add(ParameterEditConfigCompanion.header("Node $number", DependencyRule(node, 0)))
                // A node shows 8 entries (header and 7 fields) with feature 39, or 7 without it,
                // since the lock type is then left out.
                if (features != null && features.supports(39, null)) {
                    nodeFields.add(
                        ParameterEditConfigCompanion.choice(
                            base + 1, "Lock type", listOf("Automatic", "Solenoid", "Motor"), DependencyRule(node, 0), 8
                        )
                    )
                }
                nodeFields.add(
                    ParameterEditConfigCompanion.choice(base + 2, "${nodeRelayName}1 Func", ElevatorUtils.outputFunctions(features), DependencyRule(node, 0), 8)
                )
                val outputName = "${nodeRelayName}1 Output"
                val options = CibesDefaults.relayOptions
                nodeFields.add(ParameterEditConfigCompanion.choice(base + 3, outputName, options, DependencyRule(node, 0), 8))
                nodeFields.add(
                    ParameterEditConfigCompanion.choice(base + 4, "${nodeRelayName}2 Func", ElevatorUtils.outputFunctions(features), DependencyRule(node, 0), 8)
                )
                nodeFields.add(ParameterEditConfigCompanion.choice(base + 5, "${nodeRelayName}2 Output", options, DependencyRule(node, 0), 8))
                nodeFields.add(
                    ParameterEditConfigCompanion.choice(base + 6, "$ioName Func", ElevatorUtils.inputFunctions(features), DependencyRule(node, 0), 8)
                )
                nodeFields.add(ParameterEditConfigCompanion.choice(base + 7, "$ioName Input", options, DependencyRule(node, 0), 8))
            }
            // The node page depends on `/cibes/floor` with the value 6.
            val nodeDependencies = listOf(PathDependency(NodeInfo("/cibes/floor"), 6))
            val nodeBlock = SettingsPage(nodeParamPath, 226, nodeDependencies, nodeFormats, nodeFields, null, null, 96)
            pages.add(SettingsSection(true, setupType, nodeBlock, 56))

            val doorPath = NodeInfo("/cibes/Cabin_Door")
            val doorFormats = ArrayList<ParameterDescriptor>()
            // Creates 17 descriptors for indexes 0 to 16, while the door fields below use
            // parameters 1 to 16, so index 0 has no field.
            for (index in 0 until 17) {
                doorFormats.add(ParameterDescriptor(ParameterType.UINT16, 0, 2, 0, null, null, null, null, null, null, null, 2032))
            }
            val doorFields = ArrayList<ParameterEditConfig>()
            // Node numbers here run 1 to 16 and are passed to `DependencyRule` as given; the
            // node-parameter page passes zero-based indexes instead.
            for (node in 1 until 17) {
                doorFields.add(
                    ParameterEditConfigCompanion.choice(node, "Node $node", listOf("Door A", "Door C", "No door"), DependencyRule(node, 3), 8)
                )
            }
            val doorDependencies = listOf(PathDependency(NodeInfo("/cibes/floor"), 14))
            val doorBlock = SettingsPage(doorPath, 34, doorDependencies, doorFormats, doorFields, null, null, 96)
            pages.add(SettingsSection(true, setupType, doorBlock, 56))
            // The CiMot node page is added only when the controller is present and supports
            // feature 39.
            if (features != null && features.supports(39, null)) {
                pages.add(SettingsSection(true, setupType, CiMotNodePage.create(features), 56))
            }

            // The outer roof page holds three sub-page links. Each link wraps a full
            // `SettingsPage` on the same `CiMot_Roof` path, with fields from `motorFields` for
            // that index (0 to 2).
            val roofPath = NodeInfo("/cibes/CiMot_Roof")
            val roofFormats = ElevatorUtils.roofFormats(features)
            val roofFields = ArrayList<ParameterEditConfig>()
            for (index in 0 until 3) {
                val title = "Roof ${index + 1}"
                val block = SettingsPage(
                    NodeInfo("/cibes/CiMot_Roof"), 48, null, ElevatorUtils.roofFormats(features),
                    ElevatorUtils.motorFields(features, index), null, null, 100
                )
                roofFields.add(ParameterEditConfigCompanion.subPage(SettingsSection(title, block), null, null, null, 14))
            }
            pages.add(SettingsSection(true, setupType, SettingsPage(roofPath, 48, null, roofFormats, roofFields, null, null, 100), 56))
            // The button page is shown when there is no controller or when the controller lacks
            // feature 41, so it appears when no controller matched at all.
            if (features == null || !features.supports(41, null)) {
                val buttonPath = NodeInfo("/cibes/CiMot_Butt")
                val buttonFormats = ElevatorUtils.buttonFormats(features)
                val buttonFields = ArrayList<ParameterEditConfig>()
                for (index in 0 until 3) {
                    val title = "Butt ${index + 1}"
                    val block = SettingsPage(
                        NodeInfo("/cibes/CiMot_Butt"), 48, null, ElevatorUtils.buttonFormats(features),
                        ElevatorUtils.motorFields(features, index), null, null, 100
                    )
                    buttonFields.add(ParameterEditConfigCompanion.subPage(SettingsSection(title, block), null, null, null, 14))
                }
                pages.add(
                    SettingsSection(true, setupType, SettingsPage(buttonPath, 48, null, buttonFormats, buttonFields, null, null, 100), 56)
                )
            }
            pages.add(ElevatorUtils.extrasPage())

            // The charge page checks feature 21 on the CINK node's own features, not the
            // controller's. `?: false` covers both a missing CINK node and missing features.
            val charger = nodes.firstOrNull { it.identity?.typeCode == "CINK" }
            val chargeSupported = charger?.features?.supports(21, null) ?: false
            if (chargeSupported) {
                val chargePath = NodeInfo("CINK", null, "/sys/charge_params")
                val chargeFormats = ElevatorUtils.chargeFormats()
                val chargeFields = listOf(
                    ParameterEditConfigCompanion.choice(0, "Charge Method", listOf("Internal", "External"), null, 24)
                )
                val chargeBlock = SettingsPage(chargePath, 1, null, chargeFormats, chargeFields, null, null, 100)
                pages.add(SettingsSection(true, setupType, chargeBlock, 40))
            }
            // The COP page is added last, on a copy of `pages`, only when a DIPN node is among the
            // connected nodes.
            val result = ArrayList<Any>(pages)
            val copNode = nodes.firstOrNull { it.identity?.typeCode == "DIPN" }
            if (copNode != null) {
                result.add(SettingsSection(true, setupType, DeviceConfigDefaults.createPage(), 32))
            }
            return result
        }

        /**
         * Matching is exact and case-sensitive, and an unmatched path is returned unchanged.
         * Example: "/cibes/floor" gives "Floor", while "/ets/other" gives "/ets/other".
         */
        @JvmStatic
        fun pathTitle(paramPath: NodeInfo): String {
            val path = paramPath.path
            when (path) {
                "/cibes/Cabin_Door" -> return "Cabin Door"
                "/cibes/ID_param" -> return "Tags"
                "/cibes/cop_config" -> return "COP Config"
                "/cibes/adjust" -> return "Floor Adjust"
                "/cibes/CiMot_Butt" -> return "CiMot Button"
                "/cibes/CiMot_Node" -> return "Shaft Door"
                "/cibes/CiMot_Roof" -> return "CiMot Roof"
                "/cibes/normal" -> return "Normal Lock"
                "/cibes/floor" -> return "Floor"
                "/cibes/light" -> return "Light"
                "/cibes/param" -> return "Parameter Setup"
                "/cibes/lock" -> return "Key Lock"
                "/cibes/Node_param" -> return "Node Parameters"
                "/cibes/Cabin_Sw" -> return "Cabin Switch"
                "/cibes/display" -> return "Floor Presentation"
                "/sys/charge_params" -> return "Charge Options"
                "/cibes/ID_desc" -> return "ITag Descriptions"
            }
            // Reached only when the first table had no match; it covers the `/ets` paths and
            // `/sys/cust_info`.
            when (path) {
                "/ets/audio" -> return "Audio"
                "/ets/bt_code" -> return "Bluetooth code"
                "/ets/sys" -> return "System"
                "/ets/call" -> return "Call settings"
                "/ets/netw" -> return "Data"
                "/ets/note" -> return "Note"
                "/ets/test" -> return "Test alarm"
                "/ets/remotecfg" -> return "Remote configuration"
                "/ets/emergency" -> return "Emergency alarm"
                "/sys/cust_info" -> return "Name"
            }
            return path
        }
    }
}

// The settings pages read a node record (Session2) by these names: its program (feature bits) and
// its system info (product code, hardware revision: byte 15 of the node's identity, command 1).
private val Session2.features: Owner? get() = owner
private val Session2.identity: SystemInfoDto? get() = systemInfo
private val SystemInfoDto.typeCode: String get() = hsopName
/**
 * The revision stays a signed byte here; `cibesSettingsPages` masks it with 0xff before comparing.
 */
private val SystemInfoDto.revision: Byte get() = hardwareVersion

// The names the Java screens call on this file (ElevatorConfigKt) for the companion's helpers.
/** The log tabs of a lift on the fleet screen: title, icon and screen of each. */
fun buildMainMenuItems(deviceName: String): ArrayList<unnamed.LogMenuItem> = ElevatorConfig.logTabs(deviceName)

/** The log tabs of a log read from a lift or a stored log file. */
fun buildLogMenuItems(deviceName: String): ArrayList<unnamed.LogMenuItem> = ElevatorConfig.compactLogTabs(deviceName)

/** The settings pages of the connected nodes. */
fun buildDeviceSettings(nodes: List<Session2>): ArrayList<Any> = ElevatorConfig.cibesSettingsPages(nodes)

/** The parameter files of the main controller with this config block. */
fun getMenuPaths(configBlock: unnamed.ConfigBlock?): ArrayList<NodeInfo> = ElevatorConfig.paramPaths(configBlock)

/** The title of a settings file path. */
fun getSettingTitle(path: String): String = ElevatorConfig.pathTitle(NodeInfo(path))

/**
 * Shares its name with the `String?` overload below and is chosen by argument type; a null literal
 * resolves to the `String?` overload, because this parameter is non-null.
 */
fun displayName(file: NodeInfo): String = ElevatorConfig.pathTitle(file)

/** The product line name of a controller model (CiCon unless it is CIBL). */
fun displayName(controllerType: String?): String = ElevatorConfig.productLineName(controllerType)

/**
 * Same rule as the companion method: `isKnown` or one of the three name prefixes, ignoring case.
 */
fun isLiftDevice(device: Task): Boolean = ElevatorConfig.isLiftDevice(device)

/**
 * Throws `IllegalArgumentException` for any radix outside 2 to 36.
 */
fun checkRadix(radix: Int) = ElevatorConfig.checkRadix(radix)

/**
 * Case-insensitive only when `ignoreCase` is true; otherwise only identical characters match.
 */
fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean = ElevatorConfig.charEquals(first, second, ignoreCase)

/**
 * Two nulls are equal; a null and a non-null value are not.
 */
fun equalsNullable(first: Any?, second: Any?): Boolean = ElevatorConfig.areEqual(first, second)

/**
 * Read once when this file's class is initialised, so later changes to `AppConfig.productLine` are
 * not reflected here.
 */
@JvmField
val productLine: ProductLine = unnamed.AppConfig.productLine

/**
 * Like `productLine`, taken once at class initialisation from `AppConfig.codes`.
 */
@JvmField
val productCodes: List<String> = unnamed.AppConfig.codes

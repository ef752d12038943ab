/*
 * Keeps the signed-in state in SharedPreferences with an in-memory copy, refreshes it over HTTP,
 * and builds the parameter lists and editor descriptions for several settings pages, choosing
 * layouts by feature numbers passed to Owner.supports. saveAuthState, getAuthState and
 * clearSessionData share cachedAuthState: once it is set, getAuthState no longer reads preferences
 * until a save replaces it, and each save also stamps the time that refreshAuthToken uses to judge
 * expiry. The other helpers are independent of each other: little-endian packing and unpacking of
 * ByteValue and TagBit lists, wrapping byte arithmetic, unsigned string parsing with overflow
 * checks, copying collections into arrays, and view helpers for the keyboard, fades, insets,
 * bitmaps and list refresh. A block of one-line functions forwards other names to these helpers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.ListenableFuture
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Date
import java.util.Objects
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.lang.reflect.Array as ReflectArray
import unnamed.DependencyRule as NumberUtil2
import unnamed.DependencyRule as SizeValue
import unnamed.PathDependency as LinkButton
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Intrinsics as IntrinsicsHelper
import unnamed.AppContext as AppContextProvider
import unnamed.AppUtils.Companion as MiscHelpers
import unnamed.Checks as Errors
import unnamed.ElevatorConfig.Companion as RadixChecks
import unnamed.InsetsCallback as InsetsListener
import unnamed.InsetsHandler as PaddingInsetsListener
import kotlin.ULong as ULongValue
import unnamed.EventFormatter as UIntValue

/** Static helpers for settings, authentication, tasks and byte handling. */
abstract class AppUtils() {

    /**
     * The Int argument is ignored; construction goes through the no-argument constructor.
     */
    constructor(value: Int) : this()

    abstract fun entryAt(index: Int): Any?

    abstract fun valueAt(index: Int): Any?

    abstract fun valueOf(entry: Any?): Any?

    abstract fun count(): Int

    companion object {

        @JvmField
        var threadClass: Class<*>? = null

        @JvmField
        var selfClass: Class<*>? = null

        /**
         * In-memory copy of the stored auth state. It is null until getAuthState or saveAuthState
         * first sets it. After that, getAuthState returns it without touching preferences.
         */
        @JvmField
        var cachedAuthState: AuthState2? = null

        /**
         * Shared zero-length result that toObjectArray returns for an empty collection, so that
         * case allocates no new array.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val MARKER: Any = Any()

        /** Serialize an AuthState2 to JSON and save it to SharedPreferences. */
        @JvmStatic
        fun saveAuthState(authState2: AuthState2) {
            // Encodes with the shared Json instance; the cast only fixes the serializer's type for
            // encodeToString.
            val jsonStr = JsonInstances.json.encodeToString(AuthState2.Companion.serializer() as KSerializer<AuthState2>, authState2)
            // The JSON and its save time in milliseconds go into the "auth" preferences in one
            // edit. apply() updates the in-memory preferences at once and writes to disk in the
            // background. refreshAuthToken later reads kAuthStateTimestamp from here to judge
            // expiry.
            AppContextProvider.context().getSharedPreferences("auth", 0).edit()
                .putString("kAuthState", jsonStr)
                .putLong("kAuthStateTimestamp", java.util.Date().getTime())
                .apply()
            // Updating the cache after the write keeps getAuthState in step without re-reading and
            // re-decoding the JSON.
            cachedAuthState = authState2
        }

        /**
         * With force false and a state saved less than an hour ago, the callback gets null at once
         * and nothing is sent. Otherwise an asynchronous request goes to the auth endpoint.
         * Handling of its result is left to AuthCallback, which gets the two objects built below.
         */
        @JvmStatic
        fun refreshAuthToken(force: Boolean, callback: (Any?) -> Any?) {
            // On first use this may read and decode the stored state from preferences.
            val currentAuth = getAuthState()
            currentAuth.devices.size
            val accessToken = currentAuth.accessToken
            val userName = currentAuth.userName
            // A refresh needs the access token and the user name. Without either of them, the
            // session data is cleared and the callback still fires with null.
            if (accessToken != null && userName != null) {
                val prefs = AppContextProvider.context().getSharedPreferences("auth", 0)
                // A missing timestamp reads as 0, the epoch, so a state saved without one always
                // counts as expired.
                val storedDate = Date(prefs.getLong("kAuthStateTimestamp", 0L))
                // The stored state is treated as expired one hour after it was saved.
                val isExpired = Date(storedDate.getTime() + 3600000L).before(Date())
                // Example: saved at 10:00 and checked at 10:40 with force false. storedDate plus
                // 3600000 is 11:00, which is not before now, so the call ends here with
                // callback(null). At 11:05 the request below is sent instead.
                if (!force && !isExpired) {
                    callback.invoke(null)
                    return
                }
                // ExportFunction gets the user name, the token and the caller's callback.
                // TokenRefreshHandler gets the saved time, the force flag and the same callback.
                // Both are handed to AuthCallback.
                val parentCallback = ExportFunction(0, userName, accessToken, callback)
                val handler = TokenRefreshHandler(storedDate, force, callback)
                // The token travels as the accessToken query parameter of a request to
                // ApiConfig.baseUrl plus "/auth".
                val urlBuilder = HttpClients.newRequest(ApiConfig.baseUrl + "/auth", true)
                urlBuilder.addQueryParameter("accessToken", accessToken)
                val request = HttpRequest(urlBuilder)
                val client = HttpClients.client
                // enqueue returns at once; nothing after it in this method waits for the response.
                HttpClients.newCall(client, client, request).enqueue(
                    AuthCallback(handler, parentCallback, 0)
                )
                return
            }
            clearSessionData()
            callback.invoke(null)
        }

        /**
         * Null features yield Gen3. Otherwise feature 38 yields Gen3, and without 38 feature 37
         * picks Gen2 over Gen1. Example: supports(37) true and supports(38) false give Gen2.
         * supports(38) true gives Gen3 whatever 37 says.
         */
        @JvmStatic
        fun resolveGeneration(featureAccess: Owner?): ConfigBlockGen {
            if (featureAccess != null) {
                val generation =
                    if (featureAccess.supports(37, null)) ConfigBlockGen.Gen2 else ConfigBlockGen.Gen1
                if (!featureAccess.supports(38, null)) {
                    return generation
                }
            }
            return ConfigBlockGen.Gen3
        }

        /**
         * Default values come from Constants.displayDefaults, and the editors below refer to
         * parameters by their first integer argument.
         */
        @JvmStatic
        fun buildDisplayConfig(): SettingsSection {
            val path = NodeInfo("/cibes/display")
            val defaults = Constants.displayDefaults
            // One list is shared by all four roll choices.
            val rollOptions = ListFactory.listOf(*arrayOf("Opposite", "Same"))
            // The floor name fields are listed from index 7 down to 0, so "Level 8" comes first
            // while using the highest index. The shaft and cabin entries pass DependencyRule
            // values built through the NumberUtil2 and SizeValue aliases; both names refer to the
            // same class.
            val parameters = ListFactory.listOf(*arrayOf<ParameterEditConfig>(
                ParameterEditConfigCompanion.section("FLOOR NAMES", null),
                ParameterEditConfigCompanion.textField(7, "Level 8"),
                ParameterEditConfigCompanion.textField(6, "Level 7"),
                ParameterEditConfigCompanion.textField(5, "Level 6"),
                ParameterEditConfigCompanion.textField(4, "Level 5"),
                ParameterEditConfigCompanion.textField(3, "Level 4"),
                ParameterEditConfigCompanion.textField(2, "Level 3"),
                ParameterEditConfigCompanion.textField(1, "Level 2"),
                ParameterEditConfigCompanion.textField(0, "Level 1"),
                ParameterEditConfigCompanion.section("MISC", null),
                ParameterEditConfigCompanion.choice(
                    ParameterEditConfig.Companion, 11, "Alternative floor",
                    ListFactory.listOf(*arrayOf("-", "1", "2", "3", "4", "5", "6", "7", "8")),
                    null, 24,
                ),
                ParameterEditConfigCompanion.section(
                    "SHAFT",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.color(8, "Text", null),
                ParameterEditConfigCompanion.color(9, "Alternative text", null),
                ParameterEditConfigCompanion.color(10, "Background", null),
                ParameterEditConfigCompanion.choice(
                    ParameterEditConfig.Companion, 13, "Roll shaft",
                    rollOptions,
                    SizeValue(1, 6), 8,
                ),
                ParameterEditConfigCompanion.choice(
                    ParameterEditConfig.Companion, 12, "Roll cabin",
                    rollOptions,
                    SizeValue(1, 6), 8,
                ),
                ParameterEditConfigCompanion.choice(
                    ParameterEditConfig.Companion, 13, "Roll", rollOptions,
                    NumberUtil2(15, 1), 8,
                ),
                ParameterEditConfigCompanion.toggle(
                    17, "Upper text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.toggle(
                    18, "Lower text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.toggle(
                    19, "Upside down",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.section(
                    "CABIN",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.color(
                    14, "Text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.color(
                    15, "Alternative text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.color(
                    16, "Background",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.choice(
                    ParameterEditConfig.Companion, 12, "Roll", rollOptions,
                    NumberUtil2(15, 1), 8,
                ),
                ParameterEditConfigCompanion.toggle(
                    20, "Upper text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.toggle(
                    21, "Lower text",
                    NumberUtil2(15, 1),
                ),
                ParameterEditConfigCompanion.toggle(
                    22, "Upside down",
                    NumberUtil2(15, 1),
                ),
            ))
            val section = SettingsPage(
                path, 40, null,
                defaults, parameters, null, null, 100,
            )
            // The display and adjust pages are wrapped with the same flag, menu item and number.
            return SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP, section, 56)
        }

        /**
         * Builds a page of eight per-floor values. Each floor has an INT16 descriptor limited to
         * -10..10 with default 0, and one numeric editor.
         */
        @JvmStatic
        fun buildAdjustConfig(): SettingsSection {
            val path = NodeInfo("/cibes/adjust")
            val floorOffsets = ArrayList<ParameterDescriptor>()
            // Both lists get eight entries in floor order, so editor index i equals position i in
            // floorOffsets.
            repeat(8) {
                floorOffsets.add(
                    ParameterDescriptor(
                        ParameterType.INT16, -10, 10, 0, null, null, null, null,
                        null, null, null, 2032,
                    )
                )
            }

            val adjustValues = ArrayList<ParameterEditConfig>()
            // index is zero-based while the titles count from one: index 0 becomes "Floor 1" and
            // index 7 becomes "Floor 8". Each editor shows mm and passes DependencyRule(index, 5).
            repeat(8) { index ->
                val title = "Floor " + (index + 1)
                adjustValues.add(
                    ParameterEditConfigCompanion.numberWithDefaults(
                        ParameterEditConfig.Companion, index, title, "mm", 1.5f, 1,
                        NumberUtil2(index, 5), 32,
                    )
                )
            }

            // The page's only top button links to the floor node page.
            val topButtons = listOf(
                LinkButton(NodeInfo("/cibes/floor"), 6),
            )
            val section = SettingsPage(
                path, 16, topButtons,
                floorOffsets, adjustValues, null, null, 96,
            )
            return SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP, section, 56)
        }

        /**
         * Returns up to two characters starting at i. Example: "ABCDE" gives "DE" for i = 3, "E"
         * for i = 4, and an empty string for i = 5 or more. A negative i makes substring throw.
         */
        @JvmStatic
        fun takeTwoChars(i: Int, str: String): String =
            if (i < str.length) str.substring(i, Math.min(i + 2, str.length)) else ""

        /**
         * Strings of four characters or fewer come back unchanged. For longer ones, the loop adds
         * one bullet for each index from 0 through last inclusive, and the last four characters
         * follow. Example: "12345678" has last = 4, so five bullets precede "5678".
         */
        @JvmStatic
        fun maskAllButLastFour(str: String): String {
            if (4 >= str.length) {
                return str
            }
            val last = str.length - 4
            var mask = ""
            if (last >= 0) {
                var index = 0
                while (true) {
                    mask = mask + "\u2022"
                    if (index == last) break
                    index++
                }
            }
            val length = str.length
            return mask + str.substring(length - 4, length)
        }

        /**
         * Saving an empty AuthState2 also resets cachedAuthState and the timestamp. The caches are
         * then dropped and the stored node info, fleet list and privacy settings are removed.
         */
        @JvmStatic
        fun clearSessionData() {
            saveAuthState(AuthState2())
            FrequencyConfigCache.clear()
            NodesInfoCache.nodesInfo = null

            // The nodes-info file is cleared whole with apply(). The two keys below are removed
            // with commit(), which blocks until the write finishes.
            AppContextProvider.context()
                .getSharedPreferences("kNodesInfoPrefs", 0)
                .edit()
                .clear()
                .apply()

            AppContextProvider.context()
                .getSharedPreferences("fleet", 0)
                .edit()
                .remove("kFleetElevatorList")
                .commit()

            AppContextProvider.context()
                .getSharedPreferences("privacySettings", 0)
                .edit()
                .remove("kPrivacySettings")
                .commit()

            FirmwareCache.clearFirmware()
        }

        /**
         * The caret moves to the end of the text before focusing, so typing continues after the
         * existing input. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
         */
        @JvmStatic
        fun focusAndShowKeyboard(editText: EditText) {
            editText.setSelection(editText.getText().length)
            editText.requestFocus()
            val inputMethodService =
                AppContextProvider.context().getSystemService("input_method")
            val inputMethodManager = inputMethodService as InputMethodManager
            inputMethodManager.showSoftInput(editText, 1)
        }

        /**
         * Goes through getAuthState, so the first call may read and decode the stored state.
         */
        @JvmStatic
        fun isAuthenticated(): Boolean =
            getAuthState().state == AuthState.AUTH

        /** Checks that all matching devices report the same firmware version. */
        @JvmStatic
        fun hasConsistentRows(): Boolean {
            // The first qualifying session sets expectedFirmware, and each later one must match
            // it. With no qualifying session, the result is true.
            var expectedFirmware: String? = null
            val sessions = SessionState.instance.collectEntries()
            for (element in sessions) {
                // The cast throws ClassCastException if collectEntries yields anything but
                // DeviceSession.
                val session = element as DeviceSession
                // Sessions reporting isUnlocked, or missing the config block, device info or
                // model, take no part in the comparison.
                if (session.isUnlocked()) continue

                val softwareRelease = session.configBlock
                if (softwareRelease == null) continue
                val hardware = session.deviceInfo
                if (hardware == null) continue

                val productClass = hardware.model
                if (productClass == null) continue

                // Only models whose last two characters appear in Constants.firmwareSuffixes
                // count. A model of two characters or fewer is looked up whole.
                val suffix = lastTwoChars(productClass)
                if (!Constants.firmwareSuffixes.contains(suffix)) continue

                val sessionAddress = session.sessionAddress

                // For the "DP" suffix, only the session whose address matches the one from
                // nextCinkPacket is compared. Other DP sessions, or all of them when
                // nextCinkPacket returns null, are skipped.
                if (suffix == "DP") {
                    val primaryDevice = SessionState.instance.nextCinkPacket()
                    if (primaryDevice == null || primaryDevice.sessionAddress != sessionAddress) {
                        continue
                    }
                }

                // Versions are compared by content, and a null version is a valid value to match.
                val currentFirmware = softwareRelease.softwareVersion
                if (expectedFirmware != null) {
                    if (expectedFirmware != currentFirmware) {
                        return false
                    }
                } else {
                    expectedFirmware = currentFirmware
                }
            }
            return true
        }

        /**
         * Example: "ABCD" gives "CD", while "AB" and "A" come back as they are.
         */
        @JvmStatic
        fun lastTwoChars(str: String): String =
            if (2 >= str.length) str else str.substring(str.length - 2, str.length)

        /**
         * Builds three blocks of 18 UINT16 descriptors, 54 in all. Entries 2 to 16 of a block
         * carry PageInfo(baseOffset, k), with k cycling 0, 1, 2 from entry 2, and the number 1776.
         * Entries 0, 1 and 17 have no PageInfo and carry 2032. The ranged entries sit at 3
         * (300..1200, default 850), 6 and 9 (10..100, default 50), 12 (0..1) and 15 (0..95,
         * default 20), all with k = 1.
         */
        @JvmStatic
        fun buildDefaultList(): ArrayList<ParameterDescriptor> {
            val resultList = ArrayList<ParameterDescriptor>()
            for (index in 0 until 3) {
                // baseOffset steps by Constants.doorBlockSize per block, the same stride
                // buildDoorSettings multiplies its id by.
                val baseOffset = Constants.doorBlockSize * index
                val type = ParameterType.UINT16
                val config = ListFactory.listOf(*arrayOf(
                    ParameterDescriptor(
                        type, 0, 2, 0, null, null, null, null,
                        null, null, null, 2032,
                    ),
                    ParameterDescriptor(
                        type, 0, 1, 0, null, null, null, null,
                        null, null, null, 2032,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 0), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 300, 1200, 850, null, null, null, null,
                        PageInfo(baseOffset, 1), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 2), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 0), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 10, 100, 50, null, null, null, null,
                        PageInfo(baseOffset, 1), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 2), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 0), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 10, 100, 50, null, null, null, null,
                        PageInfo(baseOffset, 1), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 2), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 0), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 1, 0, null, null, null, null,
                        PageInfo(baseOffset, 1), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 2), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 0), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 95, 20, null, null, null, null,
                        PageInfo(baseOffset, 1), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        PageInfo(baseOffset, 2), null, null, 1776,
                    ),
                    ParameterDescriptor(
                        type, 0, 0, 0, null, null, null, null,
                        null, null, null, 2032,
                    ),
                ))
                resultList.addAll(config)
            }
            return resultList
        }

        /**
         * With feature 39, the editors for a door sit at id * doorBlockSize plus 0, 3, 6, 9, 12
         * and 15. Without it, they sit at id * 8 plus 0, 2, 3, 4, 5 and 6. Within a block these
         * offsets hit the ranged entries of buildDefaultList and buildCommonParams. Example: "Open
         * width" lands on the 300..1200 entry at offset 3 of an 18-entry block, or at offset 2 of
         * an 8-entry block. Every editor except "Type" passes DependencyRule(base, 4).
         */
        @JvmStatic
        fun buildDoorSettings(config: Owner?, id: Int): List<*> =
            if (config != null && config.supports(39, null)) {
                val base = id * Constants.doorBlockSize
                ListFactory.listOf(*arrayOf<ParameterEditConfig>(
                    ParameterEditConfigCompanion.choice(
                        ParameterEditConfig.Companion, base, "Type",
                        ListFactory.listOf(*arrayOf("OFF", "Sliding", "Light")),
                        null, 24,
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 3, "Open width", "mm", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 6, "Close speed", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 9, "Open speed", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.options(
                        base + 12, "Door side", Constants.doorSides,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 15, "Nudge", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                ))
            } else {
                val base = id * 8
                ListFactory.listOf(*arrayOf<ParameterEditConfig>(
                    ParameterEditConfigCompanion.choice(
                        ParameterEditConfig.Companion, base, "Type",
                        ListFactory.listOf(*arrayOf("OFF", "Sliding", "Light")),
                        null, 24,
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 2, "Open width", "mm", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 3, "Close speed", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 4, "Open speed", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.options(
                        base + 5, "Door side", Constants.doorSides,
                        NumberUtil2(base, 4),
                    ),
                    ParameterEditConfigCompanion.number(
                        base + 6, "Nudge", "%", 1.0f, 0,
                        NumberUtil2(base, 4),
                    ),
                ))
            }

        /**
         * Builds one eight-entry block, which buildDoorSettings edits as follows. Type: offset 0,
         * range 0..2, default phase. Open width: offset 2, range 300..1200, default 850. Close and
         * Open speed: offsets 3 and 4, range 10..100, default 50. Door side: offset 5, range 0..1,
         * default param. Nudge: offset 6, range 0..95, default 20. Offset 1 is a 0..1 entry with
         * no editor, and offset 7 is fixed at 0.
         */
        @JvmStatic
        fun buildCommonParams(phase: Int, param: Int): List<*> {
            val type = ParameterType.UINT16
            return ListFactory.listOf(*arrayOf(
                ParameterDescriptor(type, 0, 2, phase, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 300, 1200, 850, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 10, 100, 50, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 10, 100, 50, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 0, 1, param, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 0, 95, 20, null, null, null, null, null, null, null, 2032),
                ParameterDescriptor(type, 0, 0, 0, null, null, null, null, null, null, null, 2032),
            ))
        }

        /**
         * With feature 39, returns the 54-entry list. Otherwise it returns three identical 8-entry
         * blocks, 24 entries, all with phase and param 0.
         */
        @JvmStatic
        fun buildSettingsList(config: Owner?): List<*> =
            if (config != null && config.supports(39, null)) {
                buildDefaultList()
            } else {
                val combined = buildCommonParams(0, 0) + buildCommonParams(0, 0) + buildCommonParams(0, 0)
                combined
            }

        /**
         * Positions follow list order. Without feature 41 the list has ten entries; with it,
         * "Flood" is appended at position 10.
         */
        @JvmStatic
        fun buildInputFunctionList(config: Owner?): ArrayList<String> {
            val list = ListFactory.arrayListOf(*arrayOf(
                "No func", "Fire 1", "Fire 2", "Central lock", "Alarm reset",
                "Key mode", "Input 1", "Input 2", "Input 3", "Input 4",
            ))
            if (config != null && config.supports(41, null)) {
                list.add("Flood")
            }
            return list
        }

        /**
         * Makes the same choice as buildSettingsList, but the fallback blocks differ. The first
         * defaults Type to 1, the second defaults Type and Door side to 1, and the third keeps all
         * defaults at 0.
         */
        @JvmStatic
        fun buildOptionalSettings(config: Owner?): List<*> =
            if (config != null && config.supports(39, null)) {
                buildDefaultList()
            } else {
                buildCommonParams(1, 0) + buildCommonParams(1, 1) + buildCommonParams(0, 0)
            }

        /**
         * Sixteen fixed names. When supports(40, 1) is true, "Overload" is added at position 16.
         */
        @JvmStatic
        fun buildOutputFunctionList(config: Owner?): ArrayList<String> {
            val list = ListFactory.arrayListOf(*arrayOf(
                "No func", "Service", "Busy", "Running",
                "Door open", "Light", "Door A", "Door C", "Alarm",
                "External door", "Roof light", "Alarm button",
                "Output 1", "Output 2", "Output 3", "Output 4",
            ))
            if (config != null && config.supports(40, 1)) {
                list.add("Overload")
            }
            return list
        }

        /**
         * The listener gets the view's own colour when its background is a ColorDrawable. Any
         * other background, or none, falls back to colorBase. setOnTouchListener replaces any
         * touch listener already on the view.
         */
        @JvmStatic
        fun setPressFeedback(view: View, separatorCallback: ActionCallback) {
            val bg = view.getBackground()
            val drawable = bg as? ColorDrawable
            val colorBase = 2131034244
            val pressColor = if (drawable != null) drawable.getColor() else colorBase
            view.setOnTouchListener(PressFeedbackListener(view, pressColor, separatorCallback))
        }

        /**
         * Fades to transparent over 300 ms with an accelerating curve, leaving visibility as it
         * is. The end action is an IndexedRunnable built from 29, the view and the callback.
         */
        @JvmStatic
        fun fadeOut(view: View, separatorCallback: ActionCallback) {
            view.animate()
                .alpha(0.0f)
                .setDuration(300L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction(IndexedRunnable(29, view, separatorCallback))
        }

        /**
         * Visibility 0 is View.VISIBLE. It is set before animating so that the rising alpha can be
         * seen. The callback runs when the animation ends.
         */
        @JvmStatic
        fun fadeIn(view: View, separatorCallback: ActionCallback) {
            view.setVisibility(0)
            view.animate()
                .alpha(1.0f)
                .setDuration(300L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { separatorCallback.invoke() }
        }

        /**
         * Uses the same duration and curve as fadeIn and fadeOut, toward any alpha, and does not
         * change visibility.
         */
        @JvmStatic
        fun fadeTo(view: View, targetAlpha: Float, separatorCallback: ActionCallback) {
            view.animate()
                .alpha(targetAlpha)
                .setDuration(300L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { separatorCallback.invoke() }
        }

        /**
         * Spec 0 on both axes is MeasureSpec.UNSPECIFIED with size 0, so the view takes the size
         * it asks for. Laying it out at that size lets a view that was never attached draw.
         * Bitmap.createBitmap throws IllegalArgumentException when either measured dimension is
         * zero.
         */
        @JvmStatic
        fun captureViewBitmap(view: View): Bitmap {
            view.measure(0, 0)
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())

            val bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)

            // The background drawable is drawn onto the canvas before view.draw runs.
            val viewBg = view.getBackground()
            if (viewBg != null) {
                viewBg.draw(canvas)
            }

            view.draw(canvas)
            return bitmap
        }

        /**
         * Multiplies the unsigned 16-bit value by 2 to the power i and keeps the low 16 bits,
         * which is the same as shifting left by i. Example: i = 3 and value 0x1234 (4660) give
         * 37280, 0x91A0, returned as the Short -28256. The last table entry, -32768, is read back
         * unsigned as 32768. An i outside 0..15 fails in the list lookup with an index exception.
         */
        @JvmStatic
        fun shortTimesPowerOfTwo(i: Int, value: Short): Short {
            val shiftTable = ListFactory.listOf(*arrayOf(
                TagBit(1.toShort()), TagBit(2.toShort()), TagBit(4.toShort()),
                TagBit(8.toShort()), TagBit(16.toShort()), TagBit(32.toShort()),
                TagBit(64.toShort()), TagBit(128.toShort()), TagBit(256.toShort()),
                TagBit(512.toShort()), TagBit(1024.toShort()), TagBit(2048.toShort()),
                TagBit(4096.toShort()), TagBit(8192.toShort()), TagBit(16384.toShort()),
                TagBit((-32768).toShort()),
            ))
            if (i >= 0) {
                shiftTable.size
            }
            val shiftWord = shiftTable[i] as TagBit
            val shiftInt = shiftWord.value.toInt() and 65535
            val valueInt = value.toInt() and 65535
            return (valueInt * shiftInt).toShort()
        }

        /**
         * Returns a single UINT16 descriptor with range 0..1 and default 0.
         */
        @JvmStatic
        fun defaultFieldList(): List<*> =
            listOf(
                ParameterDescriptor(
                    ParameterType.UINT16, 0, 1, 0, null, null, null,
                    null, null, null, null, 2032,
                )
            )

        /**
         * The stored JSON is decoded only while the cache is empty. Any exception during decoding
         * yields a fresh AuthState2, which is cached too. A stored value that fails to decode is
         * therefore not tried again until saveAuthState replaces it.
         */
        @JvmStatic
        fun getAuthState(): AuthState2 {
            val cached = cachedAuthState
            if (cached != null) {
                return cached
            }
            val sharedPreferences = AppContextProvider.context().getSharedPreferences("auth", 0)
            val string = sharedPreferences.getString("kAuthState", "")
            if (string != null) {
                val state: AuthState2 = try {
                    JsonInstances.json.decodeFromString(AuthState2.Companion.serializer() as KSerializer<AuthState2>, string)
                } catch (e: Exception) {
                    AuthState2()
                }
                cachedAuthState = state
            }
            // With an empty cache, this is reached only when getString returned null. A default
            // state is then returned without being cached.
            return cachedAuthState ?: AuthState2()
        }

        /**
         * Maps 0..4 to 1..5. Every other input, negatives included, gives 0.
         */
        @JvmStatic
        fun toLevelCode(value: Int): Int =
            when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }

        /** Reads a little-endian 16-bit value from two byte entries. */
        @JvmStatic
        fun readShortLE(index: Int, list: List<*>): Short {
            // The 0xff mask turns a signed byte into 0..255 before combining, so a byte of -1
            // counts as 255 and does not spread sign bits over the high half. Example: entries
            // 0x34 then 0x12 give 0x1234.
            val low = ((list[index] as ByteValue).value.toInt() and 0xff).toShort()
            return ((((list[index + 1] as ByteValue).value.toInt() and 0xff) * 256) or low.toInt()).toShort()
        }

        /** Decodes a byte range as text, dropping trailing zero padding. */
        @JvmStatic
        fun readString(list: List<*>, start: Int, length: Int): String {
            // Only trailing zeros are dropped; zeros in the middle stay in the text. Example:
            // entries 0x41, 0x42, 0, 0 with length 4 trim to 2 and decode to "AB". A range of only
            // zeros gives "".
            var trimmed = length
            while (trimmed > 0 && (list[start + trimmed - 1] as ByteValue).value.toInt() == 0) {
                trimmed--
            }
            val bytes = ByteArray(trimmed) { (list[start + it] as ByteValue).value }
            return String(Arrays.copyOf(bytes, bytes.size), Charsets.UTF_8)
        }

        /** Reads a little-endian 32-bit value from four byte entries. */
        @JvmStatic
        fun readIntLE(index: Int, list: List<*>): Int {
            // Example: entries 0x78, 0x56, 0x34, 0x12 give 0x12345678. A top byte of 0x80 or more
            // lands in the sign bit, so four 0xFF entries give -1.
            val byte0 = (list[index] as ByteValue).value.toInt() and 0xff
            val byte1 = ((list[index + 1] as ByteValue).value.toInt() and 0xff) * 256
            val byte2 = ((list[index + 2] as ByteValue).value.toInt() and 0xff) * 65536
            return ((list[index + 3] as ByteValue).value.toInt() and 0xff) * 16777216 or byte2 or byte1 or byte0
        }

        /**
         * Same arithmetic as readShortLE. The extra 0xffff mask leaves the high byte unchanged, so
         * both return the same Short for the same bytes.
         */
        @JvmStatic
        fun readUShortLE(index: Int, list: List<*>): Short {
            val low = ((list[index] as ByteValue).value.toInt() and 0xff).toShort()
            val high = ((list[index + 1] as ByteValue).value.toInt() and 0xff) and 0xffff
            return ((high * 256) or low.toInt()).toShort()
        }

        @JvmStatic
        fun formatShortHex(value: Short) {
            RadixChecks.checkRadix(16)
            Integer.toString(value.toInt() and 0xffff, 16)
        }

        @JvmStatic
        fun hideKeyboard(group: ViewGroup) {
            // The input method service comes from the group's own context. If it is not an
            // InputMethodManager, nothing happens. Flag 0 puts no restriction on how the keyboard
            // was shown.
            val systemService = group.getContext().getSystemService("input_method")
            val manager = systemService as? InputMethodManager
            if (manager != null) {
                manager.hideSoftInputFromWindow(group.getWindowToken(), 0)
            }
        }

        /**
         * True only when AppConfig.brand is that one brand and s is exactly "CIBL", including
         * case.
         */
        @JvmStatic
        fun isLogDevice(s: String): Boolean =
            AppConfig.brand == Brand.Cibes && s == "CIBL"

        /**
         * Needs at least 101 entries, with entry 100 equal to 1; otherwise false. The loops walk
         * the header: 9 shorts over entries 0..17, 32 shorts over 18..81, and 16 raw entries over
         * 82..97. That leaves offset at 97 and next at 98, so version is entry 98, read unsigned
         * for the comparison.
         */
        @JvmStatic
        fun isHeaderVersionAtMost(limit: Int, list: List<*>?): Boolean {
            if (list != null && list.size >= 101 && ((list[100] as ByteValue).value.toInt() and 0xff) == 1) {
                val firstShorts = ArrayList<Short>()
                var offset = 0
                var count = 0
                while (true) {
                    firstShorts.add(readShortLE(offset, list))
                    offset += 2
                    if (count == 8) break
                    count++
                }
                val secondShorts = ArrayList<Short>()
                var count2 = 0
                while (true) {
                    secondShorts.add(readShortLE(offset, list))
                    offset += 2
                    if (count2 == 31) break
                    count2++
                }
                val rawBytes = ArrayList<Any?>()
                var count3 = 0
                var next = offset
                while (true) {
                    rawBytes.add(list[offset])
                    next = offset + 1
                    if (count3 == 15) break
                    count3++
                    offset = next
                }
                val version = (list[next] as ByteValue).value
                val revision = (list[offset + 2] as ByteValue).value
                offset += 3
                val build = (list[offset] as ByteValue).value
                // Xoring both sides with Int.MIN_VALUE makes Integer.compare unsigned, so a
                // negative limit acts as a large value. Example: entry 98 = 5 gives true with
                // limit 5 and false with limit 4.
                return Integer.compare((version.toInt() and 0xff) xor Int.MIN_VALUE, limit xor Int.MIN_VALUE) <= 0
            }
            return false
        }

        @JvmStatic
        fun countAtSigns(s: String): Int {
            var count = 0
            for (index in 0 until s.length) {
                if (s[index] == '@') {
                    count++
                }
            }
            return count
        }

        /**
         * room is how far b sits below 127. Any b below 127 just gains one. For 127, room is 0 and
         * the result is -128 - 0, so 127 wraps to -128.
         */
        @JvmStatic
        fun incrementWrapping(b: Byte): Byte {
            val room = 127 - b
            return (if (room >= 1) b + 1 else -128 - room).toByte()
        }

        /**
         * Adds bytes as unsigned 0..255 into an Int with no truncation. Example: entries 0xFF and
         * 0x01 give 256, not 0.
         */
        @JvmStatic
        fun checksum(list: List<*>): Int {
            var sum = 0
            for (index in 0 until list.size) {
                sum += (list[index] as ByteValue).value.toInt() and 0xff
            }
            return sum
        }

        /**
         * Adds two bytes as unsigned values modulo 256. room is how much first can take before
         * passing 255, and the Int.MIN_VALUE xor makes the compare unsigned. Example: 200 + 100
         * gives room 55; 100 exceeds it, so the result is 100 - 55 - 1 = 44, which is 300 mod 256.
         */
        @JvmStatic
        fun addWrapping(b: Byte, other: Byte): Byte {
            val first = b.toInt() and 0xff
            val room = 255 - first
            val second = other.toInt() and 0xff
            if (Integer.compare(room xor Int.MIN_VALUE, Int.MIN_VALUE xor second) >= 0) {
                return (first + second).toByte()
            }
            return (second - room - 1).toByte()
        }

        @JvmStatic
        fun subtractWrapping(b: Byte, other: Byte): Byte {
            // room is how far b sits above -128; subtracting more than that wraps to the top of
            // the range. Example: b = -120 and other = 10 give room 8; 10 exceeds it, so the
            // result is 127 - (10 - 8 - 1) = 126, the wrapped value of -130. A negative other
            // takes the first branch, and toByte wraps any result above 127.
            val room = b + 128
            return (if (other <= room) b - other else 127 - (other - room - 1)).toByte()
        }

        /** Encodes the text and truncates or zero-pads it to [size] entries. */
        @JvmStatic
        fun toFixedByteList(size: Int, s: String): ArrayList<ByteValue> {
            // Longer text is cut at a byte boundary, possibly inside a multibyte UTF-8 character.
            // Shorter text is padded with zero entries. Example: size 4 and "AB" give 0x41, 0x42,
            // 0, 0.
            val list = ArrayList<ByteValue>()
            val bytes = s.toByteArray(Charsets.UTF_8)
            for (b in bytes) {
                list.add(ByteValue(b))
                if (list.size == size) break
            }
            while (list.size < size) {
                MiscHelpers.addByte(0.toByte(), list)
            }
            return list
        }

        /**
         * One ByteValue per UTF-8 byte, with no padding or trimming, so "é" gives two entries.
         */
        @JvmStatic
        fun toByteValueList(s: String): List<*> {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val copy = Arrays.copyOf(bytes, bytes.size)
            return copy.map { ByteValue(it) }
        }

        /**
         * For the brand checked in AppConfig, names matching isLogDevice get "Log" and all other
         * names the second label. Every other brand gets "Control".
         */
        @JvmStatic
        fun deviceLabel(s: String): String {
            if (AppConfig.brand == Brand.Cibes) {
                if (isLogDevice(s)) {
                    return "Log"
                }
                return "CiCon"
            }
            return "Control"
        }

        /** Appends one byte entry to a byte list. */
        private fun addByte(b: Byte, list: MutableList<ByteValue>) {
            list.add(ByteValue(b))
        }

        /** Splits a 32-bit value into four little-endian byte entries. */
        @JvmStatic
        fun intToBytes(value: Int): ArrayList<ByteValue> {
            // Each step shifts the wanted byte down with ushr, so no sign bits leak in. The mod
            // 256 on the unsigned Long then keeps its low eight bits. Example: 0x12345678 gives
            // 0x78, 0x56, 0x34, 0x12, the order readIntLE reads back.
            val list = ArrayList<ByteValue>()
            MiscHelpers.addByte(((value.toLong() and 0xffffffffL) % 256L).toInt().toByte(), list)
            MiscHelpers.addByte((((value ushr 8).toLong() and 0xffffffffL) % 256L).toInt().toByte(), list)
            MiscHelpers.addByte((((value ushr 16).toLong() and 0xffffffffL) % 256L).toInt().toByte(), list)
            MiscHelpers.addByte((((value ushr 24).toLong() and 0xffffffffL) % 256L).toInt().toByte(), list)
            return list
        }

        /**
         * Example: 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
         */
        @JvmStatic
        fun dpToPx(view: View, dp: Int): Float =
            dp * view.getResources().getDisplayMetrics().density

        /** Splits a 16-bit value into two little-endian byte entries. */
        @JvmStatic
        fun shortToBytes(value: Short): ArrayList<ByteValue> {
            // Example: -2, which is 0xFFFE, gives the entries 0xFE then 0xFF, and readShortLE
            // turns these back into -2.
            val list = ArrayList<ByteValue>()
            val unsigned = (value.toInt() and 0xffff).toLong() and 0xffffffffL
            val low = (unsigned % 256L).toInt().toByte()
            list.add(ByteValue(low))
            MiscHelpers.addByte((((unsigned / 256L).toInt().toLong() and 0xffffffffL) % 256L).toInt().toByte(), list)
            return list
        }

        /** Reloads the adapter while keeping the layout manager's saved state. */
        @JvmStatic
        fun refreshKeepingScroll(view: RecyclerView) {
            // The order matters: the state is saved before notifyDataSetChanged and restored after
            // it, so the scroll position survives the reload. With no layout manager, the saved
            // state is null and the restore is skipped.
            val layoutManager = view.getLayoutManager()
            val parcelable: Parcelable? = if (layoutManager != null) layoutManager.onSaveInstanceState() else null
            val adapter = view.getAdapter()
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
            val layoutManager1 = view.getLayoutManager()
            if (layoutManager1 != null) {
                layoutManager1.onRestoreInstanceState(parcelable)
            }
        }

        @JvmStatic
        fun installInsetsListener(view: View) {
            // ViewCompat keeps one insets listener per view, so this replaces any listener set
            // earlier, including one from installPaddingInsetsListener.
            val listener = InsetsListener(0)
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
        }

        @JvmStatic
        fun normalizeByte(b: Byte): Byte {
            // The comparison against Int.MIN_VALUE + 127 is an unsigned check for 0..127; those
            // values come back as they are. For 128..255, 256 is subtracted: 0xF0 becomes 240 -
            // 256 = -16, the same signed value as the input.
            var unsigned = b.toInt() and 0xff
            if (Integer.compare(Int.MIN_VALUE xor unsigned, -2147483521) <= 0) {
                return b
            }
            unsigned -= 256
            return unsigned.toByte()
        }

        @JvmStatic
        fun installPaddingInsetsListener(view: View) {
            // Like installInsetsListener, this replaces the view's current insets listener.
            val listener = PaddingInsetsListener(0, view)
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
        }

        /** The screens' name for installInsetsListener. */
        @JvmStatic
        fun applyWindowInsets(view: View) = installInsetsListener(view)

        /** The screens' name for installPaddingInsetsListener. */
        @JvmStatic
        fun applyPaddingInsets(view: View) = installPaddingInsetsListener(view)

        // Names the Java screens use for the helpers of this file.
        @JvmStatic
        fun startsWithList(list: List<*>, prefix: List<*>): Boolean = startsWith(list, prefix)

        @JvmStatic
        fun stringToPaddedBytes(size: Int, s: String): ArrayList<ByteValue> = toFixedByteList(size, s)

        @JvmStatic
        fun readUnsignedShortLE(index: Int, list: List<*>): Short = readUShortLE(index, list)

        @JvmStatic
        fun readShortAt(index: Int, list: List<*>): Short = readShortLE(index, list)

        @JvmStatic
        fun readStringFromBytes(list: List<*>, start: Int, length: Int): String = readString(list, start, length)

        @JvmStatic
        fun sumBytes(list: List<*>): Int = checksum(list)

        @JvmStatic
        fun restoreRecyclerState(view: RecyclerView) = refreshKeepingScroll(view)

        @JvmStatic
        fun animateAlpha(view: View, targetAlpha: Float, callback: ActionCallback) = fadeTo(view, targetAlpha, callback)

        @JvmStatic
        fun requireNonNullElements(count: Int, items: Array<Any?>) = checkElementsNotNull(count, items)

        @JvmStatic
        fun nodeType(model: String): String = lastTwoChars(model)

        // Names the settings pages of ElevatorConfig.kt use for the helpers above.
        @JvmStatic
        fun mainLogTitle(deviceName: String): String = deviceLabel(deviceName)

        @JvmStatic
        fun isBasicDevice(deviceName: String): Boolean = isLogDevice(deviceName)

        /**
         * Returns the whole auth state, through getAuthState and its cache.
         */
        @JvmStatic
        fun permissions(): AuthState2 = getAuthState()

        @JvmStatic
        fun overviewPage(): SettingsSection = buildDisplayConfig()

        @JvmStatic
        fun extrasPage(): SettingsSection = buildAdjustConfig()

        @JvmStatic
        fun inputFunctions(features: Owner?): ArrayList<String> = buildInputFunctionList(features)

        @JvmStatic
        fun outputFunctions(features: Owner?): ArrayList<String> = buildOutputFunctionList(features)

        @JvmStatic
        fun driveGeneration(features: Owner?): ConfigBlockGen = resolveGeneration(features)

        @JvmStatic
        fun roofFormats(features: Owner?): List<*> = buildSettingsList(features)

        @JvmStatic
        fun buttonFormats(features: Owner?): List<*> = buildOptionalSettings(features)

        @JvmStatic
        fun motorFields(features: Owner?, index: Int): List<*> = buildDoorSettings(features, index)

        @JvmStatic
        fun chargeFormats(): List<*> = defaultFieldList()

        @JvmStatic
        fun isBitSet(b: Byte, bit: Int): Boolean {
            // Divides the unsigned byte by 2 to the power bit and tests the low bit of the
            // quotient, which is the same as shifting right by bit. Example: 0x90 (144) with bit 4
            // gives 144 / 16 = 9, which is odd, so true. Bit 5 gives 4, which is even, so false.
            if (bit >= 0 && bit < 8) {
                val masks = ListFactory.listOf(*arrayOf(
                    ByteValue(1.toByte()), ByteValue(2.toByte()), ByteValue(4.toByte()), ByteValue(8.toByte()),
                    ByteValue(16.toByte()), ByteValue(32.toByte()), ByteValue(64.toByte()),
                    ByteValue((-128).toByte()),
                ))
                val unsigned = (b.toInt() and 0xff).toLong() and 0xffffffffL
                val divisor = ((masks[bit] as ByteValue).value.toInt() and 0xff).toLong() and 0xffffffffL
                return ((unsigned / divisor).toInt().toByte().toInt() and 1) == 1
            }
            Errors.illegalArgument("Index must be between 0 and 7")
            return false
        }

        @JvmStatic
        fun isWordBitSet(bit: Int, value: Short): Boolean {
            // Runs the same test on a 16-bit value for bits 0..15. Example: -32768 is 0x8000, read
            // unsigned as 32768; bit 15 divides it by 32768 to give 1, so true.
            if (bit >= 0 && bit < 16) {
                val masks = ListFactory.listOf(*arrayOf(
                    TagBit(1.toShort()), TagBit(2.toShort()), TagBit(4.toShort()),
                    TagBit(8.toShort()), TagBit(16.toShort()), TagBit(32.toShort()), TagBit(64.toShort()),
                    TagBit(128.toShort()), TagBit(256.toShort()), TagBit(512.toShort()), TagBit(1024.toShort()),
                    TagBit(2048.toShort()), TagBit(4096.toShort()), TagBit(8192.toShort()), TagBit(16384.toShort()),
                    TagBit((-32768).toShort()),
                ))
                val unsigned = (value.toInt() and 0xffff).toLong() and 0xffffffffL
                val divisor = 0xffffffffL and ((masks[bit] as TagBit).value.toInt() and 0xffff).toLong()
                return ((unsigned / divisor).toInt().toShort().toInt() and 1) == 1
            }
            Errors.illegalArgument("Index must be between 0 and 15")
            return false
        }

        @JvmStatic
        fun startsWith(list: List<*>, prefix: List<*>): Boolean {
            // The size check comes first because subList would throw when prefix is longer than
            // list. Comparison is element by element through List equality, so an empty prefix
            // always matches.
            val size = list.size
            if (size < prefix.size) {
                return false
            }
            return IntrinsicsHelper.areEqual(list.subList(0, prefix.size), prefix)
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, items: Array<Any?>) {
            // Only the first count entries are checked, and the message names the first null
            // index, for example "at index 2". A count larger than the array throws
            // ArrayIndexOutOfBoundsException.
            for (index in 0 until count) {
                if (items[index] == null) {
                    throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
                }
            }
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // Copies into a fresh array without trusting size. If the iterator yields fewer
            // elements, the array is trimmed to the number read; if it yields more, the array
            // grows. An empty collection, or one whose iterator is empty from the start, returns
            // the shared EMPTY_ARRAY.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var array = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        array[index] = iterator.next()
                        if (next >= array.size) {
                            if (!iterator.hasNext()) {
                                return array
                            }
                            // Grow by about half, capped just below the maximum array size.
                            var newSize = (next * 3 + 1) ushr 1
                            // (next * 3 + 1) ushr 1 grows 4 to 6 and 10 to 15. Once that product
                            // passes 32 bits, the result no longer exceeds next, so the size jumps
                            // to the cap. An array already at the cap throws OutOfMemoryError.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            array = Arrays.copyOf(array, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ran out before the array was full, so only the elements
                            // read are kept.
                            return Arrays.copyOf(array, next)
                        }
                        index = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        fun toTypedArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            // Follows the contract of Collection.toArray(T[]). The given array is filled when it
            // is large enough; otherwise a new array of its component type and of the collection's
            // size is made through reflection. As in toObjectArray, more or fewer elements than
            // size are tolerated.
            val size = collection.size
            var index = 0
            if (size == 0) {
                if (array.size > 0) {
                    // For an empty collection, the first slot of a non-empty array is set to null
                    // to mark where the contents end. A zero-length array is returned untouched.
                    array[0] = null
                    return array
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var target: Array<Any?>
                    if (size <= array.size) {
                        target = array
                    } else {
                        target = ReflectArray.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        target[index] = iterator.next()
                        if (next >= target.size) {
                            if (!iterator.hasNext()) {
                                return target
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            target = Arrays.copyOf(target, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array had spare room, the slot after the last
                            // element is set to null and that same array is returned. A grown or
                            // reflected array is trimmed to the count instead. Example: three
                            // elements in a five-slot array fill slots 0..2 and null slot 3,
                            // leaving slot 4 as it was.
                            if (target === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(target, next)
                        }
                        index = next
                    }
                }
                // size was non-zero but the iterator was empty, so this is handled like an empty
                // collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun parseDecimalByte(s: String): Byte {
            // Accepts decimal 0..255, with an optional leading '+', and returns the byte with the
            // same low eight bits, so "200" gives -56. Anything else, including "-1" and "256",
            // throws NumberFormatException with the input in the message.
            val parsed = parseByteValue(10, s)
            if (parsed == null) {
                throw NumberFormatException("Invalid number format: '$s'")
            }
            return parsed.value
        }

        @JvmStatic
        fun parseByteValue(radix: Int, s: String): ByteValue? {
            val parsed = parseUIntValue(radix, s)
            if (parsed != null) {
                val value = parsed.value
                // Comparing Int.MIN_VALUE xor value against -2147483393, which is Int.MIN_VALUE +
                // 255, checks unsigned that value is at most 255.
                if (Integer.compare(Int.MIN_VALUE xor value, -2147483393) <= 0) {
                    return ByteValue(value.toByte())
                }
            }
            return null
        }

        @JvmStatic
        fun parseHexUInt(s: String): Int {
            // Example: "FF" gives 255, and "FFFFFFFF" gives -1, the same bits read as signed.
            val parsed = parseUIntValue(16, s)
            if (parsed == null) {
                throw NumberFormatException("Invalid number format: '$s'")
            }
            return parsed.value
        }

        /** Parses an unsigned 32-bit value; null on invalid input or overflow. */
        @JvmStatic
        fun parseUIntValue(radix: Int, s: String): UIntValue? {
            RadixChecks.checkRadix(radix)
            val length = s.length
            if (length != 0) {
                var result = 0
                val first = s[0]
                var index: Int
                // A first character below '0' must be '+' followed by at least one more character.
                // Any other sign, including '-', or a lone '+' gives null, as does an empty
                // string.
                if (IntrinsicsHelper.compare(first.code, 48) < 0) {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                } else {
                    index = 0
                }
                // 119304647 is 4294967295 / 36 rounded down, a bound that holds for every radix up
                // to 36. Only when result passes it is the exact bound 4294967295 / radix
                // computed, once. A result still above that bound would overflow on the next
                // multiply, so null is returned.
                var limit = 119304647
                while (index < length) {
                    // Character.digit also accepts non-ASCII Unicode digits and letters in either
                    // case, so "ff" and "FF" parse alike in radix 16.
                    val digit = Character.digit(s[index].code, radix)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Int.MIN_VALUE
                    if (Integer.compare(biased, limit xor Int.MIN_VALUE) > 0) {
                        if (limit != 119304647) {
                            return null
                        }
                        limit = (4294967295L / (radix.toLong() and 0xffffffffL)).toInt()
                        if (Integer.compare(biased, limit xor Int.MIN_VALUE) > 0) {
                            return null
                        }
                    }
                    val multiplied = result * radix
                    result = digit + multiplied
                    // Adding the digit after the multiply can still wrap, and an unsigned result
                    // smaller than the product shows it. Example in radix 10: "4294967295" ends at
                    // 4294967290 + 5 and is accepted, while "4294967296" wraps to 0, below
                    // 4294967290, so null.
                    if (Integer.compare(result xor Int.MIN_VALUE, multiplied xor Int.MIN_VALUE) < 0) {
                        return null
                    }
                    index++
                }
                return UIntValue(result)
            }
            return null
        }

        /** The screens' names for parseDecimalByte and parseUIntValue. */
        @JvmStatic
        fun parseByteOrThrow(s: String): Byte = parseDecimalByte(s)

        @JvmStatic
        fun parseUnsigned(radix: Int, s: String): UIntValue? = parseUIntValue(radix, s)

        /** Parses an unsigned 64-bit decimal value; null on invalid input or overflow. */
        @JvmStatic
        fun parseULongValue(s: String): ULongValue? {
            RadixChecks.checkRadix(10)
            val length = s.length
            if (length != 0) {
                var index = 0
                val first = s[0]
                // The same sign rule as parseUIntValue applies: only a leading '+' followed by
                // more characters is accepted.
                if (IntrinsicsHelper.compare(first.code, 48) < 0) {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                }
                var result = 0L
                // 512409557603043100 is the largest unsigned 64-bit value divided by 36, a first
                // bound. When result passes it, result is checked against -7378697629483820647,
                // which is 1844674407370955161 (that maximum divided by 10) xored with
                // Long.MIN_VALUE. That quotient then becomes the bound.
                var limit = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Long.MIN_VALUE
                    if (java.lang.Long.compare(biased, limit xor Long.MIN_VALUE) > 0) {
                        if (limit != 512409557603043100L || java.lang.Long.compare(biased, -7378697629483820647L) > 0) {
                            return null
                        }
                        limit = 1844674407370955161L
                    }
                    val multiplied = result * 10L
                    result = (digit.toLong() and 0xffffffffL) + multiplied
                    // Detects a wrap on the final addition. Example: "18446744073709551615" is
                    // accepted, while "18446744073709551616" wraps to 0, below the product, and
                    // returns null.
                    if (java.lang.Long.compare(result xor Long.MIN_VALUE, multiplied xor Long.MIN_VALUE) < 0) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            return null
        }

        @JvmStatic
        fun charsToByteList(s: String): ArrayList<ByteValue> {
            val list = ArrayList<ByteValue>()
            val length = s.length
            for (index in 0 until length) {
                // Keeps the low eight bits of each UTF-16 char code, with no UTF-8 encoding.
                // Example: "é" (U+00E9) gives one entry 0xE9, and "€" (U+20AC) gives 0xAC.
                // toByteValueList encodes as UTF-8 instead.
                val b = s[index].code.toByte()
                list.add(ByteValue(b))
            }
            return list
        }
    }
}

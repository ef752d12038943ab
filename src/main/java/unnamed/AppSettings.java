/*
 * Gathers static helpers that the rest of the app calls directly: theme and attribute checks for
 * views, a cookie date parser, caller identity checks through the package and app-op services,
 * number conversions, a service-provider lookup, and conversion of stored work states and
 * constraints. It also holds JSON-backed settings kept in SharedPreferences, packing and unpacking
 * of event logs, node filtering, a bridge from a Play services Task to a coroutine, resource
 * closing, binary search, and layout chain constraints fed to a linear solver. The only static
 * fields written at run time are the two Class caches that findServiceProvider fills. The settings
 * methods share the JsonInstances.json codec and their preference files, so each loader must use
 * the same file name, key and serializer as its saver. packEventLog and toRecordList are inverses
 * over a comma-separated payload, and buildRecords reads the display settings that
 * saveDisplaySettings writes.
 */
package unnamed;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.app.AppOpsManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Properties;
import java.util.RandomAccess;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.tasks.Task;

import java.security.ProviderException;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import se.dorrizo.PSD;

/**
 * Every member shown is static, so callers use it without creating an instance.
 */
public abstract class AppSettings
{
    /**
     * Shared zero-length arrays; having no elements, one instance can be handed to every caller
     * without copying.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[]{};
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /**
     * One-element attribute lists that checkThemeStyle resolves against the current theme; if the
     * single attribute has no value, the theme does not provide what that style family needs.
     */
    public static final int[] APPCOMPAT_THEME_ATTRS = {R.attr.colorPrimary};
    public static final int[] MATERIAL_THEME_ATTRS = {R.attr.colorPrimaryVariant};

    /**
     * Filters rather than converts: each character is kept only if it appears in the whitelist s1,
     * so anything else, including tabs, newlines and every character above '~', is dropped without
     * replacement. For example "Café 5" becomes "Caf 5". indexOf scans the whitelist once per
     * input character.
     */
    public static String stripNonAsciiChars(String s)
    {
        String s1 = " !\"#$%&'()*+,-.0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
        StringBuilder builder = new StringBuilder();
        for (int i = 0, l = s.length(); i < l; i++)
        {
            char ch = s.charAt(i);

            if (s1.indexOf(ch) >= 0)
            {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    /**
     * Loads className through the given loader, or through Class.forName when the loader is null,
     * and creates it with its no-argument constructor. A missing class and every other failure are
     * both rethrown as ProviderException with the cause attached, so callers need to catch only
     * that type.
     */
    public static Object instantiateProvider(final ClassLoader classLoader, String className)
    {
        Class<?> spiClass;
        try
        {
            if (classLoader == null)
            {
                spiClass = Class.forName(className);
            }
            else
            {
                spiClass = classLoader.loadClass(className);
            }
            // Class.newInstance needs an accessible no-argument constructor and passes on anything
            // the constructor throws, which the generic catch below wraps.
            return spiClass.newInstance();
        }
        catch (final ClassNotFoundException e)
        {
            throw new ProviderException("Provider " + className + " not found", e);
        }
        catch (final Exception e)
        {
            throw new ProviderException("Provider " + className + " could not be instantiated: " + e, e);
        }
    }

    /**
     * Runs both theme checks before resolving attrList, so a misconfigured theme is reported
     * before any values are read. The returned TypedArray belongs to the caller, who must recycle
     * it; the checks recycle their own arrays.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attrs, int[] attrList, int defStyleAttr, int defStyleRes, int... requiredAttrs)
    {
        ensureThemeAttributes(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attrs, attrList, defStyleAttr, defStyleRes, requiredAttrs);
        return context.obtainStyledAttributes(attrs, attrList, defStyleAttr, defStyleRes);
    }

    /**
     * The AppCompat check always runs. The MaterialComponents check runs only when the
     * themeEnforcement flag at index 1 is set and attribute R.attr.isMaterialTheme is either unresolved or
     * resolves to boolean false. Type 18 is TypedValue.TYPE_INT_BOOLEAN.
     */
    public static void ensureThemeAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean isM3Themed = typedArray.getBoolean(1, false);
        // Recycled at once because only the one flag is needed; the lookups that follow go through
        // the theme, not through this array.
        typedArray.recycle();

        if (isM3Themed)
        {
            TypedValue value = new TypedValue();
            // found is false only when the attribute cannot be resolved or resolves to boolean
            // false; any other resolved value, such as boolean true or a non-boolean type, counts
            // as present and skips the Material check.
            boolean found = context.getTheme().resolveAttribute(R.attr.isMaterialTheme, value, true) &&
                    (value.type != 18 || value.data != 0);

            if (!found)
            {
                checkThemeStyle(context, MATERIAL_THEME_ATTRS, "Theme.MaterialComponents");
            }
        }

        checkThemeStyle(context, APPCOMPAT_THEME_ATTRS, "Theme.AppCompat");
    }

    /**
     * Does nothing unless the ThemeEnforcement flag at index 2 is set. With no requiredAttrs, the
     * resource at index 0 must be set. With requiredAttrs, each entry is an index into attrList,
     * and every one of them must resolve to a resource id. A value of -1 marks an unset resource
     * throughout.
     */
    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] attrList, int defStyleAttr, int defStyleRes, int... requiredAttrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);

        if (!typedArray.getBoolean(2, false))
        {
            typedArray.recycle();
            return;
        }

        boolean hasTextAppearance = false;

        if (requiredAttrs.length == 0)
        {
            if (typedArray.getResourceId(0, -1) != -1)
            {
                hasTextAppearance = true;
            }
        }
        else
        {
            // Resolved separately because requiredAttrs index into the caller's attrList, not into
            // the ThemeEnforcement styleable. The loop stops at the first unresolved index: for
            // required {0, 2} with index 2 unset, hasTextAppearance ends false.
            TypedArray requiredArray = context.obtainStyledAttributes(attrs, attrList, defStyleAttr, defStyleRes);
            hasTextAppearance = true;

            for (int requiredAttr : requiredAttrs)
            {
                if (requiredArray.getResourceId(requiredAttr, -1) == -1)
                {
                    hasTextAppearance = false;
                    break;
                }
            }

            requiredArray.recycle();
        }

        // Recycled before the failure is reported, so the array is released whatever
        // Checks.illegalArgument does.
        typedArray.recycle();

        if (!hasTextAppearance)
        {
            Checks.illegalArgument("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * Resolves attrs against the context theme with no AttributeSet, so it checks only what the
     * theme itself declares. The first attribute without a value triggers the error naming
     * styleName, and the array is recycled on both paths.
     */
    public static void checkThemeStyle(Context context, int[] attrs, String styleName)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs);

        for (int i = 0; i < attrs.length; i++)
        {
            if (!typedArray.hasValue(i))
            {
                typedArray.recycle();
                Checks.illegalArgument(BuilderUtil.concat("The style on this component requires your app theme to be ", styleName, " (or a descendant)."));
                return;
            }
        }

        typedArray.recycle();
    }

    /**
     * Parses a date from s[0, endIndex) in loose token form. The text is split into runs of token
     * characters, and each run is tried as a time, a day of month, a month name and a year, in
     * that order. Each field takes only its first match. Afterwards the year is widened and every
     * field is range-checked; a missing or out-of-range field goes to Checks.illegalArgument and
     * the method returns 0. The result is milliseconds since the epoch in UTC.
     */
    public static long parseCookieDate(int endIndex, String s)
    {
        // Skip leading delimiters to find the start of the first date token.
        int position = skipUnsafeChars(s, 0, endIndex, false);

        // One Matcher is reused for every token; usePattern swaps the pattern but keeps the region
        // set in the loop, so each attempt sees only the current token.
        Matcher matcher = CookieDates.timePattern.matcher(s);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int tokenEnd;
        while (position < endIndex)
        {
            // tokenEnd is the first delimiter after position. Starting the scan at position + 1
            // works because the character at position is already known to be a token character.
            tokenEnd = skipUnsafeChars(s, position + 1, endIndex, true);
            matcher.region(position, tokenEnd);

            String matchedString;

            // A field is tried only while it is still -1, so a second token that looks like a time
            // cannot overwrite the first one. The order of the tests settles ambiguous tokens: a
            // token is checked as a time before a day of month, and as a day before a year.
            if ((hour == -1) && matcher.usePattern(CookieDates.timePattern).matches())
            {
                // {hour}:{minute}:{second}
                matchedString = matcher.group(1);
                // getClass() is called only so that a null group, from a group that took no part
                // in the match, throws NullPointerException here rather than later.
                matchedString.getClass();
                hour = Integer.parseInt(matchedString);
                matchedString = matcher.group(2);
                matchedString.getClass();
                minute = Integer.parseInt(matchedString);
                matchedString = matcher.group(3);
                matchedString.getClass();
                second = Integer.parseInt(matchedString);
            }
            else if ((dayOfMonth == -1) && matcher.usePattern(CookieDates.dayOfMonthPattern).matches())
            {
                matchedString = matcher.group(1);
                matchedString.getClass();
                dayOfMonth = Integer.parseInt(matchedString);
            }
            else if ((month == -1) && matcher.usePattern(CookieDates.monthPattern).matches())
            {
                // The month number follows from the position of its name within the pattern.
                matchedString = matcher.group(1);
                matchedString.getClass();
                Locale locale = Locale.US;
                locale.getClass();
                String s2 = matchedString.toLowerCase(locale);
                s2.getClass();
                String s1 = CookieDates.monthPattern.pattern();
                s1.getClass();
                month = s1.indexOf(s2) / 4;
            }
            else if ((year == -1) && matcher.usePattern(CookieDates.yearPattern).matches())
            {
                matchedString = matcher.group(1);
                matchedString.getClass();
                year = Integer.parseInt(matchedString);
            }
            // The next token starts at the first token character after the delimiter at tokenEnd;
            // when none remains, the call returns endIndex and the loop ends.
            position = skipUnsafeChars(s, tokenEnd + 1, endIndex, false);
        }

        // Two-digit years are widened: 70 to 99 go to the 1900s and 0 to 69 go to the 2000s, so 94
        // becomes 1994 and 5 becomes 2005. A year still at -1 matches neither range and fails the
        // 1601 check below.
        if (70 <= year && year < 100)
        {
            year += 1900;
        }

        if (year >= 0 && year < 70)
        {
            year += 2000;
        }

        // Each failed check passes a message to Checks.illegalArgument and then returns 0, so an
        // unparseable date reaches the caller as 0 whenever that call returns normally.
        if (year < 1601)
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        if (month == -1)
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        // Day 31 passes here for every month; an impossible day, such as 31 in a 30-day month, is
        // left to the non-lenient calendar below.
        if (!(1 <= dayOfMonth && dayOfMonth < 32))
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        if (!(hour >= 0 && hour < 24))
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        if (!(minute >= 0 && minute < 60))
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        if (!(second >= 0 && second < 60))
        {
            Checks.illegalArgument("Failed requirement.");
            return 0L;
        }

        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Because the calendar is not lenient, getTimeInMillis throws IllegalArgumentException for
        // combinations that do not exist, such as day 30 of month 2, instead of rolling them
        // forward. The field numbers are the Calendar constants YEAR, MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; MONTH counts from zero, hence month - 1.
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Scans s[startIndex, endIndex) and returns the first index whose class differs from the class
     * being skipped, or endIndex if there is none. A token character is a control character other
     * than tab, anything at or above 0x7f, a digit, an ASCII letter, or ':'. With isSafeChar false
     * the scan skips delimiters and stops at the first token character; with true it skips token
     * characters and stops at the first delimiter. For "  12:30" with endIndex 7: from 0 with
     * false it returns 2, and from 3 with true it returns 7.
     */
    public static int skipUnsafeChars(String s, int startIndex, int endIndex, boolean isSafeChar)
    {
        for (int i = startIndex; i < endIndex; i++)
        {
            char c = s.charAt(i);
            if ((((c < ' ') && (c != 0x9)) ||
                    (c >= 0x7f) ||
                    (('0' <= c) && (c < ':')) ||
                    (('a' <= c) && (c < '{')) ||
                    (('A' <= c) && (c < '[')) ||
                    (c == ':')) == !isSafeChar)
            {
                return i;
            }
        }

        return endIndex;
    }

    /**
     * Returns true only when uid owns the Play services package, as isPackageOpAllowed checks, and
     * that package's signing data passes GoogleSignatureVerifier.zzb. The call with false is tried
     * first. If only the call with true passes, honorsDebugCertificates decides, and a warning is
     * logged when it refuses. A missing package is caught and gives false.
     */
    public static boolean isTrustedGoogleApp(Context context, int uid)
    {
        if (isPackageOpAllowed(uid, context, "com.google.android.gms"))
        {
            try
            {
                PackageManager pm = context.getPackageManager();

                // Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo carries
                // the signing certificates that the zzb calls examine.
                PackageInfo packageInfo = pm.getPackageInfo("com.google.android.gms", 64);

                GoogleSignatureVerifier verifier = GoogleSignatureVerifier.getInstance(context);
                verifier.getClass();
                if (packageInfo == null)
                {
                    return false;
                }
                if (GoogleSignatureVerifier.zzb(packageInfo, false))
                {
                    return true;
                }
                if (GoogleSignatureVerifier.zzb(packageInfo, true))
                {
                    if (GooglePlayServicesUtilLight.honorsDebugCertificates(context))
                    {
                        return true;
                    }
                    else
                    {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                    }
                }
                return false;

            }
            catch (PackageManager.NameNotFoundException e)
            {
                Log.isLoggable("UidVerifier", 3);
            }
        }
        return false;
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when packageName does not belong to uid,
     * and that becomes false; a normal return means the pairing holds. A missing app-ops service
     * is not caught, so its NullPointerException reaches the caller.
     */
    public static boolean isPackageOpAllowed(int uid, Context context, String packageName)
    {
        try
        {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            if (appOpsManager == null)
            {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        }
        catch (SecurityException unused)
        {
            return false;
        }
    }
    /**
     * Converts a double to a signed 32-bit int by the steps quoted below. After truncating toward
     * zero, Java's % reduces the value modulo 2^32 and keeps its sign, and the long-to-int cast
     * then keeps only the low 32 bits. For example, 3000000000.7 truncates to 3000000000, is
     * unchanged by %, and casts to -1294967296; -1.5 truncates to -1 and returns -1.
     */
    public static int toInt32(double d)
    {
        // 1. Let number be the result of calling ToNumber on the input argument.
        // 2. If number is NaN, +0, -0, +INF, or -INF, return +0.
        if (Double.isNaN(d) || Double.isInfinite(d) || d == 0.0)
        {
            return 0;
        }

        // 3. Let posInt be the mathematical value that is the same sign as number and whose magnitude is floor(abs(number)).
        double posInt = (d > 0 ? 1 : -1) * Math.floor(Math.abs(d));

        // 4. Let int32bit be posInt modulo 2^32; that is, a finite integer value k of Number type with
        // positive sign and less than 2^32 in magnitude such that the mathematical difference of posInt
        // and k is mathematically an integer multiple of 2^32.
        double k = 2 * 2147483648.0; // 2^32

        // Needed because casting a value beyond the long range to long would saturate instead of
        // wrapping; after the modulo the magnitude is below 2^32, so the cast to long below is
        // exact.
        posInt = posInt % k;

        return (int) (long) posInt;
    }

    /**
     * Truncates toward zero. NaN becomes 0, while infinities and both zeros pass through
     * unchanged, so -0.0 keeps its sign. For example, 2.7 gives 2.0 and -2.7 gives -2.0.
     */
    public static double toInteger(double d)
    {
        // 1. Let number be the result of calling ToNumber on the input argument.
        // 2. If number is NaN, return +0.
        if (Double.isNaN(d))
        {
            return 0.0;
        }

        // 3. If number is +0, -0, +Infinity, or -Infinity, return number.
        if (Double.isInfinite(d) || d == 0 || d == +0 || d == -0)
        {
            return d;
        }

        // 4. Return the result of computing sign(number) * floor(abs(number)).
        return (d > 0 ? 1 : -1) * Math.floor(Math.abs(d));
    }
    /**
     * Lazily filled caches used only by findServiceProvider; two threads racing to fill one would
     * store the same Class value.
     */
    public static Class threadClass;
    public static Class selfClass;

    /**
     * Returns the last value reached by stepping from min toward max by step without passing max.
     * It subtracts (max mod step - min mod step) mod step from max, using non-negative remainders.
     * For min 1, max 10, step 4: 10 mod 4 = 2 and 1 mod 4 = 1, so the difference is 1 and the
     * result is 9 (1, 5, 9). A negative step swaps the roles: min 10, max 1, step -4 gives 2 (10,
     * 6, 2). An empty or single-point range returns max, and a zero step goes to
     * Checks.illegalArgument.
     */
    public static final int alignToStep(int min, int max, int step)
    {
        if (step > 0)
        {
            if (min < max)
            {
                int iv = Integer.valueOf(max) % step;
                // Java's % is negative for a negative left operand, so adding step moves each
                // remainder into [0, step) before the subtraction.
                if (iv < 0)
                {
                    iv += step;
                }
                int jv = Integer.valueOf(min) % step;
                if (jv < 0)
                {
                    jv += step;
                }
                int kv = (iv - jv) % step;
                if (kv < 0)
                {
                    kv += step;
                }
                return max - kv;
            }
        }
        else if (step < 0)
        {
            if (min > max)
            {
                int iv = Integer.valueOf(min) % -step;
                if (iv < 0)
                {
                    iv += -step;
                }
                int jv = Integer.valueOf(max) % -step;
                if (jv < 0)
                {
                    jv += -step;
                }
                int kv = (iv - jv) % -step;
                if (kv < 0)
                {
                    kv += -step;
                }
                return max + kv;
            }
        }
        else
        {
            Checks.illegalArgument("Step is zero.");
            return 0;
        }
        return max;
    }

    /**
     * Finds and instantiates a provider class named by propertyName, trying three sources in turn:
     * the system property, the propertyName key in java.home/lib/jaxp.properties, and the first
     * line of META-INF/services/propertyName from the chosen class loader. The first source that
     * yields a name wins; if none does, ProviderException is thrown. The loader is the current
     * thread's context class loader, fetched by reflection, or this class's own loader when that
     * method cannot be found.
     */
    public static Object findServiceProvider(String propertyName)
    {
        ClassLoader classLoader;
        try
        {
            Class clazz = null;
            try
            {
                Class threadCls = AppSettings.threadClass;
                if (threadCls != null)
                {
                    clazz = threadCls;
                }
                else
                {
                    clazz = (AppSettings.threadClass = Class.forName("java.lang.Thread"));
                }
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // A null parameter-type array and a null argument array both mean an empty list, which
            // matches the no-argument getContextClassLoader.
            Method method = clazz.getMethod("getContextClassLoader", null);
            try
            {
                classLoader = (ClassLoader) method.invoke(Thread.currentThread(), null);
            }
            catch (IllegalAccessException e)
            {
                throw new ProviderException("Unexpected IllegalAccessException", e);
            }
            catch (InvocationTargetException e)
            {
                throw new ProviderException("Unexpected InvocationTargetException", e);
            }
        }
        catch (NoSuchMethodException x)
        {
            // Reached only when getContextClassLoader is missing; the Class object is cached the
            // same way as threadClass.
            Class clazz = AppSettings.selfClass;
            if (clazz == null)
            {
                clazz = AppSettings.class;
                AppSettings.selfClass = AppSettings.class;
            }

            classLoader = clazz.getClassLoader();
        }

        try
        {
            // Only a SecurityException from reading the property is caught here. A
            // ProviderException from instantiateProvider escapes, so a named provider that fails
            // to load ends the search instead of falling through.
            String classNamec = System.getProperty(propertyName);
            if (classNamec != null)
            {
                Object found = "found system property " + classNamec;
                return instantiateProvider(classLoader, classNamec);
            }
        }
        catch (SecurityException se)
        {
        }

        try
        {
            String configFile = System.getProperty("java.home") + File.separator +
                    "lib" + File.separator + "jaxp.properties";

            File f = new File(configFile);
            // Any exception in this step is caught and the search moves on to the services file.
            // That includes a ProviderException when the file lacks the key or names a class that
            // cannot be created.
            if (f.exists())
            {
                Properties props = new Properties();
                props.load(new FileInputStream(f));
                String classNamec = props.getProperty(propertyName);
                return instantiateProvider(classLoader, classNamec);
            }
        }
        catch (Exception ex)
        {
        }

        String serviceId = "META-INF/services/" + propertyName;
        try
        {
            InputStream is;
            // With no loader the system class loader is searched, in line with
            // instantiateProvider's Class.forName fallback.
            if (classLoader == null)
            {
                is = ClassLoader.getSystemResourceAsStream(serviceId);
            }
            else
            {
                is = classLoader.getResourceAsStream(serviceId);
            }

            if (is != null)
            {
                BufferedReader rd;
                try
                {
                    rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    rd = new BufferedReader(new InputStreamReader(is));
                }
                // Only the first line is read, and it is taken as the class name unchanged, so it
                // must hold nothing but the name. An empty file yields null and falls through to
                // the final exception.
                String classNamec = rd.readLine();
                rd.close();

                if (classNamec != null && !"".equals(classNamec))
                {
                    Object loaded = "loaded from services: " + classNamec;
                    return instantiateProvider(classLoader, classNamec);
                }
            }
        }
        catch (Exception ex)
        {
        }

        // Reached when all three sources are absent, or when the file and services steps failed
        // and were caught.
        throw new ProviderException("Provider for " + propertyName + " cannot be found", null);
    }

    /**
     * Maps characters below '~' to their token byte in CHAR_TO_TOKEN; '~' and everything above it,
     * including every non-ASCII character, map to 0.
     */
    public static final byte charToLookupByte(char c)
    {
        return c < '~' ? kotlinx.serialization.json.internal.CharMappings.CHAR_TO_TOKEN[c] : 0;
    }

    /**
     * Reads two int arrays from an object stream, each stored as a length followed by that many
     * readInt values. The first array read is passed second to the InputData constructor, and the
     * second is passed first. Below API 28, or for empty input, it returns an InputData built from
     * null without reading the bytes. A negative length throws NegativeArraySizeException and
     * truncated data throws EOFException, in both cases after the streams are closed.
     */
    public static final InputData deserializeIntArrays(byte[] serialized) throws IOException
    {
        if (Build.VERSION.SDK_INT >= 28)
        {
            if (serialized.length == 0)
                return new InputData(null);

            ByteArrayInputStream bais = new ByteArrayInputStream(serialized);
            ObjectInputStream i = null;
            InputData ret = null;

            try
            {
                i = new ObjectInputStream(bais);
                int headerLen = i.readInt(); // read in array length
                final int[] threadSafeIntArray1 = new int[headerLen];

                for (int index = 0; index < headerLen; ++ index)
                {
                    threadSafeIntArray1[index] = i.readInt();
                }

                int destinationsLen = i.readInt(); // read in array length
                final int[] threadSafeIntArray2 = new int[destinationsLen];

                for (int index = 0; index < destinationsLen; ++ index)
                {
                    threadSafeIntArray2[index] = i.readInt();
                }

                ret = new InputData(threadSafeIntArray2, threadSafeIntArray1);
            }
            finally
            {
                // The nested finally closes the byte stream even if closing the object stream
                // throws; i is still null when the ObjectInputStream constructor itself rejected
                // the stream header.
                try
                {
                    if (i != null)
                    {
                        i.close();
                    }
                }
                finally
                {
                    bais.close();
                }
            }
            return ret;
        }
        else
        {
            return new InputData(null);
        }
    }

    /**
     * Reads content-URI triggers stored as a count followed, for each trigger, by a URI written as
     * a UTF string and a boolean that applies it to descendants. The LinkedHashSet keeps the
     * stored order and drops duplicates. An IOException while reading, including a bad stream
     * header, is printed, and the triggers read so far are returned instead of the exception being
     * thrown.
     */
    public static final LinkedHashSet readContentUriTriggers(byte[] bytes) throws IOException
    {
        LinkedHashSet triggers = new LinkedHashSet<>();
        if (bytes.length == 0)
        {
            return triggers;
        }

        try (ByteArrayInputStream stream = new ByteArrayInputStream(bytes))
        {
            try (ObjectInputStream input = new ObjectInputStream(stream))
            {
                int count = input.readInt();
                for (int i = 0; i < count; i++)
                {
                    Uri uri = Uri.parse(input.readUTF());
                    boolean triggerForDescendants = input.readBoolean();
                    // requireNonNull checks the parsed Uri before it is stored in the trigger.
                    triggers.add(new Constraints.ContentUriTrigger(Objects.requireNonNull(uri), triggerForDescendants));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return triggers;
    }

    /**
     * This returns the ordinal, while toWorkState maps numbers back by name. WorkInfo.State must
     * therefore stay declared in the order ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED,
     * CANCELLED, or stored values will read back as a different state.
     */
    public static final int stateToInt(WorkInfo.State state)
    {
        switch (state.ordinal())
        {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: Checks.throwDefault(); return 0;
        }
    }

    /**
     * Reverse of stateToInt; these numbers are the stored form, so reassigning them would change
     * the meaning of saved data. Unknown values are passed to Checks.illegalArgument, and null is
     * returned after that.
     */
    public static final WorkInfo.State toWorkState(int state)
    {
        switch (state)
        {
            case 0: return WorkInfo.State.ENQUEUED;
            case 1: return WorkInfo.State.RUNNING;
            case 2: return WorkInfo.State.SUCCEEDED;
            case 3: return WorkInfo.State.FAILED;
            case 4: return WorkInfo.State.BLOCKED;
            case 5: return WorkInfo.State.CANCELLED;
            default: Checks.illegalArgument(BuilderUtil.concat("Could not convert ", state, " to State")); return null;
        }
    }

    /**
     * Value 5 is accepted only on API 30 and later, so a stored 5 read on an older device is
     * reported as unconvertible, the same as any unknown number.
     */
    public static final NetworkType toNetworkType(int type)
    {
        switch (type)
        {
            case 0: return NetworkType.NOT_REQUIRED;
            case 1: return NetworkType.CONNECTED;
            case 2: return NetworkType.UNMETERED;
            case 3: return NetworkType.NOT_ROAMING;
            case 4: return NetworkType.METERED;
            default:
                if (Build.VERSION.SDK_INT >= 30 && type == 5)
                    return NetworkType.TEMPORARILY_UNMETERED;
                Checks.illegalArgument(BuilderUtil.concat("Could not convert ", type, " to NetworkType"));
                return null;
        }
    }

    /**
     * Stored 0 and 1 map to the two backoff policies; any other number goes to
     * Checks.illegalArgument, followed by null.
     */
    public static final BackoffPolicy toBackoffPolicy(int policy)
    {
        switch (policy)
        {
            case 0: return BackoffPolicy.EXPONENTIAL;
            case 1: return BackoffPolicy.LINEAR;
            default: Checks.illegalArgument(BuilderUtil.concat("Could not convert ", policy, " to BackoffPolicy")); return null;
        }
    }

    /**
     * Same scheme as toBackoffPolicy: 0 and 1 are the two stored out-of-quota policies, and every
     * other value is reported.
     */
    public static final OutOfQuotaPolicy toOutOfQuotaPolicy(int policy)
    {
        switch (policy)
        {
            case 0: return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
            case 1: return OutOfQuotaPolicy.DROP_WORK_REQUEST;
            default: Checks.illegalArgument(BuilderUtil.concat("Could not convert ", policy, " to OutOfQuotaPolicy")); return null;
        }
    }

    /**
     * Serializes the whole list as one JSON array and replaces the value stored under "pincodes"
     * in the "iotauth" file. commit writes synchronously, blocking the calling thread until the
     * write finishes. loadPincodes must use the same file, key and list serializer.
     */
    public static void savePincodes(List<IoToDPin> codes)
    {
        String newPrefs;

        Json jsonCodec = JsonInstances.json;

        jsonCodec.getClass();
        newPrefs = jsonCodec.encodeToString(BuiltinSerializersKt.ListSerializer(IoToDPin.Companion.serializer()), codes);

        PSD app = PSD.instance;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("iotauth", 0).edit();

        editor.putString("pincodes", newPrefs);
        editor.commit();
    }

    /**
     * Returns an empty list both when nothing is stored, because the default "[]" is an empty JSON
     * array, and when the stored JSON fails to decode, so callers cannot tell corrupt data from no
     * data.
     */
    public static List<IoToDPin> loadPincodes()
    {
        String prefs = "[]";

        PSD app = PSD.instance;
        SharedPreferences doc = AppContext.getContext().getSharedPreferences("iotauth", 0);

        doc.getClass();
        prefs = doc.getString("pincodes", "[]");

        if (prefs != null)
        {
            try
            {
                Json jsonCodec = JsonInstances.json;

                jsonCodec.getClass();
                return (List<IoToDPin>)jsonCodec.decodeFromString(BuiltinSerializersKt.ListSerializer(IoToDPin.Companion.serializer()), prefs);
            }
            catch (Exception ignored) { }

            return new ArrayList<>();
        }

        return new ArrayList<>();
    }

    /**
     * Equality that accepts nulls: two nulls are equal, a.equals runs only when a is non-null, and
     * a null a against a non-null b is unequal.
     */
    public static boolean objectsEqual(Object a, Object b)
    {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Decodes the JSON stored under "kPrivacySettings" in the "privacySettings" file. A null from
     * getString, or any exception while decoding, gives a fresh LiftSettings instead.
     */
    public static LiftSettings loadPrivacySettings()
    {
        LiftSettings liftSettings = null;
        PSD app = PSD.instance;

        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("privacySettings", 0);

        sharedPreferences.getClass();

        String json = sharedPreferences.getString("kPrivacySettings", "");

        if (json != null)
        {
            try
            {

                Json jsonCodec = JsonInstances.json;
                jsonCodec.getClass();

                return (LiftSettings) jsonCodec.decodeFromString((KSerializer) LiftSettings.Companion.serializer(), json);

            }
            catch (Exception ignored){}
            liftSettings = new LiftSettings();
        }
        return (liftSettings != null) ? liftSettings : new LiftSettings();
    }

    /**
     * Writes dpsd as JSON under "kDpsdPreferences" in the "display" file with a synchronous
     * commit; loadDisplaySettings reads it back, and buildRecords reads it through
     * loadDisplaySettings.
     */
    public static void saveDisplaySettings(PreferencesData dpsd)
    {
        String newPrefs;
        dpsd.getClass();

        Json jsonCodec = JsonInstances.json;
        jsonCodec.getClass();
        newPrefs = jsonCodec.encodeToString((KSerializer) PreferencesData.Companion.serializer(), dpsd);

        PSD app = PSD.instance;
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("display", 0).edit();
        editor.putString("kDpsdPreferences", newPrefs);
        editor.commit();
    }

    /**
     * Returns new PreferencesData defaults whenever nothing decodable is stored, so a corrupt
     * value resets the display options until the next save.
     */
    public static PreferencesData loadDisplaySettings()
    {
        PSD app = PSD.instance;
        SharedPreferences doc = AppContext.getContext().getSharedPreferences("display", 0);
        doc.getClass();
        String prefs = doc.getString("kDpsdPreferences", "");

        if (prefs != null)
        {
            try
            {
                Json jsonCodec = JsonInstances.json;
                jsonCodec.getClass();
                return (PreferencesData) jsonCodec.decodeFromString((KSerializer) PreferencesData.Companion.serializer(), prefs);
            }
            catch (Exception ignored)
            {
                return new PreferencesData();
            }
        }
        else
        {
            return new PreferencesData();
        }
    }

    /**
     * Builds the RecordsData for the event log named name. The mapping store is decoded from
     * "kEventLogMappingManagerMap" in "kELMMPrefs"; if that fails, mapping stays null and the log
     * gets no mappings and no entries list. Each raw entry becomes a CellSource whose time is
     * counted from the reference second 978307200. addRecord receives the logShowOpEvents option,
     * which is read once per call. A null list gives a log with no records.
     */
    public static RecordsData buildRecords(String name, List list)
    {
        name.getClass();
        List noEntries = null;
        EventLogMappingStore mapping = null;
        try
        {
            Json jsonCodec = JsonInstances.json;
            PSD app = PSD.instance;
            SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
            sharedPreferences.getClass();
            String string = sharedPreferences.getString("kEventLogMappingManagerMap", "");
            String mappingJson = string != null && string.length() != 0 ? string : "";
            jsonCodec.getClass();
            mapping = (EventLogMappingStore) jsonCodec.decodeFromString((KSerializer) EventLogMappingStore.Companion.serializer(), mappingJson);
        }
        catch (Exception ignored)
        {
        }

        EventLogMapping eventMapping = mapping != null ? mapping.find(name) : null;
        // The "OP3_" lookup supplies a second mapping that is passed alongside the one for name;
        // both are null when the store could not be read.
        EventLogMapping fallbackMapping = mapping != null ? mapping.find("OP3_") : null;
        List entries = mapping != null ? mapping.entries : noEntries;
        RecordsData log = new RecordsData(name, eventMapping, fallbackMapping, entries);
        boolean option = loadDisplaySettings().logShowOpEvents;

        if (list != null)
        {
            for (EventLogEntry entry : (List<EventLogEntry>) list)
            {
                entry.getClass();
                CellSource record = new CellSource();
                record.sequence = (int) entry.sequence;
                int code = record.code = (int) entry.code;
                int value = record.value = (int) entry.value;
                // When the low two bits of code are nonzero, the upper 16 bits of value, read as
                // unsigned, are subtracted as well. For code 5 and value 196608 (0x30000): 5 & 3 =
                // 1 and 196608 / 65536 = 3, so time = timestamp - 3 - 978307200. With code 4 the
                // value is not used.
                long timestamp = entry.timestamp;
                // 978307200 is 2001-01-01 in seconds since the Unix epoch.
                record.time = (code & 3) == 0
                        ? (int) timestamp - 978307200
                        : (int) timestamp - ((int) ((value & 0xffffffffL) / 65536L) + 978307200);
                log.addRecord(record, option);
            }
        }

        return log;
    }

    /**
     * Packs entries into blocks, one per run in which the sequence falls by exactly one from each
     * entry to the next, so the input is expected newest first. A block stores its first entry's
     * sequence and timestamp, plus a payload of comma-separated triples. The first triple starts
     * with 0; each later triple holds the previous timestamp minus this one, then code and value.
     * Entries 10@1000 (code 1, value 2), 9@990 (3, 4) and 5@900 (6, 7) give block 10/1000 with
     * "0,1,2,10,3,4" and block 5/900 with "0,6,7".
     */
    public static ArrayList packEventLog(List list)
    {
        list.getClass();
        ArrayList blocks = new ArrayList<>();
        long previousSequence = -1L;
        long previousTimestamp = 0L;
        EventLogBlock block = null;

        // Consecutive entries (sequence decreasing by one) share a block; each stores the time delta to its predecessor.
        for (EventLogEntry entry : (List<EventLogEntry>) list)
        {
            long sequence = entry.sequence;
            long value = entry.value;
            long code = entry.code;
            long timestamp = entry.timestamp;

            // Any gap or reordering in the sequence closes the current block and opens a new one,
            // whose payload restarts with a zero delta.
            if (sequence != previousSequence - 1L)
            {
                if (block != null)
                {
                    blocks.add(block);
                }
                String payload = "0," + code + "," + value;
                block = new EventLogBlock();
                block.firstSequence = sequence;
                block.firstTimestamp = timestamp;
                block.payload = payload;
            }
            else
            {
                block.payload = block.payload + "," + (previousTimestamp - timestamp) + "," + code + "," + value;
            }
            previousSequence = sequence;
            previousTimestamp = timestamp;
        }

        if (block != null)
        {
            blocks.add(block);
        }

        return blocks;
    }

    /**
     * Inverse of packEventLog. Each block is split into triples. For each triple the running
     * timestamp drops by the stored delta, and the sequence drops by one after each entry. Block
     * 10/1000 with "0,1,2,10,3,4" yields 10@1000 and 9@990. A field that does not parse as a long
     * becomes 0, and a trailing group of fewer than three fields is skipped.
     */
    public static ArrayList toRecordList(List list)
    {
        list.getClass();
        ArrayList entries = new ArrayList<>();

        for (EventLogBlock block : (List<EventLogBlock>) list)
        {
            long sequence = block.firstSequence;
            long timestamp = block.firstTimestamp;
            // The -1 limit keeps trailing empty fields, so empty code or value fields still count
            // toward their triple.
            List parts = java.util.Arrays.asList(block.payload.split(",", -1));

            for (int i = 0; i <= parts.size() - 3; i += 3)
            {
                Long parsedDelta = StringsKt.toLongOrNull((String) parts.get(i));
                long value = 0L;
                long delta = parsedDelta != null ? parsedDelta.longValue() : 0L;
                Long parsedCode = StringsKt.toLongOrNull((String) parts.get(i + 1));
                long code = parsedCode != null ? parsedCode.longValue() : 0L;
                Long parsedValue = StringsKt.toLongOrNull((String) parts.get(i + 2));
                if (parsedValue != null)
                {
                    value = parsedValue;
                }

                timestamp -= delta;
                EventLogEntry entry = new EventLogEntry();
                entry.sequence = sequence;
                entry.code = code;
                entry.value = value;
                entry.timestamp = timestamp;
                entries.add(entry);
                sequence -= 1L;
            }
        }

        return entries;
    }

    /**
     * Picks the reversal by the list's type: a ReversibleList reverses itself, reversing a
     * ReversedList unwraps its source, and any other list is wrapped, with RandomAccess lists
     * getting the random-access wrapper.
     */
    public static List reverse(List list)
    {
        if (list instanceof ReversibleList)
        {
            return ((ReversibleList) list).reverse();
        }
        if (list instanceof ReversedList)
        {
            return ((ReversedList) list).source;
        }
        if (list instanceof RandomAccess)
        {
            return new RandomAccessReversedList(list);
        }
        return new ReversedList(list);
    }

    /**
     * Works on a copy of list and keeps only nodes that are enabled and are either forced or have
     * a data key that the resolver maps to non-null. Each kept node is rebuilt with the same
     * primary flag, kind and data fields, except that links whose target is a disabled node are
     * dropped. Links with a null target are kept.
     */
    public static ArrayList filterActive(List list, NodeResolver resolver)
    {
        ArrayList nodes = new ArrayList(list);

        ArrayList activeNodes = new ArrayList<>();
        for (int i = 0, size = nodes.size(); i < size; i++)
        {
            Object item = nodes.get(i);
            Node node = (Node) item;
            if (node.enabled && (node.forced || resolver.resolve(node.data.key) != null))
            {
                activeNodes.add(item);
            }
        }

        ArrayList result = new ArrayList<>();
        for (int i = 0, size = activeNodes.size(); i < size; i++)
        {
            Node node = (Node) activeNodes.get(i);
            boolean primary = node.primary;
            NodeData data = node.data;
            Object kind = node.kind;
            Object key = data.key;
            int index = data.index;
            List inputs = data.inputs;
            List outputs = data.outputs;
            Iterable links = (Iterable) data.links;

            // Drop links that point at disabled nodes.
            ArrayList enabledLinks = new ArrayList<>();
            for (Object link : links)
            {
                Node target = ((NodeLink) link).target;
                if (target != null && !target.enabled)
                {
                    continue;
                }
                enabledLinks.add(link);
            }

            Object extra = data.extra;
            List tags = data.tags;
            NodeData filteredData = new NodeData(key, index, inputs, outputs, enabledLinks, extra, tags);
            result.add(new Node(primary, kind, filteredData, 56));
        }

        return result;
    }

    /**
     * Suspends a coroutine until task finishes and returns its result. A task that is already
     * complete is settled at once: its exception is rethrown, a cancelled task throws
     * CancellationException, and otherwise its result is returned. A task still running gets a
     * cancellable continuation that TaskCompletionListener is given, and the method returns
     * whatever getResult yields, which is the suspension marker while the task is pending.
     */
    public static final Object awaitTask(Task task, Continuation continuation)
    {
        try
        {
            if (task.isComplete())
            {
                // The exception is checked before cancellation, so a task that holds an exception
                // reports that exception rather than a CancellationException.
                Exception e = task.getException();
                if (e != null)
                {
                    throw e;
                }
                if (task.isCanceled())
                {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }

            final CancellableContinuationImpl call = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            call.initCancellability();
            // initCancellability runs before the listener is registered. Runnable::run as the
            // executor runs the listener on whichever thread completes the task, with no thread
            // switch.
            task.addOnCompleteListener(Runnable::run, new TaskCompletionListener(call));
            return call.getResult();
        }
        catch (Throwable e)
        {
            // sneakyThrow rethrows the original throwable unchanged, including checked ones,
            // instead of wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Closes resource after a block that may have failed with cause. With no cause, it releases
     * the resource by the first matching type: AutoCloseable close, ExecutorService shutdown,
     * TypedArray recycle, then the release methods of the media, DRM and content-provider types;
     * any other type goes to Checks.illegalArgument. With a cause, closing is tried the same way
     * and any failure is added to cause as suppressed, so the original error stays primary. A null
     * resource is ignored.
     */
    public static final void closeResource(Object resource, Throwable cause)
    {
        try
        {
            if (resource != null)
            {
                if (cause == null)
                {
                    // AutoCloseable is tested first, so a type that is both AutoCloseable and one
                    // of the later types is closed with close().
                    if (resource instanceof AutoCloseable)
                    {
                        ((AutoCloseable) resource).close();
                        return;
                    }
                    if (resource instanceof ExecutorService)
                    {
                        ((ExecutorService) resource).shutdown();
                        return;
                    }
                    if (resource instanceof TypedArray)
                    {
                        ((TypedArray) resource).recycle();
                        return;
                    }
                    if (resource instanceof MediaMetadataRetriever)
                    {
                        ((MediaMetadataRetriever) resource).release();
                        return;
                    }
                    if ((Object) resource instanceof MediaDrm)
                    {
                        ((MediaDrm) (Object) resource).release();
                        return;
                    }
                    if (resource instanceof DrmManagerClient)
                    {
                        ((DrmManagerClient) resource).release();
                        return;
                    }
                    if (resource instanceof ContentProviderClient)
                    {
                        ((ContentProviderClient) resource).release();
                        return;
                    }
                    Checks.illegalArgument("Cannot close " + resource);
                    return;
                }

                try
                {
                    closeResource(resource, null);
                    return;
                }
                catch (Throwable e)
                {
                    cause.addSuppressed(e);
                    return;
                }
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * Creates the parent directories of the file's canonical path, so ".." segments are resolved
     * first. The result of mkdirs is ignored and success is judged by isDirectory afterwards,
     * which also accepts a directory that already existed. A file with no parent needs nothing.
     */
    public static void createParentDirectories(File file) throws IOException
    {
        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null)
        {
            parentFile.mkdirs();
            if (!parentFile.isDirectory())
            {
                String path = String.valueOf(file);
                // 39 is the length of the message prefix "Unable to create parent directories of
                // ", so the builder is sized to hold the whole message without growing.
                throw new IOException(new StringBuilder(path.length() + 39)
                        .append("Unable to create parent directories of ").append(path).toString());
            }
        }
    }

    /**
     * Turns a token byte into a readable phrase. Codes 1, 2 and 4 to 10 name a specific character
     * or the end of input, and 127 is the invalid token. Every other code, including 0 and 3,
     * gives "valid token".
     */
    public static final String describeJsonToken(byte token)
    {
        if (token == 1)
        {
            return "quotation mark '\"'";
        }
        else if (token == 2)
        {
            return "string escape sequence '\\'";
        }
        else if (token == 4)
        {
            return "comma ','";
        }
        else if (token == 5)
        {
            return "colon ':'";
        }
        else if (token == 6)
        {
            return "start of the object '{'";
        }
        else if (token == 7)
        {
            return "end of the object '}'";
        }
        else if (token == 8)
        {
            return "start of the array '['";
        }
        else if (token == 9)
        {
            return "end of the array ']'";
        }
        else if (token == 10)
        {
            return "end of the input";
        }
        else if (token == 127)
        {
            return "invalid token";
        }
        else
        {
            return "valid token";
        }
    }

    /**
     * Accumulates values so that a single value is stored bare and only the second append
     * allocates a list: null plus a gives a, a plus b gives [a, b], and [a, b] plus c appends in
     * place and returns the same list. The type alone marks the accumulator, so a first value that
     * is itself an ArrayList receives later values instead of being wrapped.
     */
    public static final Object appendToList(Object resultValue, Object valueToAppend)
    {
        if (resultValue == null)
        {
            return valueToAppend;
        }
        if (resultValue instanceof ArrayList)
        {
            ((ArrayList) resultValue).add(valueToAppend);
            return resultValue;
        }
        else
        {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(resultValue);
            arrayList.add(valueToAppend);
            return arrayList;
        }
    }

    /**
     * Adds linear-solver constraints for every horizontal chain of container (orientation 0,
     * anchor slots 0 and 1) or every vertical one (non-zero orientation, slots 2 and 3). A first
     * pass, run once per chain and then remembered through chain.defined, walks the chain and
     * caches its widget count, first and last visible widgets, head, match widgets and weight
     * totals. A second pass, run only when widgets is null or contains the chain's first widget,
     * ties each widget's start to its predecessor and constrains the chain's end. It then shares
     * space among weighted widgets and centers or spreads the chain according to the head's chain
     * style.
     */
    public static void applyChainConstraints(WidgetContainer container, LinearSolver solver, ArrayList widgets, int orientation)
    {
        int offset;
        ChainInfo[] chains;
        int chainCount;
        if (orientation == 0)
        {
            chainCount = container.horizontalChainCount;
            chains = container.horizontalChains;
            offset = 0;
        }
        else
        {
            chainCount = container.verticalChainCount;
            chains = container.verticalChains;
            offset = 2;
        }

        for (int chainIndex = 0; chainIndex < chainCount; chainIndex++)
        {
            ChainInfo chain = chains[chainIndex];
            boolean defined = chain.defined;
            Widget first = chain.first;
            Anchor[] firstAnchors = first.anchors;
            Variable lastTargetVariable = null;

            // Collect the chain's widgets, visible ends and match-constraint weights once.
            if (!defined)
            {
                // The walk uses chain.orientation, while the constraint pass below uses the
                // orientation argument and offset; anchorOffset is the start slot for the walk's
                // orientation and anchorOffset + 1 is its end slot.
                int chainOrientation = chain.orientation;
                int anchorOffset = chainOrientation * 2;
                Widget widget = first;
                Widget previous = widget;
                boolean done = false;
                while (!done)
                {
                    chain.widgetCount++;
                    Widget[] nextVisible = widget.nextChainWidgets;
                    Anchor[] anchors = widget.anchors;
                    // Both links are cleared before being set again during the walk, so a widget
                    // keeps no successor left over from an earlier chain.
                    nextVisible[chainOrientation] = null;
                    widget.nextMatchWidgets[chainOrientation] = null;
                    // A widget whose visibility is 8 still counts in widgetCount and stays linked
                    // in the chain, but never becomes firstVisible, lastVisible or a match widget.
                    if (widget.visibility != 8)
                    {
                        widget.getLength(chainOrientation);
                        anchors[anchorOffset].getMargin();
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        anchors[anchorOffset].getMargin();
                        anchors[endOffset].getMargin();
                        if (chain.firstVisible == null)
                        {
                            chain.firstVisible = widget;
                        }
                        chain.lastVisible = widget;
                        int behavior = widget.dimensionBehaviors[chainOrientation];
                        // Behavior 3 marks a match-constraint dimension. Match defaults 0, 2 and 3
                        // count toward matchCount, and their positive weights toward totalWeight,
                        // but only 0 and 3 join weightedWidgets. There, a negative weight counts
                        // as unspecified and a non-negative weight as specified.
                        if (behavior == 3)
                        {
                            int matchDefault = widget.matchConstraintDefaults[chainOrientation];
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2)
                            {
                                chain.matchCount++;
                                float weight = widget.weights[chainOrientation];
                                if (weight > 0.0F)
                                {
                                    chain.totalWeight += weight;
                                }
                                if (widget.visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3))
                                {
                                    if (weight < 0.0F)
                                    {
                                        chain.hasUndefinedWeights = true;
                                    }
                                    else
                                    {
                                        chain.hasDefinedWeights = true;
                                    }
                                    if (chain.weightedWidgets == null)
                                    {
                                        chain.weightedWidgets = new ArrayList<>();
                                    }
                                    chain.weightedWidgets.add(widget);
                                }
                                if (chain.firstMatch == null)
                                {
                                    chain.firstMatch = widget;
                                }
                                Widget lastMatch = chain.lastMatch;
                                if (lastMatch != null)
                                {
                                    // nextMatchWidgets links the match widgets into their own list
                                    // in chain order.
                                    lastMatch.nextMatchWidgets[chainOrientation] = widget;
                                }
                                chain.lastMatch = widget;
                            }
                            if (chainOrientation == 0)
                            {
                                if (widget.matchDefaultWidth == 0 && widget.matchMinWidth == 0)
                                {
                                    int maxWidth = widget.matchMaxWidth;
                                }
                            }
                            else if (widget.matchDefaultHeight == 0 && widget.matchMinHeight == 0)
                            {
                                int maxHeight = widget.matchMaxHeight;
                            }
                        }
                    }
                    if (previous != widget)
                    {
                        previous.nextChainWidgets[chainOrientation] = widget;
                    }
                    // The next widget is accepted only when the link runs both ways: this widget's
                    // end anchor targets it, and its start anchor targets back to this widget. Any
                    // other arrangement ends the chain here, leaving widget as the last one.
                    Anchor endTarget = anchors[anchorOffset + 1].target;
                    Widget next;
                    if (endTarget != null)
                    {
                        next = endTarget.owner;
                        Anchor backTarget = next.anchors[anchorOffset].target;
                        if (backTarget == null || backTarget.owner != widget)
                        {
                            next = null;
                        }
                    }
                    else
                    {
                        next = null;
                    }
                    if (next == null)
                    {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                Widget firstVisible = chain.firstVisible;
                if (firstVisible != null)
                {
                    firstVisible.anchors[anchorOffset].getMargin();
                }
                Widget lastVisible = chain.lastVisible;
                if (lastVisible != null)
                {
                    Anchor[] lastAnchors = lastVisible.anchors;
                    anchorOffset++;
                    lastAnchors[anchorOffset].getMargin();
                }
                chain.last = widget;
                // In a right-to-left horizontal chain the head, whose style and bias the
                // constraint pass reads, is the last widget; otherwise it is the first.
                if (chainOrientation == 0 && chain.rtl)
                {
                    chain.head = widget;
                }
                else
                {
                    chain.head = first;
                }
                // Complex weights means some weighted widgets have a weight and some do not, which
                // changes how the weight loop below treats the unspecified ones.
                chain.hasComplexWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
            }
            // Set even when the walk was skipped, so later calls reuse the cached chain data
            // instead of walking again.
            chain.defined = true;

            // widgets acts as a filter: null means every chain; otherwise only chains whose first
            // widget is listed get constraints. Every chain is still walked above.
            if (widgets == null || widgets.contains(first))
            {
                Widget last = chain.last;
                Widget firstVisible = chain.firstVisible;
                Widget lastVisible = chain.lastVisible;
                Widget head = chain.head;
                float totalWeight = chain.totalWeight;
                int[] containerBehaviors = container.dimensionBehaviors;
                Anchor[] containerAnchors = container.anchors;
                // Container behavior 2 in this orientation turns on the wrapContent constraints,
                // which keep each widget's start after the container's start and the container's
                // end after the last widget.
                boolean wrapContent = containerBehaviors[orientation] == 2;
                Widget widget;
                boolean spread;
                boolean spreadInside;
                boolean packed;
                if (orientation == 0)
                {
                    int style = head.horizontalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                    widget = first;
                }
                else
                {
                    int style = head.verticalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                    widget = first;
                }

                // Connect each widget's start to its predecessor.
                boolean done = false;
                while (!done)
                {
                    Anchor[] anchors = widget.anchors;
                    int[] behaviors = widget.dimensionBehaviors;
                    Anchor begin = anchors[offset];
                    // A packed chain starts with strength 1 for the start equality and raises it
                    // to 8 for every widget after the first and first visible; other styles use 4,
                    // or 5 for a widget with match default 0.
                    int strength = packed ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean matchSpread = behaviors[orientation] == 3 && widget.matchConstraintDefaults[orientation] == 0;
                    Anchor beginTarget = begin.target;
                    // For every widget but the first, the margin of the anchor this start targets
                    // is added, so the gap is the sum of both margins.
                    if (beginTarget != null && widget != first)
                    {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (packed && widget != first && widget != firstVisible)
                    {
                        strength = 8;
                    }
                    Anchor target = begin.target;
                    if (target != null)
                    {
                        Variable beginVariable = begin.variable;
                        Variable targetVariable = target.variable;
                        // The start is kept at or after its target with strength 6 for the first
                        // visible widget and 8 for the others. It is also pulled to equal the
                        // target, at strength 5 for the first visible widget of a packed chain
                        // when its inChain flag is set, and otherwise at the strength chosen
                        // above.
                        if (widget == firstVisible)
                        {
                            solver.addGreaterThan(beginVariable, targetVariable, margin, 6);
                        }
                        else
                        {
                            solver.addGreaterThan(beginVariable, targetVariable, margin, 8);
                        }
                        if (matchSpread && !packed)
                        {
                            strength = 5;
                        }
                        int equalityStrength = widget == firstVisible && packed && widget.inChain[orientation] ? 5 : strength;
                        solver.addEquality(begin.variable, begin.target.variable, margin, equalityStrength);
                    }
                    if (wrapContent)
                    {
                        if (widget.visibility != 8 && behaviors[orientation] == 3)
                        {
                            solver.addGreaterThan(anchors[offset + 1].variable, anchors[offset].variable, 0, 5);
                        }
                        solver.addGreaterThan(anchors[offset].variable, containerAnchors[offset].variable, 0, 8);
                    }
                    Anchor endTarget = anchors[offset + 1].target;
                    Widget next;
                    if (endTarget != null)
                    {
                        next = endTarget.owner;
                        Anchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != widget)
                        {
                            next = null;
                        }
                    }
                    else
                    {
                        next = null;
                    }
                    if (next != null)
                    {
                        widget = next;
                    }
                    else
                    {
                        done = true;
                    }
                }

                // When the last widget's end is attached, the last visible widget's end is kept at
                // or before that target. If the target belongs to the container, the end is also
                // pulled onto it: at strength 5 for a match-default-0 widget outside packed mode,
                // or at 4 in a packed chain.
                if (lastVisible != null)
                {
                    Anchor[] lastAnchors = last.anchors;
                    int endOffset = offset + 1;
                    if (lastAnchors[endOffset].target != null)
                    {
                        Anchor end = lastVisible.anchors[endOffset];
                        Anchor endTarget;
                        if (lastVisible.dimensionBehaviors[orientation] == 3 && lastVisible.matchConstraintDefaults[orientation] == 0
                                && !packed && (endTarget = end.target).owner == container)
                        {
                            solver.addEquality(end.variable, endTarget.variable, -end.getMargin(), 5);
                        }
                        else if (packed)
                        {
                            Anchor target = end.target;
                            if (target.owner == container)
                            {
                                solver.addEquality(end.variable, target.variable, -end.getMargin(), 4);
                            }
                        }
                        solver.addLowerThan(end.variable, last.anchors[endOffset].target.variable, -end.getMargin(), 6);
                    }
                }

                if (wrapContent)
                {
                    int endOffset = offset + 1;
                    Variable containerEnd = containerAnchors[endOffset].variable;
                    Anchor lastEnd = last.anchors[endOffset];
                    solver.addGreaterThan(containerEnd, lastEnd.variable, lastEnd.getMargin(), 8);
                }

                // Distribute space between match-constraint widgets by weight.
                ArrayList weighted = chain.weightedWidgets;
                if (weighted != null)
                {
                    int size = weighted.size();
                    if (size > 1)
                    {
                        // With only unspecified weights, totalWeight becomes the match count and
                        // each such widget is given weight 1 below, so all share equally. With
                        // mixed weights, the unspecified ones are instead held at zero size by an
                        // end-equals-start equality.
                        if (chain.hasUndefinedWeights && !chain.hasComplexWeights)
                        {
                            totalWeight = chain.matchCount;
                        }
                        Widget previousMatch = null;
                        float previousWeight = 0.0F;
                        for (int index = 0; index < size; index++)
                        {
                            Widget match = (Widget) weighted.get(index);
                            float[] weights = match.weights;
                            Anchor[] matchAnchors = match.anchors;
                            float weight = weights[orientation];
                            if (weight < 0.0F)
                            {
                                if (chain.hasComplexWeights)
                                {
                                    solver.addEquality(matchAnchors[offset + 1].variable, matchAnchors[offset].variable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // A zero weight pins the widget to zero size at strength 8 and leaves
                            // previousMatch unchanged, so that widget does not join the ratio
                            // rows.
                            int sign = weight > 0.0F ? 1 : weight == 0.0F ? 0 : -1;
                            if (sign == 0)
                            {
                                solver.addEquality(matchAnchors[offset + 1].variable, matchAnchors[offset].variable, 0, 8);
                            }
                            else
                            {
                                // Each weighted widget is tied to the previous one by the row
                                // prevBegin - prevEnd + r·end - r·begin = 0, meaning previous size
                                // = r × this size, with r = previousWeight / weight. For weights 1
                                // and 2 with total 3, r = (1/3)/(2/3) = 0.5, so the first widget
                                // is half as large. Equal weights, or a zero total, use r = 1.
                                if (previousMatch != null)
                                {
                                    Anchor[] previousAnchors = previousMatch.anchors;
                                    Variable previousBegin = previousAnchors[offset].variable;
                                    int endOffset = offset + 1;
                                    Variable previousEnd = previousAnchors[endOffset].variable;
                                    Variable begin = matchAnchors[offset].variable;
                                    Variable end = matchAnchors[endOffset].variable;
                                    Row row = solver.createRow();
                                    row.constantValue = 0.0F;
                                    if (totalWeight != 0.0F && previousWeight != weight)
                                    {
                                        RowVariables variables = row.variables;
                                        if (previousWeight == 0.0F)
                                        {
                                            variables.put(previousBegin, 1.0F);
                                            row.variables.put(previousEnd, -1.0F);
                                        }
                                        else if (sign == 0)
                                        {
                                            variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                        }
                                        else
                                        {
                                            float ratio = previousWeight / totalWeight / (weight / totalWeight);
                                            variables.put(previousBegin, 1.0F);
                                            row.variables.put(previousEnd, -1.0F);
                                            row.variables.put(end, ratio);
                                            row.variables.put(begin, -ratio);
                                        }
                                    }
                                    else
                                    {
                                        row.variables.put(previousBegin, 1.0F);
                                        row.variables.put(previousEnd, -1.0F);
                                        row.variables.put(end, 1.0F);
                                        row.variables.put(begin, -1.0F);
                                    }
                                    solver.addRow(row);
                                }
                                previousWeight = weight;
                                previousMatch = match;
                            }
                        }
                    }
                }

                centering:
                {
                    // A chain with one visible widget, or any packed chain, is placed as a whole:
                    // the first visible start and the last visible end are centered between the
                    // outer targets of the first and last widgets, with the head's bias for this
                    // orientation.
                    if (firstVisible != null && (firstVisible == lastVisible || packed))
                    {
                        Anchor begin = firstAnchors[offset];
                        Anchor[] lastAnchors = last.anchors;
                        int endOffset = offset + 1;
                        Anchor end = lastAnchors[endOffset];
                        Anchor beginTarget = begin.target;
                        Variable beginTargetVariable;
                        if (beginTarget != null)
                        {
                            beginTargetVariable = beginTarget.variable;
                        }
                        else
                        {
                            beginTargetVariable = null;
                        }
                        Anchor endTarget = end.target;
                        Variable endTargetVariable;
                        if (endTarget != null)
                        {
                            endTargetVariable = endTarget.variable;
                        }
                        else
                        {
                            endTargetVariable = null;
                        }
                        Anchor firstBegin = firstVisible.anchors[offset];
                        if (lastVisible != null)
                        {
                            end = lastVisible.anchors[endOffset];
                        }
                        if (beginTargetVariable != null && endTargetVariable != null)
                        {
                            float bias = orientation == 0 ? head.horizontalBias : head.verticalBias;
                            int beginMargin = firstBegin.getMargin();
                            int endMargin = end.getMargin();
                            solver.addCentering(firstBegin.variable, beginTargetVariable, beginMargin, bias, endTargetVariable, end.variable, endMargin, 7);
                        }
                    }
                    else
                    {
                        // Spread style: each visible widget is centered at 0.5 between the end of
                        // the previous visible widget (or the chain's start target for the first)
                        // and the start of the next visible widget (or the target of the last
                        // widget's end). Widgets with visibility 8 are skipped, and the two outer
                        // widgets use their own outer margins instead of summed inner ones.
                        if (spread && firstVisible != null)
                        {
                            int matchCount = chain.matchCount;
                            // allMatch needs matchCount to equal widgetCount, which also counts
                            // widgets with visibility 8; it raises the centering strength from 5
                            // to 8.
                            boolean allMatch = matchCount > 0 && chain.widgetCount == matchCount;
                            Widget current = firstVisible;
                            Widget previousVisible = current;
                            while (true)
                            {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null)
                                {
                                    break centering;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next;
                                // Advances past widgets with visibility 8 to the next one that
                                // takes part in spacing; null means none remain.
                                for (next = current.nextChainWidgets[orientation]; next != null && next.visibility == 8; next = next.nextChainWidgets[orientation])
                                {
                                }
                                if (next != null || current == lastVisible)
                                {
                                    Anchor begin = currentAnchors[offset];
                                    Variable beginVariable = begin.variable;
                                    Anchor beginTarget = begin.target;
                                    Variable beginTargetVariable;
                                    if (beginTarget != null)
                                    {
                                        beginTargetVariable = beginTarget.variable;
                                    }
                                    else
                                    {
                                        beginTargetVariable = null;
                                    }
                                    if (previousVisible != current)
                                    {
                                        beginTargetVariable = previousAnchors[offset + 1].variable;
                                    }
                                    else if (current == firstVisible)
                                    {
                                        Anchor firstTarget = firstAnchors[offset].target;
                                        if (firstTarget != null)
                                        {
                                            beginTargetVariable = firstTarget.variable;
                                        }
                                        else
                                        {
                                            beginTargetVariable = null;
                                        }
                                    }
                                    int beginMargin = begin.getMargin();
                                    int endOffset = offset + 1;
                                    int endMargin = currentAnchors[endOffset].getMargin();
                                    Anchor nextAnchor;
                                    Variable nextVariable;
                                    if (next != null)
                                    {
                                        nextAnchor = next.anchors[offset];
                                        nextVariable = nextAnchor.variable;
                                    }
                                    else
                                    {
                                        nextAnchor = last.anchors[endOffset].target;
                                        if (nextAnchor != null)
                                        {
                                            nextVariable = nextAnchor.variable;
                                        }
                                        else
                                        {
                                            nextVariable = null;
                                        }
                                    }
                                    Variable endVariable = currentAnchors[endOffset].variable;
                                    if (nextAnchor != null)
                                    {
                                        endMargin += nextAnchor.getMargin();
                                    }
                                    int totalBeginMargin = previousAnchors[endOffset].getMargin() + beginMargin;
                                    if (beginVariable != null && beginTargetVariable != null && nextVariable != null && endVariable != null)
                                    {
                                        if (current == firstVisible)
                                        {
                                            totalBeginMargin = firstVisible.anchors[offset].getMargin();
                                        }
                                        if (current == lastVisible)
                                        {
                                            endMargin = lastVisible.anchors[endOffset].getMargin();
                                        }
                                        solver.addCentering(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, nextVariable, endVariable, endMargin, allMatch ? 8 : 5);
                                    }
                                }
                                if (current.visibility != 8)
                                {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // Spread-inside style: only the inner visible widgets are centered between
                        // their neighbours, while the first and last visible widgets are pinned to
                        // the chain's outer targets by equalities at strength 5. A single visible
                        // widget is centered between those targets instead.
                        if (spreadInside && firstVisible != null)
                        {
                            int matchCount = chain.matchCount;
                            boolean allMatch = matchCount > 0 && chain.widgetCount == matchCount;
                            Widget previousVisible = firstVisible;
                            Widget current = previousVisible;
                            while (true)
                            {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null)
                                {
                                    break;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next;
                                for (next = current.nextChainWidgets[orientation]; next != null && next.visibility == 8; next = next.nextChainWidgets[orientation])
                                {
                                }
                                // Skips the outer widgets, which are pinned after the loop. When
                                // the next widget is the last visible one, the centering uses that
                                // widget's start anchor, paired with the current widget's own end.
                                if (current != firstVisible && current != lastVisible && next != null)
                                {
                                    if (next == lastVisible)
                                    {
                                        next = null;
                                    }
                                    Anchor begin = currentAnchors[offset];
                                    Variable beginVariable = begin.variable;
                                    int endOffset = offset + 1;
                                    Variable previousEnd = previousAnchors[endOffset].variable;
                                    int beginMargin = begin.getMargin();
                                    int endMargin = currentAnchors[endOffset].getMargin();
                                    Anchor nextAnchor;
                                    Variable nextVariable;
                                    Variable nextTargetVariable;
                                    if (next != null)
                                    {
                                        nextAnchor = next.anchors[offset];
                                        nextVariable = nextAnchor.variable;
                                        Anchor nextTarget = nextAnchor.target;
                                        if (nextTarget != null)
                                        {
                                            nextTargetVariable = nextTarget.variable;
                                        }
                                        else
                                        {
                                            nextTargetVariable = null;
                                        }
                                    }
                                    else
                                    {
                                        nextAnchor = lastVisible.anchors[offset];
                                        if (nextAnchor != null)
                                        {
                                            nextVariable = nextAnchor.variable;
                                        }
                                        else
                                        {
                                            nextVariable = null;
                                        }
                                        nextTargetVariable = currentAnchors[endOffset].variable;
                                    }
                                    if (nextAnchor != null)
                                    {
                                        endMargin += nextAnchor.getMargin();
                                    }
                                    int totalBeginMargin = previousAnchors[endOffset].getMargin() + beginMargin;
                                    int strength = allMatch ? 8 : 4;
                                    if (beginVariable != null && previousEnd != null && nextVariable != null && nextTargetVariable != null)
                                    {
                                        solver.addCentering(beginVariable, previousEnd, totalBeginMargin, 0.5F, nextVariable, nextTargetVariable, endMargin, strength);
                                    }
                                }
                                if (current.visibility != 8)
                                {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            Anchor begin = firstVisible.anchors[offset];
                            Anchor beginTarget = firstAnchors[offset].target;
                            Anchor[] lastVisibleAnchors = lastVisible.anchors;
                            int endOffset = offset + 1;
                            Anchor end = lastVisibleAnchors[endOffset];
                            Anchor endTarget = last.anchors[endOffset].target;
                            if (beginTarget != null)
                            {
                                if (firstVisible != lastVisible)
                                {
                                    solver.addEquality(begin.variable, beginTarget.variable, begin.getMargin(), 5);
                                }
                                else if (endTarget != null)
                                {
                                    solver.addCentering(begin.variable, beginTarget.variable, begin.getMargin(), 0.5F, end.variable, endTarget.variable, end.getMargin(), 5);
                                }
                            }
                            if (endTarget != null && firstVisible != lastVisible)
                            {
                                solver.addEquality(end.variable, endTarget.variable, -end.getMargin(), 5);
                            }
                        }
                    }
                }

                // For spread and spread-inside chains with two or more visible widgets, the
                // visible span is also centered between the chain's outer targets at strength 5.
                // When widgets follow the last visible one, the end target is taken from the last
                // widget's end anchor instead.
                if ((spread || spreadInside) && firstVisible != null && firstVisible != lastVisible)
                {
                    Anchor[] firstVisibleAnchors = firstVisible.anchors;
                    Anchor begin = firstVisibleAnchors[offset];
                    if (lastVisible == null)
                    {
                        lastVisible = firstVisible;
                    }
                    Anchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endOffset = offset + 1;
                    Anchor end = lastVisibleAnchors[endOffset];
                    Anchor beginTarget = begin.target;
                    Variable beginTargetVariable;
                    if (beginTarget != null)
                    {
                        beginTargetVariable = beginTarget.variable;
                    }
                    else
                    {
                        beginTargetVariable = null;
                    }
                    Anchor endTarget = end.target;
                    Variable endTargetVariable;
                    if (endTarget != null)
                    {
                        endTargetVariable = endTarget.variable;
                    }
                    else
                    {
                        endTargetVariable = null;
                    }
                    if (last != lastVisible)
                    {
                        Anchor lastTarget = last.anchors[endOffset].target;
                        if (lastTarget != null)
                        {
                            lastTargetVariable = lastTarget.variable;
                        }
                        endTargetVariable = lastTargetVariable;
                    }
                    if (firstVisible == lastVisible)
                    {
                        end = firstVisibleAnchors[endOffset];
                    }
                    if (beginTargetVariable != null && endTargetVariable != null)
                    {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleAnchors[endOffset].getMargin();
                        solver.addCentering(begin.variable, beginTargetVariable, beginMargin, 0.5F, endTargetVariable, end.variable, endMargin, 5);
                    }
                }
            }
        }
    }

    /**
     * Binary search over the first size entries of an ascending array. It returns the index of
     * timeOffset if present, otherwise ~insertionPoint, which is negative. For {10, 20, 30} and 25
     * the search ends with lowIndex 2 and returns ~2 = -3. With duplicates, any matching index may
     * be returned.
     */
    public static final int binarySearchLong(long[] dateOffsets, int size, long timeOffset)
    {
        dateOffsets.getClass();

        int lowIndex = 0;
        int highIndex = size - 1;
        while (lowIndex <= highIndex)
        {
            // The unsigned shift halves the sum correctly even when lowIndex + highIndex overflows
            // int.
            int midIndex = (lowIndex + highIndex) >>> 1;
            long midDateOffset = dateOffsets[midIndex];

            if (midDateOffset < timeOffset)
            {
                lowIndex = midIndex + 1;
            }
            else if (midDateOffset <= timeOffset)
            {
                return midIndex;
            }
            else
            {
                highIndex = midIndex - 1;
            }
        }
        return ~lowIndex;
    }

    /**
     * The same search as binarySearchLong, over the first i entries of array. It returns the index
     * of value or ~insertionPoint; the else branch returns only when midValue equals value.
     */
    public static final int binarySearchInt(int i, int[] array, int value)
    {
        array.getClass();
        int low = 0;
        int high = i - 1;
        while (low <= high)
        {
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value)
            {
                low = mid + 1;
            }
            else
            {
                if (midValue <= value)
                {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return ~low;
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to T is unchecked and erased, and T is
     * inferred as RuntimeException at call sites, so checked exceptions pass through unwrapped.
     * The declared return type lets callers write throw sneakyThrow(e) so the compiler sees that
     * the branch ends; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

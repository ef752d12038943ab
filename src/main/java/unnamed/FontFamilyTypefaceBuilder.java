/*
 * Builds Typeface objects from font files through reflection on a platform font family class that
 * has no public API. The static block looks up three things: its constructor, a method that adds
 * one font buffer to a family, and a Typeface factory that takes an array of families. Both
 * creation paths make an empty family, turn each font into a ByteBuffer, add it with addFontFile
 * and finish with createTypeface. A buffer that cannot be made or added ends the whole build with
 * null, never with a partial family.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class FontFamilyTypefaceBuilder extends TypefaceProvider {
    public static final Class familyClass;
    public static final Constructor familyConstructor;
    public static final Method addFontMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class cls = null;
        Method addFontMethod2 = null;
        Method createFromFamiliesMethod2 = null;
        Constructor constructor = null;
        // When the class or either method is missing, the catch resets the class and methods to
        // null. The constructor also stays null, because it is assigned only at the end of the
        // try.
        try {
            Class fontFamilyClass = Class.forName("android.graphics.FontFamily");
            Constructor defaultConstructor = fontFamilyClass.getConstructor(new Class[0]);
            Class intType = Integer.TYPE;
            cls = fontFamilyClass;
            addFontMethod2 = fontFamilyClass.getMethod("addFontWeightStyle", ByteBuffer.class, intType, List.class, intType, Boolean.TYPE);
            // The factory's parameter type is an array of the family class, so its Class object is
            // taken from a one-element array made with Array.newInstance.
            createFromFamiliesMethod2 = Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(fontFamilyClass, 1).getClass());
            constructor = defaultConstructor;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            cls = null;
            addFontMethod2 = null;
            createFromFamiliesMethod2 = null;
        }
        familyConstructor = constructor;
        familyClass = cls;
        addFontMethod = addFontMethod2;
        createFromFamiliesMethod = createFromFamiliesMethod2;
    }

    public static boolean addFontFile(Object fontFamily, ByteBuffer buffer, int ttcIndex, int weight, boolean isItalic) {
        try {
            // The third argument is passed as null. A reflective call failure is reported as
            // false, the same as the method declining the font.
            return ((Boolean) addFontMethod.invoke(fontFamily, buffer, Integer.valueOf(ttcIndex), null, Integer.valueOf(weight), Boolean.valueOf(isItalic))).booleanValue();
        } catch (IllegalAccessException e) {
            return false;
        } catch (InvocationTargetException e2) {
            return false;
        }
    }

    public static Typeface createTypeface(Object fontFamilies) {
        try {
            // The family is wrapped in a one-element array of the family class because the factory
            // was looked up with that array type. The receiver is null because the factory is a
            // static method.
            Object instance = Array.newInstance(familyClass, 1);
            Array.set(instance, 0, fontFamilies);
            return (Typeface) createFromFamiliesMethod.invoke(null, instance);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e2) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFamilyEntry(Context context, ItemArrayHolder fontFileEntryGroup, Resources resources, int style) {
        Object fontFamilies = null;
        try {
            fontFamilies = familyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException e) {
        } catch (InstantiationException ex) {
        } catch (InvocationTargetException e2) {
        }
        if (fontFamilies != null) {
            for (FontFileEntry entry : fontFileEntryGroup.items) {
                // Each resource is copied to a temporary file and memory-mapped, since addFontFile
                // takes a ByteBuffer. The finally deletes the file whether or not the copy or the
                // mapping worked.
                File tempFile = StreamUtils.getTempFile(context);
                ByteBuffer buffer = null;
                if (tempFile != null) {
                    boolean isCopied = false;
                    try {
                        if (StreamUtils.copyToFile(tempFile, resources, entry.resourceId)) {
                            isCopied = true;
                        }
                        if (isCopied) {
                            FileInputStream is = new FileInputStream(tempFile);
                            try {
                                FileChannel channel = is.getChannel();
                                long length = channel.size();
                                // A mapped buffer stays valid after the stream is closed and the
                                // file deleted, because a mapping does not depend on the channel
                                // that created it.
                                buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
                                is.close();
                            } catch (Throwable th) {
                                is.close();
                                throw th;
                            }
                        }
                    } catch (IOException e3) {
                        buffer = null;
                    } finally {
                        tempFile.delete();
                    }
                }
                if (buffer == null || !addFontFile(fontFamilies, buffer, entry.ttcIndex, entry.weight, entry.italic)) {
                    return null;
                }
            }
            // The style argument is not applied on this path; the typeface is returned as the
            // factory builds it.
            return createTypeface(fontFamilies);
        }
        return null;
    }

    @Override
    public final Typeface createFromFonts(Context context, FontItem[] familyEntries, int style) {
        Object fontFamilies = null;
        try {
            fontFamilies = familyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e2) {
        } catch (InvocationTargetException e3) {
        }
        if (fontFamilies == null) {
            return null;
        }
        // The cache lets fonts that share a URI map the content only once. A failed mapping is
        // cached as null, but the loop returns null right after, so that entry is never reused.
        UriBufferCache cache = new UriBufferCache(0);
        for (FontItem font : familyEntries) {
            Uri uri = font.uri;
            ByteBuffer buffer = (ByteBuffer) cache.get(uri);
            if (buffer == null) {
                buffer = StreamUtils.mapUri(context, uri);
                cache.put(uri, buffer);
            }
            if (buffer == null || !addFontFile(fontFamilies, buffer, font.ttcIndex, font.weight, font.italic)) {
                return null;
            }
        }
        Typeface typeface = createTypeface(fontFamilies);
        // Unlike the resource path, this one derives a variant with the requested style through
        // Typeface.create.
        return typeface == null ? null : Typeface.create(typeface, style);
    }
}

/*
 * Loads typefaces from a font provider and memoizes them by a string key. getFontSync first
 * consults the shared 16-entry typefaceCache. It then queries FontProvider and folds the provider
 * and per-font result codes into one status. Only when that status is 0 does it build a Typeface
 * and store it under the key. createIdentifier builds such keys from request entries, and the
 * executor, lock and pendingRequests are static state created once at class load.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontRequestWorker {
	public static final ThreadPoolExecutor fontExecutor;
	public static final Object lock;
	public static final TypefaceLruCache typefaceCache = new TypefaceLruCache(16);
	public static final UriBufferCache pendingRequests;

	static {
		final FontThreadFactory fontThreadFactory = new FontThreadFactory(0);
		final LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
		final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
		// Core size 0, at most one thread and a 10 s keep-alive: tasks queue on the unbounded
		// deque and run one at a time, and allowCoreThreadTimeOut lets the idle thread exit after
		// 10 s.
		final ThreadPoolExecutor fontExecutor2 = new ThreadPoolExecutor(0, 1, 10000L, milliseconds, linkedBlockingDeque, fontThreadFactory);
		fontExecutor2.allowCoreThreadTimeOut(true);
		fontExecutor = fontExecutor2;
		lock = new Object();
		pendingRequests = new UriBufferCache(0);
	}

	/**
	 * Joins each entry's identifier with "-" and n, separating entries with ";"; identifiers a and
	 * b with n = 400 give "a-400;b-400", and an empty list gives "".
	 */
	public static String createIdentifier(final int n, final List list) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); ++i) {
			sb.append(((FontRequestEntry) list.get(i)).identifier);
			sb.append("-");
			sb.append(n);
			if (i < list.size() - 1) {
				sb.append(";");
			}
		}
		return sb.toString();
	}

	public static FontSyncResult getFontSync(final String s, final Context context, final List list, final int n) {
		final TypefaceLruCache instance = FontRequestWorker.typefaceCache;
		Trace.beginSection(Uploader.traceName("getFontSync"));
		try {
			final Typeface typeface = (Typeface) instance.get(s);
			if (typeface != null) {
				final FontSyncResult fontSyncResult = new FontSyncResult(typeface);
				return fontSyncResult;
			}
			final CharBufferWriter query;
			try {
				// Keeps the catch below legal for the compiler
				if (false) {
					throw (PackageManager.NameNotFoundException) null;
				}
				query = FontProvider.query(context, list);
			}
			catch (PackageManager.NameNotFoundException ex) {
				return new FontSyncResult(-1);
			}
			final List families = query.families;
			final int resultCode = query.resultCode;
			// 0 when every font is usable, else the first non-zero font result (negative ones as -3)
			int status;
			// Provider result 1 becomes -2 and any other non-zero result becomes -3; only result 0
			// goes on to inspect the fonts.
			if (resultCode != 0) {
				if (resultCode != 1) {
					status = -3;
				} else {
					status = -2;
				}
			} else {
				final FontItem[] array = (FontItem[]) families.get(0);
				// Only the first family is checked, and a null or empty one gives status 1;
				// per-font codes [0, 2, -5] stop at 2, giving status 2.
				if (array != null && array.length != 0) {
					status = 0;
					for (final FontItem item : array) {
						final int itemResult = item.resultCode;
						if (itemResult != 0) {
							if (itemResult < 0) {
								status = -3;
							} else {
								status = itemResult;
							}
							break;
						}
					}
				} else {
					status = 1;
				}
			}
			if (status != 0) {
				final FontSyncResult fontSyncResult2 = new FontSyncResult(status);
				return fontSyncResult2;
			}
			Typeface fromFontInfo;
			// Several families use the fallback-aware builder only on SDK 29 and newer; otherwise
			// only the first family is used.
			if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
				final DrawableUtil instance2 = TypefaceConverter.INSTANCE;
				Trace.beginSection(Uploader.traceName("TypefaceCompat.createFromFontInfoWithFallback"));
				try {
					fromFontInfo = TypefaceConverter.INSTANCE.createFromFontFamilies(context, families, n);
				}
				finally {
					Trace.endSection();
				}
			}
			else {
				final FontItem[] array2 = (FontItem[]) families.get(0);
				final DrawableUtil instance3 = TypefaceConverter.INSTANCE;
				Trace.beginSection(Uploader.traceName("TypefaceCompat.createFromFontInfo"));
				try {
					fromFontInfo = TypefaceConverter.INSTANCE.createFromFontInfo(context, array2, n);
				}
				finally {
					Trace.endSection();
				}
			}
			// Only a non-null typeface is cached; a failed build returns -3 and leaves no entry,
			// so the next call queries again.
			if (fromFontInfo != null) {
				instance.put(s, fromFontInfo);
				final FontSyncResult fontSyncResult3 = new FontSyncResult(fromFontInfo);
				return fontSyncResult3;
			}
			final FontSyncResult fontSyncResult4 = new FontSyncResult(-3);
			return fontSyncResult4;
		}
		finally {
			Trace.endSection();
		}
	}
}

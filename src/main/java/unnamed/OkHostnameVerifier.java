/*
 * Checks that a TLS peer's leaf certificate covers the requested host. verify rejects non-ASCII
 * hosts, takes the first peer certificate and calls verifyHostname. verifyHostname matches IP
 * literals against IP-type subject alternative names and other hosts against DNS-type names,
 * allowing a single leftmost wildcard label. getSubjectAltNames extracts one kind of name, and
 * isAsciiOnly compares UTF-8 size with char count.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
	public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

	/**
	 * Keeps the second element of each entry whose first element equals u (the X.509 GeneralName
	 * tag: 7 is an IP address, 2 a DNS name); null entries, entries shorter than two and null
	 * values are skipped, and a parse failure or no SANs gives an empty list.
	 */
	public static List getSubjectAltNames(final X509Certificate x509Certificate, final int u) {
		try {
			final Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
			if (subjectAlternativeNames == null) {
				return EmptyValues.INSTANCE;
			}
			final ArrayList<String> list = new ArrayList<>();
			final Iterator<List<?>> iterator = subjectAlternativeNames.iterator();
			while (iterator.hasNext()) {
				final List<?> list2 = iterator.next();
				if (list2 != null) {
					if (list2.size() >= 2 && Checks.areEqual(list2.get(0), u)) {
						final Object value = list2.get(1);
						if (value == null) {
							continue;
						}
						list.add((String) value);
					}
				}
			}
			return list;
		} catch (final CertificateParsingException ex) {
			return EmptyValues.INSTANCE;
		}
	}

	/**
	 * Returns true when the UTF-8 byte count equals the char count: "abc" gives 3 and 3, while "é"
	 * gives 2 bytes for 1 char and a surrogate pair gives 4 bytes for 2 chars.
	 */
	public static boolean isAsciiOnly(final String s) {
		final int length = s.length();
		final int endIndex = s.length();
		if (endIndex >= 0) {
			if (endIndex > s.length()) {
				final String message = StringConcat.builder(endIndex, "endIndex > string.length: ", " > ").append(s.length()).toString();
				throw new IllegalArgumentException(message.toString());
			}
			// UTF-8 byte count, a lone surrogate counting as one byte
			long byteCount = 0L;
			int i = 0;
			while (i < endIndex) {
				final char char1 = s.charAt(i);
				if (char1 < '\u0080') {
					byteCount += 1L;
				} else {
					long n3;
					if (char1 < '\u0800') {
						n3 = 2L;
					} else {
						if (char1 >= '\ud800' && char1 <= '\udfff') {
							final int next = i + 1;
							char char2;
							if (next < endIndex) {
								char2 = s.charAt(next);
							} else {
								char2 = '\0';
							}
							if (char1 <= '\udbff' && char2 >= '\udc00' && char2 <= '\udfff') {
								byteCount += 4L;
								i += 2;
								continue;
							}
							byteCount += 1L;
							i = next;
							continue;
						}
						n3 = 3L;
					}
					byteCount += n3;
				}
				i++;
			}
			return length == (int) byteCount;
		}
		Errors.fail(IteratorUtils.concat(endIndex, "endIndex < beginIndex: ", " < 0"));
		return false;
	}

	public static boolean verifyHostname(final String s, final X509Certificate x509Certificate) {
		s.getClass();
		final IpAddressPattern ipAddress = DomainNames.IP_ADDRESS;
		ipAddress.getClass();
		// IP literals are compared in canonicalized form against IP-type names only; DNS-type
		// names are never consulted for them.
		if (ipAddress.pattern.matcher(s).matches()) {
			final String canonicalize = DomainNames.canonicalize(s);
			final Iterable subjectAltNames = getSubjectAltNames(x509Certificate, 7);
			if (!(subjectAltNames instanceof Collection) || !((Collection) subjectAltNames).isEmpty()) {
				final Iterator iterator = subjectAltNames.iterator();
				while (iterator.hasNext()) {
					if (Checks.areEqual(canonicalize, DomainNames.canonicalize((String) iterator.next()))) {
						return true;
					}
				}
			}
			return false;
		}
		String lowercase;
		// Only ASCII hosts are lowercased, and Locale.US keeps the case folding independent of the
		// device locale.
		if (isAsciiOnly(s)) {
			final Locale us = Locale.US;
			lowercase = s.toLowerCase(us);
		} else {
			lowercase = s;
		}
		final Iterable subjectAltNames2 = getSubjectAltNames(x509Certificate, 2);
		if (!(subjectAltNames2 instanceof Collection) || !((Collection) subjectAltNames2).isEmpty()) {
			final Iterator iterator2 = subjectAltNames2.iterator();
			while (true) {
				if (!iterator2.hasNext()) {
					return false;
				}
				final String altName = (String) iterator2.next();
				// Malformed hosts or names (empty, with a leading dot, or ending in "..") skip
				// that entry rather than failing the whole check.
				if (lowercase.length() == 0 || StringsKt.startsWithPrefix(lowercase, ".", false) || lowercase.endsWith("..") || altName == null || altName.length() == 0 || StringsKt.startsWithPrefix(altName, ".", false) || altName.endsWith("..")) {
					continue;
				}
				String string = lowercase;
				// Both sides get a trailing dot, so an absolute name such as example.com. matches
				// example.com.
				if (!lowercase.endsWith(".")) {
					string = lowercase.concat(".");
				}
				String string2 = altName;
				if (!altName.endsWith(".")) {
					string2 = altName.concat(".");
				}
				String lowercase2;
				if (isAsciiOnly(string2)) {
					final Locale us2 = Locale.US;
					lowercase2 = string2.toLowerCase(us2);
				} else {
					lowercase2 = string2;
				}
				if (StringUtils.contains(lowercase2, "*", false)) {
					// A wildcard only matches a single leftmost label
					if (StringsKt.startsWithPrefix(lowercase2, "*.", false) && StringUtils.indexOfChar(lowercase2, '*', 1, 4) == -1 && string.length() >= lowercase2.length() && !"*.".equals(lowercase2)) {
						final String substring = lowercase2.substring(1);
						if (string.endsWith(substring)) {
							final int n = string.length() - substring.length();
							if (n <= 0 || StringUtils.lastIndexOfChar(string, '.', n - 1, 4) == -1) {
								return true;
							}
						}
					}
				}
				else if (string.equals(lowercase2)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean verify(final String s, final SSLSession sslSession) {
		s.getClass();
		sslSession.getClass();
		// Non-ASCII hosts are rejected before the certificate is read; an SSLException from
		// getPeerCertificates also yields false.
		if (!isAsciiOnly(s)) {
			return false;
		}
		try {
			final Certificate certificate = sslSession.getPeerCertificates()[0];
			certificate.getClass();
			return verifyHostname(s, (X509Certificate) certificate);
		} catch (final SSLException ex) {
			return false;
		}
	}
}

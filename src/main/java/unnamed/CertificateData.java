/*
 * Binder stub that serves a certificate's bytes to remote callers. Transaction 1 replies with the
 * certificate wrapped from getBytes(), and transaction 2 replies with the hash fixed at
 * construction. Subclasses supply getBytes(). Equality checks that cached hash first and only then
 * compares the full byte arrays.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements IInterface {
    /**
     * Arrays.hashCode of the constructor's bytes, computed once; it serves as hashCode() and as
     * the reply to transaction 2.
     */
    public final int hash;

    public CertificateData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Any array that is not exactly 25 bytes long is rejected; a null array throws on .length
        // before the check.
        Preconditions2.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * Encodes each char as one ISO-8859-1 byte, so "AB" gives {65, 66}; if the charset lookup
     * throws, the error goes to Util.handleException and null is returned.
     */
    public static byte[] toBytes(String input) {
        try {
            return input.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            Util.handleException(ex);
            return null;
        }
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                Certificate cert = getCertificate();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, cert);
                return true;
            case 2:
               int h = this.hash;
               reply.writeNoException();
               reply.writeInt(h);
               return true;
            // Unknown codes return false, reporting the transaction as not handled.
            default:
                return false;
        }
    }

    public final Certificate getCertificate() {
        byte[] cert2 = getBytes();
        return new CertificateWrapper((byte[])cert2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CertificateData) {
            try {
                if (false) {
                   throw new RemoteException();
                }
                CertificateData certData = (CertificateData) obj;
                // Equal hashes are only a cheap filter; different arrays can share a hash, so the
                // bytes are still compared.
                if (certData.hash == this.hash) {
                    Certificate bytes2 = certData.getCertificate();
                    if (bytes2 != null) {
                         byte[] bytes = (byte[]) CertificateWrapper.unwrap(bytes2);
                         return Arrays.equals(getBytes(), bytes);
                    }
                }
            } catch (RemoteException ex) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}

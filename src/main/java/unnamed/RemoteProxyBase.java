/*
 * Wraps an IBinder and its interface descriptor in helpers that build request parcels and run
 * transactions for subclasses. A caller gets a request from newRequestParcel, writes its
 * arguments, then passes it to one transact helper, which recycles the request; helpers that
 * return a reply leave that parcel to the caller to read and recycle. The helpers without a throws
 * clause rethrow any throwable, checked ones included, unchanged through a generic cast instead of
 * wrapping them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base for binder proxies; the type selects an interface variant, all of which behave alike here.
public abstract class RemoteProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int type;

    public RemoteProxyBase(IBinder remote, String descriptor, int variant) {
        this.type = variant;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (this.type) {
            case 0: return this.remote;
            case 1: return this.remote;
            case 2: return this.remote;
            case 3: return this.remote;
            default: break;
        }
        return this.remote;
    }

    /**
     * Each request starts with the interface token so the receiving side can check the descriptor
     * before reading arguments; all four branches do the same.
     */
    public Parcel newRequestParcel() {
        switch (this.type) {
            case 1:
                Parcel a = Parcel.obtain();
                a.writeInterfaceToken(this.descriptor);
                return a;
            case 2:
                Parcel b = Parcel.obtain();
                b.writeInterfaceToken(this.descriptor);
                return b;
            case 3:
                Parcel c = Parcel.obtain();
                c.writeInterfaceToken(this.descriptor);
                return c;
            default:
                Parcel d = Parcel.obtain();
                d.writeInterfaceToken(this.descriptor);
                return d;
        }
    }

    // Transacts, checks the reply for an exception and recycles both parcels; checked exceptions are rethrown unchecked
    public void transactVoid(Parcel data, int code) {
        // Flag 0 makes each call synchronous, so a reply exists and readException can rethrow an
        // exception sent back by the remote side; the three branches are identical.
        try {
            switch (this.type) {
                case 2: {
                    Parcel reply = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                case 3: {
                    Parcel reply2 = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply2, 0);
                        reply2.readException();
                    } finally {
                        data.recycle();
                        reply2.recycle();
                    }
                    return;
                }
                default: {
                    Parcel reply3 = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply3, 0);
                        reply3.readException();
                    } finally {
                        data.recycle();
                        reply3.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Pattern: write data, oneway transact, recycle — no readException (oneway has no reply)
    public void transactOneWay(Parcel data) throws RemoteException {
        try {
            // Transaction code is fixed at 2, and flag 1 is IBinder.FLAG_ONEWAY, so the call
            // returns without waiting and no reply parcel is passed.
            this.remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    // Pattern: obtain reply, transact with reply, readException; data is always recycled, the reply only on a runtime exception
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // On success the returned reply is positioned just past the exception header, ready
            // for the caller to read results.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    // Same as transact
    public Parcel transactReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    // Same as transact, but checked exceptions are rethrown unchecked
    public Parcel transactUnchecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Same as transactUnchecked
    public Parcel transactChecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as it is; callers
     * write throw rethrow(t) only to satisfy flow analysis, since no RuntimeException is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}

/*
 * Defines a Binder interface for controlling a VPN service, plus the Binder plumbing that carries
 * its calls across processes. OpenVpnServiceStub is the receiving side: a service subclasses it,
 * and onTransact unpacks each incoming code and its arguments and calls the matching method.
 * OpenVpnServiceProxy is the sending side that asInterface returns for a binder in another
 * process; it packs arguments into a Parcel in the order onTransact reads them. Both sides rely on
 * the same descriptor string and the same transaction code numbers.
 */
package app.vpn.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenVpnServiceInternal extends IInterface {


    boolean setTunnelEnabled(boolean enabled) throws RemoteException;

    boolean protect(int socket);

    void setPaused(boolean paused);

    void addBlockedPackage(String packageName);

    void removeBlockedPackage(String packageName);

    boolean isPackageBlocked(String packageName);


    abstract class OpenVpnServiceStub extends Binder implements OpenVpnServiceInternal {

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match between stub and proxy.
         * Renumbering one side makes calls reach the wrong method.
         */
        static final int TRANSACTION_protect = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setPaused = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setTunnelEnabled = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_addBlockedPackage = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isPackageBlocked = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_removeBlockedPackage = (IBinder.FIRST_CALL_TRANSACTION + 5);


        public OpenVpnServiceStub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, "com.ysdev.vlib.core.IOpenVPNServiceInternal");
        }

        public static OpenVpnServiceInternal asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
            // In the same process the stub itself is returned and calls are plain Java calls;
            // otherwise a proxy wraps the binder.
            if (((iin != null) && (iin instanceof OpenVpnServiceInternal))) {
                return ((OpenVpnServiceInternal) iin);
            }
            return new OpenVpnServiceInternal.OpenVpnServiceStub.OpenVpnServiceProxy(obj);
        }

        /**
         * The default implementation is a static field on the proxy, shared by every proxy
         * instance. It is used when the remote side does not handle a transaction.
         */
        public static OpenVpnServiceInternal getDefaultImpl() {
            return OpenVpnServiceProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_protect:
                    // enforceInterface checks that the caller wrote the same descriptor token
                    // first, and throws SecurityException on a mismatch.
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    boolean result = this.protect(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, and any nonzero int
                    // reads back as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                case TRANSACTION_setPaused:
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    this.setPaused(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTunnelEnabled:
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    boolean enabledResult = this.setTunnelEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(((enabledResult) ? (1) : (0)));
                    return true;
                case TRANSACTION_addBlockedPackage:
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    addBlockedPackage(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeBlockedPackage:
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    removeBlockedPackage(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPackageBlocked:
                    data.enforceInterface("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    boolean blockedResult = this.isPackageBlocked(data.readString());
                    reply.writeNoException();
                    reply.writeInt(((blockedResult) ? (1) : (0)));
                    return true;
                // INTERFACE_TRANSACTION answers a descriptor query without calling any method.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class OpenVpnServiceProxy implements OpenVpnServiceInternal {
            public static OpenVpnServiceInternal defaultImpl;
            public IBinder remote;

            public OpenVpnServiceProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean setTunnelEnabled(boolean enabled) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, whether the call
                // returns normally, falls back or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ysdev.vlib.core.IOpenVPNServiceInternal");
                    _data.writeInt(((enabled) ? (1) : (0)));
                    boolean _status = this.remote.transact(TRANSACTION_setTunnelEnabled, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code. In that case
                    // a registered default implementation, if any, handles the call locally.
                    if ((!_status && OpenVpnServiceInternal.OpenVpnServiceStub.getDefaultImpl() != null)) {
                        return OpenVpnServiceInternal.OpenVpnServiceStub.getDefaultImpl().setTunnelEnabled(enabled);
                    }
                    // readException rethrows any exception the stub recorded. It comes before
                    // readInt because the stub writes its no-exception header before the result.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Only setTunnelEnabled is sent through this proxy.
            @Override
            public boolean protect(int socket) {
                return false;
            }

            @Override
            public void setPaused(boolean paused) {
            }

            @Override
            public void addBlockedPackage(String packageName) {
            }

            @Override
            public void removeBlockedPackage(String packageName) {
            }

            @Override
            public boolean isPackageBlocked(String packageName) {
                return false;
            }
        }

    }
}

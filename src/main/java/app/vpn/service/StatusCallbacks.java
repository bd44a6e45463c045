/*
 * Defines a Binder callback interface through which a VPN service reports log items, messages,
 * status changes and byte counts to a client. StatusCallbacksStub is the receiving side,
 * implemented by the client. StatusCallbacksProxy is the sending side that asInterface returns for
 * a binder in another process. Every proxy method sends a one-way transaction, so the sender does
 * not wait and gets no reply or exception back. Codes 1 to 4 and the field order in each Parcel
 * are fixed by hand on both sides and must stay in step.
 */
package app.vpn.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ysdev.vlib.core.ConnectionStatus;
import com.ysdev.vlib.core.LogItem;

public interface StatusCallbacks extends IInterface {
    /**
     * Each method has one code: 1 is onLogItem, 2 is onStatusChanged, 3 is onBytesTransferred and
     * 4 is onMessage.
     */
    void onLogItem(LogItem item) throws RemoteException;

    void onMessage(String msg) throws RemoteException;

    void onStatusChanged(String key, String status, int resid, ConnectionStatus
            level, Intent intent) throws RemoteException;

    void onBytesTransferred(long bytesIn, long bytesOut) throws RemoteException;


    abstract class StatusCallbacksStub extends Binder implements StatusCallbacks {

        public StatusCallbacksStub() {
            this.attachInterface(this, "com.ysdev.vlib.core.IStatusCallbacks");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Maps the proxy's codes back to the methods and reads in the proxy's write order. All
         * calls are one-way, so nothing is written back.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.ysdev.vlib.core.IStatusCallbacks");
                    // A leading int of 0 means the item was null; otherwise the LogItem's CREATOR
                    // rebuilds it from the bytes that follow.
                    this.onLogItem(data.readInt() != 0 ? LogItem.CREATOR.createFromParcel(data) : null);
                    return true;
                case 2:
                    data.enforceInterface("com.ysdev.vlib.core.IStatusCallbacks");
                    // Java evaluates arguments left to right, which matches the proxy's write
                    // order: key, status and resid, then the optional level and intent, each
                    // behind its own 1 or 0 marker.
                    this.onStatusChanged(data.readString(), data.readString(), data.readInt(),
                            data.readInt() != 0 ? ConnectionStatus.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    return true;
                case 3:
                    data.enforceInterface("com.ysdev.vlib.core.IStatusCallbacks");
                    // The first long is bytes in and the second is bytes out.
                    this.onBytesTransferred(data.readLong(), data.readLong());
                    return true;
                case 4:
                    data.enforceInterface("com.ysdev.vlib.core.IStatusCallbacks");
                    this.onMessage(data.readString());
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.ysdev.vlib.core.IStatusCallbacks");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and a new proxy otherwise.
         */
        public static StatusCallbacks asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ysdev.vlib.core.IStatusCallbacks");
            if (((iin != null) && (iin instanceof StatusCallbacks))) {
                return ((StatusCallbacks) iin);
            }
            return new StatusCallbacks.StatusCallbacksStub.StatusCallbacksProxy(obj);
        }

        public static StatusCallbacks getDefaultImpl() {
            return StatusCallbacks.StatusCallbacksStub.StatusCallbacksProxy.defaultImpl;
        }


        public static class StatusCallbacksProxy implements StatusCallbacks {

            /**
             * Shared across all proxies. When set, it receives any call whose transaction the
             * remote side did not handle.
             */
            public static StatusCallbacks defaultImpl;
            public IBinder remote;

            public StatusCallbacksProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onLogItem(LogItem item) throws RemoteException {
                // Only a request Parcel is obtained, because one-way calls pass a null reply.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ysdev.vlib.core.IStatusCallbacks");
                    // The 1 or 0 marker lets a null item cross the binder, and the stub's case 1
                    // reads it back.
                    if ((item != null)) {
                        _data.writeInt(1);
                        item.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // With FLAG_ONEWAY this returns without waiting for the stub, so exceptions
                    // thrown in the receiver are not seen here.
                    boolean _status = this.remote.transact(1, _data, null, IBinder.FLAG_ONEWAY);
                    if ((!_status && StatusCallbacks.StatusCallbacksStub.getDefaultImpl() != null)) {
                        StatusCallbacks.StatusCallbacksStub.getDefaultImpl().onLogItem(item);
                    }
                } finally {
                    // Recycled in finally, so the pooled Parcel goes back even if writing or the
                    // transact call throws.
                    _data.recycle();
                }
            }

            @Override
            public void onMessage(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ysdev.vlib.core.IStatusCallbacks");
                    _data.writeString(msg);
                    // Code 4 is onMessage, and the string may be null.
                    boolean _status = this.remote.transact(4, _data, null, IBinder.FLAG_ONEWAY);
                    if ((!_status && StatusCallbacks.StatusCallbacksStub.getDefaultImpl() != null)) {
                        StatusCallbacks.StatusCallbacksStub.getDefaultImpl().onMessage(msg);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onStatusChanged(String key, String status, int resid, ConnectionStatus
                    level, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ysdev.vlib.core.IStatusCallbacks");
                    _data.writeString(key);
                    _data.writeString(status);
                    // resid is written as a plain int between the two strings and the optional
                    // objects, which is the position the stub reads it from.
                    _data.writeInt(resid);
                    if ((level != null)) {
                        _data.writeInt(1);
                        level.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(2, _data, null, IBinder.FLAG_ONEWAY);
                    if ((!_status && StatusCallbacks.StatusCallbacksStub.getDefaultImpl() != null)) {
                        StatusCallbacks.StatusCallbacksStub.getDefaultImpl().onStatusChanged(key, status, resid, level, intent);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onBytesTransferred(long bytesIn, long bytesOut) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ysdev.vlib.core.IStatusCallbacks");
                    _data.writeLong(bytesIn);
                    _data.writeLong(bytesOut);
                    // Written in the order bytesIn then bytesOut, which the stub's case 3 reads
                    // back.
                    boolean _status = this.remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
                    if ((!_status && StatusCallbacks.StatusCallbacksStub.getDefaultImpl() != null)) {
                        StatusCallbacks.StatusCallbacksStub.getDefaultImpl().onBytesTransferred(bytesIn, bytesOut);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }

    }
}

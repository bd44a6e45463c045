/*
 * Defines a Binder interface for querying a VPN service's state, traffic history and log stream,
 * and for registering status callbacks. ServiceStatusStub is the receiving side: a service
 * subclasses it, and onTransact maps each transaction code to the matching method. It reads
 * arguments and writes results in a fixed order that the calling side must match. Callbacks arrive
 * as binders and are turned into StatusCallbacks objects before use.
 */
package app.vpn.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ysdev.vlib.core.TrafficHistory;

public interface ServiceStatus extends IInterface {

    void registerCallback(StatusCallbacks cb);

    ParcelFileDescriptor openLogStream(StatusCallbacks callbacks) throws RemoteException;

    String getState();

    void setConnectionInfo(String remoteIP, int port, String UUID);

    TrafficHistory getTrafficHistory();


    /**
     * Helper class definining Binder methods
     */
    abstract class ServiceStatusStub extends Binder implements ServiceStatus {

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in the order declared here, which differs
         * from the method order in the interface. The calling side must use these values.
         */
        static final int TRANSACTION_openLogStream = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getState = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setConnectionInfo = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getTrafficHistory = (IBinder.FIRST_CALL_TRANSACTION + 4);


        public ServiceStatusStub() {
            // Registers under this descriptor, so a lookup in the same process by the same string
            // finds this object.
            this.attachInterface(this, "com.ysdev.vlib.core.IServiceStatus");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_registerCallback:
                    data.enforceInterface("com.ysdev.vlib.core.IServiceStatus");
                    // The callback binder is wrapped by StatusCallbacksStub.asInterface. A
                    // callback in the same process is called directly, one in another process goes
                    // through a proxy, and a null binder becomes null.
                    this.registerCallback(StatusCallbacks.StatusCallbacksStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openLogStream:
                    data.enforceInterface("com.ysdev.vlib.core.IServiceStatus");
                    ParcelFileDescriptor result = this.openLogStream(StatusCallbacks.StatusCallbacksStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // Nullable results are sent as a 1 or 0 marker, followed by the object itself
                    // when the marker is 1.
                    if ((result != null)) {
                        reply.writeInt(1);
                        // With PARCELABLE_WRITE_RETURN_VALUE, a ParcelFileDescriptor closes its
                        // descriptor in this process after writing it, so the service gives up its
                        // copy.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getState:
                    data.enforceInterface("com.ysdev.vlib.core.IServiceStatus");
                    String status = this.getState();
                    reply.writeNoException();
                    reply.writeString(status);
                    return true;
                case TRANSACTION_setConnectionInfo:
                    data.enforceInterface("com.ysdev.vlib.core.IServiceStatus");
                    // Arguments are read in call order: the address string, then the port int,
                    // then the ID string.
                    this.setConnectionInfo(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTrafficHistory:
                    data.enforceInterface("com.ysdev.vlib.core.IServiceStatus");
                    TrafficHistory trafficHistory = this.getTrafficHistory();
                    reply.writeNoException();
                    if (trafficHistory != null) {
                        reply.writeInt(1);
                        // Uses the same marker scheme as the log stream, with TrafficHistory
                        // supplying its own writeToParcel.
                        trafficHistory.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.ysdev.vlib.core.IServiceStatus");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

    }
}

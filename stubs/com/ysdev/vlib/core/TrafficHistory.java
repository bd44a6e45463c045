// Stand-in for the VPN library's traffic history: the byte totals in and out, as ServiceStatus sends them.
package com.ysdev.vlib.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficHistory implements Parcelable {
    public final long totalIn;
    public final long totalOut;

    public TrafficHistory(long totalIn, long totalOut) {
        this.totalIn = totalIn;
        this.totalOut = totalOut;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalIn);
        dest.writeLong(totalOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

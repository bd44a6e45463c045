// Stand-in for the VPN library's log entry: one log message, as StatusCallbacks sends and receives it.
package com.ysdev.vlib.core;

import android.os.Parcel;
import android.os.Parcelable;

public class LogItem implements Parcelable {
    public final String message;

    public LogItem(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogItem> CREATOR = new Creator<LogItem>() {
        @Override
        public LogItem createFromParcel(Parcel in) {
            return new LogItem(in.readString());
        }

        @Override
        public LogItem[] newArray(int size) {
            return new LogItem[size];
        }
    };
}

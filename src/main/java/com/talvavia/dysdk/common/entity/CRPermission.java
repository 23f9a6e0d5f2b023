/*
 * Carries one permission name with its status and message between activities as a Parcelable, with
 * setters that return this. writeToParcel writes permission, status and message in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.talvavia.dysdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission with its checked status (0 granted, 1 denied, 2 error, 4 must ask; -1 not checked
 * yet) and a message, handed back from PermissionActivity in its result.
 */
public class CRPermission implements Parcelable {
    private final String permission;
    private int status = -1;
    private String message;

    public CRPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Reads must match the write order exactly; reordering either side shifts the values into the
     * wrong fields.
     */
    protected CRPermission(Parcel in) {
        permission = in.readString();
        status = in.readInt();
        message = in.readString();
    }

    public String getPermission() {
        return permission;
    }

    public int getStatus() {
        return status;
    }

    public CRPermission setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CRPermission setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeInt(status);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    /**
     * The framework uses this to rebuild instances when unparcelling.
     */
    public static final Creator<CRPermission> CREATOR = new Creator<CRPermission>() {
        @Override
        public CRPermission createFromParcel(Parcel in) {
            return new CRPermission(in);
        }

        @Override
        public CRPermission[] newArray(int size) {
            return new CRPermission[size];
        }
    };
}

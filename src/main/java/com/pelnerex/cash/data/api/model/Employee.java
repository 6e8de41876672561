/*
 * A Parcelable holder that lets the product list and its overall amount range travel in an Intent
 * or Bundle between screens. writeToParcel and the Parcel constructor must keep the same field
 * order: list, then min, then max. If one changes without the other, every later field is read
 * wrong.
 */
package com.pelnerex.cash.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The loan products open to a user, with the lowest and highest amount over all of them.
 */
public final class Employee implements Parcelable {

    public ArrayList<EmployeeItem> objects;
    public int allMinAmount;
    public int allMaxAmount;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.objects);
        dest.writeInt(this.allMinAmount);
        dest.writeInt(this.allMaxAmount);
    }

    public Employee() {
    }

    Employee(Parcel in) {
        // Relies on EmployeeItem.CREATOR. A null list written by writeTypedList reads back as
        // null, not as an empty list.
        this.objects = in.createTypedArrayList(EmployeeItem.CREATOR);
        this.allMinAmount = in.readInt();
        this.allMaxAmount = in.readInt();
    }

    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}

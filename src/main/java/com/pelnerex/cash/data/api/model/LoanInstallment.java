/*
 * Holds one installment option of a loan product, with its product and product-group identity and
 * its estimated monthly interest and fee rates kept as strings. It can be passed between Android
 * components as a Parcelable, where writeToParcel and the Parcel constructor must write and read
 * the eight fields in the same order, and it sorts by period through compareTo.
 */
package com.pelnerex.cash.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanInstallment implements Parcelable, Comparable<LoanInstallment> {
    /**
     * 分期产品id
     */
    public int productId;
    /**
     * 分期期次
     */
    public int period;
    /**
     * 分期产品名称
     */
    public String productName;
    /**
     * 产品组id
     */
    public String proGroupId;
    /**
     * 产品组名称
     */
    public String proGroupName;
    /**
     * 产品组code
     */
    public String productGroupCode;
    /**
     * 预估月利率
     */
    public String monthlyInterestRate;
    /**
     * 预估服务费月/比例
     */
    public String monthlyFeeRate;

    /**
     * Lets a list of options be sorted so that a shorter installment period comes first; for
     * example, periods 12, 3, 6 sort to 3, 6, 12.
     */
    @Override
    public int compareTo(LoanInstallment another) {
        // Orders by period, ascending; equal periods compare as 0, and a null argument as -1.
        return another == null ? -1 : this.period > another.period ? 1 : this.period < another.period ? -1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two ints and then the six strings. Any reordering here must be mirrored in the
     * Parcel constructor, since Parcel reads values back by position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.productId);
        parcel.writeInt(this.period);
        parcel.writeString(this.productName);
        parcel.writeString(this.proGroupId);
        parcel.writeString(this.proGroupName);
        parcel.writeString(this.productGroupCode);
        parcel.writeString(this.monthlyInterestRate);
        parcel.writeString(this.monthlyFeeRate);
    }

    public static final Creator<LoanInstallment> CREATOR = new Creator<LoanInstallment>() {
        @Override
        public LoanInstallment createFromParcel(Parcel parcel) {
            return new LoanInstallment(parcel);
        }

        @Override
        public LoanInstallment[] newArray(int size) {
            return new LoanInstallment[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public LoanInstallment(Parcel parcel) {
        this.productId = parcel.readInt();
        this.period = parcel.readInt();
        this.productName = parcel.readString();
        this.proGroupId = parcel.readString();
        this.proGroupName = parcel.readString();
        this.productGroupCode = parcel.readString();
        this.monthlyInterestRate = parcel.readString();
        this.monthlyFeeRate = parcel.readString();
    }

    public LoanInstallment() {

    }
}

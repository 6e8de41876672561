/*
 * Mutable form holding every field of a loan application, from family members and online accounts
 * to address, job, income and product details, mapped to JSON. Nearly every field has a
 * SerializedName that fixes its JSON key, so renaming a Java field keeps the wire format, but
 * editing a key string changes it. Most values, including amounts, rates, years and codes, are
 * kept as Strings. tempAccountType has no SerializedName, so its key is its own field name.
 * toString renders the whole object as JSON.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnerex.cash.R;

public final class ApplyLoan {
    // id of the chosen account radio (R.id.tencent, the QQ one, by default)
    @Expose public int tempAccountType = R.id.tencent;
    /**
     * Loan terms: tenor and usage code are plain Strings, and the key id fills loanId, a long that
     * stays 0 until set.
     */
    @SerializedName("tenor") public String loanInstallment;
    @SerializedName("usageCode") public String loanFor;
    @SerializedName("id") public long loanId;


    @SerializedName("title") public String title;
    @SerializedName("personId") public long personId;
    /**
     * Two family members are held in parallel sets of four fields; the second set's keys end in 2,
     * for example memberName2 fills sndFamilyMemberName.
     */
    @SerializedName("memberName") public String fstFamilyMemberName;
    @SerializedName("memberAddress") public String fstFamilyMemberAddress;
    @SerializedName("memberRelation") public String fstFamilyMemberType;
    @SerializedName("memberCellNum") public String fstFamilyMemberMobile;
    @SerializedName("memberName2") public String sndFamilyMemberName;
    @SerializedName("memberAddress2") public String sndFamilyMemberAddress;
    @SerializedName("memberRelation2") public String sndFamilyMemberType;
    @SerializedName("memberCellNum2") public String sndFamilyMemberMobile;
    /**
     * Online account names are kept as entered; the taobao and jd entries also carry password
     * Strings under taobaoPassword and jdAccountPwd.
     */
    @SerializedName("qq") public String qqAccount;
    @SerializedName("weixin") public String weixinAccount;
    @SerializedName("taobao") public String taobaoAccount;
    @SerializedName("taobaoPassword") public String taobaoPwdAccount;
    @SerializedName("sinaWeibo") public String sinaWeiboAccount;
    @SerializedName("renren") public String renrenAccount;
    @SerializedName("tencentWeibo") public String tencentWeiboAccount;
    @SerializedName("jdAccount") public String jdAccountAccount;
    @SerializedName("jdAccountPwd") public String jdAccountPwdAccount;
    @SerializedName("principal") public String principal;
    @SerializedName("email") public String personalEmail;
    @SerializedName("company") public String companyName;
    @SerializedName("industry") public String industryCategory;
    @SerializedName("department") public String department;
    @SerializedName("workTown") public String unitTown;
    /**
     * Bank location comes both as display text (bankProvince, bankCity) and as codes
     * (bankProvinceCode, bankCityCode); these are separate fields, and nothing here keeps them in
     * step.
     */
    @SerializedName("bankProvince") public String bankProvinceText;
    @SerializedName("bankCity") public String bankCityText;
    @SerializedName("bankProvinceCode") public String bankProvinceCode;
    @SerializedName("bankCityCode") public String bankCityCode;
    @SerializedName("bankNumber") public String bankNumber;
    @SerializedName("bankName") public String bankName;
    @SerializedName("unitTelephone") public String unitTelephone;
    @SerializedName("unitExtensionTelephone") public String unitExtensionTelephone;
    @SerializedName("companyType") public String unitNature;
    @SerializedName("universityName") public String school;
    @SerializedName("programLength") public String schoolSystem;
    @SerializedName("education") public String eduBackground;
    @SerializedName("enrollmentYear") public String enrollYear;
    @SerializedName("maritalStatus") public String maritalStatus;
    @SerializedName("socialStatus") public String socialStatus;
    @SerializedName("houseType") public String housingConditions;
    /**
     * Current address: the keys ending in Code fill curProvince, curCity and curDistrict, while
     * the same keys without Code fill the Text fields; the Country keys map to the District
     * fields.
     */
    @SerializedName("currentProvinceCode") public String curProvince;
    @SerializedName("currentCityCode") public String curCity;
    @SerializedName("currentCountryCode") public String curDistrict;
    @SerializedName("currentProvince") public String curProvinceText;
    @SerializedName("currentCity") public String curCityText;
    @SerializedName("currentCountry") public String curDistrictText;
    @SerializedName("currentStreet") public String curStreet;
    @SerializedName("currentTown") public String curTown;
    @SerializedName("currentCommunity") public String curCommunity;
    @SerializedName("currentApartment") public String curUnitNumber;
    @SerializedName("workingLength") public String serviceYear;
    @SerializedName("currentJobDate") public String currentWorkStartTime;
    /**
     * The work address uses the same code and text split, with workCountryCode and workCountry
     * feeding unitDistrict and unitDistrictText.
     */
    @SerializedName("workProvinceCode") public String unitProvince;
    @SerializedName("workCityCode") public String unitCity;
    @SerializedName("workCountryCode") public String unitDistrict;
    @SerializedName("workProvince") public String unitProvinceText;
    @SerializedName("workCity") public String unitCityText;
    @SerializedName("workCountry") public String unitDistrictText;
    @SerializedName("unitAreaCode") public String unitAreaCode;
    /**
     * The home landline is stored in three parts: registrant, area code and number.
     */
    @SerializedName("homeLineOwner") public String homeFixLineRegistrant;
    @SerializedName("homeCode") public String homeLineCode;
    @SerializedName("homeLine") public String homeFixLine;
    /**
     * Two emergency contacts, keyed phone1/name1/relation1 and phone2/name2/relation2.
     */
    @SerializedName("phone1") public String firstContactMobile;
    @SerializedName("name1") public String firstContactName;
    @SerializedName("relation1") public String firstRelationship;
    @SerializedName("phone2") public String secondContactMobile;
    @SerializedName("name2") public String secondContactName;
    @SerializedName("relation2") public String secondRelationship;
    @SerializedName("mailAddress") public String mailAddress;
    /**
     * Income and expense figures are Strings, so the JSON carries them as quoted strings, not
     * numbers.
     */
    @SerializedName("income") public String monthlyIncome;
    @SerializedName("otherIncome") public String monthlyOtherIncome;
    @SerializedName("familyExpense") public String monthlyHouseholdExpense;
    @SerializedName("customerFrom") public String clientCategory;
    @SerializedName("remark") public String clientDescription;
    @SerializedName("applyStatus1") public String applyStatus1;
    @SerializedName("applyNo") public String applyNo;
    @SerializedName("productId") public String productId;
    @SerializedName("productName") public String productName;
    @SerializedName("productGroupCode") public String productGroupCode;

    @SerializedName("proGroupId") public String proGroupId;// 产品组ID
    @SerializedName("proGroupName") public String proGroupName;// 产品组名称
    @SerializedName("monthlyInterestRate") public String monthlyInterestRate;
    @SerializedName("repayMoneyMonth") public String repayMoneyMonth;// 月还款额
    @SerializedName("isSafePlan") public String isSafePlan;// 是否为安全提额计划
    @SerializedName("monthlyFeeRate") public String monthlyFeeRate;// 月服务费费率
    @SerializedName("page") public String page;

    /**
     * This is the only nested object; every other field is a String or a number.
     */
    @SerializedName("whitePhoto") public PhotoStatus whitePhoto;

    @Override public String toString() {
        // A fresh default Gson on each call writes every non-null field, tempAccountType included,
        // under its SerializedName key; fields that are null are left out.
        return new Gson().toJson(this);
    }

}

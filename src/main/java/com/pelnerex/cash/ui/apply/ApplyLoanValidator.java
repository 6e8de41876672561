/*
 * Checks the fields of an ApplyLoan form one section at a time, and reads city rows from a
 * database Cursor into City lists. Each validate method runs its checks in a fixed order and stops
 * at the first failure. On failure it shows a short toast from a string resource (except for one
 * marital-status rule) and returns false. It returns true only when every check passes, so the
 * first broken rule decides which message the user sees. Private helpers judge landline area
 * codes, landline lengths and whole-number amounts for the validators, while the city readers walk
 * a cursor forward and build one City per row through buildCity.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.City;
import com.pelnerex.cash.util.EmailValidator;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.StringValidator;
import com.pelnerex.cash.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so calls share no state; the validators read the
 * ApplyLoan they are given but never change it.
 */
public final class ApplyLoanValidator {

    /**
     * Checks the amount-and-terms section. The principal must be non-blank and then pass
     * StringValidator.isPositiveNumber; installment count, purpose and repayment day are only
     * checked for being non-blank. A blank principal gets its own message rather than the
     * invalid-number one because the blank check runs first.
     */
    public static boolean validateLoanInfo(ApplyLoan loanInfo) {

        if (StringUtils.isBlank(loanInfo.principal)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_principal_blank);
            return false;
        }

        if (!StringValidator.isPositiveNumber(loanInfo.principal)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_principal);
            return false;
        }
        if (StringUtils.isBlank(loanInfo.loanInstallment)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_install_number);
            return false;
        }

        if (StringUtils.isBlank(loanInfo.loanFor)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_puropse);
            return false;
        }

        if (StringUtils.isBlank(loanInfo.repayMoneyMonth)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_repay_date);
            return false;
        }

        return true;
    }

    /**
     * Checks income, home landline, email and current address. The amounts are tested in two
     * passes, first all three for blanks and then each for form and limit, so a blank household
     * expense is reported before a malformed monthly income.
     */
    public static boolean validateIncomeAndAddress(ApplyLoan loan) {

        if (StringUtils.isBlank(loan.monthlyIncome)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_income_blank);
            return false;
        }

        if (StringUtils.isBlank(loan.monthlyOtherIncome)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_other_income_blank);
            return false;
        }

        if (StringUtils.isBlank(loan.monthlyHouseholdExpense)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_household_expense_blank);
            return false;
        }

        // Each field is non-blank by now; it must be a whole number within its limit: 100,000 for
        // each income and 1,000,000 for household expense.
        if (!isWholeAmountUpTo(loan.monthlyIncome, 100_000)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_income);
            return false;
        }

        if (!isWholeAmountUpTo(loan.monthlyOtherIncome, 100_000)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_other_income);
            return false;
        }

        if (!isWholeAmountUpTo(loan.monthlyHouseholdExpense, 1_000_000)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_monthly_household_expense);
            return false;
        }

        // 区号和号码要么都填，要么都不填
        if (!((StringUtils.isBlank(loan.homeLineCode) && StringUtils.isBlank(loan.homeFixLine))
                || (!StringUtils.isBlank(loan.homeLineCode) && !StringUtils.isBlank(loan.homeFixLine)))) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_home_fix_line);
            return false;
        }

        // The area code is checked only when filled in, and the pair rule above means the number
        // is then filled in too. For example, code "0755" with number "1234567" passes both this
        // and the length check below, while "0755" alone already failed above.
        if (!StringUtils.isBlank(loan.homeLineCode) && !isValidLandlineAreaCode(loan.homeLineCode)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_home_line_code);
            return false;
        }

        // Seven or eight characters are accepted; "123456" fails here.
        if (!StringUtils.isBlank(loan.homeFixLine) && !isValidLandlineLength(loan.homeFixLine)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_home_fix_line_length);
            return false;
        }

        // No blank pre-check is made here, so a blank email passes or fails as
        // EmailValidator.isValidEmail decides.
        if (!EmailValidator.isValidEmail(loan.personalEmail)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_email);
            return false;
        }

        // Province, city and district must all be present, except that a curProvince equal to
        // "810000", "710000" or "820000" lets city and district stay blank. With curProvince
        // "810000" and blank city and district the check passes; with any other non-blank province
        // and a blank district it fails.
        if ((StringUtils.isBlank(loan.curProvince) || StringUtils.isBlank(loan.curCity)
                || StringUtils.isBlank(loan.curDistrict)) && !"810000".equals(loan.curProvince)
                && !"710000".equals(loan.curProvince) && !"820000".equals(loan.curProvince)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_curAddr_blank);
            return false;
        }

        // Of town, street, community and unit number, at least two must be filled as
        // StringValidator.atLeastTwoNotEmpty judges; which two does not matter.
        if (!StringValidator.atLeastTwoNotEmpty(loan.curTown, loan.curStreet, loan.curCommunity,
                loan.curUnitNumber)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_at_least_two);
            return false;
        }

        return true;
    }

    /**
     * Checks education and work details. Education and social status are always required, and what
     * follows depends on socialStatus: "SI01" requires the school fields, "SI02" requires
     * employment, office phone and work address, and "F" or any other value needs nothing more and
     * passes.
     */
    public static boolean validateWorkInfo(ApplyLoan loan) {

        if (StringUtils.isBlank(loan.eduBackground)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_education_background);
            return false;
        }

        if (StringUtils.isBlank(loan.socialStatus)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_social_status);
            return false;
        }

        switch (loan.socialStatus) {
            case "SI01":
                if (StringUtils.isBlank(loan.school)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_school);
                    return false;
                }
                if (StringUtils.isBlank(loan.enrollYear)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_enroll_year);
                    return false;
                }
                if (StringUtils.isBlank(loan.schoolSystem)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_school_system);
                    return false;
                }
                // The school name's character check runs only after enrollment year and school
                // system are known to be non-blank, so a missing field is reported before a badly
                // formed school name.
                if (!StringValidator.isAlphanumericChinese(loan.school)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_school_type);
                    return false;
                }

                break;

            case "SI02":
                // Under "SI02" the checks follow form order: service year, company, unit nature,
                // industry, department, title, start time, office phone and work address, so the
                // first gap in that order is the one reported.
                if (StringUtils.isBlank(loan.serviceYear)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_service_year);
                    return false;
                }
                if (StringUtils.isBlank(loan.companyName)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_company);
                    return false;
                }
                // The company name must pass isAllChinese and be 4 to 20 characters long, and both
                // failures show the same message; a 3-character name fails the length check.
                if (!StringValidator.isAllChinese(loan.companyName)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_company_length);
                    return false;
                }
                if (loan.companyName.length() < 4 || loan.companyName.length() > 20) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_company_length);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitNature)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_company_type);
                    return false;
                }
                if (StringUtils.isBlank(loan.industryCategory)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_industry_category);
                    return false;
                }
                if (StringUtils.isBlank(loan.department)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_department);
                    return false;
                }
                // The department follows the same pattern, with 1 to 20 characters.
                if (!StringValidator.isAllChinese(loan.department)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_department_type);
                    return false;
                }
                if (loan.department.length() < 1 || loan.department.length() > 20) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_department_type);
                    return false;
                }
                if (StringUtils.isBlank(loan.title)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_title);
                    return false;
                }
                if (StringUtils.isBlank(loan.currentWorkStartTime)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_start_time);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitAreaCode)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_code_blank);
                    return false;
                }
                // The office area code must meet the landline rule, e.g. "021" or "0755", and also
                // pass isPositiveNumber and be at least three characters long; all three failures
                // share one message.
                if (!isValidLandlineAreaCode(loan.unitAreaCode)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_code);
                    return false;
                }
                if (!StringValidator.isPositiveNumber(loan.unitAreaCode)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_code);
                    return false;
                }
                if (loan.unitAreaCode.length() < 3) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_code);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitTelephone)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_tel_error);
                    return false;
                }
                // The office number must be 7 or 8 characters long; length is tested before the
                // number check, and both show the same message.
                if (loan.unitTelephone.length() < 7 || loan.unitTelephone.length() > 8) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_tel);
                    return false;
                }
                if (!StringValidator.isPositiveNumber(loan.unitTelephone)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_unit_tel);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitProvince)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_work_address_blank);
                    return false;
                }
                // City and district may be blank only when unitProvince is "810000", "710000" or
                // "820000"; the province itself is always required by the check just above.
                if (StringUtils.isBlank(loan.unitCity) && !"810000".equals(loan.unitProvince)
                        && !"710000".equals(loan.unitProvince) && !"820000".equals(loan.unitProvince)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_work_address_blank);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitDistrict) && !"810000".equals(loan.unitProvince)
                        && !"710000".equals(loan.unitProvince) && !"820000".equals(loan.unitProvince)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_work_address_blank);
                    return false;
                }
                if (StringUtils.isBlank(loan.unitTown)) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_detail_address);
                    return false;
                }
                // The unitTown value, reported with the detail-address messages, must be 4 to 40
                // characters long.
                if (loan.unitTown.length() < 4 || loan.unitTown.length() > 40) {
                    ToastHelper.showShortResource(R.string.borrow_money_invalid_detail_address_length);
                    return false;
                }
                break;

            // Social status "F" needs no further fields, the same as any unlisted value reaching
            // default.
            case "F":

                break;

            default:

                break;
        }

        return true;
    }

    /**
     * Checks marital status, the required first family member and first contact, and the optional
     * second pair. Optional fields are checked only when non-blank, and the final rule demands
     * that the second contact's name, mobile and relationship be all filled or all blank.
     */
    public static boolean validateFamilyContacts(ApplyLoan loan) {

        if (StringUtils.isBlank(loan.maritalStatus)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_marriage);
            return false;
        }

        // When maritalStatus is "MG02" the first family member type must be "RF01". This case
        // returns false without a toast, and because it runs before the blank-type check, a blank
        // type under "MG02" ends here silently.
        if ("MG02".equals(loan.maritalStatus) && !"RF01".equals(loan.fstFamilyMemberType)) {
            return false;
        }

        if (StringUtils.isBlank(loan.fstFamilyMemberType)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_relationship);
            return false;
        }

        if (StringUtils.isBlank(loan.housingConditions)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_housing_conditions);
            return false;
        }

        if (StringUtils.isBlank(loan.fstFamilyMemberName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_name);
            return false;
        }

        if (!StringValidator.isAllChinese(loan.fstFamilyMemberName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_name_2);
            return false;
        }

        // Names must pass isAllChinese and be 2 to 6 characters long; a single character fails
        // with the same message as non-Chinese text.
        if (loan.fstFamilyMemberName.length() < 2 || loan.fstFamilyMemberName.length() > 6) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_name_2);
            return false;
        }

        if (StringUtils.isBlank(loan.fstFamilyMemberMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_phone);
            return false;
        }

        if (!StringValidator.isValidPhone(loan.fstFamilyMemberMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_phone_2);
            return false;
        }

        // The first contact is required in full, checked as name, relationship and then mobile,
        // after the first family member's name and mobile.
        if (StringUtils.isBlank(loan.firstContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_first_contact_name);
            return false;
        }

        if (!StringValidator.isAllChinese(loan.firstContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_name);
            return false;
        }

        if (loan.firstContactName.length() < 2 || loan.firstContactName.length() > 6) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_name);
            return false;
        }

        if (StringUtils.isBlank(loan.firstRelationship)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_relationship);
            return false;
        }

        if (StringUtils.isBlank(loan.firstContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_phone);
            return false;
        }

        if (!StringValidator.isValidPhone(loan.firstContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_mobile);
            return false;
        }

        // A family member address is optional, but when given it must be at least 8 characters; a
        // 7-character address fails.
        if (!StringUtils.isBlank(loan.fstFamilyMemberAddress) && loan.fstFamilyMemberAddress.length() < 8) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_address_length);
            return false;
        }

        // The second family member and second contact follow the first ones' name rules only when
        // a name is given.
        if (!StringUtils.isBlank(loan.sndFamilyMemberName) && !StringValidator.isAllChinese(loan.sndFamilyMemberName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_name_2);
            return false;
        }

        if (!StringUtils.isBlank(loan.sndFamilyMemberName)) {
            if (loan.sndFamilyMemberName.length() < 2 || loan.sndFamilyMemberName.length() > 6) {
                ToastHelper.showShortResource(R.string.borrow_money_invalid_family_name_2);
                return false;
            }
        }

        if (!StringUtils.isBlank(loan.secondContactName) && !StringValidator.isAllChinese(loan.secondContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_name);
            return false;
        }
        if (!StringUtils.isBlank(loan.secondContactName)) {
            if (loan.secondContactName.length() < 2 || loan.secondContactName.length() > 6) {
                ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_name);
                return false;
            }
        }

        // Second mobiles go through isValidPhone only when non-blank.
        if (!StringUtils.isBlank(loan.sndFamilyMemberMobile)
                && !StringValidator.isValidPhone(loan.sndFamilyMemberMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_phone_3);
            return false;
        }

        if (!StringUtils.isBlank(loan.secondContactMobile)
                && !StringValidator.isValidPhone(loan.secondContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_contact_mobile_2);
            return false;
        }

        if (!StringUtils.isBlank(loan.sndFamilyMemberAddress) && loan.sndFamilyMemberAddress.length() < 8) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_family_address_length);
            return false;
        }

        // Example: a second contact name with blank mobile and relationship matches neither branch
        // and gets the second-contacts message, while all three blank returns true.
        if ((!StringUtils.isBlank(loan.secondContactName) && !StringUtils
                .isBlank(loan.secondContactMobile) && !StringUtils.isBlank(loan.secondRelationship))
                || (StringUtils.isBlank(loan.secondContactName) && StringUtils
                .isBlank(loan.secondContactMobile) && StringUtils.isBlank(loan.secondRelationship))) {
            return true;
        }

        ToastHelper.showShortResource(R.string.borrow_money_invalid_second_conntacts);
        return false;
    }

    /**
     * 紧急联系人的姓名和号码彼此不能重复
     */
    public static boolean validateContactsDistinct(ApplyLoan loan) {
        // Compares the four names and then the four mobiles pairwise with equals, stopping at the
        // first match. That branch shows its message and falls through to the final return false,
        // so true is returned only when no branch matches. Every receiver of equals here,
        // including the second family member's name and mobile, must be non-null.
        if (loan.fstFamilyMemberName.equals(loan.sndFamilyMemberName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat);
        } else if (loan.fstFamilyMemberName.equals(loan.firstContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_reapt_2);
        } else if (loan.fstFamilyMemberName.equals(loan.secondContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_reapt_2);
        } else if (loan.sndFamilyMemberName.equals(loan.firstContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_reapt_2);
        } else if (!(StringUtils.isBlank(loan.sndFamilyMemberName) && StringUtils
                .isBlank(loan.secondContactName)) && loan.sndFamilyMemberName.equals(loan.secondContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_reapt_2);
        } else if (loan.firstContactName.equals(loan.secondContactName)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat);
        } else if (loan.fstFamilyMemberMobile.equals(loan.sndFamilyMemberMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_3);
        } else if (loan.fstFamilyMemberMobile.equals(loan.firstContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_2);
        } else if (loan.fstFamilyMemberMobile.equals(loan.secondContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_2);
        } else if (loan.sndFamilyMemberMobile.equals(loan.firstContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_2);
        } else if (!(StringUtils.isBlank(loan.sndFamilyMemberMobile) && StringUtils
                .isBlank(loan.secondContactMobile))
                && loan.sndFamilyMemberMobile.equals(loan.secondContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_2);
        } else if (loan.firstContactMobile.equals(loan.secondContactMobile)) {
            ToastHelper.showShortResource(R.string.borrow_money_invalid_name_repeat_3);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 固定电话区号是否合法：010、020-025、027-029 开头的为3位，其它为4位
     */
    private static boolean isValidLandlineAreaCode(String raw) {
        int len = raw.length();
        // Codes shorter than three characters are rejected here, which also keeps substring(0, 3)
        // below from throwing.
        if (len < 3) {
            return false;
        }

        String first3 = raw.substring(0, 3);
        // True when the code starts with one of the listed three-digit
        // prefixes. Such codes must be exactly 3 long and all others exactly 4. For example, "021"
        // and "0755" pass, while "0211" and "075" fail.
        boolean threeDigitPrefix = first3.equals("010") || first3.equals("020") || first3.equals("021") ||
                first3.equals("022") || first3.equals("023") || first3.equals("024") ||
                first3.equals("025") || first3.equals("027") || first3.equals("028") ||
                first3.equals("029");

        // Only the prefix is checked for content; whether the remaining characters are digits is
        // left to the callers.
        if (len == 3 && threeDigitPrefix) return true;
        return len == 4 && !threeDigitPrefix;
    }

    /** Digits only, and no more than max. */
    private static boolean isWholeAmountUpTo(String text, double max) {
        // Parsing runs only after isAllDigits passes, so text it rejects never reaches
        // Double.parseDouble. With max 100,000, "100000" passes and "100001" fails.
        return StringValidator.isAllDigits(text) && Double.parseDouble(text) <= max;
    }

    /**
     * 固定电话号码位数是否合法
     */
    private static boolean isValidLandlineLength(String raw) {
        // Only the character count is checked: "12345678" passes and "123456789" fails.
        int len = raw.length();
        return len >= 7 && len <= 8;
    }

    /**
     * Builds a City from the cursor's current row by column name, reading area_code, area_name and
     * parent_area_code. It does not move the cursor, so callers position it first.
     */
    public static City buildCity(Cursor cursor) {
        return new City.Builder()
                .areaCode(cursor.getString(cursor.getColumnIndex("area_code")))
                .areaName(cursor.getString(cursor.getColumnIndex("area_name")))
                .parentAreaCode(
                        cursor.getString(cursor.getColumnIndex("parent_area_code")))
                .build();
    }

    /**
     * 读取城市列表，并把重庆市换到第二位
     */
    public static List<City> readCityListWithChongqing(Cursor cursor) {
        // index follows the row position, so it matches each City's place in the list.
        // chongqingIndex keeps the position of the row whose area_code is "500000", or the last
        // such row if there are several.
        int chongqingIndex = -1, index = -1;
        List<City> municipalities = new ArrayList<City>();
        // Reading starts from the cursor's current position with moveToNext; the cursor is left
        // past its last row and is not closed here.
        while (cursor.moveToNext()) {
            index++;
            if ("500000".equals(cursor.getString(cursor.getColumnIndex("area_code")))) {
                chongqingIndex = index;
            }
            municipalities.add(buildCity(cursor));
        }
        // Slot 1 receives a newly built City with code "500000", name 重庆市 and parent "000000", and
        // the city previously there moves to the "500000" row's old slot. For rows A, B, C, D with
        // D coded "500000", the result is A, new city, C, B. If that row was already at index 1,
        // the second set puts the cursor's own row back. The list needs at least two rows, one of
        // them coded "500000".
        City chongQingCity = new City.Builder().areaCode("500000").areaName("重庆市")
                .parentAreaCode("000000").build();
        City displacedCity = municipalities.get(1);
        municipalities.set(1, chongQingCity);
        municipalities.set(chongqingIndex, displacedCity);
        return municipalities;
    }

    /**
     * Reads the rows the same way but keeps cursor order, with no reordering.
     */
    public static List<City> readCityList(Cursor cursor) {
        ArrayList<City> municipalities = new ArrayList<City>();
        while (cursor.moveToNext()) {
            municipalities.add(buildCity(cursor));
        }
        return municipalities;
    }
}

/*
 * Exercises ApplyLoanValidator's static step checks under Robolectric, so that each refusal can be
 * read back through ShadowToast. The builders base(), worker() and family() each return an
 * ApplyLoan that passes one step. A case copies it and changes one field, then expects false and
 * one exact toast. Several tests keep working on the same loan across lines, so each assert
 * depends on the fields set by the lines above it.
 */
package com.pelnerex.cash.ui.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnerex.cash.data.api.model.ApplyLoan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ApplyLoanValidator's rules, one test per step; each failure shows its own toast. */
@RunWith(RobolectricTestRunner.class)
public class ApplyLoanValidatorTest {

    /**
     * Only the most recent toast is compared, so this must follow the validator call it checks. A
     * false result that raised no toast of its own would be compared with an older toast instead.
     */
    private static void fails(boolean result, String toast) {
        assertFalse(result);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loanInfoNeedsPrincipalTermPurposeAndRepayment() {
        ApplyLoan loan = new ApplyLoan();
        // Starting from an empty loan and filling only the field the last toast named walks the
        // validator's checks in order: principal, then principal format, term, purpose and monthly
        // repayment.
        fails(ApplyLoanValidator.validateLoanInfo(loan), "请选择借款金额");
        loan.principal = "0";
        // A principal of "0" is present but still refused, with the format toast rather than the
        // missing-amount one.
        fails(ApplyLoanValidator.validateLoanInfo(loan), "借款金额格式不正确");
        loan.principal = "1200";
        fails(ApplyLoanValidator.validateLoanInfo(loan), "请选择借款期限");
        loan.loanInstallment = "12";
        fails(ApplyLoanValidator.validateLoanInfo(loan), "请选择借款用途");
        loan.loanFor = "LF01";
        // All the chosen fields are set, but the loan is refused until repayMoneyMonth holds the
        // monthly repayment, which the toast calls not yet calculated.
        fails(ApplyLoanValidator.validateLoanInfo(loan), "月还款额尚未算出，请稍候");
        loan.repayMoneyMonth = "118.80";
        assertTrue(ApplyLoanValidator.validateLoanInfo(loan));
    }

    /**
     * Returns a loan that passes validateIncomeAndAddress with both home phone fields left unset,
     * which makes the home phone optional.
     */
    static ApplyLoan base() {
        ApplyLoan loan = new ApplyLoan();
        loan.monthlyIncome = "8000";
        loan.monthlyOtherIncome = "0";
        loan.monthlyHouseholdExpense = "3000";
        loan.personalEmail = "li.si@example.com";
        loan.curProvince = "440000";
        loan.curCity = "440100";
        loan.curDistrict = "440106";
        loan.curTown = "石牌街道";
        loan.curStreet = "天河路";
        return loan;
    }

    @Test
    public void incomeAndAddress() {
        assertTrue(ApplyLoanValidator.validateIncomeAndAddress(base()));
        ApplyLoan loan = base();
        loan.monthlyIncome = "";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "请填写月收入");
        loan = base();
        // An area code with no number is refused. Once both are set (021 and 12345678), the loan
        // passes again.
        loan.homeLineCode = "021";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "住宅电话区号和号码须同时填写");
        loan.homeFixLine = "12345678";
        assertTrue(ApplyLoanValidator.validateIncomeAndAddress(loan));
        // A four-digit code of "0211" is refused, while the later "0755" is accepted, so the code
        // check goes beyond length alone. A 6-digit number then fails the 7-8 digit rule.
        loan.homeLineCode = "0211";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "住宅电话区号不正确");
        loan.homeLineCode = "0755";
        loan.homeFixLine = "123456";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "住宅电话号码须为7-8位");
        loan = base();
        loan.personalEmail = "";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "请填写正确的电子邮箱");
        loan = base();
        loan.curDistrict = "";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "请选择现居住地址的省市区");
        // Province 810000 is accepted with an empty city and district, whereas the base province
        // needs all three.
        loan.curProvince = "810000";
        loan.curCity = "";
        assertTrue(ApplyLoanValidator.validateIncomeAndAddress(loan));
        loan = base();
        // A street of one space counts as empty, leaving only the town, which is one fewer than
        // the two needed among town, street, community and house number. Adding curUnitNumber
        // makes two.
        loan.curStreet = " ";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "镇、街道、小区、门牌号至少填写两项");
        loan.curUnitNumber = "3栋501";
        assertTrue(ApplyLoanValidator.validateIncomeAndAddress(loan));
    }

    @Test
    public void incomeThatIsNoWholeNumberIsRefused() {
        ApplyLoan loan = base();
        // The comma makes "8,000" fail the whole-number rule, which the toast caps at 100,000
        // yuan.
        loan.monthlyIncome = "8,000";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "月收入须为不超过10万元的整数");
    }

    @Test
    public void householdExpenseAboveItsLimitIsRefused() {
        ApplyLoan loan = base();
        // 2,000,000 is over the 1,000,000 yuan cap for household expense.
        loan.monthlyHouseholdExpense = "2000000";
        fails(ApplyLoanValidator.validateIncomeAndAddress(loan), "家庭月支出须为不超过100万元的整数");
    }

    /**
     * Returns an employed applicant (socialStatus SI02) whose company, phone and address pass
     * validateWorkInfo.
     */
    static ApplyLoan worker() {
        ApplyLoan loan = new ApplyLoan();
        loan.eduBackground = "ED02";
        loan.socialStatus = "SI02";
        loan.serviceYear = "WY02";
        loan.companyName = "深圳科技有限公司";
        loan.unitNature = "UN03";
        loan.industryCategory = "IC02";
        loan.department = "研发部";
        loan.title = "WT01";
        loan.currentWorkStartTime = "2019-03";
        loan.unitAreaCode = "0755";
        loan.unitTelephone = "12345678";
        loan.unitProvince = "440000";
        loan.unitCity = "440300";
        loan.unitDistrict = "440305";
        loan.unitTown = "科技园南区";
        return loan;
    }

    @Test
    public void occupationBySocialStatus() {
        ApplyLoan loan = new ApplyLoan();
        loan.eduBackground = "ED02";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "请选择社会身份");
        // Status "F" passes with no school or company fields at all.
        loan.socialStatus = "F";
        assertTrue(ApplyLoanValidator.validateWorkInfo(loan));
        // SI01 requires school details: name, enrollment year and school system.
        loan.socialStatus = "SI01";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "请填写学校名称");
        // The hyphen in the school name breaks the rule of Chinese characters, letters and digits
        // only.
        loan.school = "第一中学-分校";
        loan.enrollYear = "2020";
        loan.schoolSystem = "SS01";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "学校名称只能包含汉字、字母和数字");
        loan.school = "第一中学";
        assertTrue(ApplyLoanValidator.validateWorkInfo(loan));

        assertTrue(ApplyLoanValidator.validateWorkInfo(worker()));
        loan = worker();
        // Two Chinese characters plus Latin letters fail the 4-20 Chinese-character company name
        // rule.
        loan.companyName = "ABC公司";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "单位名称须为4-20个汉字");
        loan = worker();
        loan.unitTelephone = "123456";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "单位电话号码须为7-8位数字");
        loan = worker();
        loan.unitCity = "";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "请选择单位地址的省市区");
        // Province 820000 passes with empty city and district, like 810000 in the address test.
        // The two-character town then fails the 4-40 character detail-address rule.
        loan.unitProvince = "820000";
        loan.unitDistrict = "";
        assertTrue(ApplyLoanValidator.validateWorkInfo(loan));
        loan.unitTown = "澳门";
        fails(ApplyLoanValidator.validateWorkInfo(loan), "单位详细地址须为4-40个字");
    }

    /**
     * Returns a family step with one family member and one other contact. All second-person fields
     * are empty, because those are optional together.
     */
    static ApplyLoan family() {
        ApplyLoan loan = new ApplyLoan();
        loan.maritalStatus = "MG01";
        loan.fstFamilyMemberType = "RF02";
        loan.housingConditions = "LS01";
        loan.fstFamilyMemberName = "李四";
        loan.fstFamilyMemberMobile = "13800000001";
        loan.firstContactName = "王五";
        loan.firstRelationship = "RC01";
        loan.firstContactMobile = "13800000002";
        loan.sndFamilyMemberName = loan.sndFamilyMemberMobile = loan.secondContactName = loan.secondContactMobile = "";
        return loan;
    }

    @Test
    public void familyAndContacts() {
        ApplyLoan loan = family();
        assertTrue(ApplyLoanValidator.validateFamilyContacts(loan) && ApplyLoanValidator.validateContactsDistinct(loan));
        loan.maritalStatus = "MG02";
        // Clearing the toasts first lets assertNull prove that this refusal, marital status MG02
        // with member type RF02, shows no toast. Switching to RF01 then passes.
        ShadowToast.reset();
        assertFalse(ApplyLoanValidator.validateFamilyContacts(loan));
        assertNull(ShadowToast.getLatestToast());
        loan.fstFamilyMemberType = "RF01";
        assertTrue(ApplyLoanValidator.validateFamilyContacts(loan));
        loan = family();
        loan.fstFamilyMemberName = "李";
        fails(ApplyLoanValidator.validateFamilyContacts(loan), "家庭成员姓名须为2-6个汉字");
        loan = family();
        loan.firstContactMobile = "12345";
        fails(ApplyLoanValidator.validateFamilyContacts(loan), "其他联系人手机号格式不正确");
        loan = family();
        // A second contact name alone is refused: name, mobile and relationship must all be filled
        // or all be left empty.
        loan.secondContactName = "赵六";
        fails(ApplyLoanValidator.validateFamilyContacts(loan), "第二位其他联系人的姓名、手机号和关系须填写完整");
        loan.secondContactMobile = "13800000003";
        loan.secondRelationship = "RC02";
        assertTrue(ApplyLoanValidator.validateFamilyContacts(loan) && ApplyLoanValidator.validateContactsDistinct(loan));
        // validateFamilyContacts accepts a contact who shares the family member's name, so
        // catching that falls to validateContactsDistinct.
        loan.firstContactName = "李四";
        fails(ApplyLoanValidator.validateContactsDistinct(loan), "家庭成员与其他联系人姓名不能相同");
        loan = family();
        loan.firstContactMobile = loan.fstFamilyMemberMobile;
        fails(ApplyLoanValidator.validateContactsDistinct(loan), "家庭成员与其他联系人手机号不能相同");
    }
}

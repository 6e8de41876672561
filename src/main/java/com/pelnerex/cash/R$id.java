/*
 * Maps every id name the app's resources declare to the int resource ID Android uses for it, so
 * Java code can refer to views and other id-tagged items by field name rather than by number. Each
 * value follows Android's package-type-entry layout: 0x7f marks the app's own package, the second
 * byte 0x0f is shared by every field below, and the low 16 bits are the entry index. The class
 * only stores constants, and nothing here runs or changes at run time.
 */
package com.pelnerex.cash;

/**
 * All members are static, so callers read fields through the class and never need an instance.
 * Fields are sorted by name, but entry numbers follow a different order, so adjacent lines seldom
 * hold adjacent values: about_us is entry 0x0057, while the next field, account, is 0x00a7.
 */
public final class R$id {
    /**
     * Every value must equal the ID the compiled resource table gives the same name, and a wrong
     * number makes findViewById return null or another view. Because each field is a static final
     * int set from a literal, Java copies it into every class that reads it at compile time, so a
     * changed value reaches only callers that are recompiled.
     */
    public static final int about_us=0x7f0f0057;
    public static final int account=0x7f0f00a7;
    public static final int account_about=0x7f0f008c;
    public static final int account_contact=0x7f0f006e;
    public static final int account_name=0x7f0f006c;
    public static final int account_password=0x7f0f00a8;
    public static final int account_tabs=0x7f0f005e;
    public static final int account_tips=0x7f0f00a6;
    public static final int action0=0x7f0f013b;
    public static final int action_bar=0x7f0f0048;
    /**
     * This is entry 0x0000, the lowest here, and the highest is empty_message at 0x015d, so all
     * entries lie between 0 and 349 while the class lists 350 fields.
     */
    public static final int action_bar_activity_content=0x7f0f0000;
    public static final int action_bar_container=0x7f0f0047;
    public static final int action_bar_root=0x7f0f0043;
    public static final int action_bar_spinner=0x7f0f0001;
    public static final int action_bar_subtitle=0x7f0f002c;
    public static final int action_bar_title=0x7f0f002b;
    public static final int action_context_bar=0x7f0f0049;
    public static final int action_divider=0x7f0f013f;
    public static final int action_menu_divider=0x7f0f0002;
    public static final int action_menu_presenter=0x7f0f0003;
    public static final int action_mode_bar=0x7f0f0045;
    public static final int action_mode_bar_stub=0x7f0f0044;
    public static final int action_mode_close_button=0x7f0f002d;
    public static final int activity_chooser_view_content=0x7f0f002e;
    public static final int add_contact_count=0x7f0f00c4;
    public static final int add_family_count=0x7f0f00b5;
    public static final int agree=0x7f0f0127;
    public static final int alertTitle=0x7f0f0038;
    /**
     * The single-word entries always 0x0017, collapseActionView 0x0018, ifRoom 0x0019, never
     * 0x001a and withText 0x001b form one consecutive run, just after beginning 0x0014, end 0x0015
     * and middle 0x0016, so they sit together by number even though their names are scattered
     * through the list.
     */
    public static final int always=0x7f0f0017;
    public static final int amount=0x7f0f0121;
    public static final int apply_status_frame=0x7f0f0089;
    public static final int apply_time=0x7f0f0149;
    public static final int area_code=0x7f0f00f8;
    public static final int arrow=0x7f0f014a;
    public static final int auto_scroller=0x7f0f0091;
    public static final int auto_scroller_frame=0x7f0f0090;
    public static final int bank_area=0x7f0f007d;
    public static final int bank_card_insurance_view=0x7f0f008e;
    public static final int bank_code=0x7f0f007e;
    public static final int bank_name=0x7f0f007c;
    public static final int bank_number_help=0x7f0f007f;
    public static final int beginning=0x7f0f0014;
    public static final int bottom=0x7f0f0024;
    public static final int btn_negative=0x7f0f0085;
    public static final int btn_positive=0x7f0f0086;
    public static final int buttonPanel=0x7f0f003e;
    public static final int cancel_action=0x7f0f013c;
    public static final int captcha=0x7f0f0062;
    public static final int captcha_frame=0x7f0f0061;
    public static final int captcha_layout=0x7f0f0124;
    public static final int center=0x7f0f0069;
    public static final int check_version_update=0x7f0f005b;
    public static final int checkbox=0x7f0f0040;
    public static final int chronometer=0x7f0f0142;
    public static final int clamp=0x7f0f001c;
    public static final int collapseActionView=0x7f0f0018;
    public static final int community=0x7f0f009e;
    public static final int company_name=0x7f0f00e8;
    public static final int company_name_text=0x7f0f00e7;
    public static final int complete_profile=0x7f0f0080;
    public static final int container=0x7f0f006a;
    public static final int content=0x7f0f0082;
    public static final int contentPanel=0x7f0f0039;
    /**
     * The repayment-plan fields form one block from contract 0x014c through total_amount 0x0156,
     * with plain names and plan_ names mixed together: plan_contract_no 0x014d sits between
     * contract and contract_status 0x014e.
     */
    public static final int contract=0x7f0f014c;
    public static final int contract_status=0x7f0f014e;
    public static final int curPassword=0x7f0f0071;
    public static final int custom=0x7f0f003d;
    public static final int customPanel=0x7f0f003c;
    public static final int decor_content_parent=0x7f0f0046;
    public static final int default_activity_button=0x7f0f0031;
    public static final int department=0x7f0f00f0;
    public static final int department_text=0x7f0f00ef;
    public static final int desc_repayment=0x7f0f010e;
    public static final int description=0x7f0f0155;
    public static final int dialog=0x7f0f001f;
    public static final int dialog_card=0x7f0f00cf;
    /**
     * The five dialog_-prefixed ids run from 0x00cb to 0x00cf in the order principal, installment,
     * usage, pay, card, and final_back 0x00d0 and final_commit 0x00d1 follow directly.
     */
    public static final int dialog_installment=0x7f0f00cc;
    public static final int dialog_pay=0x7f0f00ce;
    public static final int dialog_principal=0x7f0f00cb;
    public static final int dialog_usage=0x7f0f00cd;
    public static final int disableHome=0x7f0f000d;
    public static final int divider_line=0x7f0f0067;
    public static final int down=0x7f0f012d;
    public static final int dropdown=0x7f0f0020;
    public static final int edit_query=0x7f0f004a;
    /**
     * The _text, plain and _arrow ids of one field take three consecutive entries in that order,
     * even though the _text name is listed last: edu_background_text is 0x00d3, edu_background
     * 0x00d4 and edu_background_arrow 0x00d5. The same pattern holds for enroll_year,
     * industry_category, school_system, service_year, social_status, unit_address, unit_nature,
     * work_start_time and work_title; for example, unit_nature_text 0x00e9 runs to
     * unit_nature_arrow 0x00eb.
     */
    public static final int edu_background=0x7f0f00d4;
    public static final int edu_background_arrow=0x7f0f00d5;
    public static final int edu_background_text=0x7f0f00d3;
    public static final int email=0x7f0f0099;
    public static final int employee_bar=0x7f0f0105;
    public static final int empty=0x7f0f015b;
    public static final int empty_image=0x7f0f015c;
    public static final int empty_message=0x7f0f015d;
    public static final int end=0x7f0f0015;
    public static final int end_padder=0x7f0f0147;
    public static final int enroll_year=0x7f0f00e1;
    public static final int enroll_year_arrow=0x7f0f00e2;
    public static final int enroll_year_text=0x7f0f00e0;
    /**
     * error, error_image and error_message take 0x0135 to 0x0137. The loading ids (0x0158 to
     * 0x015a) and the empty ids (0x015b to 0x015d) repeat the same three-part grouping with
     * consecutive numbers.
     */
    public static final int error=0x7f0f0135;
    public static final int error_image=0x7f0f0136;
    public static final int error_message=0x7f0f0137;
    public static final int expand_activities_button=0x7f0f002f;
    public static final int expanded_menu=0x7f0f003f;
    public static final int final_back=0x7f0f00d0;
    public static final int final_commit=0x7f0f00d1;
    public static final int first_contact_local_contact=0x7f0f00c0;
    /**
     * Each second_ family id is its first_ counterpart plus 0x0a: first_family_member_name 0x00ad
     * pairs with second_family_member_name 0x00b7, and first_relationship_ext 0x00b0 pairs with
     * second_relationship_ext 0x00ba. second_family_member_layout 0x00b6 has no first_ twin and
     * sits just before the second set, right after add_family_count 0x00b5.
     */
    public static final int first_family_local_contact=0x7f0f00ae;
    public static final int first_family_member_address=0x7f0f00b4;
    public static final int first_family_member_address_layout=0x7f0f00b3;
    public static final int first_family_member_name=0x7f0f00ad;
    public static final int first_family_member_phone=0x7f0f00b1;
    public static final int first_family_member_switcher=0x7f0f00b2;
    public static final int first_relationship=0x7f0f00af;
    public static final int first_relationship_ext=0x7f0f00b0;
    public static final int forget_password=0x7f0f0066;
    /**
     * The first and second contact ids also mirror each other, offset by 0x07: fst_contact_phone
     * 0x00c3 matches snd_contact_phone 0x00ca. Their names mix prefixes, with fst_ alongside
     * first_contact_local_contact 0x00c0 and snd_ alongside second_contact_local_contact 0x00c7,
     * so a search on a single prefix finds only part of each set.
     */
    public static final int fst_contact_name=0x7f0f00bf;
    public static final int fst_contact_phone=0x7f0f00c3;
    public static final int fst_contact_relationship=0x7f0f00c1;
    public static final int fst_contact_relationship_ext=0x7f0f00c2;
    public static final int gallery=0x7f0f0106;
    public static final int get_captcha=0x7f0f0063;
    public static final int help=0x7f0f0059;
    public static final int home=0x7f0f0004;
    public static final int homeAsUp=0x7f0f000e;
    public static final int home_area_code=0x7f0f0097;
    public static final int home_line=0x7f0f0098;
    public static final int housing_conditions=0x7f0f00ab;
    public static final int housing_conditions_ext=0x7f0f00ac;
    public static final int html=0x7f0f0134;
    public static final int icon=0x7f0f0033;
    public static final int identity_card_num=0x7f0f007a;
    public static final int identity_exp_date=0x7f0f007b;
    public static final int identity_number=0x7f0f006d;
    public static final int ifRoom=0x7f0f0019;
    public static final int image=0x7f0f0030;
    public static final int indicator=0x7f0f0092;
    public static final int industry_category=0x7f0f00ed;
    public static final int industry_category_arrow=0x7f0f00ee;
    public static final int industry_category_text=0x7f0f00ec;
    public static final int info=0x7f0f0146;
    public static final int installment=0x7f0f0120;
    public static final int installment_layout=0x7f0f0112;
    public static final int installment_text=0x7f0f0113;
    public static final int item_touch_helper_previous_elevation=0x7f0f0005;
    public static final int jingdong=0x7f0f00a4;
    public static final int jingdong_indicator=0x7f0f00a5;
    public static final int label=0x7f0f012c;
    public static final int life_insurance_close=0x7f0f008d;
    public static final int life_insurance_view=0x7f0f00d2;
    /**
     * line1 at 0x0140 belongs to one consecutive run from action0 0x013b to end_padder 0x0147.
     * That run also holds cancel_action, status_bar_latest_event_content, media_actions,
     * action_divider, time, chronometer, text2, line3, text and info.
     */
    public static final int line1=0x7f0f0140;
    public static final int line3=0x7f0f0144;
    public static final int listMode=0x7f0f000a;
    public static final int list_item=0x7f0f0032;
    public static final int loading=0x7f0f0158;
    public static final int loading_message=0x7f0f015a;
    public static final int loading_progress=0x7f0f0159;
    public static final int loan_amount=0x7f0f012f;
    public static final int loan_child=0x7f0f0100;
    public static final int loan_date=0x7f0f011f;
    public static final int loan_installment=0x7f0f0131;
    public static final int loan_item_layout=0x7f0f0148;
    public static final int loan_layout=0x7f0f0101;
    public static final int loan_state=0x7f0f012e;
    public static final int loan_time=0x7f0f0130;
    public static final int loans_menu=0x7f0f011e;
    public static final int login=0x7f0f011c;
    public static final int marital_status=0x7f0f00a9;
    public static final int marital_status_ext=0x7f0f00aa;
    public static final int media_actions=0x7f0f013e;
    public static final int message=0x7f0f0083;
    public static final int middle=0x7f0f0016;
    public static final int mirror=0x7f0f001d;
    public static final int monthly_household_expense=0x7f0f0096;
    public static final int monthly_income=0x7f0f0094;
    public static final int monthly_other_income=0x7f0f0095;
    public static final int multiply=0x7f0f0026;
    public static final int name=0x7f0f0079;
    public static final int never=0x7f0f001a;
    /**
     * newPassword 0x0073 and newPwd 0x0075 are separate IDs, as are curPassword 0x0071 and oldPwd
     * 0x0065, and oldPwd_layout and newPwd_layout have IDs of their own. Code must use the exact
     * name the layout declares, since a near-synonym resolves to a different number.
     */
    public static final int newPassword=0x7f0f0073;
    public static final int newPwd=0x7f0f0075;
    public static final int newPwd_layout=0x7f0f0074;
    public static final int next=0x7f0f0111;
    public static final int next_button=0x7f0f0138;
    public static final int none=0x7f0f000f;
    public static final int normal=0x7f0f000b;
    public static final int notice=0x7f0f0128;
    public static final int notice_frame=0x7f0f0126;
    public static final int oldPwd=0x7f0f0065;
    public static final int oldPwd_layout=0x7f0f0072;
    public static final int old_user_tips=0x7f0f0077;
    public static final int over_time=0x7f0f0152;
    public static final int pager=0x7f0f005f;
    public static final int parentPanel=0x7f0f0035;
    public static final int password=0x7f0f0064;
    public static final int phone=0x7f0f0060;
    public static final int plan_contract_no=0x7f0f014d;
    public static final int plan_contract_status=0x7f0f014f;
    public static final int plan_installment=0x7f0f0153;
    public static final int plan_repayment_time=0x7f0f0151;
    public static final int plan_repayment_total_amount=0x7f0f0150;
    public static final int plan_status=0x7f0f0154;
    public static final int principal=0x7f0f0103;
    public static final int products=0x7f0f0058;
    public static final int profile=0x7f0f0088;
    public static final int profile_child=0x7f0f006b;
    public static final int progress_bar=0x7f0f0087;
    public static final int progress_circular=0x7f0f0006;
    public static final int progress_horizontal=0x7f0f0007;
    public static final int province_city_area=0x7f0f009a;
    public static final int province_city_area_ext=0x7f0f009b;
    public static final int purpose=0x7f0f0108;
    public static final int purpose_ext=0x7f0f0109;
    public static final int purpose_layout=0x7f0f0107;
    public static final int quit=0x7f0f0070;
    public static final int radio=0x7f0f0042;
    public static final int record_child=0x7f0f011d;
    public static final int recycler_list=0x7f0f013a;
    public static final int register=0x7f0f0129;
    public static final int repay_frame=0x7f0f008a;
    public static final int repay_progress=0x7f0f0110;
    public static final int repayment_amount=0x7f0f010f;
    public static final int repayment_layout=0x7f0f014b;
    public static final int repayment_state=0x7f0f0132;
    public static final int repayment_tips=0x7f0f0133;
    public static final int repeat=0x7f0f001e;
    public static final int reset_pwd=0x7f0f006f;
    public static final int rl=0x7f0f0084;
    public static final int safeplanAgree=0x7f0f010c;
    public static final int safeplanNotice=0x7f0f010b;
    public static final int safeplan_amount=0x7f0f010d;
    public static final int safeplan_frame=0x7f0f0139;
    public static final int safeplan_layout=0x7f0f010a;
    public static final int school=0x7f0f00df;
    public static final int school_system=0x7f0f00e4;
    public static final int school_system_arrow=0x7f0f00e5;
    public static final int school_system_text=0x7f0f00e3;
    public static final int school_text=0x7f0f00de;
    public static final int screen=0x7f0f0027;
    public static final int scrollView=0x7f0f003a;
    public static final int search_badge=0x7f0f004c;
    public static final int search_bar=0x7f0f004b;
    public static final int search_button=0x7f0f004d;
    public static final int search_close_btn=0x7f0f0052;
    public static final int search_edit_frame=0x7f0f004e;
    public static final int search_go_btn=0x7f0f0054;
    public static final int search_mag_icon=0x7f0f004f;
    public static final int search_plate=0x7f0f0050;
    public static final int search_src_text=0x7f0f0051;
    public static final int search_voice_btn=0x7f0f0055;
    public static final int second_contact_layout=0x7f0f00c5;
    public static final int second_contact_local_contact=0x7f0f00c7;
    public static final int second_family_local_contact=0x7f0f00b8;
    public static final int second_family_member_address=0x7f0f00be;
    public static final int second_family_member_address_layout=0x7f0f00bd;
    public static final int second_family_member_layout=0x7f0f00b6;
    public static final int second_family_member_name=0x7f0f00b7;
    public static final int second_family_member_phone=0x7f0f00bb;
    public static final int second_family_member_switcher=0x7f0f00bc;
    public static final int second_relationship=0x7f0f00b9;
    public static final int second_relationship_ext=0x7f0f00ba;
    public static final int seek_principal=0x7f0f0104;
    public static final int select_dialog_listview=0x7f0f0056;
    public static final int service_year=0x7f0f00db;
    public static final int service_year_arrow=0x7f0f00dc;
    public static final int service_year_layout=0x7f0f00d9;
    public static final int service_year_text=0x7f0f00da;
    public static final int shortcut=0x7f0f0041;
    public static final int showCustom=0x7f0f0010;
    public static final int showHome=0x7f0f0011;
    public static final int showTitle=0x7f0f0012;
    public static final int snd_contact_name=0x7f0f00c6;
    public static final int snd_contact_phone=0x7f0f00ca;
    public static final int snd_contact_relationship=0x7f0f00c8;
    public static final int snd_contact_relationship_ext=0x7f0f00c9;
    public static final int social_status=0x7f0f00d7;
    public static final int social_status_arrow=0x7f0f00d8;
    public static final int social_status_text=0x7f0f00d6;
    public static final int split_action_bar=0x7f0f0008;
    public static final int src_atop=0x7f0f0028;
    public static final int src_in=0x7f0f0029;
    public static final int src_over=0x7f0f002a;
    public static final int state_view=0x7f0f0093;
    public static final int status=0x7f0f0122;
    public static final int status_bar_latest_event_content=0x7f0f013d;
    /**
     * Numerically the steps run base, occupation, family: step_base 0x0114, step_base_line 0x0115,
     * step_occupation 0x0116, step_occupation_line 0x0117 and step_family 0x0118, then the three
     * _text ids 0x0119 to 0x011b in the same order. step_family has no _line entry in this class.
     */
    public static final int step_base=0x7f0f0114;
    public static final int step_base_line=0x7f0f0115;
    public static final int step_base_text=0x7f0f0119;
    public static final int step_family=0x7f0f0118;
    public static final int step_family_text=0x7f0f011b;
    public static final int step_occupation=0x7f0f0116;
    public static final int step_occupation_line=0x7f0f0117;
    public static final int step_occupation_text=0x7f0f011a;
    public static final int stores=0x7f0f005a;
    public static final int street=0x7f0f009d;
    public static final int student_layout=0x7f0f00dd;
    /**
     * submit_area (0x0053) sorts far from the search_ names yet falls inside their consecutive
     * run. That run goes from edit_query 0x004a through search_voice_btn 0x0055.
     */
    public static final int submit_area=0x7f0f0053;
    public static final int swipe_refresh=0x7f0f008f;
    public static final int tabMode=0x7f0f000c;
    public static final int tabs=0x7f0f0068;
    public static final int taobao=0x7f0f00a2;
    public static final int taobao_indicator=0x7f0f00a3;
    public static final int tencent=0x7f0f00a0;
    public static final int tencent_indicator=0x7f0f00a1;
    public static final int text=0x7f0f0145;
    public static final int text2=0x7f0f0143;
    public static final int textSpacerNoButtons=0x7f0f003b;
    public static final int time=0x7f0f0141;
    public static final int tips=0x7f0f0078;
    public static final int title=0x7f0f0034;
    public static final int title_divider=0x7f0f0081;
    public static final int title_template=0x7f0f0037;
    public static final int toast_text=0x7f0f0157;
    public static final int top=0x7f0f0025;
    public static final int topPanel=0x7f0f0036;
    public static final int top_layout=0x7f0f0102;
    public static final int total_amount=0x7f0f0156;
    public static final int town=0x7f0f009c;
    public static final int transaction=0x7f0f008b;
    public static final int transaction_child=0x7f0f012b;
    public static final int transaction_subject=0x7f0f012a;
    public static final int triangle=0x7f0f0022;
    public static final int underline=0x7f0f0023;
    public static final int unit_address=0x7f0f00fc;
    public static final int unit_address_arrow=0x7f0f00fd;
    public static final int unit_address_text=0x7f0f00fb;
    public static final int unit_detail_address=0x7f0f00ff;
    public static final int unit_detail_address_text=0x7f0f00fe;
    public static final int unit_extension_phone=0x7f0f00fa;
    public static final int unit_nature=0x7f0f00ea;
    public static final int unit_nature_arrow=0x7f0f00eb;
    public static final int unit_nature_text=0x7f0f00e9;
    public static final int unit_number=0x7f0f009f;
    public static final int unit_phone_text=0x7f0f00f7;
    public static final int unit_telephone=0x7f0f00f9;
    public static final int up=0x7f0f0009;
    public static final int update_password=0x7f0f0076;
    /**
     * disableHome 0x000d, homeAsUp 0x000e, none 0x000f, showCustom 0x0010, showHome 0x0011,
     * showTitle 0x0012 and useLogo 0x0013 form one consecutive run, right before beginning 0x0014.
     */
    public static final int useLogo=0x7f0f0013;
    public static final int version_code=0x7f0f005d;
    public static final int version_update=0x7f0f005c;
    public static final int view=0x7f0f0125;
    public static final int view_container=0x7f0f0123;
    public static final int withText=0x7f0f001b;
    public static final int work_start_time=0x7f0f00f5;
    public static final int work_start_time_arrow=0x7f0f00f6;
    public static final int work_start_time_text=0x7f0f00f4;
    public static final int work_title=0x7f0f00f2;
    public static final int work_title_arrow=0x7f0f00f3;
    public static final int work_title_text=0x7f0f00f1;
    /**
     * worker_layout 0x00e6 opens a run that ends at unit_detail_address 0x00ff, right after
     * student_layout's run from 0x00dd to 0x00e5. The school fields and the company and unit
     * fields therefore each occupy their own contiguous span, and loan_child follows at 0x0100.
     */
    public static final int worker_layout=0x7f0f00e6;
    public static final int wrap_content=0x7f0f0021;

    /**
     * The constructor sets nothing, and with every field static and final, an instance adds no
     * data.
     */
    public R$id() {
    }
}

/*
 * Maps each drawable resource name to a fixed int identifier through public static final fields,
 * letting other code pick an image or shape by field name. The 155 values cover every number from
 * 0x7f020000 to 0x7f02009a exactly once. All of them share the upper half 0x7f02 and differ only
 * in the low 16 bits. Like the dimension constants, the class carries no state and no logic.
 */
package com.pelnerex.cash;

/**
 * The class is final and its fields are compile-time constants, so a caller that reads one
 * compiles the number into its own code. Changing a value here reaches that caller only after the
 * caller is compiled again. The values are all distinct, so each can serve as a key, for instance
 * as a case label in a switch over drawables.
 */
public final class R$drawable {
    /**
     * Values rise by one per line from 0x7f020000 here to 0x7f02007b on loan_state. Within that
     * stretch, a field's value is 0x7f020000 plus the number of fields above it. For example,
     * abc_btn_rating_star_off_mtrl_alpha has nine fields above it and is 0x7f020009.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    /**
     * The abc_ic_ entries from here to abc_ic_voice_search_api_mtrl_alpha occupy twelve
     * consecutive values, 0x7f020013 through 0x7f02001e.
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track = 0x7f020032;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020033;
    public static final int abc_tab_indicator_material = 0x7f020034;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020035;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02003a;
    public static final int abc_textfield_search_material = 0x7f02003b;
    /**
     * First entry past the abc_ group, which ends at 0x7f02003b on the line above. Because names
     * are listed alphabetically, that prefix sorts ahead of the rest.
     */
    public static final int account_divider = 0x7f02003c;
    public static final int account_input_border = 0x7f02003d;
    public static final int blue_button = 0x7f02003e;
    /**
     * The four chosen_step entries take 0x7f02003f to 0x7f020042 in step order, while their
     * unchosen_step counterparts further down take 0x7f02008e to 0x7f020091. The two sets happen
     * to sit 0x4f apart, but nothing in the class ties them together. Code that switches a step
     * between the two looks should name both fields rather than add an offset.
     */
    public static final int chosen_step1 = 0x7f02003f;
    public static final int chosen_step2 = 0x7f020040;
    public static final int chosen_step3 = 0x7f020041;
    public static final int chosen_step4 = 0x7f020042;
    public static final int chosen_step_line = 0x7f020043;
    public static final int dialog = 0x7f020044;
    public static final int dialog_anim = 0x7f020045;
    public static final int divider_linear_layout = 0x7f020046;
    public static final int download_progress = 0x7f020047;
    public static final int empty = 0x7f020048;
    public static final int error = 0x7f020049;
    public static final int get_captcha_border = 0x7f02004a;
    public static final int home_state_invalid = 0x7f02004b;
    public static final int html_loading_progress = 0x7f02004c;
    public static final int ic_about = 0x7f02004d;
    public static final int ic_apply_record = 0x7f02004e;
    public static final int ic_arrow_enter = 0x7f02004f;
    public static final int ic_arrow_up_normal = 0x7f020050;
    public static final int ic_banner = 0x7f020051;
    public static final int ic_banner_adv = 0x7f020052;
    public static final int ic_chosen = 0x7f020053;
    public static final int ic_complete_profile_bank_area = 0x7f020054;
    public static final int ic_complete_profile_bank_card = 0x7f020055;
    public static final int ic_complete_profile_bank_name = 0x7f020056;
    public static final int ic_complete_profile_id_card = 0x7f020057;
    public static final int ic_complete_profile_name = 0x7f020058;
    public static final int ic_complete_profile_time = 0x7f020059;
    public static final int ic_get_captcha_label = 0x7f02005a;
    public static final int ic_life_insurance_close = 0x7f02005b;
    public static final int ic_load_error = 0x7f02005c;
    public static final int ic_network_error = 0x7f02005d;
    public static final int ic_notification = 0x7f02005e;
    /**
     * ic_password_hide is 0x7f02005f and ic_password_show is 0x7f020061, with ic_password_label at
     * 0x7f020060 between them. The two entries for hiding and showing are therefore not adjacent
     * values.
     */
    public static final int ic_password_hide = 0x7f02005f;
    public static final int ic_password_label = 0x7f020060;
    public static final int ic_password_show = 0x7f020061;
    public static final int ic_phonenumber_label = 0x7f020062;
    public static final int ic_profile = 0x7f020063;
    public static final int ic_prompt = 0x7f020064;
    public static final int ic_repayment_plan = 0x7f020065;
    public static final int ic_safe_plan = 0x7f020066;
    public static final int ic_safe_plan_small = 0x7f020067;
    public static final int ic_slide_amount = 0x7f020068;
    /**
     * The tab icons come in pressed and unpressed pairs at adjacent values: account
     * 0x7f020069/0x7f02006a, home 0x7f02006b/0x7f02006c, loan 0x7f02006d/0x7f02006e. In each pair
     * the pressed entry is the lower value.
     */
    public static final int ic_tab_account_pressed = 0x7f020069;
    public static final int ic_tab_account_unpressed = 0x7f02006a;
    public static final int ic_tab_home_pressed = 0x7f02006b;
    public static final int ic_tab_home_unpressed = 0x7f02006c;
    public static final int ic_tab_loan_pressed = 0x7f02006d;
    public static final int ic_tab_loan_unpressed = 0x7f02006e;
    public static final int ic_telephone = 0x7f02006f;
    public static final int ic_transaction = 0x7f020070;
    public static final int ic_triangle = 0x7f020071;
    public static final int ic_unchosen = 0x7f020072;
    public static final int ic_welcome_logo = 0x7f020073;
    public static final int input = 0x7f020074;
    public static final int input_frame = 0x7f020075;
    public static final int installment_chosen = 0x7f020076;
    public static final int installment_disable = 0x7f020077;
    public static final int installment_unchosen = 0x7f020078;
    public static final int loading = 0x7f020079;
    public static final int loan_area = 0x7f02007a;
    public static final int loan_state = 0x7f02007b;
    /**
     * This is the one field that breaks the value order. It holds 0x7f02009a, the largest value in
     * the class, although by name it sits between loan_state at 0x7f02007b and progress at
     * 0x7f02007c. So the highest identifier is not the last field listed.
     */
    public static final int notification_template_icon_bg = 0x7f02009a;
    /**
     * The one-per-line run resumes here at 0x7f02007c and continues to 0x7f020099 on the last
     * field. Each value below equals 0x7f02007c plus the number of fields between it and this one;
     * toast, seventeen fields on, is 0x7f02008d.
     */
    public static final int progress = 0x7f02007c;
    public static final int progress_background = 0x7f02007d;
    public static final int seekbar = 0x7f02007e;
    public static final int seekbar_background = 0x7f02007f;
    public static final int seekbar_progress = 0x7f020080;
    public static final int selector_account = 0x7f020081;
    public static final int selector_app_bar = 0x7f020082;
    public static final int selector_captcha_button = 0x7f020083;
    public static final int selector_check_box = 0x7f020084;
    public static final int selector_home_repayment_state = 0x7f020085;
    public static final int selector_login = 0x7f020086;
    public static final int selector_tab_account = 0x7f020087;
    public static final int selector_tab_home = 0x7f020088;
    public static final int selector_tab_loan = 0x7f020089;
    public static final int shape_account_captcha_border_checked = 0x7f02008a;
    public static final int shape_bg_main = 0x7f02008b;
    public static final int tab_background = 0x7f02008c;
    public static final int toast = 0x7f02008d;
    public static final int unchosen_step1 = 0x7f02008e;
    public static final int unchosen_step2 = 0x7f02008f;
    public static final int unchosen_step3 = 0x7f020090;
    public static final int unchosen_step4 = 0x7f020091;
    public static final int unchosen_step_line = 0x7f020092;
    /**
     * The seven vpi__ entries take 0x7f020093 through 0x7f020099, the top of the consecutive run;
     * only notification_template_icon_bg above is higher.
     */
    public static final int vpi__tab_indicator = 0x7f020093;
    public static final int vpi__tab_selected_focused_holo = 0x7f020094;
    public static final int vpi__tab_selected_holo = 0x7f020095;
    public static final int vpi__tab_selected_pressed_holo = 0x7f020096;
    public static final int vpi__tab_unselected_focused_holo = 0x7f020097;
    public static final int vpi__tab_unselected_holo = 0x7f020098;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f020099;

    /**
     * Reading the constants needs no instance since they are all static; an object built here has
     * no fields of its own.
     */
    public R$drawable() {
    }
}

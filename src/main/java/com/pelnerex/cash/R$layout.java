/*
 * Gives each layout of the app an int resource ID that code hands to setContentView or
 * LayoutInflater.inflate to build a view tree. Every value shares the 0x7f04 prefix, and here name
 * order and entry order agree: each field is one above the previous, from
 * abc_action_bar_title_item at 0x0000 to view_container at 0x004d. Only the IDs are held, while
 * the layouts themselves are stored as resources.
 */
package com.pelnerex.cash;

/**
 * Every member is a static constant, so the class acts purely as a namespace and carries no
 * instance data.
 */
public final class R$layout {
    /**
     * Each value must equal the layout's ID in the compiled resources, and an ID that names no
     * layout makes inflation fail. Being static final ints set from literals, these are copied
     * into calling classes when those classes are compiled, so a changed value reaches only
     * recompiled callers.
     */
    public static final int abc_action_bar_title_item=0x7f040000;
    public static final int abc_action_bar_up_container=0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
    public static final int abc_action_menu_item_layout=0x7f040003;
    public static final int abc_action_menu_layout=0x7f040004;
    public static final int abc_action_mode_bar=0x7f040005;
    public static final int abc_action_mode_close_item_material=0x7f040006;
    public static final int abc_activity_chooser_view=0x7f040007;
    public static final int abc_activity_chooser_view_list_item=0x7f040008;
    public static final int abc_alert_dialog_material=0x7f040009;
    public static final int abc_dialog_title_material=0x7f04000a;
    public static final int abc_expanded_menu_layout=0x7f04000b;
    public static final int abc_list_menu_item_checkbox=0x7f04000c;
    public static final int abc_list_menu_item_icon=0x7f04000d;
    public static final int abc_list_menu_item_layout=0x7f04000e;
    public static final int abc_list_menu_item_radio=0x7f04000f;
    public static final int abc_popup_menu_item_layout=0x7f040010;
    public static final int abc_screen_content_include=0x7f040011;
    public static final int abc_screen_simple=0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f040013;
    public static final int abc_screen_toolbar=0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f040015;
    public static final int abc_search_view=0x7f040016;
    public static final int abc_select_dialog_material=0x7f040017;
    public static final int abc_simple_dropdown_hint=0x7f040018;
    /**
     * The abc_ names fill entries 0x0000 to 0x0018. activity_about, the first name without that
     * prefix, takes 0x0019, and later fields keep counting up; fragment_login, for example, is
     * 0x002f.
     */
    public static final int activity_about=0x7f040019;
    public static final int activity_account=0x7f04001a;
    public static final int activity_forget_password=0x7f04001b;
    public static final int activity_home=0x7f04001c;
    public static final int activity_main=0x7f04001d;
    public static final int activity_profile=0x7f04001e;
    public static final int activity_update_password=0x7f04001f;
    public static final int complete_profile=0x7f040020;
    public static final int dailog_cash_anim=0x7f040021;
    public static final int dialog_cash=0x7f040022;
    public static final int dialog_download_app=0x7f040023;
    public static final int fragment_account=0x7f040024;
    public static final int fragment_bank_card_insurance=0x7f040025;
    public static final int fragment_home=0x7f040026;
    public static final int fragment_loan_base=0x7f040027;
    public static final int fragment_loan_family=0x7f040028;
    public static final int fragment_loan_final=0x7f040029;
    public static final int fragment_loan_life_insurance=0x7f04002a;
    public static final int fragment_loan_occupation=0x7f04002b;
    public static final int fragment_loan_purpose=0x7f04002c;
    public static final int fragment_loan_purpose_installments=0x7f04002d;
    public static final int fragment_loan_steps=0x7f04002e;
    public static final int fragment_login=0x7f04002f;
    public static final int fragment_record=0x7f040030;
    public static final int fragment_register=0x7f040031;
    public static final int fragment_repayment_plan_detail=0x7f040032;
    public static final int fragment_repayment_plans=0x7f040033;
    public static final int fragment_transaction=0x7f040034;
    public static final int layout_app_bar=0x7f040035;
    public static final int layout_home_loan_state=0x7f040036;
    public static final int layout_home_repayment=0x7f040037;
    public static final int layout_html=0x7f040038;
    public static final int layout_loan_button=0x7f040039;
    public static final int layout_swipe_refresh=0x7f04003a;
    /**
     * The eight notification_ layouts take consecutive entries 0x003b to 0x0042, from
     * notification_media_action to notification_template_part_time.
     */
    public static final int notification_media_action=0x7f04003b;
    public static final int notification_media_cancel_action=0x7f04003c;
    public static final int notification_template_big_media=0x7f04003d;
    public static final int notification_template_big_media_narrow=0x7f04003e;
    public static final int notification_template_lines=0x7f04003f;
    public static final int notification_template_media=0x7f040040;
    public static final int notification_template_part_chronometer=0x7f040041;
    public static final int notification_template_part_time=0x7f040042;
    public static final int progress=0x7f040043;
    public static final int recycler_item_loan=0x7f040044;
    public static final int recycler_item_plan=0x7f040045;
    public static final int recycler_item_plan_detail=0x7f040046;
    public static final int recycler_item_transaction=0x7f040047;
    public static final int select_dialog_item_material=0x7f040048;
    public static final int select_dialog_multichoice_material=0x7f040049;
    public static final int select_dialog_singlechoice_material=0x7f04004a;
    public static final int support_simple_spinner_dropdown_item=0x7f04004b;
    public static final int toast=0x7f04004c;
    /**
     * view_container here is 0x7f04004d, a layout ID, while R$id holds a view_container of
     * 0x7f0f0123. complete_profile likewise is 0x7f040020 here and 0x7f0f0080 in R$id, so the same
     * name yields different numbers per type, and the class used must match the call.
     */
    public static final int view_container=0x7f04004d;

    /**
     * An instance holds no data, and all fields are read statically.
     */
    public R$layout() {
    }
}

/*
 * Maps each dimension resource name to a fixed int identifier through public static final fields,
 * so code elsewhere can name a dimension by field instead of by raw number. The 109 values cover
 * every number from 0x7f090000 to 0x7f09006c exactly once. All of them share the upper half 0x7f09
 * and differ only in the low 16 bits. The class keeps no state and runs no logic; other code only
 * reads its constants.
 */
package com.pelnerex.cash;

/**
 * The class is final, so it cannot be subclassed. Every field is a static final int set from a
 * constant expression, so Java treats it as a compile-time constant. Any caller that reads one has
 * the number copied into its own compiled code, and a changed value here reaches that caller only
 * after the caller is compiled again.
 */
public final class R$dimen {
    /**
     * Fields run in name order, not value order, so neighbours in the source need not be
     * neighbours in number. This entry is 0x7f09000c while the next is 0x7f090001, and the lowest
     * value, 0x7f090000, sits further down on abc_alert_dialog_button_bar_height. Refer to a
     * dimension by its field name rather than inferring its value from its position.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09000c;
    public static final int abc_action_bar_default_height_material = 0x7f090001;
    public static final int abc_action_bar_default_padding_material = 0x7f090002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090010;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f09000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f09000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f090011;
    public static final int abc_action_bar_progress_bar_size = 0x7f090003;
    public static final int abc_action_bar_stacked_max_height = 0x7f090012;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f090013;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090014;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090015;
    public static final int abc_action_button_min_height_material = 0x7f090016;
    public static final int abc_action_button_min_width_material = 0x7f090017;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090018;
    /**
     * Holds the smallest identifier in the class; every other value here is this one plus an
     * offset between 0x01 and 0x6c.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090019;
    public static final int abc_button_inset_vertical_material = 0x7f09001a;
    public static final int abc_button_padding_horizontal_material = 0x7f09001b;
    public static final int abc_button_padding_vertical_material = 0x7f09001c;
    public static final int abc_config_prefDialogWidth = 0x7f090006;
    public static final int abc_control_corner_material = 0x7f09001d;
    public static final int abc_control_inset_material = 0x7f09001e;
    public static final int abc_control_padding_material = 0x7f09001f;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f090020;
    public static final int abc_dialog_min_width_major = 0x7f090021;
    public static final int abc_dialog_min_width_minor = 0x7f090022;
    public static final int abc_dialog_padding_material = 0x7f090023;
    public static final int abc_dialog_padding_top_material = 0x7f090024;
    public static final int abc_disabled_alpha_material_dark = 0x7f090025;
    public static final int abc_disabled_alpha_material_light = 0x7f090026;
    public static final int abc_dropdownitem_icon_width = 0x7f090027;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090028;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090029;
    public static final int abc_edit_text_inset_bottom_material = 0x7f09002a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f09002b;
    public static final int abc_edit_text_inset_top_material = 0x7f09002c;
    public static final int abc_floating_window_z = 0x7f09002d;
    public static final int abc_list_item_padding_horizontal_material = 0x7f09002e;
    public static final int abc_panel_menu_list_width = 0x7f09002f;
    public static final int abc_search_view_preferred_width = 0x7f090030;
    /**
     * Together with abc_switch_padding below at 0x7f09000f, this entry falls outside the run that
     * goes from 0x7f090030 on the line above to 0x7f090031 on abc_text_size_body_1_material.
     */
    public static final int abc_search_view_text_min_width = 0x7f090007;
    public static final int abc_switch_padding = 0x7f09000f;
    public static final int abc_text_size_body_1_material = 0x7f090031;
    public static final int abc_text_size_body_2_material = 0x7f090032;
    public static final int abc_text_size_button_material = 0x7f090033;
    public static final int abc_text_size_caption_material = 0x7f090034;
    public static final int abc_text_size_display_1_material = 0x7f090035;
    public static final int abc_text_size_display_2_material = 0x7f090036;
    public static final int abc_text_size_display_3_material = 0x7f090037;
    public static final int abc_text_size_display_4_material = 0x7f090038;
    public static final int abc_text_size_headline_material = 0x7f090039;
    public static final int abc_text_size_large_material = 0x7f09003a;
    public static final int abc_text_size_medium_material = 0x7f09003b;
    public static final int abc_text_size_menu_material = 0x7f09003c;
    public static final int abc_text_size_small_material = 0x7f09003d;
    public static final int abc_text_size_subhead_material = 0x7f09003e;
    /**
     * The two toolbar text sizes take the low values 0x7f090004 and 0x7f090005, while the text
     * sizes around them run 0x7f09003e and 0x7f09003f. A numeric range check over the text-size
     * block would therefore miss these two.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090004;
    public static final int abc_text_size_title_material = 0x7f09003f;
    public static final int abc_text_size_title_material_toolbar = 0x7f090005;
    /**
     * From here to the end, entries rise by one per line in value as well as in name, starting at
     * 0x7f090040. The exception is the four dialog_fixed entries below, and the run picks up again
     * after them at 0x7f090054.
     */
    public static final int about_button_height = 0x7f090040;
    public static final int actionbar_size = 0x7f090041;
    public static final int activity_horizontal_margin = 0x7f090042;
    public static final int activity_vertical_margin = 0x7f090043;
    public static final int cell_height = 0x7f090044;
    public static final int compile_profile_input_padding = 0x7f090045;
    public static final int cpb_default_stroke_width = 0x7f090046;
    public static final int default_circle_indicator_radius = 0x7f090047;
    public static final int default_circle_indicator_stroke_width = 0x7f090048;
    public static final int default_line_indicator_gap_width = 0x7f090049;
    public static final int default_line_indicator_line_width = 0x7f09004a;
    public static final int default_line_indicator_stroke_width = 0x7f09004b;
    public static final int default_title_indicator_clip_padding = 0x7f09004c;
    public static final int default_title_indicator_footer_indicator_height = 0x7f09004d;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f09004e;
    public static final int default_title_indicator_footer_line_height = 0x7f09004f;
    public static final int default_title_indicator_footer_padding = 0x7f090050;
    public static final int default_title_indicator_text_size = 0x7f090051;
    public static final int default_title_indicator_title_padding = 0x7f090052;
    public static final int default_title_indicator_top_padding = 0x7f090053;
    /**
     * These four take 0x7f090008 through 0x7f09000b. They fill the gap between
     * abc_search_view_text_min_width at 0x7f090007 and abc_action_bar_content_inset_material at
     * 0x7f09000c. The entries just before and after them in the source are 0x7f090053 and
     * 0x7f090054.
     */
    public static final int dialog_fixed_height_major = 0x7f090008;
    public static final int dialog_fixed_height_minor = 0x7f090009;
    public static final int dialog_fixed_width_major = 0x7f09000a;
    public static final int dialog_fixed_width_minor = 0x7f09000b;
    public static final int disabled_alpha_material_dark = 0x7f090054;
    public static final int disabled_alpha_material_light = 0x7f090055;
    public static final int divider_height = 0x7f090056;
    public static final int home_amount = 0x7f090057;
    public static final int input_area_space = 0x7f090058;
    public static final int input_text_height = 0x7f090059;
    public static final int input_text_padding = 0x7f09005a;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09005b;
    public static final int loan_button_margin = 0x7f09005c;
    public static final int loan_purpose_cell_height = 0x7f09005d;
    public static final int loan_purpose_installment_space_large = 0x7f09005e;
    public static final int loan_purpose_installment_space_small = 0x7f09005f;
    public static final int notification_large_icon_height = 0x7f090060;
    public static final int notification_large_icon_width = 0x7f090061;
    public static final int notification_subtext_size = 0x7f090062;
    public static final int profile_button_height = 0x7f090063;
    public static final int profile_button_padding = 0x7f090064;
    public static final int radius = 0x7f090065;
    public static final int sub_title_height = 0x7f090066;
    public static final int switch_view_shadow_space = 0x7f090067;
    public static final int switch_view_width = 0x7f090068;
    public static final int text_large = 0x7f090069;
    public static final int text_medium = 0x7f09006a;
    public static final int text_micro = 0x7f09006b;
    /**
     * Largest value in the class, 0x7f09006c. As an int literal whose top bit is clear it is
     * positive, so every identifier here stays below Integer.MAX_VALUE.
     */
    public static final int text_small = 0x7f09006c;

    /**
     * No instance is needed to read the constants, since all of them are static; an object built
     * here holds nothing of its own.
     */
    public R$dimen() {
    }
}

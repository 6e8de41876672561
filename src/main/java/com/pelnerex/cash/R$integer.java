/*
 * Lists int resource IDs for integer values, all sharing the 0x7f0c prefix; code passes one to
 * Resources.getInteger to read the number itself, which is stored with the resources rather than
 * here.
 */
package com.pelnerex.cash;

public final class R$integer {
    public static final int abc_config_activityDefaultDur=0x7f0c0001;
    public static final int abc_config_activityShortDur=0x7f0c0002;
    /**
     * Although listed third, this is entry 0x0000, so line order here does not follow entry order.
     */
    public static final int abc_max_action_buttons=0x7f0c0000;
    public static final int cancel_button_image_alpha=0x7f0c0003;
    public static final int cpb_default_max_sweep_angle=0x7f0c0004;
    public static final int cpb_default_min_sweep_angle=0x7f0c0005;
    public static final int default_circle_indicator_orientation=0x7f0c0006;
    public static final int default_title_indicator_footer_indicator_style=0x7f0c0007;
    public static final int default_title_indicator_line_position=0x7f0c0008;
    public static final int default_underline_indicator_fade_delay=0x7f0c0009;
    public static final int default_underline_indicator_fade_length=0x7f0c000a;
    public static final int status_bar_notification_info_maxnum=0x7f0c000b;

    public R$integer() {
    }
}

package com.valvovo.pacman;

public final class R {
    public static final class anim {
        public static final int talterel_activity_close_enter = 0x7f040000;
        public static final int talterel_activity_close_exit = 0x7f040001;
        public static final int talterel_activity_open_enter = 0x7f040002;
        public static final int talterel_activity_open_exit = 0x7f040003;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int talterel_background_color = 0x7f050000;
        public static final int talterel_button_text_color = 0x7f050003;
        public static final int talterel_header_footer_text_color = 0x7f050004;
        public static final int talterel_selected_color = 0x7f050001;
        public static final int talterel_text_color = 0x7f050002;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
    }

    public static final class drawable {
        public static final int talterel_arrow_down = 0x7f020000;
        public static final int talterel_arrow_up = 0x7f020001;
        public static final int talterel_background = 0x7f020002;
        public static final int talterel_blank_icon = 0x7f020003;
        public static final int talterel_detail_close_button = 0x7f020004;
        public static final int talterel_icon = 0x7f020005;
        public static final int talterel_install_button = 0x7f020006;
        public static final int talterel_installed_button = 0x7f020007;
        public static final int talterel_list_item = 0x7f020008;
        public static final int talterel_money = 0x7f020009;
        public static final int talterel_point = 0x7f02000a;
        public static final int talterel_selected_background = 0x7f02000b;
        public static final int blue_border = 0x7f02000c;
        public static final int dot_line = 0x7f02000d;
        public static final int icon = 0x7f02000e;
        public static final int pacman_title = 0x7f02000f;
        public static final int text_color = 0x7f020010;
        public static final int top50_bg = 0x7f020011;
    }

    public static final class id {
        public static final int DateModified = 0x7f0a002d;
        public static final int Index = 0x7f0a002e;
        public static final int Score = 0x7f0a0030;
        public static final int action_settings = 0x7f0a0031;
        public static final int talterel_detail_view_appIcon = 0x7f0a000d;
        public static final int talterel_detail_view_appName = 0x7f0a000e;
        public static final int talterel_detail_view_arrow_down = 0x7f0a0014;
        public static final int talterel_detail_view_arrow_up = 0x7f0a0013;
        public static final int talterel_detail_view_category = 0x7f0a0010;
        public static final int talterel_detail_view_install_button = 0x7f0a0011;
        public static final int talterel_detail_view_marketName = 0x7f0a000f;
        public static final int talterel_detail_view_point = 0x7f0a0017;
        public static final int talterel_detail_view_point_imageView = 0x7f0a0016;
        public static final int talterel_detail_view_price = 0x7f0a0015;
        public static final int talterel_detail_view_price_imageView = 0x7f0a0012;
        public static final int talterel_detail_view_conversionEditText = 0x7f0a0019;
        public static final int talterel_detail_view_conversion_title_label = 0x7f0a0018;
        public static final int talterel_detail_view_descriptionEditText = 0x7f0a001b;
        public static final int talterel_detail_view_description_title_label = 0x7f0a001a;
        public static final int talterel_detail_view_detailEditText = 0x7f0a001d;
        public static final int talterel_detail_view_detail_title_label = 0x7f0a001c;
        public static final int talterel_detail_view_close_button = 0x7f0a001e;
        public static final int talterel_list_view_footer = 0x7f0a001f;
        public static final int talterel_list_view_FooterTextView = 0x7f0a0020;
        public static final int talterel_list_view_footer_progressbar = 0x7f0a0021;
        public static final int talterel_list_view = 0x7f0a0022;
        public static final int talterel_list_view_appIcon = 0x7f0a0023;
        public static final int talterel_list_view_appName = 0x7f0a0024;
        public static final int talterel_list_view_description = 0x7f0a0025;
        public static final int talterel_list_view_price_icon = 0x7f0a0026;
        public static final int talterel_list_view_price = 0x7f0a0027;
        public static final int talterel_list_view_arrow_up = 0x7f0a0028;
        public static final int talterel_list_view_arrow_down = 0x7f0a0029;
        public static final int talterel_list_view_install_button = 0x7f0a002a;
        public static final int current = 0x7f0a0009;
        public static final int edt_player_name = 0x7f0a0001;
        public static final int imAdview = 0x7f0a0007;
        public static final int last = 0x7f0a0008;
        public static final int lv_news = 0x7f0a0004;
        public static final int lv_ranking = 0x7f0a000b;
        public static final int more_fun_game = 0x7f0a0006;
        public static final int news = 0x7f0a000a;
        public static final int playagain = 0x7f0a0002;
        public static final int progressBar_news = 0x7f0a0005;
        public static final int progressBar_ranking = 0x7f0a000c;
        public static final int refresh = 0x7f0a0003;
        public static final int type = 0x7f0a002b;
        public static final int userContent = 0x7f0a002c;
        public static final int userName = 0x7f0a002f;
        public static final int yourscore = 0x7f0a0000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_market = 0x7f030001;
        public static final int activity_news = 0x7f030002;
        public static final int activity_ranking = 0x7f030003;
        public static final int talterel_view_detail = 0x7f030004;
        public static final int talterel_view_footer = 0x7f030005;
        public static final int talterel_view_list = 0x7f030006;
        public static final int custom_lv_news = 0x7f030007;
        public static final int custom_lv_rankking = 0x7f030008;
        public static final int main = 0x7f030009;
    }

    public static final class menu {
        public static final int main = 0x7f090000;
        public static final int market = 0x7f090001;
        public static final int news = 0x7f090002;
        public static final int ranking = 0x7f090003;
        public static final int splash = 0x7f090004;
    }

    public static final class string {
        public static final int action_settings = 0x7f060015;
        public static final int talterel_activity_animation_duration = 0x7f060011;
        public static final int talterel_appname = 0x7f060000;
        public static final int talterel_detail_view_close_button = 0x7f060010;
        public static final int talterel_detail_view_conversion_title_label = 0x7f06000d;
        public static final int talterel_detail_view_description_title_label = 0x7f06000e;
        public static final int talterel_detail_view_detail_title_label = 0x7f06000f;
        public static final int talterel_list_view_error_dialog_title = 0x7f060009;
        public static final int talterel_list_view_error_dialog_msg_init_network = 0x7f06000a;
        public static final int talterel_list_view_error_dialog_msg_network = 0x7f06000b;
        public static final int talterel_list_view_error_dialog_msg_security = 0x7f06000c;
        public static final int talterel_list_view_footer_text_view = 0x7f060002;
        public static final int talterel_list_view_footer_text_view_no_data = 0x7f060003;
        public static final int talterel_list_view_header_text_view = 0x7f060001;
        public static final int talterel_list_view_install_button = 0x7f060007;
        public static final int talterel_list_view_installed_button = 0x7f060008;
        public static final int talterel_list_view_point_text_view = 0x7f060006;
        public static final int talterel_list_view_price_text_view = 0x7f060004;
        public static final int talterel_list_view_price_text_view_free = 0x7f060005;
        public static final int app_name = 0x7f060013;
        public static final int hello_world = 0x7f060017;
        public static final int hold = 0x7f060012;
        public static final int title_activity_main = 0x7f060014;
        public static final int title_activity_market = 0x7f06001a;
        public static final int title_activity_news = 0x7f060019;
        public static final int title_activity_ranking = 0x7f060016;
        public static final int title_activity_splash = 0x7f060018;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070003;
        public static final int AppTheme = 0x7f070004;
        public static final int ThemeDialog = 0x7f070005;
        public static final int talterel_Animation = 0x7f070000;
        public static final int talterel_Animation_UpDownActivity = 0x7f070001;
        public static final int talterel_updown_theme = 0x7f070002;
    }
}

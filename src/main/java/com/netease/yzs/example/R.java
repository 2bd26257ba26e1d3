package com.netease.yzs.example;

public final class R {
    private R() {}

    public static final class array {
        public static final int uni_gm_img_pick_dlg_items = 0x7f030000;
        public static final int unisdk_country_codes = 0x7f030001;

        private array() {}
    }

    public static final class bool {
        public static final int unisdk__config_landscape = 0x7f050000;
        public static final int unisdk_common_isTablet = 0x7f050001;

        private bool() {}
    }

    public static final class color {

        public static final int uni_gm_text_color = 0x7f060013;

        public static final int uni_gm_text_focus_color = 0x7f060014;

        public static final int unisdk__anti_addiction_font_13 = 0x7f060015;

        public static final int unisdk__anti_addiction_font_15 = 0x7f060016;

        public static final int unisdk__font_h15 = 0x7f060017;

        public static final int unisdk__font_h15_pressed = 0x7f060018;

        public static final int unisdk__font_h16 = 0x7f060019;

        public static final int unisdk__transparent = 0x7f06001a;

        public static final int unisdk_alert_dialog__selector_font_h15 = 0x7f06001b;

        public static final int unisdk_protocol_color_dark_green = 0x7f06001c;

        public static final int unisdk_protocol_color_dark_red = 0x7f06001d;

        public static final int unisdk_protocol_color_light_green = 0x7f06001e;

        public static final int unisdk_protocol_color_light_red = 0x7f06001f;

        public static final int unisdk_protocol_color_white = 0x7f060020;

        private color() {}
    }

    public static final class dimen {

        public static final int uni_gm_f_confirm_dialog_height = 0x7f07001a;

        public static final int uni_gm_f_confirm_dialog_width = 0x7f07001b;

        public static final int uni_gm_f_expand_item_line_height = 0x7f07001c;

        public static final int uni_gm_f_expand_item_line_width = 0x7f07001d;

        public static final int uni_gm_f_expand_item_margin = 0x7f07001e;

        public static final int uni_gm_top_bar_margin = 0x7f07001f;

        public static final int unisdk__anti_addiction_dialog_width = 0x7f070020;

        public static final int unisdk__anti_addiction_font_13 = 0x7f070021;

        public static final int unisdk__anti_addiction_font_15 = 0x7f070022;

        public static final int unisdk__btn_02_height = 0x7f070023;

        public static final int unisdk__btn_02_width = 0x7f070024;

        public static final int unisdk__dialog_content_max_height = 0x7f070025;

        public static final int unisdk__font_h15 = 0x7f070026;

        public static final int unisdk__font_h16 = 0x7f070027;

        public static final int unisdk__shadow_btn_02_landscape_height = 0x7f070028;

        public static final int unisdk__space_10 = 0x7f070029;

        public static final int unisdk__space_15 = 0x7f07002a;

        public static final int unisdk__space_20 = 0x7f07002b;

        public static final int unisdk__space_5 = 0x7f07002c;

        public static final int unisdk__space_53 = 0x7f07002d;

        public static final int unisdk__space_6 = 0x7f07002e;

        public static final int unisdk__space_9 = 0x7f07002f;

        public static final int unisdk__window_inner_02_height = 0x7f070030;

        public static final int unisdk__window_inner_02_width = 0x7f070031;

        public static final int unisdk_protocol_view_bottom_height = 0x7f070032;

        public static final int unisdk_protocol_view_btn_width = 0x7f070033;

        public static final int unisdk_protocol_view_top_height = 0x7f070034;

        private dimen() {}
    }

    public static final class drawable {

        public static final int uni_comm_btn = 0x7f080022;

        public static final int uni_comm_form_bkg = 0x7f080023;

        public static final int uni_comm_ibtn_close = 0x7f080024;

        public static final int uni_comm_ibtn_eyes = 0x7f080025;

        public static final int uni_comm_ic_account = 0x7f080026;

        public static final int uni_comm_ic_close_normal = 0x7f080027;

        public static final int uni_comm_ic_close_pressed = 0x7f080028;

        public static final int uni_comm_ic_delete = 0x7f080029;

        public static final int uni_comm_ic_eye_close = 0x7f08002a;

        public static final int uni_comm_ic_eye_open = 0x7f08002b;

        public static final int uni_comm_ic_password = 0x7f08002c;

        public static final int uni_comm_tiffany_bkg_normal = 0x7f08002d;

        public static final int uni_comm_tiffany_bkg_pressed = 0x7f08002e;

        public static final int uni_comm_white_bkg = 0x7f08002f;

        public static final int uni_gm_back = 0x7f080030;

        public static final int uni_gm_c = 0x7f080031;

        public static final int uni_gm_c_p = 0x7f080032;

        public static final int uni_gm_c_s = 0x7f080033;

        public static final int uni_gm_close = 0x7f080034;

        public static final int uni_gm_f_alert_dialog_bg = 0x7f080035;

        public static final int uni_gm_f_baoxiang = 0x7f080036;

        public static final int uni_gm_f_close = 0x7f080037;

        public static final int uni_gm_f_expand_bg = 0x7f080038;

        public static final int uni_gm_f_icon = 0x7f080039;

        public static final int uni_gm_f_icon_press = 0x7f08003a;

        public static final int uni_gm_f_jingling = 0x7f08003b;

        public static final int uni_gm_f_libao = 0x7f08003c;

        public static final int uni_gm_f_luntan = 0x7f08003d;

        public static final int uni_gm_f_red = 0x7f08003e;

        public static final int uni_gm_f_xiaoxi = 0x7f08003f;

        public static final int uni_gm_f_zhuanshu = 0x7f080040;

        public static final int uni_gm_l_b = 0x7f080041;

        public static final int uni_gm_l_b_p = 0x7f080042;

        public static final int uni_gm_l_b_s = 0x7f080043;

        public static final int uni_gm_l_q = 0x7f080044;

        public static final int uni_gm_l_q_p = 0x7f080045;

        public static final int uni_gm_l_q_s = 0x7f080046;

        public static final int uni_gm_p_b = 0x7f080047;

        public static final int uni_gm_p_b_p = 0x7f080048;

        public static final int uni_gm_p_b_s = 0x7f080049;

        public static final int uni_gm_p_q = 0x7f08004a;

        public static final int uni_gm_p_q_p = 0x7f08004b;

        public static final int uni_gm_p_q_s = 0x7f08004c;

        public static final int uni_gm_r = 0x7f08004d;

        public static final int uni_gm_r_p = 0x7f08004e;

        public static final int uni_gm_r_s = 0x7f08004f;

        public static final int unisdk_alert_dialog__img_bg = 0x7f080050;

        public static final int unisdk_alert_dialog__negative_btn = 0x7f080051;

        public static final int unisdk_alert_dialog__negative_btn_normal = 0x7f080052;

        public static final int unisdk_alert_dialog__negative_btn_pressed = 0x7f080053;

        public static final int unisdk_alert_dialog__positive_btn = 0x7f080054;

        public static final int unisdk_alert_dialog__positive_btn_normal = 0x7f080055;

        public static final int unisdk_alert_dialog__positive_btn_pressed = 0x7f080056;

        public static final int unisdk_protocol_green_btn_selector = 0x7f080057;

        public static final int unisdk_protocol_left = 0x7f080058;

        public static final int unisdk_protocol_left_white = 0x7f080059;

        public static final int unisdk_protocol_line = 0x7f08005a;

        public static final int unisdk_protocol_logo = 0x7f08005b;

        public static final int unisdk_protocol_logo_chs = 0x7f08005c;

        public static final int unisdk_protocol_logo_cht = 0x7f08005d;

        public static final int unisdk_protocol_logo_eng = 0x7f08005e;

        public static final int unisdk_protocol_logo_long = 0x7f08005f;

        public static final int unisdk_protocol_red_btn_selector = 0x7f080060;

        public static final int unisdk_protocol_right = 0x7f080061;

        public static final int unisdk_protocol_right_white = 0x7f080062;

        public static final int unisdk_webview_close = 0x7f080063;

        private drawable() {}
    }

    public static final class id {

        public static final int back = 0x7f09002e;
        public static final int bottom_layout = 0x7f090031;
        public static final int cancel_tv = 0x7f090035;
        public static final int close = 0x7f09003c;
        public static final int confirm1_tv = 0x7f09003d;
        public static final int content_view = 0x7f09003e;
        public static final int forward = 0x7f090049;
        public static final int icon_iv = 0x7f09004d;
        public static final int icon_red_iv = 0x7f09004f;
        public static final int progressBar1 = 0x7f090062;
        public static final int protocol_agree_tv = 0x7f090065;
        public static final int protocol_center_layout = 0x7f090066;
        public static final int refresh = 0x7f090067;
        public static final int sure_tv = 0x7f090072;

        public static final int uni_comm_btn_exit = 0x7f090088;

        public static final int uni_comm_btn_login = 0x7f090089;

        public static final int uni_comm_btn_order_fail = 0x7f09008a;

        public static final int uni_comm_btn_order_suc = 0x7f09008b;

        public static final int uni_comm_btn_order_unknown = 0x7f09008c;

        public static final int uni_comm_btn_protocol_agree = 0x7f09008d;

        public static final int uni_comm_btn_protocol_confirm = 0x7f09008e;

        public static final int uni_comm_btn_protocol_reject = 0x7f09008f;

        public static final int uni_comm_btn_todo = 0x7f090090;

        public static final int uni_comm_edit_account = 0x7f090091;

        public static final int uni_comm_edit_psw = 0x7f090092;

        public static final int uni_comm_ibtn_cancel_apis = 0x7f090093;

        public static final int uni_comm_ibtn_cancel_exit = 0x7f090094;

        public static final int uni_comm_ibtn_cancel_manager = 0x7f090095;

        public static final int uni_comm_ibtn_cancel_protocol = 0x7f090096;

        public static final int uni_comm_ibtn_cancel_usrinfo = 0x7f090097;

        public static final int uni_comm_ic_account_left = 0x7f090098;

        public static final int uni_comm_ic_account_right = 0x7f090099;

        public static final int uni_comm_ic_cancel_login = 0x7f09009a;

        public static final int uni_comm_ic_cancel_pay = 0x7f09009b;

        public static final int uni_comm_ic_psw_left = 0x7f09009c;

        public static final int uni_comm_ic_psw_right = 0x7f09009d;

        public static final int uni_comm_id_apis = 0x7f09009e;

        public static final int uni_comm_id_logout = 0x7f09009f;

        public static final int uni_comm_id_orders = 0x7f0900a0;

        public static final int uni_comm_tv_apis1 = 0x7f0900a1;

        public static final int uni_comm_tv_apis2 = 0x7f0900a2;

        public static final int uni_comm_tv_pid = 0x7f0900a3;

        public static final int uni_comm_tv_price = 0x7f0900a4;

        public static final int uni_comm_tv_product_info = 0x7f0900a5;

        public static final int uni_comm_tv_usrinfo = 0x7f0900a6;

        public static final int uni_comm_tv_usrinfo_title = 0x7f0900a7;

        public static final int unisdk__alert_btn_divider = 0x7f0900a8;

        public static final int unisdk__alert_dialog_footer = 0x7f0900a9;

        public static final int unisdk__alert_dialog_selector = 0x7f0900aa;

        public static final int unisdk__alert_message = 0x7f0900ab;

        public static final int unisdk__alert_negative = 0x7f0900ac;

        public static final int unisdk__alert_positive = 0x7f0900ad;

        public static final int unisdk__alert_title = 0x7f0900ae;

        public static final int unisdk_protocol_accept_btn = 0x7f0900af;

        public static final int unisdk_protocol_accept_ll = 0x7f0900b0;

        public static final int unisdk_protocol_botttom_layout = 0x7f0900b1;

        public static final int unisdk_protocol_confirm_btn = 0x7f0900b2;

        public static final int unisdk_protocol_confirm_ll = 0x7f0900b3;

        public static final int unisdk_protocol_left_btn = 0x7f0900b4;

        public static final int unisdk_protocol_logo_iv = 0x7f0900b5;

        public static final int unisdk_protocol_page_tv = 0x7f0900b6;

        public static final int unisdk_protocol_reject_btn = 0x7f0900b7;

        public static final int unisdk_protocol_reject_ll = 0x7f0900b8;

        public static final int unisdk_protocol_right_btn = 0x7f0900b9;

        public static final int unisdk_protocol_title_tv = 0x7f0900ba;

        public static final int unisdk_protocol_top_layout = 0x7f0900bb;

        public static final int unisdk_protocol_tv = 0x7f0900bc;

        public static final int web = 0x7f0900c3;

        private id() {}
    }

    public static final class layout {

        public static final int uni_comm_apis = 0x7f0b0012;

        public static final int uni_comm_exit = 0x7f0b0013;

        public static final int uni_comm_login = 0x7f0b0014;

        public static final int uni_comm_manager = 0x7f0b0015;

        public static final int uni_comm_pay = 0x7f0b0016;

        public static final int uni_comm_protocol = 0x7f0b0017;

        public static final int uni_comm_uerinfo = 0x7f0b0018;

        public static final int uni_gm_confirm_dialog = 0x7f0b0019;

        public static final int uni_gm_float_view = 0x7f0b001a;

        public static final int uni_gm_web_dialog_landscape = 0x7f0b001b;

        public static final int uni_gm_web_dialog_portrait = 0x7f0b001c;

        public static final int unisdk_alert_dialog_view = 0x7f0b001d;

        public static final int unisdk_login_loading_progressdialog = 0x7f0b001e;

        public static final int unisdk_protocol_view = 0x7f0b001f;

        public static final int unisdk_webview_progressdialog = 0x7f0b0020;

        private layout() {}
    }

    public static final class string {

        public static final int app_name = 0x7f0e0005;
        public static final int export_ef_alert_cancel = 0x7f0e0018;
        public static final int export_ef_alert_confirm = 0x7f0e0019;
        public static final int export_ef_alert_message = 0x7f0e001a;
        public static final int export_ef_alert_title = 0x7f0e001b;
        public static final int uni_gm_f_close = 0x7f0e0040;
        public static final int uni_gm_f_close_cancel = 0x7f0e0041;
        public static final int uni_gm_f_close_confirm1 = 0x7f0e0042;
        public static final int uni_gm_f_close_confirm2 = 0x7f0e0043;
        public static final int uni_gm_f_close_sure = 0x7f0e0044;
        public static final int uni_gm_f_msg = 0x7f0e0045;
        public static final int uni_gm_f_private = 0x7f0e0046;

        public static final int uni_gm_img_pick_dlg_title = 0x7f0e0047;

        public static final int unisdk_alert_dialog_info = 0x7f0e0048;

        public static final int unisdk_alert_dialog_positive = 0x7f0e0049;

        public static final int unisdk_alert_dialog_tips = 0x7f0e004a;

        public static final int unisdk_protocol_accept = 0x7f0e004b;

        public static final int unisdk_protocol_confirm = 0x7f0e004c;

        public static final int unisdk_protocol_reject = 0x7f0e004d;

        public static final int unisdk_protocol_title = 0x7f0e004e;

        private string() {}
    }

    public static final class style {

        public static final int UniAlertDialog = 0x7f0f0010;

        public static final int UniAlertDialog_AlertDialog = 0x7f0f001d;

        public static final int UniAlertDialog_AntiAddiction = 0x7f0f0011;

        public static final int UniAlertDialog_AntiAddiction_FontTheme = 0x7f0f0012;

        public static final int UniAlertDialog_AntiAddiction_FontTheme_H13 = 0x7f0f0013;

        public static final int UniAlertDialog_AntiAddiction_FontTheme_H15 = 0x7f0f0014;

        public static final int UniAlertDialog_FontTheme = 0x7f0f0015;

        public static final int UniAlertDialog_FontTheme_H15 = 0x7f0f0016;

        public static final int UniAlertDialog_FontTheme_H16 = 0x7f0f0017;

        public static final int UniAlertDialog_Shadow = 0x7f0f0018;

        public static final int UniAlertDialog_Shadow_02 = 0x7f0f0019;

        public static final int UniAlertDialog_Window = 0x7f0f001a;

        public static final int UniAlertDialog_Window_02 = 0x7f0f001b;

        public static final int UniAlertDialog_Window_02_Dialog = 0x7f0f001c;

        public static final int UniCommTransparent = 0x7f0f001e;

        public static final int uni_gm_dialog = 0x7f0f0024;

        public static final int unisdk_protocol_dialog = 0x7f0f0025;

        public static final int unisdk_webview_dialog = 0x7f0f0026;

        private style() {}
    }

    public static final class xml {

        public static final int gm_provider_paths = 0x7f110001;

        public static final int provider_paths = 0x7f110002;

        private xml() {}
    }
}

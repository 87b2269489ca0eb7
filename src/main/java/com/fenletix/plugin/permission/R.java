package com.fenletix.plugin.permission;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int fenletix_background_gray = 0x7f0500cd;
        public static final int fenletix_btn_blue = 0x7f0500cf;
        public static final int fenletix_btn_blue_pressed = 0x7f0500d0;
        public static final int fenletix_btn_gray = 0x7f0500d1;
        public static final int fenletix_dark = 0x7f0500d2;
        public static final int fenletix_title_blue = 0x7f0500d4;
        public static final int tm = 0x7f050162;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int fenletix_autologin_textsize = 0x7f06011c;
        public static final int fenletix_common_textsize_l = 0x7f06011d;
        public static final int fenletix_common_textsize_m = 0x7f06011e;
        public static final int fenletix_common_textsize_s = 0x7f06011f;
        public static final int fenletix_common_title_height = 0x7f060120;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int fenletix_calendar = 0x7f070199;
        public static final int fenletix_camera = 0x7f07019a;
        public static final int fenletix_checkbox_bg = 0x7f07019b;
        public static final int fenletix_checkbox_normal = 0x7f07019c;
        public static final int fenletix_checkbox_sel = 0x7f07019d;
        public static final int fenletix_contacts = 0x7f07019e;
        public static final int fenletix_corner_button = 0x7f07019f;
        public static final int fenletix_corner_button_normal = 0x7f0701a0;
        public static final int fenletix_corner_button_pressed = 0x7f0701a1;
        public static final int fenletix_corner_gray = 0x7f0701a2;
        public static final int fenletix_corner_title = 0x7f0701a3;
        public static final int fenletix_dialog_corner_bg = 0x7f0701a4;
        public static final int fenletix_location = 0x7f0701a5;
        public static final int fenletix_microphone = 0x7f0701a6;
        public static final int fenletix_phone = 0x7f0701a7;
        public static final int fenletix_sensors = 0x7f0701a8;
        public static final int fenletix_sms = 0x7f0701a9;
        public static final int fenletix_storage = 0x7f0701aa;
        public static final int fenletix_title_back = 0x7f0701ab;
        public static final int fenletix_title_left_bg = 0x7f0701ac;
    }

    public static final class id {

        private id() {
        }

        public static final int fenletix_btn_ok = 0x7f080212;
        public static final int fenletix_p_back = 0x7f080215;
        public static final int fenletix_p_title = 0x7f080216;
        public static final int fenletix_p_titlebar = 0x7f080217;
        public static final int fenletix_p_webprotocol = 0x7f080218;
        public static final int fenletix_permission_gridview = 0x7f080219;
        public static final int fenletix_permission_item_bg = 0x7f08021a;
        public static final int fenletix_permission_item_img = 0x7f08021b;
        public static final int fenletix_permission_item_name = 0x7f08021c;
        public static final int fenletix_permission_item_wrapper = 0x7f08021d;
        public static final int fenletix_protocol_addr = 0x7f08021e;
        public static final int fenletix_protocol_addr2 = 0x7f08021f;

        public static final int fenletix_protocol_cancel = 0x7f080220;
        public static final int fenletix_protocol_checkbox = 0x7f080221;
        public static final int fenletix_protocol_ok = 0x7f080222;
        public static final int fenletix_protocol_tip_layout = 0x7f080223;
        public static final int u8_agree = 0x7f08045b;
        public static final int u8_no_agree = 0x7f08045c;
        public static final int u8_protocol_webview = 0x7f08045d;
        public static final int u8_webview_protocol = 0x7f08045e;
    }

    public static final class layout {

        private layout() {
        }

        public static final int fenletix_permission_dialog_layout = 0x7f0b00ee;
        public static final int fenletix_permission_grid_item = 0x7f0b00ef;
        public static final int fenletix_permission_gridview_layout = 0x7f0b00f0;
        public static final int fenletix_protocol_confirm_layout = 0x7f0b00f1;
        public static final int fenletix_protocol_dialog_layout = 0x7f0b00f2;
        public static final int fenletix_protocol_webview = 0x7f0b00f3;
        public static final int fenletix_protocol_webview_content = 0x7f0b00f4;
    }

    public static final class string {

        private string() {
        }

        public static final int fenletix_permission_confirm_cancel = 0x7f0f01e9;
        public static final int fenletix_permission_confirm_ok = 0x7f0f01ea;
        public static final int fenletix_permission_confirm_title = 0x7f0f01eb;
        public static final int fenletix_permission_confirm_txt1 = 0x7f0f01ec;
        public static final int fenletix_permission_confirm_txt2 = 0x7f0f01ed;
        public static final int fenletix_permission_desc = 0x7f0f01ee;
        public static final int fenletix_permission_exit_tip = 0x7f0f01ef;
        public static final int fenletix_permission_ok = 0x7f0f01f0;
        public static final int fenletix_permission_protocol = 0x7f0f01f1;
        public static final int fenletix_permission_read = 0x7f0f01f2;
        public static final int fenletix_permission_tip = 0x7f0f01f3;
        public static final int fenletix_permission_title = 0x7f0f01f4;
        public static final int identifier_hiad_str_2 = 0x7f0f0215;
        public static final int identifier_hiad_str_3 = 0x7f0f0216;
    }

    public static final class style {
        private style() {}
        public static final int fenletix_common_divide = 0x7f100332;
        public static final int fenletix_common_title = 0x7f100333;
        public static final int fenletix_permission_dialog = 0x7f100334;
    }

}

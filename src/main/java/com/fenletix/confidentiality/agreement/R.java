package com.fenletix.confidentiality.agreement;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_enter = 2130772004;
        public static final int dialog_exit = 2130772005;

        private anim() {
        }
    }

    public static final class attr {
        public static final int fullscreenBackgroundColor = 2130903488;
        public static final int fullscreenTextColor = 2130903489;

        private attr() {
        }
    }

    public static final class color {
        public static final int black_overlay = 2131034147;
        public static final int btn_gray = 2131034199;
        public static final int color_background = 2131034207;
        public static final int color_black = 2131034208;
        public static final int color_btn = 2131034209;
        public static final int color_dark_gray = 2131034210;
        public static final int color_end_blue = 2131034211;
        public static final int color_end_orange = 2131034212;
        public static final int color_orange = 2131034213;
        public static final int color_start_blue = 2131034216;
        public static final int color_start_orange = 2131034217;
        public static final int color_text_blue = 2131034218;
        public static final int color_title = 2131034219;
        public static final int color_transparent = 2131034220;
        public static final int color_white = 2131034221;
        public static final int colro_light_gray = 2131034222;
        public static final int light_blue_600 = 2131034335;
        public static final int light_blue_900 = 2131034336;
        public static final int light_blue_A200 = 2131034337;
        public static final int light_blue_A400 = 2131034338;
        public static final int tm = 2131034466;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp100 = 2131099799;
        public static final int dp108 = 2131099800;
        public static final int dp110 = 2131099801;
        public static final int dp15 = 2131099802;
        public static final int dp150 = 2131099803;
        public static final int dp17 = 2131099804;
        public static final int dp20 = 2131099805;
        public static final int dp25 = 2131099806;
        public static final int dp29 = 2131099807;
        public static final int dp3 = 2131099808;
        public static final int dp31 = 2131099809;
        public static final int dp330 = 2131099810;
        public static final int dp38 = 2131099811;
        public static final int dp4 = 2131099812;
        public static final int dp40 = 2131099813;
        public static final int dp50 = 2131099814;
        public static final int dp7 = 2131099815;
        public static final int dp8 = 2131099816;
        public static final int dp80 = 2131099817;
        public static final int dp90 = 2131099818;
        public static final int sp11 = 2131100197;
        public static final int sp12 = 2131100198;
        public static final int sp13 = 2131100199;
        public static final int sp14 = 2131100200;
        public static final int sp19 = 2131100201;
        public static final int sp20 = 2131100202;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int gs_agreement_btn_bg_blue = 2131165480;
        public static final int gs_agreement_btn_bg_gray = 2131165481;
        public static final int gs_agreement_btn_bg_orange = 2131165482;
        public static final int gs_agreement_dialog_bg_white = 2131165483;
        public static final int gs_agreement_textview_bg_gray = 2131165484;
        public static final int ic_v = 2131165621;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_accept = 2131231082;
        public static final int btn_exit = 2131231084;
        public static final int btn_layout = 2131231085;
        public static final int btn_read_again = 2131231086;
        public static final int btn_reject = 2131231088;
        public static final int tv_content = 2131231641;
        public static final int tv_title = 2131231833;
        public static final int tv_url = 2131231834;
        public static final int webView = 2131231862;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_agreement = 2131427356;
        public static final int dialog_agreement = 2131427445;
        public static final int dialog_confidentiality_agreement = 2131427446;
        public static final int dialog_tips = 2131427447;

        private layout() {
        }
    }

    public static final class string {
        public static final int confidentiality_agreement_tips = 2131689667;
        public static final int confidentiality_agreement_title = 2131689668;
        public static final int gs_agreement_accept = 2131689725;
        public static final int gs_agreement_and = 2131689726;
        public static final int gs_agreement_child_protected_agreement = 2131689727;
        public static final int gs_agreement_click_to_read = 2131689728;
        public static final int gs_agreement_confirm_again_content = 2131689729;
        public static final int gs_agreement_content = 2131689730;
        public static final int gs_agreement_content_update = 2131689731;
        public static final int gs_agreement_exit_game = 2131689732;
        public static final int gs_agreement_privac_agreement = 2131689733;
        public static final int gs_agreement_read_again = 2131689734;
        public static final int gs_agreement_reject = 2131689735;
        public static final int gs_agreement_third_sdk_agreement = 2131689736;
        public static final int gs_agreement_title = 2131689737;
        public static final int gs_agreement_title_update = 2131689738;
        public static final int gs_agreement_user_agreement = 2131689739;
        public static final int identifier_hiad_str_2 = 2131690005;
        public static final int identifier_hiad_str_3 = 2131690006;

        private string() {
        }
    }

    public static final class style {
        public static final int GSAgreementDialogTheme = 2131755246;
        public static final int ThemeOverlay_FENLETIX_FullscreenContainer = 2131755502;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static final int FullscreenAttrs_fullscreenTextColor = 1;
        public static final int[] FullscreenAttrs = {R.attr.fullscreenBackgroundColor, R.attr.fullscreenTextColor};

        private styleable() {
        }
    }
}

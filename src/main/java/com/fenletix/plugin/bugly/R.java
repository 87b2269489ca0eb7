package com.fenletix.plugin.bugly;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int tm = 0x7f050162;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f0f002f;
        public static final int identifier_hiad_str_2 = 0x7f0f0215;
        public static final int identifier_hiad_str_3 = 0x7f0f0216;
    }

}

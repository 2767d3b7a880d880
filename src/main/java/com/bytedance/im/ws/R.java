package com.bytedance.im.ws;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131165382;
        public static final int mohist_utility_large_pad_min_width = 2131165383;

        private dimen() {
        }
    }

    public static final class string {
        public static final int minutes_ago = 2131886233;
        public static final int hours_ago = 2131886204;

        private string() {
        }

        public static final int just_now = 2131886210;
    }
}

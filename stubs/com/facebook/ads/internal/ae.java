// Plain stand-in for the ad SDK's internal type ae, written from its callers (ld).
package com.facebook.ads.internal;

/**
 * One rewarded-video ad's data: its client token a(), click URL h(), unit i(), view settings
 * j() (whose k() is the layout, ab) and reward settings k() (whose a() is the reward URL).
 */
public class ae {

    private final String a;
    private final String b;
    private final o c;
    private final a_2 d;
    private final b_2 e;

    public ae(String clientToken, String clickUrl, o unit, ab layout, String rewardUrl) {
        this.a = clientToken;
        this.b = clickUrl;
        this.c = unit;
        this.d = new a_2(layout);
        this.e = new b_2(rewardUrl);
    }

    /** The client token, which also names the ad in logged events. */
    public String a() {
        return a;
    }

    /** The click URL. */
    public String h() {
        return b;
    }

    public o i() {
        return c;
    }

    public a_2 j() {
        return d;
    }

    public b_2 k() {
        return e;
    }

    /** View settings. */
    public static class a_2 {
        private final ab a;

        a_2(ab layout) {
            this.a = layout;
        }

        public ab k() {
            return a;
        }
    }

    /** Reward settings. */
    public static class b_2 {
        private final String a;

        b_2(String rewardUrl) {
            this.a = rewardUrl;
        }

        /** The URL the reward request goes to once the video has completed. */
        public String a() {
            return a;
        }
    }
}

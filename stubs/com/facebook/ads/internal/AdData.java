// Plain stand-in for the ad SDK's ad data, written from its callers (RewardedVideoHostView).
package com.facebook.ads.internal;

/** One rewarded-video ad's data. */
public class AdData {

    private final String clientToken;
    private final String clickUrl;
    private final o unit;
    private final ViewSettings viewSettings;
    private final RewardSettings rewardSettings;

    public AdData(String clientToken, String clickUrl, o unit, ab layout, String rewardUrl) {
        this.clientToken = clientToken;
        this.clickUrl = clickUrl;
        this.unit = unit;
        this.viewSettings = new ViewSettings(layout);
        this.rewardSettings = new RewardSettings(rewardUrl);
    }

    /** The client token, which also names the ad in logged events. */
    public String getClientToken() {
        return clientToken;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public o getUnit() {
        return unit;
    }

    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    public RewardSettings getRewardSettings() {
        return rewardSettings;
    }

    public static class ViewSettings {
        private final ab layout;

        ViewSettings(ab layout) {
            this.layout = layout;
        }

        public ab getLayout() {
            return layout;
        }
    }

    public static class RewardSettings {
        private final String rewardUrl;

        RewardSettings(String rewardUrl) {
            this.rewardUrl = rewardUrl;
        }

        /** The URL the reward request goes to once the video has completed. */
        public String getRewardUrl() {
            return rewardUrl;
        }
    }
}

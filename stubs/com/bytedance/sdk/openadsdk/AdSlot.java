package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's ad request (the real SDK is not served by any registry): it keeps the
 * slot id and the size the ad view is drawn at.
 */
public class AdSlot {
    final String codeId;
    final float expressViewWidth;
    final float expressViewHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * The count is dropped in this stub; the SDK's builder keeps it.
         */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

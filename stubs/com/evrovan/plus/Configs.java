// Stand-in for the usage-statistics SDK's settings (not served by any registry).
package com.evrovan.plus;

public class Configs {
    final String appId;
    final String channel;
    final boolean encrypt;
    final boolean useHttps;

    Configs(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        encrypt = builder.encrypt;
        useHttps = builder.useHttps;
    }

    public static class Builder {
        private String appId;
        private String channel;
        private boolean encrypt;
        private boolean useHttps;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setIsEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Configs build() {
            return new Configs(this);
        }
    }
}

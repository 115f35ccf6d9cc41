/*
 * Stand-in for the Qiniu Android SDK 8.x (com.qiniu.android.storage.Configuration), which no registry
 * serves at a matching version. The upload goes to the URL in the system property ldx.qiniu.upload
 * (tests and the start point it at the backend stand-in on this machine), else to Qiniu's upload
 * host. Chunk, threshold, concurrency and recorder settings are accepted for the callers: this
 * stand-in sends each file in one form upload.
 */
package com.qiniu.android.storage;

public final class Configuration {

    final String uploadUrl;
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        uploadUrl = System.getProperty("ldx.qiniu.upload",
                (builder.useHttps ? "https" : "http") + "://upload.qiniup.com");
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private boolean useHttps = true;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshold(int size) {
            return this;
        }

        public Builder recorder(Recorder recorder) {
            return this;
        }

        public Builder recorder(Recorder recorder, KeyGenerator keyGenerator) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

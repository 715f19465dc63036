/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves: who opens a
 * customer-service chat (referrer, nick name). */
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    /**
     * Only two fields here; the SDK's builder takes many more.
     */
    private String referrer;
    private String nickName;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder referrer(String referrer) {
            info.referrer = referrer;
            return this;
        }

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}

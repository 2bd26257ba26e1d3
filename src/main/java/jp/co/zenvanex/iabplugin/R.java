package jp.co.zenvanex.iabplugin;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name          = 0x7f0e0005;

        private string() {}
    }
}

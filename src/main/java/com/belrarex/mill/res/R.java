package com.belrarex.mill.res;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 0x7f0e0022;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f110001;

        private xml() {}
    }
}

package norrira.com.cn.deling;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int o = com.zalteren.gxsdk.R.anim.deling_o;
        public static int p = com.zalteren.gxsdk.R.anim.deling_p;
        public static int q = com.zalteren.gxsdk.R.anim.deling_q;
        public static int r = com.zalteren.gxsdk.R.anim.deling_r;

        private anim() {
        }
    }

    public static final class dimen {
        public static int aK = com.zalteren.gxsdk.R.dimen.deling_aK;
        public static int aL = com.zalteren.gxsdk.R.dimen.deling_aL;

        private dimen() {
        }
    }

    public static final class layout {
        public static int C = com.zalteren.gxsdk.R.layout.deling_c;

        private layout() {
        }
    }

    public static final class style {
        public static int cj = com.zalteren.gxsdk.R.style.deling_cj;

        private style() {
        }
    }
}

package app.ads.bridge;

import app.ads.ej;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the flag reader (d.c.a(flag) gives the flag's value).
 */
public final class m_2 {
    public static final m_2 d = new m_2();

    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(ej flag) {
            return flag.defaultValue;
        }
    }
}

/*
 * Describes one preference entry: its key, the file it lives in (null meaning PREFS_FILE), and a
 * non-null default whose runtime type picks the typed getter and putter in PrefUtils. The same
 * object also carries the value to write, since PrefUtils writes defaultValue. Most static
 * factories return entries for fixed settings and are native; exceptionSwitchKey and enabledKey
 * are written in Java. The builders a(T), i and j change an entry in place and return it for
 * chaining.
 */
package cn.jiguang.prefs;

import com.obvelio.KDVmp;

public class PrefValue<T> {
    /**
     * Public and not final, so the default file can be reassigned at runtime. An entry with a null
     * spName uses whatever value this holds when PrefUtils reads or writes it.
     */
    public static String PREFS_FILE = "cn.jpush.preferences.v2";
    /**
     * Package-visible and read directly by PrefUtils. A null key makes reads return the default
     * and makes writes skip the entry.
     */
    String key;
    /**
     * Never null: the constructor throws on null and a(T) ignores null, so PrefUtils can always
     * call getClass() on it.
     */
    T defaultValue;
    boolean loaded;
    /**
     * File name, where null stands for PREFS_FILE.
     */
    String spName;
    boolean readOnly;

    static {
        KDVmp.registerJni(4, 45, 406328);
    }

    public PrefValue(String key, String spName, T defaultValue) {
        this.key = key;
        this.spName = spName;
        // Null is refused because PrefUtils chooses its getter and putter from this value's class.
        if (defaultValue == null) {
            throw new IllegalArgumentException("default value can not be null");
        }
        this.defaultValue = defaultValue;
    }

    /**
     * The factories below set their key, file and default in native code. Each declared type
     * parameter gives the type that a read returns.
     */
    public static native PrefValue<Boolean> A();

    public static native PrefValue<Long> B();

    public static native PrefValue<String> C();

    public static native PrefValue<Long> D();

    public static native PrefValue<String> E();

    public static native PrefValue<String> F();

    public static native PrefValue<Integer> G();

    public static native PrefValue<Long> H();

    public static native PrefValue<Long> I();

    public static native PrefValue<Long> J();

    public static native PrefValue<String> K();

    public static native PrefValue<String> L();

    public static native PrefValue<Integer> M();

    public static native PrefValue<Boolean> N();

    public static native PrefValue<String> O();

    public static native PrefValue<String> P();

    public static native PrefValue<Boolean> Q();

    public static native PrefValue<Long> R();

    public static native PrefValue<Long> S();

    public static native PrefValue<Long> T();

    public static native PrefValue<String> U();

    public static native PrefValue<String> V();

    public static native PrefValue<String> W();

    public static native PrefValue<Long> X();

    public static native PrefValue<Long> Y();

    public static native PrefValue<Integer> Z();

    public static native PrefValue<String> a();

    public static native PrefValue<String> a(String key);

    public static native PrefValue<String> a(boolean flag);

    public static native PrefValue<Integer> aA();

    public static native PrefValue<Integer> aB();

    public static native PrefValue<Long> aC();

    public static native PrefValue<Integer> aD();

    public static native PrefValue<Long> aE();

    public static native PrefValue<Boolean> aF();

    public static native PrefValue<Boolean> aG();

    public static native PrefValue<String> aH();

    public static native PrefValue<String> aI();

    public static native PrefValue<String> aJ();

    public static native PrefValue<String> aK();

    public static native PrefValue<String> aL();

    public static native PrefValue<String> aM();

    private native PrefValue<T> aN();

    private native PrefValue<T> aO();

    public static native PrefValue<String> aa();

    public static native PrefValue<Long> ab();

    public static native PrefValue<Long> ac();

    public static native PrefValue<Long> ad();

    public static native PrefValue<Boolean> ae();

    public static native PrefValue<Boolean> af();

    public static native PrefValue<Integer> ag();

    public static native PrefValue<String> ah();

    public static native PrefValue<String> ai();

    public static native PrefValue<String> aj();

    public static native PrefValue<String> ak();

    public static native PrefValue<String> al();

    public static native PrefValue<String> am();

    public static native PrefValue<Boolean> an();

    public static native PrefValue<Long> ao();

    public static native PrefValue<Integer> ap();

    public static native PrefValue<String> aq();

    public static native PrefValue<String> ar();

    public static native PrefValue<Boolean> as();

    public static native PrefValue<Long> at();

    public static native PrefValue<Long> au();

    public static native PrefValue<String> av();

    public static native PrefValue<String> aw();

    public static native PrefValue<String> ax();

    public static native PrefValue<String> ay();

    public static native PrefValue<String> az();

    public static native PrefValue<String> b();

    public static native PrefValue<String> b(String key);

    public static native PrefValue<String> b(boolean flag);

    public static native PrefValue<String> c();

    public static native PrefValue<Long> c(String key);

    public static native PrefValue<String> c(boolean flag);

    public static native PrefValue<Long> d();

    public static native PrefValue<String> d(String key);

    public static native PrefValue<String> d(boolean flag);

    public static native PrefValue<Long> e();

    public static native PrefValue<Long> e(String key);

    public static native PrefValue<Boolean> f();

    public static native PrefValue<String> f(String key);

    public static native PrefValue<Boolean> g();

    public static native PrefValue<String> g(String key);

    public static native PrefValue<Boolean> h();

    public static native PrefValue<Integer> h(String key);

    public static native PrefValue<Boolean> i();

    public static native PrefValue<Boolean> j();

    public static native PrefValue<Boolean> k();

    public static native PrefValue<Boolean> l();

    public static native PrefValue<Boolean> m();

    public static native PrefValue<Boolean> n();

    public static native PrefValue<Long> o();

    public static native PrefValue<Long> p();

    public static native PrefValue<Long> q();

    public static native PrefValue<Long> r();

    public static native PrefValue<Long> s();

    public static native PrefValue<Long> t();

    public static native PrefValue<Long> u();

    public static native PrefValue<Long> v();

    public static native PrefValue<Long> w();

    public static native PrefValue<Long> x();

    public static native PrefValue<Long> y();

    public static native PrefValue<Boolean> z();

    /**
     * Whether ExceptionStatsManager collects; its key is the name that manager logs it under.
     */
    public static PrefValue<Boolean> exceptionSwitchKey() {
        // A new object on each call, stored in the default file. It reads as true until false is
        // written, because a missing key returns the default.
        return new PrefValue<Boolean>("exception_switch", null, true);
    }

    /**
     * Whether SubSDKApiManager hands calls on to sub-SDK actions.
     */
    public static PrefValue<Boolean> enabledKey() {
        // A new object on each call, in the default file with default true. It reads as true until
        // a write stores false under the key.
        return new PrefValue<Boolean>("sub_sdk_api_enabled", null, true);
    }

    /**
     * Null is ignored, which keeps the non-null rule. To store false, call a(false) on the entry
     * and pass it inside an array to PrefUtils.a.
     */
    public PrefValue<T> a(T defaultValue) {
        if (defaultValue != null) {
            this.defaultValue = defaultValue;
        }
        return this;
    }

    public PrefValue<T> i(String key) {
        // Changes this object in place, not a copy, so every holder of the reference sees the new
        // key.
        this.key = key;
        return this;
    }

    public PrefValue<T> j(String spName) {
        // null sends the entry to PREFS_FILE.
        this.spName = spName;
        return this;
    }

    public static class PrefKeys {

        /**
         * Further entry factories, all native, typed Long or String as declared.
         */
        public static class StatKeys {
            static {
                KDVmp.registerJni(4, 892, -1);
            }

            public static native PrefValue<Long> a();

            public static native PrefValue<Long> b();

            public static native PrefValue<String> c();

            public static native PrefValue<String> d();
        }
    }
}

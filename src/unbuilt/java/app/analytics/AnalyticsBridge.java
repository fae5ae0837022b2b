/*
 * Implements zzlk by forwarding each call to the wrapped zzez. Methods a, b, c, d and g wrap their
 * arguments in a task object passed to delegate.c. e, f, h and zzl return the delegate's results
 * directly. zzh to zzk each create a fresh zzcm, pass it inside a b2_2 with its own selector (3,
 * 4, 1, 0), and return that zzcm's y0 result.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements zzlk {

    public final zzez delegate;

    public AnalyticsBridge(zzez delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(Bundle bundle) {
        delegate.c(new t1_2(delegate, bundle, 0));
    }

    @Override
    public final void b(String key) {
        // b and d build the same v1_2 task with the key and differ only in the trailing number (2
        // here, 1 in d).
        delegate.c(new v1_2(delegate, key, 2));
    }

    @Override
    public final void c(String name, String param, Bundle bundle) {
        // Both leading arguments are null, and both trailing flags are true.
        delegate.c(new g2_2(delegate, null, null, name, param, bundle, true, true));
    }

    @Override
    public final void d(String key) {
        delegate.c(new v1_2(delegate, key, 1));
    }

    @Override
    public final int e(String key) {
        return delegate.b(key);
    }

    @Override
    public final Map f(String first, String second, boolean flag) {
        return delegate.a(first, second, flag);
    }

    @Override
    public final void g(String first, String second, Bundle bundle) {
        delegate.c(new u1_2(delegate, first, second, bundle));
    }

    @Override
    public final List h(String first, String second) {
        return delegate.f(first, second);
    }

    @Override // zzlk
    public final String zzh() {
        zzcm result = new zzcm();
        delegate.c(new b2_2(delegate, result, 3));
        return result.y0(500L);
    }

    @Override // zzlk
    public final String zzi() {
        zzcm result = new zzcm();
        delegate.c(new b2_2(delegate, result, 4));
        return result.y0(500L);
    }

    @Override // zzlk
    public final String zzj() {
        zzcm result = new zzcm();
        delegate.c(new b2_2(delegate, result, 1));
        // Passes 50 to y0, where the other three string getters pass 500.
        return result.y0(50L);
    }

    @Override // zzlk
    public final String zzk() {
        zzcm result = new zzcm();
        delegate.c(new b2_2(delegate, result, 0));
        return result.y0(500L);
    }

    @Override // zzlk
    public final long zzl() {
        return delegate.g();
    }
}

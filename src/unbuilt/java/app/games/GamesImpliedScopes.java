/*
 * Supplies the implied scopes for the Games options: it never reads the options' contents and
 * returns a one-element list holding only the games OAuth scope.
 */
package app.games;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.zzi;
import com.google.android.gms.internal.games_v2.zzhd;
import com.google.android.gms.internal.games_v2.zzhs;

import java.util.List;

public final class GamesImpliedScopes extends ImpliedScopeProvider {
    @Override
    public final List getImpliedScopes(Object obj) {
        zzi options = (zzi) obj;
        Object[] scopes = {new Scope("https://www.googleapis.com/auth/games")};
        IndexedListIterator iterator = zzhd.b;
        zzhs.a(0, scopes[0]);
        return new com.google.android.gms.internal.games_v2.a_2(1, scopes);
    }
}

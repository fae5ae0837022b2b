/*
 * Pairs a Status with a game run token and behaves as a value: equals compares each field with
 * Objects.a, hashCode combines both, and toString labels both.
 */
package app.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class StatusWithToken {
    public final String gameRunToken;
    public final Status status;

    /**
     * Equality and hashCode both cover the status and the token, so two instances match only when
     * both fields agree.
     */
    public StatusWithToken(Status status, String gameRunToken) {
        this.status = status;
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusWithToken)) {
            return false;
        }
        StatusWithToken statusWithToken = (StatusWithToken) obj;
        return Objects.a(this.status, statusWithToken.status) && Objects.a(this.gameRunToken, statusWithToken.gameRunToken);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts a null element as 0, so a null status or token still yields a
        // hash, and equal pairs hash the same.
        return Arrays.hashCode(new Object[]{this.status, this.gameRunToken});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = new Objects.ToStringHelper(this);
        helper.a(this.status, "status");
        helper.a(this.gameRunToken, "gameRunToken");
        return helper.toString();
    }
}

/*
 * Sends the state of a LeaderboardScoreBuffer, with a result count and page direction, as a read
 * task. The a method queues a copy under method key 6706, and accept turns the buffer into a
 * Bundle and sends it as transaction 5021. Results return through a LeaderboardScoresCallback
 * built from the client and the completion source.
 */
package app.games;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zzah;
import com.google.android.gms.games.internal.zzam;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.internal.games_v2.zza;
import com.google.android.gms.internal.games_v2.zzap;
import com.google.android.gms.internal.games_v2.zzc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardScoresRequest implements RemoteCall, zzap {
    public final LeaderboardScoreBuffer scoreBuffer;
    public final int maxResults;
    public final int pageDirection;

    public LeaderboardScoresRequest(LeaderboardScoreBuffer scoreBuffer, int maxResults, int pageDirection) {
        this.scoreBuffer = scoreBuffer;
        this.maxResults = maxResults;
        this.pageDirection = pageDirection;
    }

    /**
     * Runs a copy of this request as a read with method key 6706.
     */
    @Override
    public Task a(GoogleApi googleApi) {
        // The copy shares the same buffer reference, and the bundle is built only in accept, so
        // the buffer's state when the call runs is what gets sent, not its state when a was
        // called.
        LeaderboardScoresRequest leaderboardScoresRequest = new LeaderboardScoresRequest(this.scoreBuffer, this.maxResults, this.pageDirection);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run(leaderboardScoresRequest);
        builder.setMethodKey(6706);
        return googleApi.doRead(builder.build());
    }

    @Override
    public void accept(Object remoteClient, Object completionSource) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        zzah client = (zzah) remoteClient;
        // A null client throws NullPointerException before getService; a null scoreBuffer would
        // throw inside the try, and only SecurityException is caught there.
        client.getClass();
        try {
            zza service = (zzam) client.getService();
            callbacks.LeaderboardScoresCallback callback = new callbacks.LeaderboardScoresCallback(client, taskCompletionSource);
            // The bundle comes from the buffer's current state, so the request reflects that
            // buffer as it is when sent.
            Bundle bundle = this.scoreBuffer.zza().zza();
            // The callback and bundle are written first, then maxResults and pageDirection. The
            // service reads these fields in this order under transaction 5021.
            Parcel parcel = service.x0();
            zzc.c(parcel, callback);
            zzc.b(parcel, bundle);
            parcel.writeInt(this.maxResults);
            parcel.writeInt(this.pageDirection);
            service.z0(5021, parcel);
        } catch (SecurityException e) {
            // A SecurityException fails the task through the completion source; a RemoteException
            // from the send propagates out of accept.
            GamesStatusUtils.zza(taskCompletionSource, e);
        }
    }
}

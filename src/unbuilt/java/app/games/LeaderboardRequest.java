/*
 * Builds a leaderboard query that the Games API runs as a read task, in two steps. The a method
 * picks a method key and queues a copy of this request with an internal mode, and accept, given
 * the client and completion source, packs the name, time span, collection, page size and reload
 * flag into a parcel and sends it to the service. Public mode 2 becomes internal mode 1 and goes
 * out as transaction 5019; any other public mode becomes internal mode 0 and goes out as
 * transaction 5020. Scores return through a LeaderboardScoresCallback bound to the client and the
 * completion source.
 */
package app.games;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zzah;
import com.google.android.gms.games.internal.zzam;
import com.google.android.gms.internal.games_v2.zza;
import com.google.android.gms.internal.games_v2.zzap;
import com.google.android.gms.internal.games_v2.zzc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardRequest implements RemoteCall, zzap {
    public final int collection;
    public final boolean forceReload;
    public final int mode;
    public final String name;
    public final int pageSize;
    public final int timeSpan;

    /**
     * The mode comes last in the argument list but is assigned first. It selects the branch in a
     * and accept.
     */
    public LeaderboardRequest(String name, int timeSpan, int collection, int pageSize, boolean forceReload, int mode) {
        this.mode = mode;
        this.name = name;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.pageSize = pageSize;
        this.forceReload = forceReload;
    }

    /**
     * Mode 2 becomes a mode 1 read with key 6704. Any other mode becomes a mode 0 read with key
     * 6705.
     */
    @Override
    public Task a(GoogleApi googleApi) {
        // For example, mode 2 runs under key 6704 and reaches the default branch of accept,
        // sending 5019, while mode 0 or 7 runs under key 6705 and reaches case 0, sending 5020.
        switch (this.mode) {
            case 2: {
                // The copy keeps every field but the mode, so the object that accept later runs is
                // this copy, not the caller's instance.
                LeaderboardRequest leaderboardRequest = new LeaderboardRequest(this.name, this.timeSpan, this.collection, this.pageSize, this.forceReload, 1);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.run(leaderboardRequest);
                builder.setMethodKey(6704);
                return googleApi.doRead(builder.build());
            }
            default: {
                LeaderboardRequest leaderboardRequest = new LeaderboardRequest(this.name, this.timeSpan, this.collection, this.pageSize, this.forceReload, 0);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.run(leaderboardRequest);
                builder.setMethodKey(6705);
                return googleApi.doRead(builder.build());
            }
        }
    }

    @Override
    public void accept(Object remoteClient, Object completionSource) throws RemoteException {
        // Both casts throw ClassCastException if the framework passes other types.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        zzah client = (zzah) remoteClient;
        switch (this.mode) {
            // Mode 0 goes out as transaction 5020.
            case 0: {
                String str = this.name;
                int span = this.timeSpan;
                int coll = this.collection;
                int size = this.pageSize;
                // The parcel carries the reload flag as an int, so true is sent as 1 and false as
                // 0.
                int reload = this.forceReload ? 1 : 0;
                // A null client throws NullPointerException here, outside the try, before any
                // service call.
                client.getClass();
                try {
                    zza service = (zzam) client.getService();
                    callbacks.LeaderboardScoresCallback callback = new callbacks.LeaderboardScoresCallback(client, taskCompletionSource);
                    Parcel parcel = service.x0();
                    // The write order is callback, name, span, collection, page size, reload; the
                    // service reads them by position, so any reordering must be made in both
                    // branches alike.
                    zzc.c(parcel, callback);
                    parcel.writeString(str);
                    parcel.writeInt(span);
                    parcel.writeInt(coll);
                    parcel.writeInt(size);
                    parcel.writeInt(reload);
                    service.z0(5020, parcel);
                } catch (SecurityException e) {
                    // A SecurityException completes the task with a failure instead of
                    // propagating; a RemoteException is not caught and leaves accept.
                    GamesStatusUtils.zza(taskCompletionSource, e);
                }
                return;
            }
            // Mode 1, and any mode other than 0, goes out as transaction 5019.
            default: {
                // This branch differs from case 0 only in the transaction code, so any change to
                // the fields sent must be repeated there.
                String str = this.name;
                int span = this.timeSpan;
                int coll = this.collection;
                int size = this.pageSize;
                int reload = this.forceReload ? 1 : 0;
                client.getClass();
                try {
                    zza service = (zzam) client.getService();
                    callbacks.LeaderboardScoresCallback callback = new callbacks.LeaderboardScoresCallback(client, taskCompletionSource);
                    Parcel parcel = service.x0();
                    zzc.c(parcel, callback);
                    parcel.writeString(str);
                    parcel.writeInt(span);
                    parcel.writeInt(coll);
                    parcel.writeInt(size);
                    parcel.writeInt(reload);
                    service.z0(5019, parcel);
                } catch (SecurityException e) {
                    GamesStatusUtils.zza(taskCompletionSource, e);
                }
                return;
            }
        }
    }
}

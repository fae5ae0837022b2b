/*
 * Sends a boolean and an array of ids to the Games service in two steps. a() submits a copy of
 * this request as the RemoteCall of a read TaskApiCall with method key 6728. accept() then runs on
 * the connected client and packs a callback binder, the flag as 1 or 0, and the id array into a
 * Parcel. That Parcel is sent as transaction 12031.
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

public final class StringArrayRequest implements zzap, RemoteCall {
    public final boolean flag;
    public final String[] ids;

    public StringArrayRequest(boolean flag, String[] ids) {
        this.flag = flag;
        this.ids = ids;
    }

    @Override
    public Task a(GoogleApi googleApi) {
        // The copy gets the same flag and the same array reference, so the ids array is shared
        // between the two requests.
        StringArrayRequest stringArrayRequest = new StringArrayRequest(this.flag, this.ids);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run(stringArrayRequest);
        builder.setMethodKey(6728);
        return googleApi.doRead(builder.build());
    }

    @Override
    public void accept(Object remoteClient, Object completionSource) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        zzah client = (zzah) remoteClient;
        int flagValue = this.flag ? 1 : 0;
        client.b.a();
        try {
            zza service = (zzam) client.getService();
            // The callback carries the completion source and the tag 9 across the binder.
            callbacks.TaskResultCallback callback = new callbacks.TaskResultCallback(taskCompletionSource, 9);
            Parcel parcel = service.x0();
            // touches zzc so its class is initialised
            int ignored = zzc.a;
            // Parcel fields are read positionally, so the order binder, flag, array must stay as
            // written.
            parcel.writeStrongBinder(callback);
            parcel.writeInt(flagValue);
            parcel.writeStringArray(this.ids);
            service.z0(12031, parcel);
        } catch (SecurityException e) {
            GamesStatusUtils.zza(taskCompletionSource, e);
        }
    }
}

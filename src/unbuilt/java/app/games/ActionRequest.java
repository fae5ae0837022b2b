/*
 * Wraps an entity id and a boolean as a call into the Games service, in two steps. a() maps the
 * outer action type to an inner one and submits a new request of that type as the RemoteCall of a
 * TaskApiCall. accept() then runs on the connected client: it packs a callback binder, the id and
 * the flag into a Parcel and sends it under a transaction code picked by the inner type. b() sends
 * the same id and flag with a list through a separate request class.
 */
package app.games;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zzah;
import com.google.android.gms.games.internal.zzam;
import com.google.android.gms.internal.games_v2.zza;
import com.google.android.gms.internal.games_v2.zzap;
import com.google.android.gms.internal.games_v2.zzau;
import com.google.android.gms.internal.games_v2.zzc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class ActionRequest implements zzau, RemoteCall, zzap {
    /**
     * Holds the outer code when the request is passed to a() and the inner code once a() has
     * rebuilt it; accept() handles 1, 3 and every other value as its default.
     */
    public final int actionType;
    public final String entityId;
    public final boolean success;

    public ActionRequest(int actionType, String entityId, boolean success) {
        this.actionType = actionType;
        this.entityId = entityId;
        this.success = success;
    }

    @Override
    public Task a(GoogleApi googleApi) {
        ActionRequest actionRequest;
        ActionRequest actionRequest2;
        // Example: actionType 4 builds an inner request of type 3 with method key 6702, which
        // accept() then sends as transaction 6504.
        switch (this.actionType) {
            case 2:
                actionRequest2 = new ActionRequest(1, this.entityId, this.success);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.run(actionRequest2);
                builder.setMethodKey(6699);
                return googleApi.doWrite(builder.build());
            // Case 3 shares the default branch, so 3 and any unknown type become inner type 5,
            // sent as a read under key 6711.
            case 3:
            default:
                ActionRequest actionRequest3 = new ActionRequest(5, this.entityId, this.success);
                TaskApiCall.Builder builder2 = TaskApiCall.builder();
                builder2.run(actionRequest3);
                builder2.setMethodKey(6711);
                return googleApi.doRead(builder2.build());
            case 4:
                actionRequest = new ActionRequest(3, this.entityId, this.success);
                TaskApiCall.Builder builder3 = TaskApiCall.builder();
                builder3.run(actionRequest);
                builder3.setMethodKey(6702);
                return googleApi.doRead(builder3.build());
        }
    }

    @Override
    public void accept(Object remoteClient, Object completionSource) throws RemoteException {
        // The flag crosses the Parcel as an int, 1 for true and 0 for false.
        int successValue = this.success ? 1 : 0;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        BaseGmsClient baseGmsClient = (zzah) remoteClient;
        switch (this.actionType) {
            case 1: {
                // Unlike the other branches, this one has no SecurityException handler, so such an
                // exception propagates out of accept() rather than going to GamesStatusUtils.
                zza service = (zzam) baseGmsClient.getService();
                callbacks.TaskResultCallback callback = new callbacks.TaskResultCallback(taskCompletionSource, 10);
                Parcel parcel = service.x0();
                // touches zzc so its class is initialised
                int ignored = zzc.a;
                // Parcel fields are read positionally, so the order callback binder, entity id,
                // flag must stay as written.
                parcel.writeStrongBinder(callback);
                parcel.writeString(this.entityId);
                parcel.writeInt(successValue);
                service.z0(27003, parcel);
                return;
            }
            case 3: {
                // getClass() acts as a null check on the client before getService is called.
                baseGmsClient.getClass();
                try {
                    zza service = (zzam) baseGmsClient.getService();
                    callbacks.TaskResultCallback callback = new callbacks.TaskResultCallback(taskCompletionSource, 12);
                    Parcel parcel = service.x0();
                    // touches zzc so its class is initialised
                    int ignored = zzc.a;
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(this.entityId);
                    parcel.writeInt(successValue);
                    service.z0(6504, parcel);
                } catch (SecurityException e) {
                    GamesStatusUtils.zza(taskCompletionSource, e);
                }
                return;
            }
            // Reached for inner type 5 and for any type other than 1 or 3, including an outer type
            // passed straight to accept().
            default: {
                baseGmsClient.getClass();
                try {
                    zza service = (zzam) baseGmsClient.getService();
                    callbacks.TaskResultCallback callback = new callbacks.TaskResultCallback(taskCompletionSource, 2);
                    Parcel parcel = service.x0();
                    // touches zzc so its class is initialised
                    int ignored = zzc.a;
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(this.entityId);
                    parcel.writeInt(successValue);
                    service.z0(13006, parcel);
                } catch (SecurityException e2) {
                    GamesStatusUtils.zza(taskCompletionSource, e2);
                }
                return;
            }
        }
    }

    /**
     * Sends the id, the flag and the list through an EntityListRequest built with 5, as a write
     * under method key 6748; actionType plays no part here.
     */
    public Task b(GoogleApi googleApi, List list) {
        requests.EntityListRequest listRequest = new requests.EntityListRequest(this.entityId, this.success, list, 5);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run(listRequest);
        builder.setMethodKey(6748);
        return googleApi.doWrite(builder.build());
    }
}

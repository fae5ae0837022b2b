/*
 * Carries a name and a long value into a write task under method key 6707. Unlike the other
 * requests, accept builds no parcel itself: it passes the completion source, name and value to the
 * client's b method, with null as the last argument.
 */
package app.games;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.internal.zzah;
import com.google.android.gms.internal.games_v2.zzap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NameValueRequest implements RemoteCall, zzap {
    public final String name;
    public final long value;

    public NameValueRequest(String name, long value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Runs a copy of this request as a write with method key 6707.
     */
    @Override
    public Task a(GoogleApi googleApi) {
        // The queued copy holds the same name and value, so later use of this instance does not
        // change it.
        NameValueRequest nameValueRequest = new NameValueRequest(this.name, this.value);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run(nameValueRequest);
        builder.setMethodKey(6707);
        return googleApi.doWrite(builder.build());
    }

    @Override
    public void accept(Object remoteClient, Object completionSource) throws RemoteException {
        // Throws ClassCastException if the completion source or client is of another type.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        ((zzah) remoteClient).b(taskCompletionSource, this.name, this.value, null);
    }
}

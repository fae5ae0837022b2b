/*
 * Copies the outcome of one Task into a TaskCompletionSource, forwarding either the result or the
 * exception.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzfw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultForwarder implements OnCompleteListener, OnSuccessListener {
    public final TaskCompletionSource completionSource;

    public TaskResultForwarder(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // trySetResult and trySetException leave a source that is already complete unchanged
        // instead of throwing.
        if (task.isSuccessful()) {
            this.completionSource.trySetResult(task.getResult());
            return;
        }
        Exception exception = task.getException();
        zzfw.a(exception);
        this.completionSource.trySetException(exception);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // Unlike onComplete, setResult throws IllegalStateException if the source is already
        // complete.
        this.completionSource.setResult(result);
    }
}

/*
 * Turns a view's attach and detach events into calls of two script callbacks, one for each event.
 * Both events go through dispatch. It builds the callback's argument list from the stored specs,
 * using this listener and the view as the raw values. It then delivers the list at once when
 * singleThread is set, and otherwise hands it to a mode 24 CallbackTask that ThreadHelper runs.
 */
package ads.mediation;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ArgumentBuilder owner;
    public final NetworkInstance attachCallback;
    public final NetworkInstance detachCallback;
    public final List args;
    public final boolean singleThread;
    public final VariableScope scope;
    public final ScriptHost logger;

    public AttachStateListener(ArgumentBuilder owner, NetworkInstance attachCallback, NetworkInstance detachCallback, List args, boolean singleThread, VariableScope scope, ScriptHost logger) {
        this.owner = owner;
        this.attachCallback = attachCallback;
        this.detachCallback = detachCallback;
        this.args = args;
        this.singleThread = singleThread;
        this.scope = scope;
        this.logger = logger;
    }

    public final void dispatch(NetworkInstance callback, View host) {

        try {
            ArrayList values = ArgumentBuilder.buildArguments(this.owner, this.args, new Object[]{this, host});
            if (this.singleThread) {
                callback.deliver(this.scope, logger, values);
                return;
            }
            ThreadHelper.runAsync(new CallbackTask(this, callback, values, 24));
            return;
        } catch (Throwable throwable) {
            // In the async path this block only covers building the arguments and scheduling the
            // task; errors raised later inside the task are not caught here.
            ErrorReporter.report(logger.getTag(), StringFog.decrypt("", "") + callback.tag, throwable, null);
            return;
        }
    }

    @Override
    public final void onViewAttachedToWindow(View host) {
        this.dispatch(this.attachCallback, host);
    }

    @Override
    public final void onViewDetachedFromWindow(View host) {
        this.dispatch(this.detachCallback, host);
    }
}

/*
 * Relays a media player event to a script callback. dispatchPlayerEvent builds the argument list
 * from the stored specs, using this object, the event and the player as the raw values. It then
 * delivers the list through the callback with the stored scope and logger, on the calling thread.
 */
package ads.mediation;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlayerEventTask implements MediaEventListener {
    public final ArgumentBuilder owner;
    public final NetworkInstance callback;
    public final VariableScope scope;
    public final ScriptHost logger;
    public final List args;

    public MediaPlayerEventTask(ArgumentBuilder owner, NetworkInstance callback, VariableScope scope, ScriptHost logger, List args) {
        this.owner = owner;
        this.callback = callback;
        this.scope = scope;
        this.logger = logger;
        this.args = args;
    }

    @Override
    public final void dispatchPlayerEvent(PlayerEvent event, MediaPlayer player) {
        Object[] activity = new Object[3];
        activity[0] = this;
        activity[1] = event;
        activity[2] = player;
        ArrayList values = ArgumentBuilder.buildArguments(owner, args, activity);
        callback.deliver(scope, logger, values);
    }
}

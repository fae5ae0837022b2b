/*
 * Callback that receives a MediaPlayerController and its platform MediaPlayer when a playback
 * error is reported.
 */
package ads.mediation;

import android.media.MediaPlayer;

public interface VideoPlaybackErrorListener
{
    void onPlaybackError(MediaPlayerController controller, MediaPlayer mediaPlayer);
}

/*
 * Callback that receives a VideoPlayerController and its platform MediaPlayer for a playback
 * event.
 */
package ads.mediation;

import android.media.MediaPlayer;

public interface VideoPlaybackListener
{
    void onPlaybackEvent(VideoPlayerController controller, MediaPlayer mediaPlayer);
}

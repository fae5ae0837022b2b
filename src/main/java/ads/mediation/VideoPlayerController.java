package ads.mediation;

/** Controls the playback of a video ad. */
public class VideoPlayerController {
}

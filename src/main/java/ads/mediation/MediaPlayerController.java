package ads.mediation;

/** Controls the media player of a video ad. */
public class MediaPlayerController {
}

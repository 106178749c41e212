/*
 * Holds one parsed catalog video as immutable fields, which the parser fills from JSON, resolving
 * links and inferring the stream format.
 */
package unnamed;

import java.util.List;

/** One playable video of a catalog; the optional fields are null when the catalog leaves them out. */
public final class VideoItem {
   /**
    * When the JSON has no id, parsing uses the resolved stream URL instead.
    */
   public final String id;
   public final String title;
   public final String description;
   public final String streamUrl;
   /**
    * Inferred while parsing: a format field of m3u8 gives HLS, an .MPD link gives DASH and an .mp4
    * link gives PROGRESSIVE.
    */
   public final StreamFormat format;
   public final String thumbnailUrl;
   public final String backdropUrl;
   public final Long durationSeconds;
   public final Integer year;
   public final List<SubtitleTrack> subtitles;

   public VideoItem(String id, String title, String description, String streamUrl, StreamFormat format, String thumbnailUrl,
         String backdropUrl, Long durationSeconds, Integer year, List<SubtitleTrack> subtitles) {
      this.id = id;
      this.title = title;
      this.description = description;
      this.streamUrl = streamUrl;
      this.format = format;
      this.thumbnailUrl = thumbnailUrl;
      this.backdropUrl = backdropUrl;
      this.durationSeconds = durationSeconds;
      this.year = year;
      this.subtitles = subtitles;
   }
}

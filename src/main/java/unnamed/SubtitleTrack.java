package unnamed;

/** A subtitle file of a video; language and label may be null. */
public final class SubtitleTrack {
   public final String url;
   public final String language;
   public final String label;

   public SubtitleTrack(String url, String language, String label) {
      this.url = url;
      this.language = language;
      this.label = label;
   }
}

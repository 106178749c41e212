package unnamed;

import java.util.List;

/** A titled group of videos in a catalog. */
public final class Category {
   public final String id;
   public final String title;
   public final List<VideoItem> videos;

   public Category(String id, String title, List<VideoItem> videos) {
      this.id = id;
      this.title = title;
      this.videos = videos;
   }
}

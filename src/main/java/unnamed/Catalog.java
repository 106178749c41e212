package unnamed;

import java.util.List;

/** A parsed video catalog: its title and its categories, each with at least one video. */
public final class Catalog {
   public final String title;
   public final List<Category> categories;

   public Catalog(String title, List<Category> categories) {
      this.title = title;
      this.categories = categories;
   }
}

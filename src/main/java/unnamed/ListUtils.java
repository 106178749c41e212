package unnamed;

import java.util.Collection;

/** List helpers. */
public final class ListUtils {
   // The capacity to give a list that will hold one entry for each of the collection's.
   public static int sizeHint(Collection<?> collection) {
      return collection.size();
   }
}

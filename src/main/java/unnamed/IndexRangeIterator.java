package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Steps through an IndexRange; hasMore is true while a value is left. */
public final class IndexRangeIterator implements Iterator<Integer> {
   public final int last;
   public boolean hasMore;
   private int next;

   public IndexRangeIterator(int first, int last) {
      this.last = last;
      this.hasMore = first <= last;
      this.next = first;
   }

   public int nextInt() {
      if (!this.hasMore) {
         throw new NoSuchElementException();
      }

      int value = this.next;
      // Stops at last without stepping past it, so a range ending at Integer.MAX_VALUE ends too.
      if (value == this.last) {
         this.hasMore = false;
      } else {
         ++this.next;
      }

      return value;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Integer next() {
      return nextInt();
   }
}

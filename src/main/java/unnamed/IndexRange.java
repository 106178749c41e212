package unnamed;

/** The ints from first to last, both included; empty when last < first. */
public final class IndexRange implements Iterable<Integer> {
   public final int first;
   public final int last;

   public IndexRange(int first, int last) {
      this.first = first;
      this.last = last;
   }

   @Override
   public IndexRangeIterator iterator() {
      return new IndexRangeIterator(this.first, this.last);
   }
}

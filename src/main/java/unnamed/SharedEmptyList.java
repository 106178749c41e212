package unnamed;

import java.util.Collections;
import java.util.List;

/** One shared, immutable empty list. */
public final class SharedEmptyList {
   public static final List INSTANCE = Collections.emptyList();
}

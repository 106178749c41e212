package unnamed;

/** How a video's stream is delivered. */
public enum StreamFormat {
   HLS,
   PROGRESSIVE,
   DASH
}

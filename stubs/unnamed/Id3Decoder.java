/* Stand-in for the media library's ID3 decoder, which no registry here serves; it decodes nothing. */
package unnamed;

public final class Id3Decoder implements MetadataDecoder {
   // Picks the frames to decode; null decodes all of them.
   public final Object framePredicate;

   public Id3Decoder(Object framePredicate) {
      this.framePredicate = framePredicate;
   }
}

/* Stand-in for the media library's AIT and emsg decoders, which no registry here serves; it decodes nothing. */
package unnamed;

public final class AitOrEmsgDecoder implements MetadataDecoder {
   // 0 for the AIT type and 1 for the emsg type.
   public final byte kind;

   public AitOrEmsgDecoder(byte kind) {
      this.kind = kind;
   }
}

/* Stand-in for the media library's metadata decoder factory interface, which no registry here serves. */
package unnamed;

public interface MetadataDecoderFactory {
   boolean isMetadataMimeType(FormatInfo format);

   MetadataDecoder createDecoder(FormatInfo format);
}

/* Stand-in for the media library's SCTE-35 decoder, which no registry here serves; it decodes nothing. */
package unnamed;

public final class Scte35Decoder implements MetadataDecoder {
}

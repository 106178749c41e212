/* Stand-in for the media library's ICY decoder, which no registry here serves; it decodes nothing. */
package unnamed;

public final class IcyDecoder implements MetadataDecoder {
}

/* Stand-in for the media library's metadata decoder interface, which no registry here serves. */
package unnamed;

public interface MetadataDecoder {
}

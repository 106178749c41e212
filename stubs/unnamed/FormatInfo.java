/* Stand-in for the media library's format class, which no registry here serves; only the MIME type is read. */
package unnamed;

public final class FormatInfo {
   public final String mimeType;

   public FormatInfo(String mimeType) {
      this.mimeType = mimeType;
   }
}

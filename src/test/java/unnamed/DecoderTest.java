/*
 * Checks that KIND_5, acting as a metadata decoder factory, accepts each supported metadata MIME
 * type and builds the matching decoder, and that it rejects other or missing types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DecoderTest {
   private static final WindowInsetsKind FACTORY = WindowInsetsKind.KIND_5;

   /**
    * Asserts that the type is accepted before building, and names the type in the failure message.
    */
   private static MetadataDecoder decoderFor(String mimeType) {
      FormatInfo format = new FormatInfo(mimeType);
      assertTrue(mimeType, FACTORY.isMetadataMimeType(format));
      return FACTORY.createDecoder(format);
   }

   @Test
   public void eachMetadataTypeGetsItsDecoder() {
      // AIT and emsg share one decoder class, told apart by kind 0 or 1.
      assertEquals(0, ((AitOrEmsgDecoder) decoderFor("application/vnd.dvb.ait")).kind);
      assertEquals(1, ((AitOrEmsgDecoder) decoderFor("application/x-emsg")).kind);
      assertTrue(decoderFor("application/x-icy") instanceof IcyDecoder);
      assertTrue(decoderFor("application/id3") instanceof Id3Decoder);
      assertTrue(decoderFor("application/x-scte35") instanceof Scte35Decoder);
   }

   @Test
   public void otherOrMissingTypesAreRefused() {
      FormatInfo video = new FormatInfo("video/mp4");
      assertFalse(FACTORY.isMetadataMimeType(video));
      // The refusal message ends with the rejected type.
      assertEquals("Attempted to create decoder for unsupported MIME type: video/mp4",
            assertThrows(IllegalArgumentException.class, () -> FACTORY.createDecoder(video)).getMessage());

      // A null MIME type is neither accepted nor buildable.
      FormatInfo none = new FormatInfo(null);
      assertFalse(FACTORY.isMetadataMimeType(none));
      assertThrows(IllegalArgumentException.class, () -> FACTORY.createDecoder(none));
   }
}

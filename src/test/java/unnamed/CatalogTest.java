/*
 * Runs WindowInsetsKind.parseCatalog and its helpers on inline JSON strings and checks the parsed
 * Catalog or the thrown exception. The tests cover which categories, videos and subtitles survive,
 * how ids are defaulted and made unique, how links resolve against a base URL, and which failures
 * are raised.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class CatalogTest {
   /**
    * Most tests resolve relative links against this base.
    */
   private static final String BASE = "https://media.test/catalog/";

   /**
    * Wraps extra fields in a video object titled V, so tests only vary the link fields.
    */
   private static String video(String fields) {
      return "{\"title\":\"V\"," + fields + "}";
   }

   private static List<String> categoryIds(Catalog catalog) {
      List<String> ids = new ArrayList<>();
      for (Category category : catalog.categories) {
         ids.add(category.id);
      }
      return ids;
   }

   @Test
   public void parsesCategoriesOfPlayableVideos() {
      // The second video repeats id v1 and is dropped, the second subtitle has no url and is
      // dropped, and the second category has no id.
      String json = "{\"title\":\" Films \",\"categories\":["
            + "{\"id\":\"new\",\"title\":\"New\",\"videos\":["
            + "{\"id\":\"v1\",\"title\":\"One\",\"streamUrl\":\"hls/one\",\"format\":\"m3u8\",\"year\":1990,"
            + "\"subtitles\":[{\"url\":\"subs/one.vtt\",\"language\":\"en\"},{\"language\":\"fr\"}]},"
            + "{\"id\":\"v1\",\"title\":\"One again\",\"url\":\"https://cdn.test/dup.mp4\"}]},"
            + "{\"title\":\"Other\",\"videos\":[{\"id\":\"v2\",\"title\":\"Two\",\"url\":\"https://cdn.test/Two.MPD?t=1\"}]}]}";
      Catalog catalog = WindowInsetsKind.parseCatalog(json, BASE);

      assertEquals("Films", catalog.title);
      // The category without an id is named after its index, 1.
      assertEquals(List.of("new", "category-1"), categoryIds(catalog));
      Category first = catalog.categories.get(0);
      assertEquals("New", first.title);
      assertEquals(1, first.videos.size());
      VideoItem one = first.videos.get(0);
      assertEquals("One", one.title);
      // The relative "hls/one" is joined to BASE, and the format field m3u8 selects HLS.
      assertEquals(BASE + "hls/one", one.streamUrl);
      assertSame(StreamFormat.HLS, one.format);
      assertEquals(Integer.valueOf(1990), one.year);
      assertEquals(1, one.subtitles.size());
      SubtitleTrack track = one.subtitles.get(0);
      assertEquals(BASE + "subs/one.vtt", track.url);
      assertEquals("en", track.language);
      assertNull(track.label);

      Category second = catalog.categories.get(1);
      assertEquals("Other", second.title);
      VideoItem two = second.videos.get(0);
      // An absolute link is kept as given, and its .MPD extension selects DASH despite its case
      // and the query.
      assertEquals("https://cdn.test/Two.MPD?t=1", two.streamUrl);
      assertSame(StreamFormat.DASH, two.format);
   }

   @Test
   public void catalogWithoutPlayableContentIsRefused() {
      assertEquals("The catalog has no \"categories\" list",
            assertThrows(CatalogException.class, () -> WindowInsetsKind.parseCatalog("{}", BASE)).getMessage());
      // The ftp link is not playable, and the second category lacks a title even though its video
      // is playable, so neither category counts.
      String unplayable = "{\"categories\":[{\"title\":\"A\",\"videos\":[" + video("\"url\":\"ftp://x.test/a.mp4\"") + "]},"
            + "{\"videos\":[" + video("\"url\":\"https://x.test/a.mp4\"") + "]}]}";
      assertEquals("The catalog has no playable videos",
            assertThrows(CatalogException.class, () -> WindowInsetsKind.parseCatalog(unplayable, BASE)).getMessage());
   }

   @Test
   public void malformedJsonIsRethrownUnwrapped() {
      // Truncated JSON surfaces as JSONException, not as CatalogException.
      assertThrows(JSONException.class, () -> WindowInsetsKind.parseCatalog("{\"categories\":", BASE));
   }

   @Test
   public void categoryIdsAreDefaultedAndMadeUnique() {
      String playable = "\"videos\":[" + video("\"url\":\"https://x.test/a.mp4\"") + "]";
      String json = "{\"categories\":[\"skipped\",{\"id\":\"a\",\"title\":\"A\"," + playable + "},{\"title\":\"No id\"," + playable + "},"
            + "{\"id\":\"a\",\"title\":\"A\"," + playable + "},{\"id\":\"a\",\"title\":\"A\"," + playable + "}]}";
      // The string entry is not an object, so the id-less category counts as index 1.
      assertEquals(List.of("a", "category-1", "a-2", "a-3"), categoryIds(WindowInsetsKind.parseCatalog(json, null)));

      String same = "{\"categories\":[{\"id\":\"a\",\"title\":\"A\"," + playable + "},{\"id\":\"a\",\"title\":\"A\"," + playable + "},"
            + "{\"id\":\"a\",\"title\":\"A\"," + playable + "}]}";
      // Here the duplicates sit at indices 1 and 2, so the suffix follows each entry's position
      // rather than a running count.
      assertEquals(List.of("a", "a-1", "a-2"), categoryIds(WindowInsetsKind.parseCatalog(same, null)));
   }

   @Test
   public void videoWithoutIdIsKnownByItsStreamUrl() {
      // The second video's streamUrl takes precedence over its url and resolves to the same link
      // as the first video, so it repeats the first video's id.
      String json = "{\"categories\":[{\"title\":\"A\",\"videos\":[" + video("\"url\":\"a b.mp4\"") + ","
            + video("\"streamUrl\":\"a b.mp4\",\"url\":\"https://x.test/other.m3u8\"") + "]}]}";
      Category category = WindowInsetsKind.parseCatalog(json, BASE).categories.get(0);
      assertEquals(1, category.videos.size());
      VideoItem item = category.videos.get(0);
      // The space is percent-encoded when the link is joined to BASE.
      assertEquals(BASE + "a%20b.mp4", item.id);
      assertSame(StreamFormat.PROGRESSIVE, item.format);
   }

   @Test
   public void onlyWebUrlsResolve() {
      // Only http and https links resolve; blank input, or a relative link with a blank base,
      // yields null.
      assertNull(WindowInsetsKind.resolveUrl("ftp://x.test/a.mp4", BASE));
      assertNull(WindowInsetsKind.resolveUrl("   ", BASE));
      assertNull(WindowInsetsKind.resolveUrl("videos/a.mp4", " "));
      // Surrounding spaces are trimmed and the scheme matches in any case, and an absolute link
      // needs no base.
      assertEquals("HTTP://x.test/a.mp4", WindowInsetsKind.resolveUrl(" HTTP://x.test/a.mp4 ", null));
   }

   @Test
   public void onlyPositiveNumbersAreKept() throws JSONException {
      JSONObject object = new JSONObject("{\"zero\":0,\"text\":\"1990\",\"none\":null}");
      // Zero and JSON null both give null, while a numeric string is parsed.
      assertNull(WindowInsetsKind.optPositiveLong(object, "zero"));
      assertNull(WindowInsetsKind.optPositiveLong(object, "none"));
      assertEquals(Long.valueOf(1990L), WindowInsetsKind.optPositiveLong(object, "text"));
   }
}

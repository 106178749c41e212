/*
 * Groups several unrelated services behind one class, most of which ignore the instance. These are
 * window-bounds calculation through reflection into framework configuration and display objects, a
 * MIME-type-keyed metadata decoder factory, fixed size, density and layout-direction sources, a
 * seeded random triangle-mesh generator, and a JSON video-catalog parser. Catalog parsing runs
 * through parseCatalog, which leans on toJsonObjects, optNonBlankString, resolveUrl and
 * optPositiveLong, then filters, deduplicates and renames what it built. Mesh generation fills a
 * jittered vertex grid and hands vertex triples to buildTriangle. The instance's kind byte is the
 * only per-object state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Of the instance methods, only getSafeBounds and toString branch on the kind byte; the remaining
 * interface methods return the same answer for every instance.
 */
public final class WindowInsetsKind implements MetadataDecoderFactory, WindowBoundsCalculator, DensitySource, SizeSource, PackedSizeSource, LayoutDirectionSource {
   /**
    * The first argument steps -1, 0, 1 as the names go start, center, end, and the second steps
    * the same way as they go top, center, bottom.
    */
   public static final BiasAlignment TOP_START = new BiasAlignment(-1.0F, -1.0F);
   public static final BiasAlignment TOP_CENTER = new BiasAlignment(0.0F, -1.0F);
   public static final BiasAlignment TOP_END = new BiasAlignment(1.0F, -1.0F);
   public static final BiasAlignment CENTER_START = new BiasAlignment(-1.0F, 0.0F);
   public static final BiasAlignment CENTER = new BiasAlignment(0.0F, 0.0F);
   public static final BiasAlignment CENTER_END = new BiasAlignment(1.0F, 0.0F);
   public static final BiasAlignment BOTTOM_START = new BiasAlignment(-1.0F, 1.0F);
   public static final BiasAlignment BOTTOM_CENTER = new BiasAlignment(0.0F, 1.0F);
   public static final BiasAlignment BOTTOM_END = new BiasAlignment(1.0F, 1.0F);
   public static final HorizontalBias HORIZONTAL_START = new HorizontalBias(-1.0F);
   public static final HorizontalBias HORIZONTAL_CENTER = new HorizontalBias(0.0F);
   public static final VerticalBias VERTICAL_TOP = new VerticalBias(-1.0F);
   public static final VerticalBias VERTICAL_CENTER = new VerticalBias(0.0F);
   /**
    * Shared instances, one per kind byte; getSafeBounds gives kind 4 its own path and toString
    * gives kind 18 its own output, while every other kind takes the defaults.
    */
   public static final WindowInsetsKind KIND_1 = new WindowInsetsKind((byte) 1);
   public static final WindowInsetsKind KIND_2 = new WindowInsetsKind((byte) 2);
   public static final WindowInsetsKind KIND_3 = new WindowInsetsKind((byte) 3);
   public static final WindowInsetsKind KIND_4 = new WindowInsetsKind((byte) 4);
   public static final WindowInsetsKind KIND_5 = new WindowInsetsKind((byte) 5);
   public static final RequirementChecks REQUIREMENT_CHECKS_19 = new RequirementChecks((byte) 19);
   public static final WindowInsetsKind KIND_7 = new WindowInsetsKind((byte) 7);
   public static final WindowInsetsKind KIND_8 = new WindowInsetsKind((byte) 8);
   public static final AnchorInfo ANCHOR_INFO_18 = new AnchorInfo((byte) 18);
   public static final AnchorInfo ANCHOR_INFO_19 = new AnchorInfo((byte) 19);
   public static final AnchorInfo ANCHOR_INFO_20 = new AnchorInfo((byte) 20);
   public static final AnchorInfo ANCHOR_INFO_21 = new AnchorInfo((byte) 21);
   public static final HandlerVariant HANDLER_VARIANT_24 = new HandlerVariant((byte) 24);
   public static final WindowInsetsKind KIND_9 = new WindowInsetsKind((byte) 9);
   public static final SetFocusableElement FOCUSABLE_ELEMENT_0 = new SetFocusableElement(0);
   public static final SetFocusableElement FOCUSABLE_ELEMENT_1 = new SetFocusableElement(1);
   public static final SetFocusableElement FOCUSABLE_ELEMENT_2 = new SetFocusableElement(2);
   public static final WindowInsetsKind KIND_11 = new WindowInsetsKind((byte) 11);
   public static final WindowInsetsKind KIND_12 = new WindowInsetsKind((byte) 12);
   public static final WindowInsetsKind KIND_13 = new WindowInsetsKind((byte) 13);
   public static final WindowInsetsKind KIND_14 = new WindowInsetsKind((byte) 14);
   public static final WindowInsetsKind KIND_15 = new WindowInsetsKind((byte) 15);
   public static final WindowInsetsKind KIND_16 = new WindowInsetsKind((byte) 16);
   public static final WindowInsetsKind KIND_17 = new WindowInsetsKind((byte) 17);
   public static final LayoutDirection LAYOUT_LTR = LayoutDirection.Ltr;
   public static final Size2D UNIT_SIZE = new Size2D(1.0F, 1.0F);
   public static final WindowInsetsKind KIND_18 = new WindowInsetsKind((byte) 18);
   public static final WindowInsetsKind KIND_19 = new WindowInsetsKind((byte) 19);
   public static final WindowInsetsKind KIND_20 = new WindowInsetsKind((byte) 20);
   /**
    * NaN in every channel, so any == test on a channel fails, even against this same constant.
    */
   public static final Rgba UNSPECIFIED_RGBA = new Rgba(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
   public static final WindowInsetsKind KIND_22 = new WindowInsetsKind((byte) 22);
   public static final SpecVariant SPEC_VARIANT_16 = new SpecVariant((byte) 16);
   public static final WindowInsetsKind KIND_24 = new WindowInsetsKind((byte) 24);
   public static final WindowInsetsKind KIND_25 = new WindowInsetsKind((byte) 25);
   public static final WindowInsetsKind KIND_27 = new WindowInsetsKind((byte) 27);
   public static final WindowInsetsKind KIND_28 = new WindowInsetsKind((byte) 28);
   public static final WindowInsetsKind KIND_29 = new WindowInsetsKind((byte) 29);
   /**
    * Read by getSafeBounds (4 versus anything else) and toString (18 versus anything else); it is
    * final and set once by the constructor.
    */
   public final byte kind;

   public WindowInsetsKind(byte kind) {
      this.kind = kind;
   }

   /**
    * Reads three vertices from the parallel coordinate grids at the given (row, col) pairs and
    * takes the cross product of the two edges leaving vertex 1 as the face normal. From that it
    * derives a shade value and a density value for the flat triangle. The z coordinate feeds only
    * the normal; the returned Triangle carries x and y plus the two derived values.
    */
   public static Triangle buildTriangle(float[][] grid, float[][] gridY, float[][] gridZ, int row1, int col1, int row2, int col2, int row3, int col3) {
      float x1 = grid[row1][col1];
      float y1 = gridY[row1][col1];
      float z1 = gridZ[row1][col1];
      float x2 = grid[row2][col2];
      float y2 = gridY[row2][col2];
      float z2 = gridZ[row2][col2];
      float x3 = grid[row3][col3];
      float y3 = gridY[row3][col3];
      float z3 = gridZ[row3][col3];
      float ux = x2 - x1;
      float uy = y2 - y1;
      float uz = z2 - z1;
      float vx = x3 - x1;
      float vy = y3 - y1;
      float vz = z3 - z1;
      // Components of u × v; for u = (1, 0, 0) and v = (0, 1, 0) this gives n = (0, 0, 1).
      float nx = uy * vz - uz * vy;
      float ny = uz * vx - vz * ux;
      float nz = ux * vy - uy * vx;
      // Turning the normal toward +z makes the shade independent of the order the three vertices
      // were passed in, so both diagonal splits in generateGridMesh shade alike.
      if (nz < 0.0F) {
         nx = -nx;
         ny = -ny;
         nz = -nz;
      }

      // Magnitude of the normal, used to normalise the lighting dot product below. A degenerate
      // triangle gives 0 here, which the shade step replaces with 1e-6 so it never divides by
      // zero. A flat face with normal (0, 0, k) normalises to a dot of 0.71 and comes out with
      // shade 0.
      float len = (float)Math.sqrt(nz * nz + (ny * ny + nx * nx));
      // Centroid in the plane; only x and y are averaged because density is a 2D quantity.
      float px = (x1 + x2 + x3) / 3.0F;
      float py = (y1 + y2 + y3) / 3.0F;
      // Shade from the normal against a fixed light direction, remapped into [-1, 1]
      float shade = MathUtils.coerceIn(((nz * 0.71F + (ny * -0.53F + nx * -0.47F)) / (len < 1e-06F ? 1e-06F : len) - 0.71F)
            / 0.29000002F, -1.0F, 1.0F);
      // A weighted centroid clamped to [0, 1]; a centroid at (0.5, 0.5) gives 0.65 * 0.5 + 0.35 *
      // 0.5 = 0.5.
      float density = MathUtils.coerceIn(py * 0.35F + px * 0.65F, 0.0F, 1.0F);
      return new Triangle(x1, y1, x2, y2, x3, y3, shade, density);
   }

   /**
    * Builds a (rows + 1) by (cols + 1) grid of vertices over the unit square, jitters interior
    * vertices, gives each a random height, then splits every cell into two triangles along a
    * randomly chosen diagonal. All randomness comes from one Random seeded with seed and drawn in
    * a fixed order, so the same arguments give the same mesh. Reordering any draw changes the mesh
    * for a given seed.
    */
   public static MeshGrid generateGridMesh(int cols, int rows, long seed) {
      // Both counts must be at least 1; otherwise control goes straight to the failRequirement
      // call at the end.
      if (cols > 0 && rows > 0) {
         Random random = new Random(seed);
         // One more vertex row than cell rows, because each cell needs both its top and bottom
         // edge.
         int rowCount = rows + 1;
         float[][] grid = new float[rowCount][];

         for(int row = 0; row < rowCount; ++row) {
            grid[row] = new float[cols + 1];
         }

         float[][] gridY = new float[rowCount][];

         for(int row = 0; row < rowCount; ++row) {
            gridY[row] = new float[cols + 1];
         }

         float[][] gridZ = new float[rowCount][];

         for(int row = 0; row < rowCount; ++row) {
            gridZ[row] = new float[cols + 1];
         }

         if (rows >= 0) {
            int row = 0;

            while(true) {
               if (cols >= 0) {
                  int col = 0;

                  while(true) {
                     float colScale = cols;
                     // Evenly spaced base position; with cols = 4, col 1 sits at 0.25.
                     float baseX = col / colScale;
                     float rowScale = rows;
                     float baseY = row / rowScale;
                     // Interior vertices get a small random offset, border vertices stay on the edge
                     if (1 <= col && col < cols) {
                        // The offset lies in [-0.21, 0.21) of a cell width, so two neighbouring
                        // interior vertices move less than 0.42 cells in total and can never swap
                        // order.
                        baseX = (random.nextFloat() - 0.5F) * 0.42F / colScale + baseX;
                     }

                     if (1 <= row && row < rows) {
                        baseY = (random.nextFloat() - 0.5F) * 0.42F / rowScale + baseY;
                     }

                     grid[row][col] = baseX;
                     gridY[row][col] = baseY;
                     // Height lies in [0, 0.55 / cols) and is drawn after the x and y jitter for
                     // the same vertex; it is scaled by cols even along rows.
                     gridZ[row][col] = random.nextFloat() * 0.55F / colScale;
                     // Inclusive bound: col runs 0..cols, filling all cols + 1 vertices of the
                     // row.
                     if (col == cols) {
                        break;
                     }

                     ++col;
                  }
               }

               if (row == rows) {
                  break;
               }

               ++row;
            }
         }

         // Capacity of exactly two triangles per cell.
         ArrayList<Triangle> triangles = new ArrayList<>(cols * rows << 1);

         for(int row = 0; row < rows; ++row) {
            for(int col = 0; col < cols; ++col) {
               // Diagonal choices are drawn only after every vertex draw, so they do not shift the
               // vertex positions for a given seed.
               boolean diag = random.nextBoolean();
               int nextCol = col + 1;
               int nextRow = row + 1;
               // True splits the cell along (row, col) to (nextRow, nextCol); false splits it
               // along (row, nextCol) to (nextRow, col).
               if (diag) {
                  triangles.add(buildTriangle(grid, gridY, gridZ, row, col, row, nextCol, nextRow, nextCol));
                  triangles.add(buildTriangle(grid, gridY, gridZ, row, col, nextRow, nextCol, nextRow, col));
               } else {
                  triangles.add(buildTriangle(grid, gridY, gridZ, row, col, row, nextCol, nextRow, col));
                  triangles.add(buildTriangle(grid, gridY, gridZ, row, nextCol, nextRow, nextCol, nextRow, col));
               }
            }
         }

         return new MeshGrid(triangles);
      }

      // Reached when cols or rows is zero or negative.
      RequirementChecks.failRequirement("Failed requirement.");
      return null;
   }

   /**
    * Returns the window bounds for the activity, chosen by kind. Kind 4 reads the app bounds and
    * widens them over the navigation bar and display cutout where the gaps match exactly. Every
    * other kind reads the window's configured bounds directly and falls back to kind 4's
    * calculation if reflection fails.
    */
   @Override
   public final Rect getSafeBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException,
         InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
      switch (this.kind) {
         // Non-multi-window mode reads getAppBounds and multi-window mode reads getBounds; only
         // the non-multi-window case is then widened.
         case 4: {
            Rect bounds = new Rect();
            Configuration config = activity.getResources().getConfiguration();

            try {
               // Reads a non-public field of Configuration by reflection, which is why the four
               // reflection exception types are handled below.
               Field windowConfigurationField = Configuration.class.getDeclaredField("windowConfiguration");
               windowConfigurationField.setAccessible(true);
               Object winConfiguration = windowConfigurationField.get(config);
               if (activity.isInMultiWindowMode()) {
                  Object windowBounds = winConfiguration.getClass().getDeclaredMethod("getBounds").invoke(winConfiguration);
                  bounds.set((Rect)windowBounds);
               } else {
                  Object appBounds = winConfiguration.getClass().getDeclaredMethod("getAppBounds").invoke(winConfiguration);
                  bounds.set((Rect)appBounds);
               }
            } catch (Exception e) {
               // Only those four reflection failures are logged and replaced by the default
               // display's rect size; any other exception is rethrown.
               if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                     && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                  throw e;
               }

               Log.w(SafeAreaLog.TAG, e);
               activity.getWindowManager().getDefaultDisplay().getRectSize(bounds);
            }

            // The real size includes system decorations and serves as the target every extension
            // below is checked against.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            if (!activity.isInMultiWindowMode()) {
               Resources res = activity.getResources();
               // Looks up the platform dimen by name; an id of 0 means it was not found, and the
               // height then counts as 0.
               int navBarHeightId = res.getIdentifier("navigation_bar_height", "dimen", "android");
               int navBarHeight;
               if (navBarHeightId > 0) {
                  navBarHeight = res.getDimensionPixelSize(navBarHeightId);
               } else {
                  navBarHeight = 0;
               }

               // Extend the bounds over the navigation bar on whichever side it sits
               int extendedBottom = bounds.bottom + navBarHeight;
               // Tries the bottom first, then the right, then the left. For example, bottom 2268
               // plus a nav height of 132 equals a real height of 2400, so bottom becomes 2400.
               // The left is cleared only when it equals the nav height exactly.
               if (extendedBottom == realSize.y) {
                  bounds.bottom = extendedBottom;
               } else {
                  int extendedRight = bounds.right + navBarHeight;
                  if (extendedRight == realSize.x) {
                     bounds.right = extendedRight;
                  } else if (bounds.left == navBarHeight) {
                     bounds.left = 0;
                  }
               }
            }

            // Cutout handling runs only while the bounds are still smaller than the real display
            // in some direction and the activity is not in multi-window mode.
            if ((bounds.width() < realSize.x || bounds.height() < realSize.y) && !activity.isInMultiWindowMode()) {
               DisplayCutout displayCutout = null;

               try {
                  // Builds a DisplayInfo reflectively and has the Display fill it in, only to read
                  // its cutout field.
                  Constructor<?> displayInfoConstructor = Class.forName("android.view.DisplayInfo").getConstructor();
                  displayInfoConstructor.setAccessible(true);
                  Object displayInfo = displayInfoConstructor.newInstance();
                  Method getDisplayInfo = display.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
                  getDisplayInfo.setAccessible(true);
                  getDisplayInfo.invoke(display, displayInfo);
                  Field cutoutField = displayInfo.getClass().getDeclaredField("displayCutout");
                  cutoutField.setAccessible(true);
                  Object cutoutValue = cutoutField.get(displayInfo);
                  if (cutoutValue instanceof DisplayCutout) {
                     displayCutout = (DisplayCutout)cutoutValue;
                  }
               } catch (Exception e) {
                  // These six reflection failures are logged and leave displayCutout null, so the
                  // bounds keep only the navigation-bar adjustment.
                  if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException)
                        && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException)
                        && !(e instanceof InvocationTargetException)
                        && !(e instanceof InstantiationException)) {
                     throw e;
                  }

                  Log.w(SafeAreaLog.TAG, e);
               }

               // Extend the bounds over the display cutout's safe insets
               if (displayCutout != null) {
                  // Each edge is extended only when its gap equals that side's safe inset exactly.
                  // For example, a real width of 1080, right at 1000 and a right inset of 80 give
                  // right = 1080.
                  if (bounds.left == displayCutout.getSafeInsetLeft()) {
                     bounds.left = 0;
                  }

                  if (realSize.x - bounds.right == displayCutout.getSafeInsetRight()) {
                     bounds.right = displayCutout.getSafeInsetRight() + bounds.right;
                  }

                  if (bounds.top == displayCutout.getSafeInsetTop()) {
                     bounds.top = 0;
                  }

                  if (realSize.y - bounds.bottom == displayCutout.getSafeInsetBottom()) {
                     bounds.bottom = displayCutout.getSafeInsetBottom() + bounds.bottom;
                  }
               }
            }

            return bounds;
         }
         // Non-4 kinds use the window configuration's full bounds without any nav-bar or cutout
         // adjustment.
         default: {
            Configuration configuration = activity.getResources().getConfiguration();

            Rect safeBounds;
            try {
               Field windowConfigurationField = Configuration.class.getDeclaredField("windowConfiguration");
               windowConfigurationField.setAccessible(true);
               Object winConfiguration = windowConfigurationField.get(configuration);
               Object windowBounds = winConfiguration.getClass().getDeclaredMethod("getBounds").invoke(winConfiguration);
               // Rect's copy constructor means the caller receives its own Rect rather than the
               // one returned by getBounds.
               safeBounds = new Rect((Rect)windowBounds);
            } catch (Exception e) {
               if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                     && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                  throw e;
               }

               Log.w(SafeAreaLog.TAG, e);
               // Falls back to the whole kind-4 calculation, including its own fallback to the
               // display rect size.
               safeBounds = KIND_4.getSafeBounds(activity);
            }

            return safeBounds;
         }
      }
   }

   @Override
   public final SizeValue getSize() {
      // Every instance returns the same shared UNIT_SIZE constant, whatever its kind.
      return UNIT_SIZE;
   }

   @Override
   public final float getDensity(Context context) {
      // Taken from the context's current display metrics, so the value follows whatever resources
      // that context resolves.
      return context.getResources().getDisplayMetrics().density;
   }

   /**
    * Runs content inside a restartable group on the composer. Content is invoked only when
    * shouldExecute allows, and otherwise the group is skipped. When the composer supplies a
    * restart scope, the scope is given a lambda that replays this call with the same content and
    * flags.
    */
   public final void content(ComposableContent content, GroupComposer composer, int changed) {
      composer.startRestartGroup(-2101003086);
      // Sets 32 when the composer reports this instance changed and 16 otherwise, merged with the
      // caller's flags.
      int dirtyTracker = (composer.changed(this) ? 32 : 16) | changed;
      // Decided from the lowest bit and from whether the bits under mask 0x13 differ from 18.
      if (composer.shouldExecute(dirtyTracker & 1, (dirtyTracker & 0x13) != 18)) {
         content.invoke(composer, 6);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate end = composer.endRestartGroup();
      // A null scope means no restart is registered and nothing more is done.
      if (end != null) {
         // Captures the caller's original changed value, not dirtyTracker.
         end.updateBlock = new UpdateLambda((byte) 2, changed, this, content);
      }
   }

   // Two NaN floats packed into one long
   @Override
   public final long getPackedUnspecified() {
      return 9205357640488583168L;
   }

   /**
    * Maps each of five metadata MIME types to a new decoder; AitOrEmsgDecoder serves two of them,
    * with byte 0 for the AIT type and 1 for the emsg type. A null or unlisted type reaches
    * failWithValue with the type and message.
    */
   public final MetadataDecoder createDecoder(FormatInfo format) {
      String mimeType = format.mimeType;
      if (mimeType != null) {
         switch (mimeType) {
            case "application/vnd.dvb.ait":
               return new AitOrEmsgDecoder((byte) 0);
            case "application/x-icy":
               return new IcyDecoder();
            case "application/id3":
               return new Id3Decoder(null);
            case "application/x-emsg":
               return new AitOrEmsgDecoder((byte) 1);
            case "application/x-scte35":
               return new Scte35Decoder();
            default:
               break;
         }
      }

      RequirementChecks.failWithValue(mimeType, "Attempted to create decoder for unsupported MIME type: ");
      return null;
   }

   @Override
   public final LayoutDirection getLayoutDirection() {
      return LAYOUT_LTR;
   }

   /**
    * Accepts exactly the five types createDecoder handles, so a true result means createDecoder
    * has a case for that format; the two lists must be kept in step. A null type gives false.
    */
   public final boolean isMetadataMimeType(FormatInfo format) {
      String mimeType = format.mimeType;
      return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) || "application/x-scte35".equals(mimeType)
            || "application/x-icy".equals(mimeType) || "application/vnd.dvb.ait".equals(mimeType);
   }

   @Override
   public final String toString() {
      // Kind 18 prints as "{}", and every other kind uses Object's default identity string.
      switch (this.kind) {
         case 18:
            return "{}";
         default:
            return super.toString();
      }
   }

   /**
    * Collects the array's entries that are JSON objects, in index order; optJSONObject yields null
    * for other entries, and those are skipped. An empty array gives an empty list.
    */
   public static ArrayList<JSONObject> toJsonObjects(JSONArray array) {
      IndexRange indices = MathUtils.until(0, array.length());
      ArrayList<JSONObject> list = new ArrayList<>();
      Iterator<Integer> iterator = indices.iterator();

      while(true) {
         // The iterator from the index range is cast so that its hasMore flag can be read
         // directly.
         IndexRangeIterator indexIterator = (IndexRangeIterator)iterator;
         if (!indexIterator.hasMore) {
            return list;
         }

         JSONObject object = array.optJSONObject(indexIterator.nextInt());
         if (object != null) {
            list.add(object);
         }
      }
   }

   /**
    * Returns the value only when the key is present, not JSON null, and positive. A missing or
    * non-numeric value falls back to -1 and gives null, so 0 also gives null and 1990 gives 1990.
    */
   public static Long optPositiveLong(JSONObject object, String name) {
      if (object.has(name) && !object.isNull(name)) {
         long value = object.optLong(name, -1L);
         if (value > 0L) {
            return value;
         }
      }

      return null;
   }

   /**
    * Parses catalog JSON into categories of playable videos. A category needs a non-blank title,
    * and a video needs a title plus an http or https URL from streamUrl or url. Videos are
    * deduplicated by id, categories without videos are dropped and category ids are made unique.
    * Missing categories, or nothing playable, raise CatalogException. Every exception, including
    * JSON parse errors, is rethrown unwrapped through sneakyThrow.
    */
   public static Catalog parseCatalog(String json, String baseUrl) {
      try {
         JSONObject root = new JSONObject(json);
         JSONArray categoriesArray = root.optJSONArray("categories");
         if (categoriesArray == null) {
            throw new CatalogException("The catalog has no \"categories\" list");
         }

         // Insertion-ordered set used only by the final renaming pass.
         LinkedHashSet<String> usedCategoryIds = new LinkedHashSet<>();
         ArrayList<JSONObject> candidateCategories = toJsonObjects(categoriesArray);
         ArrayList<Category> parsedCategories = new ArrayList<>();
         int categoryCount = candidateCategories.size();
         int index = 0;
         // index counts every object entry, skipped ones included, so an entry's default id
         // reflects its position among all object entries.
         int position = 0;

         while(position < categoryCount) {
            JSONObject categoryObject = candidateCategories.get(position);
            ++position;
            int nextIndex = index + 1;
            // Guards the counter against wrapping past Integer.MAX_VALUE.
            if (index < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            }

            String categoryTitle = optNonBlankString(categoryObject, "title");
            Category category;
            if (categoryTitle == null) {
               category = null;
            } else {
               JSONArray videosArray = categoryObject.optJSONArray("videos");
               // Shared empty list used when the category has no videos array.
               List<VideoItem> videos = SharedEmptyList.INSTANCE;
               ArrayList<VideoItem> parsedVideos;
               if (videosArray != null) {
                  ArrayList<JSONObject> videoObjects = toJsonObjects(videosArray);
                  parsedVideos = new ArrayList<>();
                  int videoCount = videoObjects.size();
                  int videoPosition = 0;

                  while(videoPosition < videoCount) {
                     JSONObject videoObject = videoObjects.get(videoPosition);
                     ++videoPosition;
                     String videoTitle = optNonBlankString(videoObject, "title");
                     VideoItem video;
                     if (videoTitle == null) {
                        video = null;
                     } else {
                        // streamUrl wins over url; if both are absent, rawUrl stays null,
                        // resolveUrl returns null and the video is skipped.
                        String rawUrl = optNonBlankString(videoObject, "streamUrl");
                        if (rawUrl == null) {
                           rawUrl = optNonBlankString(videoObject, "url");
                        }

                        String streamUrl = resolveUrl(rawUrl, baseUrl);
                        if (streamUrl != null) {
                           String idValue = optNonBlankString(videoObject, "id");
                           // Without an explicit id, the resolved stream URL serves as the id,
                           // which also makes it the deduplication key.
                           String id = idValue == null ? streamUrl : idValue;
                           String descriptionValue = optNonBlankString(videoObject, "description");
                           String description = descriptionValue == null ? "" : descriptionValue;
                           String formatValue = optNonBlankString(videoObject, "format");
                           // Locale.ROOT keeps the match case-insensitive without locale-specific
                           // case rules.
                           String formatName = formatValue != null ? formatValue.toLowerCase(Locale.ROOT) : null;
                           StreamFormat streamFormat = null;
                           if (formatName != null) {
                              // Several synonyms map to each format; any unrecognised value leaves
                              // streamFormat null and falls through to the URL-based guess.
                              switch (formatName) {
                                 case "hls":
                                 case "m3u8":
                                    streamFormat = StreamFormat.HLS;
                                    break;
                                 case "mp4":
                                 case "file":
                                 case "progressive":
                                    streamFormat = StreamFormat.PROGRESSIVE;
                                    break;
                                 case "mpd":
                                 case "dash":
                                    streamFormat = StreamFormat.DASH;
                                    break;
                                 default:
                                    break;
                              }
                           }

                           // Without a known format, guess it from the URL's path extension
                           if (streamFormat == null) {
                              // Strips the query, then the fragment, before checking the
                              // extension; "a/b.M3U8?t=1#x" becomes "a/b.m3u8", which maps to HLS.
                              // Anything not ending in .m3u8 or .mpd is treated as progressive.
                              String path = CharSequenceHelpers.substringBefore(CharSequenceHelpers.substringBefore(streamUrl, '?'), '#').toLowerCase(Locale.ROOT);
                              if (StringSearch.endsWith(path, ".m3u8", false)) {
                                 streamFormat = StreamFormat.HLS;
                              } else if (StringSearch.endsWith(path, ".mpd", false)) {
                                 streamFormat = StreamFormat.DASH;
                              } else {
                                 streamFormat = StreamFormat.PROGRESSIVE;
                              }
                           }

                           // Both images are optional and become null when absent or not http or
                           // https.
                           String thumbnailUrl = resolveUrl(optNonBlankString(videoObject, "thumbnailUrl"), baseUrl);
                           String backdropUrl = resolveUrl(optNonBlankString(videoObject, "backdropUrl"), baseUrl);
                           // Non-positive or missing numbers become null instead of being stored.
                           Long durationSeconds = optPositiveLong(videoObject, "durationSeconds");
                           Long year = optPositiveLong(videoObject, "year");
                           Integer yearValue = year != null ? Integer.valueOf((int)year.longValue()) : null;
                           JSONArray subtitlesArray = videoObject.optJSONArray("subtitles");
                           ArrayList<SubtitleTrack> parsedSubtitles;
                           if (subtitlesArray != null) {
                              ArrayList<JSONObject> subtitleObjects = toJsonObjects(subtitlesArray);
                              parsedSubtitles = new ArrayList<>();
                              int subtitleCount = subtitleObjects.size();

                              for(int subtitlePosition = 0; subtitlePosition < subtitleCount; ++subtitlePosition) {
                                 JSONObject subtitleObject = subtitleObjects.get(subtitlePosition);
                                 // A subtitle entry is kept only if its URL resolves; language and
                                 // label may each be null.
                                 String subtitleUrl = resolveUrl(optNonBlankString(subtitleObject, "url"), baseUrl);
                                 SubtitleTrack track;
                                 if (subtitleUrl != null) {
                                    track = new SubtitleTrack(subtitleUrl, optNonBlankString(subtitleObject, "language"), optNonBlankString(subtitleObject, "label"));
                                 } else {
                                    track = null;
                                 }

                                 if (track != null) {
                                    parsedSubtitles.add(track);
                                 }
                              }
                           } else {
                              parsedSubtitles = null;
                           }

                           // A missing subtitles array becomes the shared empty list, so VideoItem
                           // never receives null here.
                           List<SubtitleTrack> subtitles = parsedSubtitles == null ? SharedEmptyList.INSTANCE : parsedSubtitles;
                           video = new VideoItem(id, videoTitle, description, streamUrl, streamFormat, thumbnailUrl, backdropUrl, durationSeconds, yearValue, subtitles);
                        } else {
                           video = null;
                        }
                     }

                     if (video != null) {
                        parsedVideos.add(video);
                     }
                  }
               } else {
                  parsedVideos = null;
               }

               if (parsedVideos != null) {
                  videos = parsedVideos;
               }

               // Keep only the first video for each id
               HashSet<String> seenVideoIds = new HashSet<>();
               ArrayList<VideoItem> uniqueVideos = new ArrayList<>();
               Iterator<VideoItem> videoIterator = videos.iterator();

               while(videoIterator.hasNext()) {
                  VideoItem video = videoIterator.next();
                  // Later videos with an id already seen are dropped. Because the id defaults to
                  // the stream URL, two id-less videos with the same resolved URL also collapse
                  // into one.
                  if (seenVideoIds.add(video.id)) {
                     uniqueVideos.add(video);
                  }
               }

               String categoryId = optNonBlankString(categoryObject, "id");
               // The category is built even when uniqueVideos is empty; empty ones are removed by
               // the next pass.
               category = new Category(categoryId == null ? StringFormat.join("category-", index) : categoryId, categoryTitle, uniqueVideos);
            }

            if (category != null) {
               parsedCategories.add(category);
            }

            index = nextIndex;
         }

         ArrayList<Category> playableCategories = new ArrayList<>();
         int parsedCount = parsedCategories.size();

         for(int parsedPosition = 0; parsedPosition < parsedCount; ++parsedPosition) {
            Category category = parsedCategories.get(parsedPosition);
            // Only categories that still have videos after deduplication are kept.
            if (!category.videos.isEmpty()) {
               playableCategories.add(category);
            }
         }

         ArrayList<Category> categories = new ArrayList<>(ListUtils.sizeHint(playableCategories));
         int playableCount = playableCategories.size();

         // Make category ids unique by appending a counter to repeated ones
         for(int playablePosition = 0; playablePosition < playableCount; ++playablePosition) {
            Category category = playableCategories.get(playablePosition);
            // For example, with three categories all having id "a": the first keeps "a" (set size
            // 1). The second fails to add and becomes "a-1". The third fails again, sees size 2,
            // and becomes "a-2".
            boolean added = usedCategoryIds.add(category.id);
            String categoryId = category.id;
            if (!added) {
               int usedCount = usedCategoryIds.size();
               categoryId = new StringBuilder(categoryId).append("-").append(usedCount).toString();
            }

            // Records the possibly suffixed id so that later repeats count it.
            usedCategoryIds.add(categoryId);
            categories.add(new Category(categoryId, category.title, category.videos));
         }

         // Raised when every category was skipped or left empty.
         if (categories.isEmpty()) {
            throw new CatalogException("The catalog has no playable videos");
         }

         // A missing or blank catalog title becomes the empty string.
         String catalogTitle = optNonBlankString(root, "title");
         return new Catalog(catalogTitle == null ? "" : catalogTitle, categories);
      } catch (Throwable thrown) {
         // Rethrows the caught throwable itself, so callers see CatalogException or the JSON error
         // as it was raised.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Trims the value, encodes spaces as %20, and resolves it against the trimmed base URL when
    * that base is non-blank; otherwise it parses the value on its own. The result is returned only
    * if its scheme is http or https, compared case-insensitively. Null or blank input, a parse
    * failure, or any other scheme yields null; a relative value with no base has no scheme and is
    * therefore rejected.
    */
   public static String resolveUrl(String value, String baseUrl) {
      String resolved = null;
      if (value != null) {
         String trimmed = CharSequenceHelpers.trim(value).toString();
         if (trimmed != null) {
            // Only spaces are encoded; other characters go to URI as they are and can make parsing
            // fail.
            String encoded = StringSearch.replace(trimmed, " ", "%20");
            // Blank input ends up here as an empty string and is turned into null.
            if (encoded.length() <= 0) {
               encoded = null;
            }

            if (encoded != null) {
               Object result;
               try {
                  if (baseUrl != null && !CharSequenceHelpers.isBlank(baseUrl)) {
                     result = new URI(CharSequenceHelpers.trim(baseUrl).toString()).resolve(encoded);
                  } else {
                     result = new URI(encoded);
                  }
               } catch (Throwable e) {
                  // Any parse or resolve failure is wrapped and then treated as having no URI
                  // instead of propagating.
                  result = new ResultFailure(e);
               }

               URI uri = (URI)(result instanceof ResultFailure ? null : result);
               if (uri != null) {
                  // A relative reference that had no base has a null scheme here and fails the
                  // check below.
                  String scheme = uri.getScheme();
                  String lowerScheme;
                  if (scheme != null) {
                     lowerScheme = scheme.toLowerCase(Locale.ROOT);
                  } else {
                     lowerScheme = null;
                  }

                  // Only web URLs are accepted
                  if (Equality.areEqual(lowerScheme, "http") || Equality.areEqual(lowerScheme, "https")) {
                     resolved = uri.toString();
                  }
               }
            }
         }
      }

      return resolved;
   }

   /**
    * Returns the trimmed string for a present, non-null key with non-whitespace content. It
    * returns null for a missing key, a JSON null or a value that trims to empty, so callers can
    * use null checks for defaults.
    */
   public static String optNonBlankString(JSONObject object, String name) {
      if (object.has(name) && !object.isNull(name)) {
         String value = object.optString(name);
         String trimmed = CharSequenceHelpers.trim(value).toString();
         if (trimmed.length() > 0) {
            return trimmed;
         }
      }

      return null;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

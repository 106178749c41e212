/*
 * Drives WindowInsetsKind.KIND_7.content with a recording composer and checks the exact order of
 * group calls, whether the content runs, and that the restart scope replays the first call. Each
 * test sets the composer's answers to changed and shouldExecute.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContentTest {
   /** Records each call it gets and answers as it is told. */
   private static final class RecordingComposer implements GroupComposer {
      final List<String> calls = new ArrayList<>();
      boolean changedAnswer;
      boolean executeAnswer = true;
      /**
       * Returned from endRestartGroup; content stores its replay lambda in this scope's
       * updateBlock.
       */
      ScopeUpdate scope = new ScopeUpdate();
      Object changedValue;

      @Override
      public void startRestartGroup(int key) {
         calls.add("start " + key);
      }

      @Override
      public boolean changed(Object value) {
         changedValue = value;
         return changedAnswer;
      }

      @Override
      public boolean shouldExecute(int parametersChanged, boolean flagsChanged) {
         calls.add("shouldExecute " + parametersChanged + " " + flagsChanged);
         return executeAnswer;
      }

      @Override
      public void skipToGroupEnd() {
         calls.add("skip");
      }

      @Override
      public ScopeUpdate endRestartGroup() {
         calls.add("end");
         return scope;
      }
   }

   private final RecordingComposer composer = new RecordingComposer();
   /**
    * Logs into the composer's own list, so the tests also check where the content call falls among
    * the group calls.
    */
   private final ComposableContent content = (c, changed) -> composer.calls.add("content " + changed);

   @Test
   public void contentRunsInItsGroupAndReplays() {
      composer.changedAnswer = true;
      WindowInsetsKind.KIND_7.content(content, composer, 0);
      assertSame(WindowInsetsKind.KIND_7, composer.changedValue);
      assertEquals(List.of("start -2101003086", "shouldExecute 0 true", "content 6", "end"), composer.calls);

      // Set during the first call, through the scope that endRestartGroup returned.
      UpdateLambda replay = composer.scope.updateBlock;
      assertNotNull(replay);
      composer.calls.clear();
      // Even with changed answering false, the replay yields the same calls as the first run.
      composer.changedAnswer = false;
      replay.invoke(composer, 99);
      // The replay passes the first call's flags, 0, not the composer's 99, which would give shouldExecute 1.
      assertEquals(List.of("start -2101003086", "shouldExecute 0 true", "content 6", "end"), composer.calls);
   }

   @Test
   public void unchangedContentIsSkipped() {
      // When shouldExecute refuses, the content is skipped through skipToGroupEnd, but the group
      // still ends.
      composer.executeAnswer = false;
      WindowInsetsKind.KIND_7.content(content, composer, 18);
      assertEquals(List.of("start -2101003086", "shouldExecute 0 false", "skip", "end"), composer.calls);
   }

   @Test
   public void missingScopeIsLeftAlone() {
      // With no scope, content finishes without storing a replay, and end is still its last call.
      composer.scope = null;
      WindowInsetsKind.KIND_7.content(content, composer, 0);
      assertEquals("end", composer.calls.get(composer.calls.size() - 1));
   }
}

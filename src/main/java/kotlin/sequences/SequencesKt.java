/*
 * Gathers Kotlin sequence helpers as static methods on one class. Each forwards unchanged to
 * SequencesKt___SequencesKt, SequencesKt__SequencesKt or SequencesKt__SequenceBuilderKt, so
 * callers can chain asSequence, filter, map and toList through a single entry point.
 */
package kotlin.sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SequencesKt extends SequencesKt___SequencesKt {
   public static Iterable asIterable(Sequence $this$asIterable) {
      return SequencesKt___SequencesKt.asIterable($this$asIterable);
   }

   public static Sequence asSequence(Iterator $this$asSequence) {
      return SequencesKt__SequencesKt.asSequence($this$asSequence);
   }

   public static Sequence filter(Sequence $this$filter, Function1 predicate) {
      return SequencesKt___SequencesKt.filter($this$filter, predicate);
   }

   public static Sequence map(Sequence $this$map, Function1 transform) {
      return SequencesKt___SequencesKt.map($this$map, transform);
   }

   /**
    * Unlike the other methods here, this one delegates to SequencesKt__SequenceBuilderKt and takes
    * a two-argument function.
    */
   public static Sequence sequence(Function2 block) {
      return SequencesKt__SequenceBuilderKt.sequence(block);
   }

   public static List toList(Sequence $this$toList) {
      return SequencesKt___SequencesKt.toList($this$toList);
   }
}

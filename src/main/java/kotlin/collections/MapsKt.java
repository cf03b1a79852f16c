/*
 * Gathers Kotlin map helpers as static methods on one class. Each forwards its arguments unchanged
 * to MapsKt__MapsKt, or to MapsKt__MapsJVMKt for mapCapacity, and returns that call's result.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapsKt extends MapsKt___MapsKt {
   public static Object getValue(Map $this$getValue, Object key) {
      return MapsKt__MapsKt.getValue($this$getValue, key);
   }

   public static int mapCapacity(int expectedSize) {
      return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
   }

   public static Map emptyMap() {
      return MapsKt__MapsKt.emptyMap();
   }

   public static HashMap hashMapOf(Pair... pairs) {
      return MapsKt__MapsKt.hashMapOf(pairs);
   }

   public static Map mapOf(Pair... pairs) {
      return MapsKt__MapsKt.mapOf(pairs);
   }

   /**
    * Java picks between this overload and the Map one by the argument's static type.
    */
   public static Map toMap(Iterable $this$toMap) {
      return MapsKt__MapsKt.toMap($this$toMap);
   }

   public static Map toMap(Map $this$toMap) {
      return MapsKt__MapsKt.toMap($this$toMap);
   }
}

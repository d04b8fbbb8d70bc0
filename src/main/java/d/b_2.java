/*
 * Holds one int compile-time constant, inlined by javac wherever used.
 */
package d;

public final class b_2 {
   public static final int a = 2131034114;
}

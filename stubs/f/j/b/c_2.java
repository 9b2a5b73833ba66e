// Stand-in for Kotlin's null-check helpers under their obfuscated name; hands on to kotlin-stdlib's Intrinsics.
package f.j.b;

import kotlin.jvm.internal.Intrinsics;

public class c_2 {
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void b(Object value, String parameter) {
        Intrinsics.checkParameterIsNotNull(value, parameter);
    }

    public static void c(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}

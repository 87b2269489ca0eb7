/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ThreadHelper {

    public static void invokeFunction(Function0 function) {
        function.invoke();
    }

    @SuppressWarnings("unchecked")
    public static void invokeWithText(String text, Function1 function) {
        function.invoke(text);
    }
}

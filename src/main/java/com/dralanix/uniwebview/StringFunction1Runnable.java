/*
 * Packages a string and a Kotlin Function1 as a Runnable; running it hands both to
 * ThreadHelper.invokeWithText, so the text is fixed when the runnable is created.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.functions.Function1;

public final class StringFunction1Runnable implements Runnable {
    public final String text;
    public final Function1 function;

    public StringFunction1Runnable(String text, Function1 function) {
        this.text = text;
        this.function = function;
    }

    @Override
    public final void run() {
        ThreadHelper.invokeWithText(this.text, this.function);
    }
}

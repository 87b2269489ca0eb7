/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted wherever a Runnable is required;
 * running it calls ThreadHelper.invokeFunction.
 */
package com.dralanix.uniwebview;

import kotlin.jvm.functions.Function0;

public final class Function0Runnable implements Runnable {
    public final Function0 function;

    public Function0Runnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        ThreadHelper.invokeFunction(this.function);
    }
}

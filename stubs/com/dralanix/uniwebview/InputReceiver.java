/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

/**
 * Receives the text typed into an InputDialog.
 */
public interface InputReceiver {
    void onInput(String text);
}

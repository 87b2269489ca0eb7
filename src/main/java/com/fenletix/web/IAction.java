/*
 * Three calls, each switching the page to one of its title bar states.
 */
package com.fenletix.web;

/**
 * The title bar modes of the web page.
 */
public interface IAction {
    void showActionBar();

    void showActionTranslate();

    void hideActionBar();
}

/*
 * Two modes, PRODUCTION and SANDBOX, with no values or behavior attached here.
 */
package com.gs.sdk;

public enum FENLETIXEnvironmentMode {
    PRODUCTION, SANDBOX
}

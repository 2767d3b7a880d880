/*
 * Declares an empty abstract class with no members, so it cannot be instantiated.
 */
package ai.mimeren.app.ease.window;

public abstract class WindowLayerHolder {}

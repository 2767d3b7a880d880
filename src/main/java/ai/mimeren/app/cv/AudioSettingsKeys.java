/*
 * Declares an abstract class whose body is empty; it holds nothing.
 */
package ai.mimeren.app.cv;

public abstract class AudioSettingsKeys {
}

/*
 * Declares an empty abstract class; nothing here stores or computes any value.
 */
package ai.mimeren.app;

public abstract class ServiceKeys {
}

/*
 * Exposes one static prepare() whose empty body does nothing when called.
 */
package ai.mimeren.app.cv;

public abstract class AudioCaptureHelper {

    public static void prepare() {
    }
}

// Stands in for the device's screen under Robolectric, which answers the capture grant but gives no
// MediaProjection, draws nothing on a virtual display and gives captured images no pixels.
package stubs.screen;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Registered as shadows in robolectric.properties. The screen shows one bitmap: two bands of colour. */
public final class ScreenStandIn {
    private static final long FRAME_MS = 500;

    private ScreenStandIn() {}

    /** A granted capture gives a projection whose stop() tells the app, as the system does. */
    @Implements(MediaProjectionManager.class)
    public static class Grant {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK || resultData == null) return null;
            IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
            Binder binder = new Binder();
            // The token is built without reading resultData, while the system takes it from the
            // grant intent. Calls not listed below answer false, 0 or null.
            IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                    new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "start": callback[0] = (IMediaProjectionCallback) args[0]; return null;
                            case "stop": if (callback[0] != null) callback[0].onStop(); return null;
                            case "asBinder": return binder;
                            case "isValid": case "canProjectVideo": return true;
                            case "hashCode": return System.identityHashCode(proxy);
                            case "equals": return proxy == args[0];
                            default:
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? false : type == int.class ? 0 : null;
                        }
                    });
            return new MediaProjection(RuntimeEnvironment.getApplication(), token);
        }
    }

    /** The screen posts a frame into the virtual display's surface every FRAME_MS while the display lives. */
    @Implements(MediaProjection.class)
    public static class Screen {
        @RealObject private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = reflector(ProjectionReflector.class, real)
                    .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
            int id = display.getDisplay().getDisplayId();
            DisplayManager dm = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
            Handler main = new Handler(Looper.getMainLooper());
            main.postDelayed(new Runnable() {
                @Override public void run() {
                    if (dm.getDisplay(id) == null) return;
                    // The canvas is posted without drawing, every FRAME_MS whether or not anything
                    // changed, while a real display carries the screen's content. The pixels an
                    // app reads come from Frame instead.
                    Canvas canvas = surface.lockCanvas(null);
                    surface.unlockCanvasAndPost(canvas);
                    main.postDelayed(this, FRAME_MS);
                }
            }, FRAME_MS);
            return display;
        }
    }

    @ForType(MediaProjection.class)
    interface ProjectionReflector {
        @Direct
        VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface,
                VirtualDisplay.Callback callback, Handler handler);
    }

    /** An image read from the screen holds the screen's bitmap as one RGBA_8888 plane. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            int w = getWidth();
            int h = getHeight();
            int[] colors = new int[w * h];
            for (int i = 0; i < colors.length; i++) colors[i] = i < colors.length / 2 ? 0xFF2050C0 : 0xFFF0C020;
            ByteBuffer pixels = ByteBuffer.allocate(w * h * 4);
            Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(pixels);
            pixels.rewind();
            return new Image.Plane[] {new Image.Plane() {
                // Rows are exactly w * 4 bytes, while a device's ImageReader may pad each row
                // beyond width times pixel stride.
                @Override public int getRowStride() { return w * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return pixels; }
            }};
        }
    }
}

package cn.soltera.marshmallow_family;

/**
 * The app as Robolectric hosts it (Robolectric picks "Test" + the manifest's application class):
 * the host gives the app no native library folder, which Fresco's SoLoader reads at start, so it
 * gets the app's own files folder (no native code is loaded from it).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}

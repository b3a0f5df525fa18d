package ru.welrotro.coloring.ABC.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The fetch from the content server and the offline banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteContentTest {

    /**
     * The path is relative to the directory the tests run in.
     */
    static final File SERVED = new File("stubs/server");

    Process server;

    @After
    public void stop() throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        InterstitialAdSpyBuffer.CounterLimit = 15;
        InterstitialAdSpyBuffer.downloadedInterstitialDelay = 15;
    }

    /** The stand-in content server of README, serving the given folder on the port the URL strings name. */
    void serve(File folder) throws Exception {
        // python3 must be on the path. Output is discarded so a full pipe cannot block the server.
        server = new ProcessBuilder("python3", "-m", "http.server", "8000", "--bind", "127.0.0.1",
                "--directory", folder.getPath()).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Polls up to 100 times, 100 ms apart (about 10 s), and returns once a TCP connect
        // succeeds.
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("127.0.0.1", 8000)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("the content server did not start");
    }

    /**
     * getFileStreamPath resolves the resource's file name in the app's private files directory,
     * where the download caches it.
     */
    File cached(int name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getFileStreamPath(app.getString(name));
    }

    @Test
    public void startFetchesAndCachesTheContentAndTheDelay() throws Exception {
        serve(SERVED);
        new CardScreen();

        Bitmap banner = BitmapFactory.decodeFile(cached(R.string.OffAdsBitmapFilename).getPath());
        // Widths 160 and 64 are those of the two served images, so each cached file holds its
        // download.
        assertEquals(160, banner.getWidth());
        assertEquals(64, BitmapFactory.decodeFile(cached(R.string.OffMenuBitmapFilename).getPath()).getWidth());
        assertArrayEquals(Files.readAllBytes(new File(SERVED, "offmenu.txt").toPath()),
                Files.readAllBytes(cached(R.string.OffMenuTextFilename).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(SERVED, "offmenusale.txt").toPath()),
                Files.readAllBytes(cached(R.string.OffMenuSaleTextFilename).toPath()));
        // With the served delay file, the download sets CounterLimit to 3.
        assertEquals(3, InterstitialAdSpyBuffer.CounterLimit);
    }

    @Test
    public void missingResourcesAndAMalformedDelayChangeNothing() throws Exception {
        File folder = Files.createTempDirectory("served").toFile();
        // Only the delay file is served, holding 4 and a newline. The test expects this value to
        // be rejected, so CounterLimit stays 15.
        Files.write(new File(folder, "interstitialdelay.txt").toPath(), "4\n".getBytes());
        // An earlier cached text is written first, so the check can show that a missing resource
        // neither overwrites nor deletes it.
        try (FileOutputStream earlier = new FileOutputStream(cached(R.string.OffMenuTextFilename))) {
            earlier.write("earlier".getBytes());
        }
        serve(folder);
        new CardScreen();

        assertEquals("earlier", new String(Files.readAllBytes(cached(R.string.OffMenuTextFilename).toPath())));
        assertNull(BitmapFactory.decodeFile(cached(R.string.OffAdsBitmapFilename).getPath()));
        assertEquals(15, InterstitialAdSpyBuffer.CounterLimit);
    }

    int bannerPixel(int x) {
        // Each call starts a new activity, so the banner is chosen again under the current network
        // state and cache. The pixel is read 5 rows above the view's bottom.
        CardScreen screen = new CardScreen();
        return screen.frame().getPixel(x, screen.view.getHeight() - 5);
    }

    @Test
    public void offlineTheCachedBannerElseThePreloadedOneFillsTheBottom() throws Exception {
        int preload = Color.rgb(120, 60, 170);
        assertEquals(Color.rgb(227, 0, 27), bannerPixel(160));

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the start count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(preload, bannerPixel(2));
        assertEquals(preload, bannerPixel(317));

        // With the served banner copied into the cache, the next start draws it instead of the
        // preloaded image.
        Files.copy(new File(SERVED, "offads.png").toPath(), cached(R.string.OffAdsBitmapFilename).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        assertEquals(Color.rgb(0, 150, 120), bannerPixel(317));
    }
}

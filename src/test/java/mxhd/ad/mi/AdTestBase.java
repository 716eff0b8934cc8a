package mxhd.ad.mi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import game.GameJS;
import mxhd.MainActivity;

/** Starts MainActivity as the app does, serves a PNG on 127.0.0.1 and gives the tests an ad. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * Every request gets these bytes as image/png, whatever the path, so any image name passed to
     * ad resolves.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP438AARAwQCgAt7gX9iz9uhAAAAABJRU5ErkJggg==");
    static String imageUrl;
    MainActivity activity;

    @BeforeClass
    public static void serveImage() throws Exception {
        // Port 0 lets the system pick a free port; imageUrl reads the chosen one back after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The body length is given up front, so the reply uses a fixed Content-Length rather
            // than chunked encoding.
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Before
    public void startApp() {
        // Picasso.get() takes its context from this provider, so the provider is set up before any
        // view asks Picasso for an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mxhd.sxhzq.mi.com.squareup.picasso");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // received is static and outlives each test, so it is emptied after the activity starts;
        // tests then see only the messages their own calls produce.
        GameJS.received.clear();
    }

    /** An ad with no image starts no load that could outlive its test. */
    static MMFeedAd ad(String title, String... images) {
        List<MMAdImage> list = new ArrayList<>();
        for (String image : images) {
            list.add(new MMAdImage(imageUrl + image));
        }
        // The icon URL is the first image URL plus "?icon", so it differs from the image URL but
        // gets the same PNG; for example ".../msg.png" gives ".../msg.png?icon".
        MMAdImage icon = list.isEmpty() ? null : new MMAdImage(list.get(0).getUrl() + "?icon");
        // Tests check the description as title + " desc" and the CTA text as title + " cta".
        return new MMFeedAd(title, title + " desc", icon, list, title + " cta");
    }

    static void awaitImage(ImageView view) throws InterruptedException {
        // Waits at most 10 s. Each round runs main-looper work due within 100 ms, then sleeps 20
        // ms so the image load can progress off the main thread.
        long deadline = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("image arrived", view.getDrawable() != null);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

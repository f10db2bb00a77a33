/*
 * Runs the app under Robolectric against a local HTTP server that serves its ads config, and
 * checks the banners, native ads and interstitials that appear, and that each screen starts the
 * next 3 s after a tap. The server answers each request with the next string queued in answers, so
 * a test must queue one answer per fetch the app makes. start and fetch do this, then advance real
 * time and the main looper together through RunApp.pass.
 */
package com.dradabex.create.guide;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dradabex.create.guide.RunApp.pass;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric builds a fresh application for each test, so each test begins with the start fetch
 * waiting for its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** What the config server answers next, each fetch in turn; "" answers with a server error. */
    private static final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void serve() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer;
            try {
                // Blocks the server thread until a test queues an answer. After 10 s poll gives
                // null, which is answered like "" below.
                answer = answers.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                answer = "";
            }
            byte[] body = answer == null ? new byte[0] : answer.getBytes(UTF_8);
            // An empty body becomes status 500 with length -1, which tells HttpServer to send no
            // body. So start("") makes a server error, and a config string makes a 200 carrying
            // its byte length.
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Every path falls under the "/" context, so the file name in this URL reaches the handler
        // above.
        System.setProperty("ads.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/Adsprocreated.json");
    }

    static String config(String network) {
        // The AdMob ids carry no suffix and the Facebook ones end in f, so each placeholder shows
        // which network's id it used.
        return "{\"ADS\": {\"networkAd\": \"" + network + "\", \"banner_id\": \"admob-banner\", \"Interstitial_id\": "
                + "\"admob-interstitial\", \"Nativeads_id\": \"admob-native\", \"banner_idf\": \"fb-banner\", "
                + "\"Interstitial_idf\": \"fb-interstitial\", \"Nativeads_idf\": \"fb-native\"}}";
    }

    /** Answers the fetch that the app made at start, and lets the answer arrive. */
    private static MyApplication start(String answer) throws InterruptedException {
        answers.add(answer);
        // Waits up to 50 rounds of 100 ms, 5 s in all, until the server has taken the answer. The
        // 500 ms after that lets the response reach the app and its posted loads run.
        for (int i = 0; i < 50 && !answers.isEmpty(); i++) pass(Duration.ofMillis(100));
        pass(Duration.ofMillis(500));
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    private static void fetch(MyApplication app, String answer) throws InterruptedException {
        // Makes the app fetch again, and start then answers this new request.
        app.getmyAdsfromserver();
        start(answer);
    }

    private static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // The 300 ms lets the ad loads that the screen posted finish.
        pass(Duration.ofMillis(300));
        return activity;
    }

    private static View slot(Activity screen, int id) {
        // getChildAt gives null for an empty slot, which is how these tests see that no ad was
        // placed.
        return ((ViewGroup) screen.findViewById(id)).getChildAt(0);
    }

    private static View bannerOf(MyApplication app) {
        // A detached slot lets the banner be read without any screen.
        RelativeLayout slot = new RelativeLayout(app);
        app.setBannerAd(slot);
        return slot.getChildAt(0);
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Gives null when there is no such view, "hidden" when it is not VISIBLE, and its text
        // otherwise.
        return text == null ? null : text.getVisibility() == View.VISIBLE ? text.getText().toString() : "hidden";
    }

    private static long logs(String message) {
        // Matches by prefix, so "Interstitial" counts the lines of both networks.
        return ShadowLog.getLogsForTag("myAd").stream().filter(log -> log.msg.startsWith(message)).count();
    }

    /** Clicks a button and says which screen the app starts, first just before 3 s, then at 3 s. */
    private static String next(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // At 2.9 s nothing may have started yet. The next 100 ms reaches 3 s, which pins the start
        // to that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The short class name is relative to the package, as in ".TypeActivity".
        return started == null ? null : started.getComponent().getShortClassName();
    }

    /** Clicks a button, then the screen is destroyed, as on rotation, before the 3 s have passed. */
    private static Intent afterLeaving(Class<? extends Activity> screen, int button) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.get().findViewById(button).performClick();
        // The screen is destroyed before the 3 s are up, so null afterwards means the delayed
        // start went with it.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void startBuildsTheAdsOfTheConfiguredNetwork() throws Exception {
        MyApplication app = start(config("admob"));
        assertTrue(bannerOf(app) instanceof com.google.android.gms.ads.AdView);
        // "FaceBook" here and "facebook" in other tests both give Facebook ads, so the network
        // name is expected to match in any letter case.
        fetch(app, config("FaceBook"));
        assertTrue(bannerOf(app) instanceof com.facebook.ads.AdView);
        fetch(app, config("badr"));
        Set<Class<?>> banners = new HashSet<>();
        // "badr" is expected to pick a network per banner, so 40 banners show both AdView classes.
        for (int i = 0; i < 40; i++) banners.add(bannerOf(app).getClass());
        assertEquals(2, banners.size());
        fetch(app, config("other"));
        assertNull(bannerOf(app));
    }

    @Test
    public void aConfigMissingAKeyLeavesNoAds() throws Exception {
        // Dropping the Facebook banner id from a "badr" config must leave every ad out,
        // interstitials of both networks included.
        MyApplication app = start(config("badr").replace("\"banner_idf\": \"fb-banner\", ", ""));
        Activity screen = open(TypeActivity.class);
        app.showInterstitial();
        pass(Duration.ofMillis(300));
        assertNull(slot(screen, R.id.banner));
        assertNull(slot(screen, R.id.native_ad_container));
        assertEquals(0, logs("Interstitial"));
    }

    @Test
    public void aServerErrorLeavesNoAds() throws Exception {
        MyApplication app = start("");
        Activity screen = open(TvShowsActivity.class);
        app.showInterstitial();
        assertNull(slot(screen, R.id.banner));
        assertNull(slot(screen, R.id.native_ad_container));
    }

    @Test
    public void configFromFirebase() throws Exception {
        MyApplication app = start("");
        // Without the property there is no database file, so there is no config and no banner. The
        // second read finds the file written below.
        System.clearProperty("firebase.database.file");
        app.getmyAdsfromfirbase();
        pass(Duration.ofMillis(200));
        assertNull(bannerOf(app));
        File database = File.createTempFile("database", ".json");
        Files.write(database.toPath(), config("facebook").getBytes(UTF_8));
        System.setProperty("firebase.database.file", database.getPath());
        app.getmyAdsfromfirbase();
        pass(Duration.ofMillis(200));
        assertTrue(bannerOf(app) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void screensTakeTheBannerOnceTheConfigHasCome() throws Exception {
        Activity before = open(PlatformActivity.class);
        start(config("admob"));
        // A screen opened before the config came keeps an empty slot, and only screens opened
        // later take a banner.
        assertNull(slot(before, R.id.banner));
        Activity first = open(TypeActivity.class);
        View banner = slot(first, R.id.banner);
        assertEquals("AdMob banner\nadmob-banner", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
        Activity second = open(TvShowsActivity.class);
        assertEquals(banner, slot(second, R.id.banner));
        // The screens share one banner view, and a view has one parent, so opening the second
        // screen moves the banner out of the first.
        assertNull(slot(first, R.id.banner));
    }

    @Test
    public void nativeAdsOfBothNetworks() throws Exception {
        MyApplication app = start(config("admob"));
        Activity screen = open(TypeActivity.class);
        View ad = slot(screen, R.id.native_ad_container);
        assertTrue(ad instanceof UnifiedNativeAdView);
        assertEquals("AdMob native ad admob-native", text(ad, R.id.ad_headline));
        assertEquals("A native ad from AdMob, unit admob-native", text(ad, R.id.ad_body));
        // Loading again with showBody false swaps the shown ad for one whose body is hidden.
        new Ads_utils(screen).admob_native_ads(false, screen, "admob-native");
        pass(Duration.ofMillis(200));
        ad = slot(screen, R.id.native_ad_container);
        assertEquals("hidden", text(ad, R.id.ad_body));
        assertEquals("Open AdMob ad", text(ad, R.id.ad_call_to_action));
        fetch(app, config("facebook"));
        screen = open(MoviesActivity.class);
        // findViewById searches the whole container, so the headline is found however deep the
        // Facebook ad puts it.
        assertEquals("Facebook native ad fb-native", text(screen.findViewById(R.id.native_ad_container), R.id.ad_headline));
    }

    @Test
    public void interstitialShowsWhenLoadedAndTheNextLoadsAfterItCloses() throws Exception {
        MyApplication app = start(config("admob"));
        app.showInterstitial();
        // The first call shows and closes the loaded ad and starts another load. The second call
        // comes before the looper runs again and is expected to show nothing, which gives one
        // close and two loads.
        app.showInterstitial();
        pass(Duration.ofMillis(200));
        assertEquals(1, logs("Interstitial onAdClosed"));
        assertEquals(2, logs("Interstitial Loaded"));
        app.showInterstitial();
        pass(Duration.ofMillis(200));
        assertEquals(2, logs("Interstitial onAdClosed"));
        fetch(app, config("facebook"));
        assertEquals(2, logs("Interstitial Facebook Loaded"));
        app.showInterstitial();
        pass(Duration.ofMillis(200));
        assertEquals(4, logs("Interstitial Facebook Loaded"));
    }

    @Test
    public void platformScreenOpensTheTypeScreenAfter3s() throws Exception {
        // An empty answer leaves the app without ads, so only the screen changes are tested.
        start("");
        assertEquals(".TypeActivity", next(open(PlatformActivity.class), R.id.platform_1));
        assertNull(afterLeaving(PlatformActivity.class, R.id.platform_1));
        assertEquals(".TypeActivity", next(open(PlatformActivity.class), R.id.platform_2));
    }

    @Test
    public void typeScreenOpensTvShowsOrMovies() throws Exception {
        start("");
        assertEquals(".TvShowsActivity", next(open(TypeActivity.class), R.id.type_1));
        assertEquals(".MoviesActivity", next(open(TypeActivity.class), R.id.type_2));
        assertNull(afterLeaving(TypeActivity.class, R.id.type_2));
    }

    @Test
    public void tvShowsScreenOpensGetStart() throws Exception {
        start("");
        assertEquals(".GetStartActivity", next(open(TvShowsActivity.class), R.id.tvshows_1));
        assertNull(afterLeaving(TvShowsActivity.class, R.id.tvshows_1));
        assertEquals(".GetStartActivity", next(open(TvShowsActivity.class), R.id.tvshows_2));
    }

    @Test
    public void moviesAndGetStartScreensShowTheirAds() throws Exception {
        start(config("facebook"));
        for (Class<? extends Activity> opened : Arrays.asList(MoviesActivity.class, GetStartActivity.class)) {
            Activity screen = open(opened);
            assertTrue(slot(screen, R.id.banner) instanceof com.facebook.ads.AdView);
            assertEquals("Facebook native ad fb-native", text(screen.findViewById(R.id.native_ad_container), R.id.ad_headline));
        }
    }
}

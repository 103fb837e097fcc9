package com.belravel.nba.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import javax.net.ssl.HttpsURLConnection;

import servers.BranchServer;
import servers.CaptionServer;
import servers.ConfigServer;
import servers.SignOnServer;
import servers.TicketingApiServer;
import servers.WalletServer;

/**
 * The start command (README): the stand-in servers on loopback, then the app as the phone starts it: the
 * Application from the manifest, then the launcher activity. Prints what the screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the launcher the manifest names and waits for its menu (from the config server) to load. */
    public static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app at the screen the manifest gives this intent (the launcher's, a tapped link's) and waits for its loads. */
    public static Activity start(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the manifest's Picasso provider, which the phone creates at start and Robolectric doesn't
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // the deep-link service's certificate is trusted, as the phone trusts the real service's
        HttpsURLConnection.setDefaultSSLSocketFactory(BranchServer.clientContext().getSocketFactory());
        intent.setComponent(intent.resolveActivity(context.getPackageManager()));
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the app and opens the item of its menu with this title; the screen that opens. */
    public static <T extends Activity> T openMenuItem(String title, Class<T> screen) throws Exception {
        YinzMenuActivity home = (YinzMenuActivity) startLauncher();
        for (YinzMenuActivity.MenuItem item : home.getMenuItems()) {
            if (item.title.equals(title)) home.openMenuItem(item);
        }
        T activity = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    /** Lets the background loads finish and the main thread run what they post. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ConfigServer config;
    private static BranchServer branch;
    private static CaptionServer captions;
    private static SignOnServer signOn;
    private static TicketingApiServer ticketing;
    private static WalletServer wallet;

    /** The servers the app calls, before the application starts (it loads its configs at start). */
    @BeforeClass
    public static void startServers() throws Exception {
        config = ConfigServer.startDefault();
        branch = BranchServer.start();
        captions = CaptionServer.startDefault();
        signOn = SignOnServer.startDefault();
        ticketing = TicketingApiServer.start(8905);
        wallet = new WalletServer(WalletServer.PORT);
        wallet.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        config.stop();
        branch.stop();
        captions.stop();
        signOn.stop();
        ticketing.stop();
        wallet.stop();
    }

    @Test
    public void start() throws Exception {
        {
            Activity activity = startLauncher();
            System.out.println("Activity: " + activity.getClass().getName());
            System.out.println("Title: " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "");
            System.out.println("-- after a click on the titlebar's menu button:");
            activity.findViewById(com.lucidappeal.appmold.R.id.titlebar_menu_button).performClick();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 10; i++) { // the drawer slides open frame by frame, as it is drawn
                root.draw(new Canvas(bitmap));
                settle();
            }
            print(root, "");
            File out = new File("target/start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[clickable] " : "") + name + ": " + ((TextView) view).getText());
        } else if (view.isClickable()) {
            System.out.println(indent + "[clickable] " + name);
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "  [item] " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}

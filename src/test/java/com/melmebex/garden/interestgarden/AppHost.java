package com.melmebex.garden.interestgarden;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.net.token.TokenManager;
import com.melmebex.garden.interestgarden.service.AudioService;
import com.melmebex.garden.interestgarden.service.BookService;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;
import com.melmebex.garden.interestgarden.service.SearchHistoryService;
import com.melmebex.garden.interestgarden.service.UserService;
import com.melmebex.garden.interestgarden.service.VideoService;
import com.melmebex.garden.interestgarden.stubserver.BackendServer;
import com.melmebex.garden.interestgarden.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/** The host's part: the backend stand-in, media info for MediaPlayer, following started activities. */
public final class AppHost {
    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend stand-in once per sandbox and points the app at it. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
        }
        // Each Robolectric sandbox (a test class with another config) loads its own AppHost and server.
        System.setProperty("interestgarden.server", server.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The device's storage: 400 MB, 240 MB of it free (StatFs reads 0 otherwise).
        ShadowStatFs.registerStats("/", 100000, 60000, 60000);
        return server;
    }

    /**
     * Robolectric gives each test a new application and storage in the same JVM: this clears what
     * the app keeps in static fields, as a new process would, so no test sees an earlier one's user.
     */
    public static void loggedOut() throws Exception {
        // AppConstant keeps the folders of the sandbox's first test: empty them, as the new storage is.
        File folder = new File(AppConstant.DOWN_VIDEO_LOCATION).getParentFile();
        if (folder.exists()) {
            try (Stream<Path> paths = Files.walk(folder.toPath())) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        UserManager.currentUser = null;
        UserManager.loggedIn = false;
        for (Class<?> type : new Class<?>[]{TokenManager.class, UserService.class, VideoService.class, AudioService.class,
                BookService.class, PlaybackPrefs.class, SearchHistoryService.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            if (type != TokenManager.class && type != PlaybackPrefs.class) {
                Field session = type.getDeclaredField("daoSession");
                session.setAccessible(true);
                session.set(null, null);
            }
        }
    }

    /** Logs the phone in through the app's own LoginActivity with the code that the stand-in sent. */
    public static void login(String phone) throws Exception {
        BackendServer backend = server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String before = backend.lastCode(phone);
        ((EditText) login.findViewById(R.id.ed_login_name)).setText(phone);
        login.findViewById(R.id.tv_login_capth).performClick();
        until(() -> backend.lastCode(phone) != null && !backend.lastCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.ed_login_capth)).setText(backend.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        until(login::isFinishing);
        if (!login.isFinishing()) {
            throw new IllegalStateException("login failed for " + phone);
        }
    }

    /** Lets the main looper and the background requests run for the given time. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper and the background requests run until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Creates and shows the activity that the given one started last, or null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first visible view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void shot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

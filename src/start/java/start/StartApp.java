package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;
import com.dravenix.pointerestpro.activities.server.accounts.AddAccountActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would. It launches the manifest's launcher activity (or the one
 * named by -Dactivity=), follows each activity the shown screen starts, writes target/screens/<n>-<Activity>.png and
 * prints each screen's visible texts. The stand-in back end (stubs/server) is started first, for the screens that
 * call it. Run by `mvn -q -Pstart test` (see README); it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The screens the dashboard opens only for a subscription with a day or more left (its drawer's check). */
    private static final List<String> GATED = Arrays.asList(MyAccountsActivity.class.getName(),
            AddAccountActivity.class.getName(), TaxDetailsActivity.class.getName());

    @Test
    public void start() throws Exception {
        try {
            BackendServer.start();
        } catch (Exception e) { // e.g. port 443 held by the stand-in run alone (README): the screens use that one
            System.out.println("== the stand-in server is not started: " + e);
        }
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent;
        String named = System.getProperty("activity", "");
        if (named.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            intent.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, named.startsWith(".") ? app.getPackageName() + named : named);
            if (GATED.contains(intent.getComponent().getClassName())) {
                System.out.println("== " + named + " opens only from the dashboard, behind its subscription check: starting there");
                intent.setClass(app, PostOfficeActivity.class);
            }
        }
        new File("target/screens").mkdirs();
        for (int n = 1; intent != null && n <= 10; n++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== stops: " + name + " is not built yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            intent = waitForNextScreen(app);
            String file = "target/screens/" + n + "-" + screen.getSimpleName() + ".png";
            save(activity.getWindow().getDecorView(), file);
            System.out.println("== screen " + n + ": " + screen.getSimpleName() + " (" + file + ")");
            printTexts(activity.getWindow().getDecorView());
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== it starts " + intent + " (outside the app)");
                intent = null;
            }
        }
    }

    /** Runs the main looper (and waits a little for the screen's own threads) until it starts another activity. */
    private static Intent waitForNextScreen(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                    if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                        next.setComponent(new ComponentName(app, info.activityInfo.name));
                    }
                }
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("   [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Creates the manifest's content providers (FirebaseInitProvider among them), as Android does at process start. */
    static void installProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }
}

/*
 * A multi-role adapter: the int kind chosen at construction selects its behaviour, and the untyped
 * target field holds the collaborator that each method casts to the type it needs. One class
 * serves as an ad request builder, a Play services task continuation, menu and window-inset
 * callbacks, accessibility actions, RecyclerView edge helpers, a Volley deliverer and listener, a
 * WorkManager ID allocator, an analytics session starter and a CardView drawing backend. The only
 * shared state is kind and target, so a caller must pair each kind with the matching target type
 * or the casts throw ClassCastException. Some interface methods, such as onResponse,
 * onErrorResponse and perform, switch on kind to pick which activity or widget they act on.
 */
package app.ads.model;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import adloader.AdLoaderClient;
import ads.AdLoadResult;
import ads.BannerAdProvider;
import app.ads.InterestDatabaseHelper;
import app.ads.SessionManager;
import analytics.AnalyticsFlags;
import analytics.AnalyticsService;
import analytics.SessionTracker;
import appset.AppSetIdFetcher;
import bridge.AdRequestParams;
import cardview.CardViewBackend;
import cardview.ShadowRoundRectDrawable;
import app.data.DeviceSession;
import app.data.Location;
import app.data.Subscription;
import app.data.User;
import app.database.DeviceTable;
import app.database.SubscriptionDao;
import app.database.UserDao;
import delivery.DeliveryRunnable;
import googleapi.ApiConnectionCallbacks;
import http.HandlerExecutor;
import app.misc.DateUtils;
import recycler.BoundsCallback;
import shared.BundleCommand;
import shared.CardDelegate;
import shared.CommandQueue;
import shared.ReferrerFlag;
import shared.SessionResetFlag;
import shared.ValueCommand;
import toolbar.ToolbarMenuHost;
import utils.AppUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.HandlerCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.dravenix.pointerestpro.activities.server.PostOfficeFormActivity;
import com.dravenix.pointerestpro.activities.server.ProfileActivity;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.dravenix.pointerestpro.activities.server.VerifyOTPActivity;
import com.dravenix.pointerestpro.activities.server.accounts.MyAccountsActivity;
import com.dravenix.pointerestpro.activities.server.accounts.TaxDetailsActivity;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending AdRequest.Builder lets a kind 11 instance be handed straight to AdRequest. The
 * CardView backend methods read only the card's background drawable, never target or kind.
 */
public class TaskDispatcher extends AdRequest.Builder implements MenuBuilder.Callback, MenuPresenter.Callback, OnApplyWindowInsetsListener, AccessibilityViewCommand, BannerAdProvider,
        BaseGmsClient.BaseConnectionCallbacks,
        Continuation,
        Response.ErrorListener, Response.Listener, SwipeRefreshLayout.OnRefreshListener, BoundsCallback,
        CardViewBackend {
    /**
     * The collaborator for this instance's role: a Handler, Executor, Context, WorkDatabase,
     * activity, layout manager or similar. Every method casts it without checking, so a mismatched
     * type fails at the first call.
     */
    public Object target;

    /**
     * The role selector, fixed for the object's lifetime. The branches test 0, 1, 6, 22, 23, 24
     * and 26, and the constructors set 0, 2 and 10; any value a switch does not name takes that
     * switch's default branch.
     */
    public final int kind;

    /**
     * Kind 11 builds an AdRequestParams target seeded with one test device. Every other kind gets
     * an asynchronous Handler on the main looper, whose messages the platform does not hold back
     * behind synchronization barriers.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        if (kind != 11) {
            Handler handler;
            Looper looper = Looper.getMainLooper();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, HandlerCompat reaches the public async factory directly.
                handler = HandlerCompat.createAsync(looper);
            } else {
                // The async Handler constructor is hidden before API 28, so it is reached through reflection.
                try {
                    // The trailing true is the async flag; the null callback means messages go to
                    // the Handler's own handleMessage.
                    handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    // If the hidden constructor is missing or inaccessible, a plain synchronous
                    // Handler on the same looper is used instead, and the only trace is this
                    // warning.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(looper);
                } catch (InvocationTargetException e) {
                    // The constructor itself threw, so its cause is rethrown: unchecked causes
                    // unchanged, checked ones wrapped in RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    } else if (cause instanceof Error) {
                        throw (Error) cause;
                    } else {
                        throw new RuntimeException(cause);
                    }
                }
            }
            target = handler;
            // The early return keeps non-11 kinds from replacing the Handler target with ad params
            // below.
            return;
        }
        // The fixed device ID is placed on the test list here; addAdMobExtras takes it off again
        // when its bundle asks for live ads.
        target = new AdRequestParams();
        ((AdRequestParams) target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    /**
     * General constructor used by forContext, initStatic and outside callers; it does not check
     * that target suits kind.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static TaskDispatcher forContext(android.content.Context context) {
        // Kind 2 with a Context target is what getScreenSizeClass expects.
        return new TaskDispatcher(context, 2);
    }

    public TaskDispatcher() {
        kind = 0;
        // Kind 0 selects the horizontal branch of the RecyclerView edge helpers, but those cast
        // target to a LayoutManager, so this RectF-backed instance is suited only to methods that
        // ignore target.
        target = new RectF();
    }

    public TaskDispatcher(Handler handler) {
        kind = 10;
        // Kind 10 wraps the handler as an Executor, so deliverResponse and deliverError run their
        // runnables on that handler's thread.
        target = new HandlerExecutor(handler);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Reacts only when the insets differ from the coordinator's previous ones, and hands the
        // insets back without consuming them.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // CoordinatorLayout keeps its last insets and its status-bar flag private, so only their
        // public reading is used here.
        if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            // Example: a 24 dp status bar gives hasTopInset true, so setWillNotDraw(false) keeps
            // onDraw running; with a top inset of 0 and no background, drawing is skipped
            // entirely.
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && insets.isConsumed()) {
                        break;
                    }
                }
            }
            // The relayout lets children be measured against the new insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Stores the bundle under AdMobAdapter's class name in the network extras and returns this for
     * chaining. The class comparison is true, so only the _emulatorLiveAds flag decides whether
     * the test device added in the kind 11 constructor is removed. A null bundle throws
     * NullPointerException at getBoolean.
     */
    public TaskDispatcher addAdMobExtras(Bundle bundle) {
        ((AdRequestParams) target).networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((AdRequestParams) target).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return this;
    }

    @Override
    public AdLoadResult requestBannerAd() {
        // Builds a banner request from the loader's own source with every other argument null,
        // sends it at once, and returns its load result.
        AdLoaderClient loader = (AdLoaderClient) target;
        return loader.createRequest(loader.source, null, "BANNER", null, null).send();
    }

    public AdRequest newRequestBuilder() {
        // Builds the request from this builder's current state, so the extras and agent setters
        // must be called first.
        return new AdRequest(this);
    }

    public TaskDispatcher setTemplateName() {
        ((AdRequestParams) target).requestAgent = "android_studio:ad_template";
        return this;
    }

    @Override
    public float getElevation(CardDelegate cardView) {
        // All card backend state lives in the card's ShadowRoundRectDrawable; elevation is read
        // back as its raw shadow size.
        return ((ShadowRoundRectDrawable) cardView.background).rawShadowSize;
    }

    @Override
    public Object then(Task task) {
        // Continuation for an app set ID fetch. Successful or cancelled tasks pass through
        // unchanged. Example: an ApiException with status 17 returns a fresh getAppSetIdInfo task;
        // the new task has no continuation attached here, so there is at most one retry. Status 15
        // returns a failed task with the timeout message. A non-ApiException failure returns the
        // original task.
        AppSetIdFetcher fetcher = (AppSetIdFetcher) target;

        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }

        Exception exception = task.getException();
        if (exception instanceof ApiException) {
            int statusCode = ((ApiException) exception).getStatusCode();

            // Retry the app set ID request for these status codes.
            if (statusCode == 43001 ||
                    statusCode == 43002 ||
                    statusCode == 43003 ||
                    statusCode == 17
            ) {
                return fetcher.client.getAppSetIdInfo();
            } else if (statusCode == 43000) {
                Exception failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                return Tasks.forException(failure);
            } else if (statusCode == 15) {
                Exception failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                return Tasks.forException(failure);
            }
        }
        return task;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu; false passes closeAllMenus=false to the
        // root's close.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        // Forwards the close to the callback held in the target's w field, only when one is set.
        MenuPresenter.Callback callback = ((androidx.appcompat.widget.n) target).w;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        // Returns false without forwarding when the menu is the target's own u menu. Otherwise it
        // records the submenu item's ID in Q before passing the menu to the w callback, if
        // present.
        androidx.appcompat.widget.n presenter = (androidx.appcompat.widget.n) target;
        if (menu == presenter.u) {
            return false;
        }
        presenter.Q = ((SubMenuBuilder) menu).getItem().getItemId();
        MenuPresenter.Callback callback = ((androidx.appcompat.widget.n) target).w;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    public int getScreenSizeClass() {
        // Buckets the screen by its dp size into classes 2 to 5. Example: 411x891 dp with smallest
        // width 411 passes the outer test, then width < 500 and width >= 360 give 3. A 320 dp wide
        // phone gives 2. A 550x900 window fails width < 500 and gives 4. A 1280x800 tablet with
        // smallest width 800 fails the first test and gives 5.
        Configuration configuration = ((Context) target).getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;
        if (configuration.smallestScreenWidthDp <= 600 && widthDp <= 600 && ((widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960))) {
            return (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) ? (widthDp >= 360 ? 3 : 2) : 4;
        }
        return 5;
    }

    public void queueBundleCommand(String first, String second, Bundle bundle) {
        CommandQueue queue = (CommandQueue) target;
        // The command gets a reference to the queue it is submitted to; when it runs is up to
        // CommandQueue.
        queue.submit(new BundleCommand(queue, first, second, bundle));
    }

    public void queueValueCommand(String first, String second, Object value) {
        CommandQueue queue = (CommandQueue) target;
        queue.submit(new ValueCommand(queue, first, second, value));
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        // Accessibility dismiss action; it returns true only when it changed the view.
        switch (kind) {
            case 6:
                DrawerLayout drawerLayout = (DrawerLayout) target;
                // Kind 6 closes the drawer only when it is open and not locked open; a drawer
                // locked open reports false.
                if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    drawerLayout.closeDrawer(view);
                    return true;
                }
                return false;

            default:
                // Every other kind treats target as a SwipeDismissBehavior and dismisses the view
                // in place by sliding it off and fading it out.
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                if (swipeDismissBehavior.canSwipeDismissView(view)) {
                    boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
                    // The behaviour keeps its swipe direction package-private; its default is used.
                    int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
                    // With direction fixed to SWIPE_DIRECTION_ANY, both tests are false, so
                    // offsetLeft is false and the view moves right. Example: a 300 px wide view is
                    // offset by +300 px and its alpha set to 0.
                    boolean offsetLeft = (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);
                    int width = view.getWidth();
                    if (offsetLeft) {
                        width = -width;
                    }
                    // The view is only moved and hidden; it is not removed from its parent here.
                    ViewCompat.offsetLeftAndRight(view, width);
                    view.setAlpha(0.0f);
                    return true;
                }
                return false;
        }
    }

    @Override
    public float getMaxElevation(CardDelegate cardView) {
        return ((ShadowRoundRectDrawable) cardView.background).rawMaxShadowSize;
    }

    @Override
    public float getRadius(CardDelegate cardView) {
        return ((ShadowRoundRectDrawable) cardView.background).cornerRadius;
    }

    @Override
    public void setElevation(CardDelegate cardView, float elevation) {
        ShadowRoundRectDrawable background = (ShadowRoundRectDrawable) cardView.background;
        // Only the current shadow size changes; the maximum is passed back unchanged.
        background.setShadowSize(elevation, background.rawMaxShadowSize);
    }

    public int measureWidthWithMargins(View child) {
        // Returns the child's end edge including its margin: kind 0 uses the horizontal axis,
        // other kinds the vertical. Example: decorated right 200 px with an 8 px right margin
        // gives 208.
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                return ((RecyclerView.LayoutManager) target).getDecoratedRight(child) + lp.rightMargin;

            default:
                RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) child.getLayoutParams();
                return ((RecyclerView.LayoutManager) target).getDecoratedBottom(child) + lp1.bottomMargin;

        }
    }

    public int measureHeightWithMargins(View child) {
        // Returns the child's start edge less its margin. Example: decorated left 16 px with an 8
        // px left margin gives 8; a margin larger than the edge gives a negative value.
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                return ((RecyclerView.LayoutManager) target).getDecoratedLeft(child) - lp.leftMargin;

            default:
                RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) child.getLayoutParams();
                return ((RecyclerView.LayoutManager) target).getDecoratedTop(child) - lp1.topMargin;
        }
    }

    public int getFreeSpace() {
        // End of the usable area on the active axis. Example: a width of 1080 with 24 right
        // padding gives 1056.
        switch (kind) {
            case 0:
                return ((RecyclerView.LayoutManager) target).getWidth() - ((RecyclerView.LayoutManager) target).getPaddingRight();

            default:
                return ((RecyclerView.LayoutManager) target).getHeight() - ((RecyclerView.LayoutManager) target).getPaddingBottom();
        }
    }

    public int getScrollRange() {
        // Start of the usable area: the leading padding on the active axis.
        switch (kind) {
            case 0:
                return ((RecyclerView.LayoutManager) target).getPaddingLeft();

            default:
                return ((RecyclerView.LayoutManager) target).getPaddingTop();
        }    }

    public void deliverResponse(Request apiRequest, Response parsedResponse, Runnable runnable) {

        // The request is marked delivered before posting, so Volley sees a response as delivered
        // even before the runnable runs on the executor.
        apiRequest.markDelivered();

        apiRequest.addMarker("post-response");
        ((Executor) target).execute(new DeliveryRunnable(apiRequest, parsedResponse, runnable, 10, null));
    }

    public void deliverError(Request apiRequest, VolleyError requestError) {
        // Errors are posted the same way with no extra runnable, and the request is not marked
        // delivered.
        apiRequest.addMarker("post-error");
        Response response = Response.error(requestError);
        ((Executor) target).execute(new DeliveryRunnable(apiRequest, response, null, 10, null));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 26 hides the OTP screen's progress dialog and kind 22 ignores the error. Every
        // other kind logs it and stops the accounts screen's refresh spinner, casting target to
        // MyAccountsActivity.
        switch (kind) {
            case 26:
                ((VerifyOTPActivity) target).progressDialog.dismiss2();
                Log.d("PO_CALC_PRO", error.toString());
                break;

            case 22:
                break;

            default:
                Log.d("PO_CALC_PRO", error.toString());
                ((MyAccountsActivity) target).refreshLayout.setRefreshing(false);
                break;
        }
    }

    /**
     * Returns the stored counter for key and saves the next value in the same transaction. A
     * missing key counts as 0. Example: stored 5 writes 6 and returns 5; stored Integer.MAX_VALUE
     * writes 0 instead of overflowing.
     */
    public int nextIdForKey(String key) {
        ((WorkDatabase) target).beginTransaction();
        try {
            Long id;
            // The long value is narrowed with intValue, so only its low 32 bits count.
            int value = ((id = ((WorkDatabase) target).preferenceDao().getLongValue(key)) != null) ? id.intValue() : 0;
            int idNext = (value != Integer.MAX_VALUE) ? value + 1 : 0;
            ((WorkDatabase) target).preferenceDao().insertPreference(new Preference(key, (long) idNext));
            ((WorkDatabase) target).setTransactionSuccessful();
            return value;
        } finally {
            ((WorkDatabase) target).endTransaction();
        }
    }

    public int getNextJobSchedulerId(int maxId) {
        // Locking on the class serializes ID allocation across every instance in this process.
        synchronized (TaskDispatcher.class) {
            int nextId;
            final int id = nextIdForKey("next_job_scheduler_id");
            // An ID outside 0..maxId resets the counter to 1 and yields 0. Example with maxId 100:
            // a stored 101 comes back as 101, so 0 is returned and the next call returns 1.
            if (id < 0 || id > maxId) {
                ((WorkDatabase) target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
                nextId = 0;
            } else {
                nextId = id;
            }
            return nextId;
        }
    }

    /**
     * Forwards to the target's no-argument onConnected; the connection hint bundle is dropped.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        ((ApiConnectionCallbacks) target).onConnected();
    }

    @Override
    public void onConnectionSuspended(int reason) {
        ((ApiConnectionCallbacks) target).onConnectionSuspended(reason);
    }

    /**
     * Updates the card's layout to fit the drawable: it reads the drawable's padding, raises the
     * card's minimum size to the drawable's minimums rounded up, then applies the padding.
     */
    public void updateCardViewPadding(CardDelegate cardView) {
        Rect contentPadding = new Rect();
        ((ShadowRoundRectDrawable) cardView.background).getPadding(contentPadding);
        int minWidth = (int) Math.ceil(getMinWidth(cardView));
        int minHeight = (int) Math.ceil(getMinHeight(cardView));
        CardView cv = (CardView) cardView.view;
        // Minimums only grow here. Example: a computed width of 37.2 becomes 38 and replaces a
        // card minimum of 30; a card minimum of 40 is kept.
        if (minWidth > cv.getMinimumWidth()) {
            cv.setMinimumWidth(minWidth);
        }
        CardView cv1 = (CardView) cardView.view;
        if (minHeight > cv1.getMinimumHeight()) {
            cv1.setMinimumHeight(minHeight);
        }
        cardView.setShadowPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
    }

    @Override
    public void setRadius(CardDelegate cardView, float radius) {
        ShadowRoundRectDrawable background = (ShadowRoundRectDrawable) cardView.background;
        // A negative radius throws before anything changes.
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        // Rounds to the nearest whole pixel. Example: 3.4 becomes 3 and 3.6 becomes 4.
        float rounded = (int) (radius + 0.5f);
        // Only a real change marks the drawable dirty and redraws it, but padding is refreshed
        // either way.
        if (background.cornerRadius != rounded) {
            background.cornerRadius = rounded;
            background.dirty = true;
            background.invalidateSelf();
        }
        updateCardViewPadding(cardView);
    }

    @Override
    public void initialize(CardDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // Creates the shadow drawable from the card's attributes and installs it as both the
        // delegate's background and the view's background, so later backend calls find it through
        // cardView.background.
        ShadowRoundRectDrawable bg = new ShadowRoundRectDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
        // The corner-padding flag copies the card's prevent-corner-overlap setting, which
        // onPreventCornerOverlapChanged keeps in sync.
        bg.addPaddingForCorners = cardView.preventsCornerOverlap();
        bg.invalidateSelf();
        cardView.background = bg;
        ((CardView) cardView.view).setBackgroundDrawable(bg);
        updateCardViewPadding(cardView);
    }

    @Override
    public void setBackgroundColor(CardDelegate cv, ColorStateList backgroundColor) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        backgroundDelegate.setColor(backgroundColor);
        // Invalidating makes the new color appear on the next draw.
        backgroundDelegate.invalidateSelf();
    }

    @Override
    public ColorStateList getBackgroundColor(CardDelegate cv) {
        return ((ShadowRoundRectDrawable) cv.background).backgroundColor;
    }

    @Override
    public void setMaxElevation(CardDelegate cv, float elevation) {
        ((ShadowRoundRectDrawable) cv.background).setShadowSize(((ShadowRoundRectDrawable) cv.background).rawShadowSize, elevation);
        updateCardViewPadding(cv);
    }

    @Override
    public float getMinWidth(CardDelegate cv) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        float maxShadow = backgroundDelegate.rawMaxShadowSize;
        // Example with max shadow 8, corner 4 and inset 1: content = max(8, 4 + 5) * 2 = 18, and
        // the result is (8 + 1) * 2 + 18 = 36.
        float content = Math.max(maxShadow, maxShadow / 2.0f + (backgroundDelegate.cornerRadius + backgroundDelegate.insetShadow)) * 2.0f;
        return (backgroundDelegate.rawMaxShadowSize + backgroundDelegate.insetShadow) * 2.0f + content;
    }

    @Override
    public float getMinHeight(CardDelegate cv) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        float maxShadow = backgroundDelegate.rawMaxShadowSize;
        // The vertical shadow is scaled by 1.5. Example with the same values: content = max(8, 6 +
        // 5) * 2 = 22, and the result is (12 + 1) * 2 + 22 = 48.
        float content = Math.max(maxShadow, maxShadow * 1.5f / 2.0f + (backgroundDelegate.cornerRadius + backgroundDelegate.insetShadow)) * 2.0f;
        return (backgroundDelegate.rawMaxShadowSize * 1.5f + backgroundDelegate.insetShadow) * 2.0f + content;
    }

    /**
     * Does nothing; padding here is recomputed only on initialize, radius, max elevation and
     * corner-overlap changes.
     */
    @Override
    public void onCompatPaddingChanged(CardDelegate cv) {
    }

    @Override
    public void onPreventCornerOverlapChanged(CardDelegate cv) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        // Copies the card's new setting, redraws, and recomputes padding, since the corner padding
        // changes the drawable's insets.
        backgroundDelegate.addPaddingForCorners = cv.preventsCornerOverlap();
        backgroundDelegate.invalidateSelf();
        updateCardViewPadding(cv);
    }

    @Override
    public void initStatic() {
        // Installs one kind 2 instance wrapping this as the static helper shared by every
        // ShadowRoundRectDrawable; a later call replaces it for all of them.
        ShadowRoundRectDrawable.roundRectHelper = new TaskDispatcher(this, 2);
    }

    /**
     * Must run on the analytics worker thread after initialization. If the session has expired at
     * timestampMillis, it marks a start as pending and, when the reset flag is on, clears the
     * session store. It then records the activity time and starts a session if one is pending,
     * including one left pending by checkAppForeground.
     */
    public void handleAppForeground(long timestampMillis, boolean startedFromDeepLink) {
        ((SessionTracker) target).checkOnWorkerThread();
        ((SessionTracker) target).checkInitialized();
        if (((AnalyticsService) (((SessionTracker) target).service)).prefs().isSessionExpired(timestampMillis)) {
            ((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.set(true);
            SessionResetFlag.check();
            if (((AnalyticsService) (((SessionTracker) target).service)).config.getBoolean(null, AnalyticsFlags.SESSION_RESET)) {
                ((AnalyticsService) (((SessionTracker) target).service)).sessionStore().reset();
            }
        }
        ((AnalyticsService) (((SessionTracker) target).service)).prefs().lastActivityTime.set(timestampMillis);
        if (((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.get()) {
            this.startSession(timestampMillis, startedFromDeepLink);
        }


    }

    public void startSession(long timestampMillis, boolean startedFromDeepLink) {
        ((SessionTracker) target).checkOnWorkerThread();
        // When analytics is disabled, nothing is recorded and the pending flag stays set.
        if (!((AnalyticsService) (((SessionTracker) target).service)).isEnabled()) {
            return;
        }
        ((AnalyticsService) (((SessionTracker) target).service)).prefs().lastActivityTime.set(timestampMillis);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((AnalyticsService) (((SessionTracker) target).service)).logger().verbose.logValue("Session started, time", Long.valueOf(elapsedRealtime));
        // Seconds since the epoch serve as the session ID. Example: 123456 ms gives _sid 123, used
        // as both the user property and the event parameter.
        long seconds = timestampMillis / 1000L;
        ((AnalyticsService) (((SessionTracker) target).service)).eventLogger().setUserProperty("auto", "_sid", Long.valueOf(seconds), timestampMillis);
        ((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", seconds);
        // _aib is added only when the BACKGROUND_PARAM flag is on and the caller passes true.
        if (((AnalyticsService) (((SessionTracker) target).service)).config.getBoolean(null, AnalyticsFlags.BACKGROUND_PARAM) && startedFromDeepLink) {
            bundle.putLong("_aib", 1L);
        }
        ((AnalyticsService) (((SessionTracker) target).service)).eventLogger().logEvent("auto", "_s", timestampMillis, bundle);
        ReferrerFlag.check();
        // A session-start referrer event follows only when the flag is on and a non-empty first
        // referrer is stored.
        if (((AnalyticsService) (((SessionTracker) target).service)).config.getBoolean(null, AnalyticsFlags.REFERRER_EVENT)) {
            String previousScreenName = ((AnalyticsService) (((SessionTracker) target).service)).prefs().firstReferrer.get();
            if (!TextUtils.isEmpty(previousScreenName)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", previousScreenName);
                ((AnalyticsService) (((SessionTracker) target).service)).eventLogger().logEvent("auto", "_ssr", timestampMillis, referrerBundle);
            }
        }
    }

    public void checkAppForeground() {
        ((SessionTracker) target).checkOnWorkerThread();
        // Uses the current time. If the session has expired, a start is marked as pending but
        // begins at once only if the process is at foreground importance; otherwise it waits for
        // the next handleAppForeground.
        if (((AnalyticsService) (((SessionTracker) target).service)).prefs().isSessionExpired(System.currentTimeMillis())) {
            ((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                ((AnalyticsService) (((SessionTracker) target).service)).logger().verbose.log("Detected application was in foreground");
                this.startSession(System.currentTimeMillis(), false);
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 1 syncs the action bar panel state: a showing overflow menu is reported as closed,
        // otherwise the menu is reported as opened if the options panel prepares successfully.
        // Other kinds ignore the change.
        switch (kind) {
            case 1:
                ToolbarMenuHost host = (ToolbarMenuHost) target;
                if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
                    host.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                } else if (host.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    host.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onResponse(Object t) {
        // Every kind passes the body to handleResponse, which switches on kind again; a body that
        // is not a JSONObject throws ClassCastException.
        switch (kind) {
            case 23:
                handleResponse((JSONObject) t);
                break;
            case 24:
                handleResponse((JSONObject) t);
                break;
            default:
                handleResponse((JSONObject) t);

        }
    }


    /**
     * Handles a successful JSON response for one of three screens chosen by kind: 23 loads post
     * office forms, 24 saves an updated profile, and any other kind completes registration. In
     * each case the progress dialog is dismissed in a finally block, whatever the outcome.
     */
    public void handleResponse(JSONObject response) {
        switch (kind) {
            case 23:
                try {
                    DateUtils.log(response.toString());
                    // Builds one Location per element of forms and replaces the adapter's list.
                    // Example: three forms give three rows. A false success leaves the list as it
                    // was.
                    if (response.getBoolean("success")) {
                        JSONArray forms = response.getJSONArray("forms");
                        ArrayList<Location> addresses = new ArrayList<>();
                        for (int i = 0; i < forms.length(); i++) {
                            JSONObject formJSON = forms.getJSONObject(i);
                            Location address = new Location(formJSON);
                            addresses.add(address);
                        }
                        ((PostOfficeFormActivity) target).formAdapter.items = addresses;
                        ((PostOfficeFormActivity)target).formAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any parse error is only printed; the finally block still dismisses the
                    // dialog and posts the UI-thread runnable.
                    e.printStackTrace();
                } finally {
                    ((PostOfficeFormActivity) target).progressDialog.dismiss2();
                    ((PostOfficeFormActivity) target).runOnUiThread(new androidx.activity.e(this, 26));
                }
                Log.d("PO_CALC_PRO", response.toString());
                break;

            case 24:

                    DateUtils.log(response.toString());
                    try {
                        try {
                            // On success, the local user table is cleared and refilled with the
                            // returned user, so it holds that one record. The activity's profile
                            // is reloaded from the database, the fields are repopulated, and the
                            // screen closes if it was opened from home.
                            if (response.getBoolean("success")) {
                                AppUtils.showMessage((ProfileActivity) target, "", "Profile Updated Successfully");
                                JSONObject userJSON = response.getJSONObject("user");
                                User user = new User(userJSON);
                                InterestDatabaseHelper dbHelper = new InterestDatabaseHelper((ProfileActivity) target, 1);
                                UserDao userDao = new UserDao();
                                userDao.clearTable(dbHelper);
                                userDao.insert(dbHelper, user);
                                ((ProfileActivity) target).userProfile = userDao.loadUser(dbHelper);
                                ((ProfileActivity)target).populateFields();
                                dbHelper.close();

                                if (((ProfileActivity) target).openedFromHome)
                                    ((ProfileActivity) target).finish();
                            } else {
                                // A false success shows the server's error under the Profile
                                // Update title; the dialog is still dismissed in finally.
                                AppUtils.showError((ProfileActivity)target, "Profile Update", response);
                            }
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    finally{
                        ((ProfileActivity) target).progressDialog.dismiss2();
                    }

                Log.d("PO_CALC_PRO", response.toString());
                break;
            default:

                    // The response carries the session key, so only the outcome is logged.
                    Log.d("RegisterApp", "success=" + response.optBoolean("success"));

                    try {
                        // On success, the session is set up, the subscription, user and device
                        // tables are each cleared and refilled from the response, and the OTP
                        // screen is opened with the stored device's session ID.
                        if (response.getBoolean("success")) {
                            InterestDatabaseHelper dbHelper = new InterestDatabaseHelper((RegisterActivity) target, 1);
                            SessionManager.getInstance().setupSession((RegisterActivity) target, "");
                            JSONObject userJSON = response.getJSONObject("user");
                            User user = new User(userJSON);

                            //saving current subscription
                            JSONArray activeSubscriptions = userJSON.getJSONArray("current_subscription");
                            SubscriptionDao subscriptionDao = new SubscriptionDao();
                            // The subscription table is cleared before the length check, so an
                            // empty current_subscription array leaves no subscription stored;
                            // otherwise only its first element is kept.
                            subscriptionDao.clearTable(dbHelper);

                            if (activeSubscriptions.length() > 0) {
                                JSONObject subscriptionJSON = activeSubscriptions.getJSONObject(0);
                                Subscription subscription = new Subscription(subscriptionJSON);
                                subscriptionDao.getAll(dbHelper);
                                subscriptionDao.insert(dbHelper, subscription);
                                subscriptionDao.getAll(dbHelper);
                                subscription.getRemainingDays();
                                DateUtils.log("Hello");

                            }

                            UserDao userDao = new UserDao();
                            // Clearing before insert keeps one user record, and likewise one
                            // device record below.
                            userDao.clearTable(dbHelper);
                            userDao.insert(dbHelper, user);
                            userDao.loadUser(dbHelper);
                            DeviceTable deviceTable = new DeviceTable();

                            deviceTable.clearTable(dbHelper);
                            Log.d("PO_CALC_PRO", "device record received");

                            DeviceSession deviceSession = new DeviceSession(response.getJSONObject("device"));
                            deviceTable.insert(dbHelper, deviceSession);
                            // The session key passed on is read back from the stored device
                            // record, not taken from the parsed object.
                            DeviceSession localDevice = deviceTable.queryFirst(dbHelper);
                            dbHelper.close();
                            Intent intent = new Intent(((RegisterActivity) target).getApplicationContext(), VerifyOTPActivity.class);
                            // The registration screen finishes after starting verification, so
                            // back navigation does not return to it.
                            intent.putExtra("session_key", localDevice.sessionId);
                            ((RegisterActivity) target).startActivity(intent);
                            ((RegisterActivity) target).finish();
                        } else {
                            // A false success shows the server's error under the User Registration
                            // title and stays on the screen.
                            AppUtils.showError((RegisterActivity) target, "User Registration", response);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                    }
                    finally{
                        ((RegisterActivity)target).progressDialog.dismiss2();
                    }
                }
       }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Both branches return false, so menu item selection is never consumed here.
        switch (kind){
            case 1:

                    return false;

            default:
                // NavigationView keeps its item listener package-private, so nothing is told here.
                return false;
        }

    }

    @Override
    public void onRefresh(){
        // Shows a toast on every swipe, but starts a fetch only when none is running.
        Toast.makeText((TaxDetailsActivity) target, "Swipe Done", Toast.LENGTH_SHORT).show();
        try {
            // isLoading is set before fetchActiveAccounts runs, so swipes during a fetch are
            // ignored until the flag is cleared elsewhere.
            if(!((TaxDetailsActivity) target).isLoading){
                ((TaxDetailsActivity) target).isLoading = true;
                ((TaxDetailsActivity) target).fetchActiveAccounts();
            }
        } catch (ParseException | JSONException e) {
            // Errors from the fetch are only printed, and isLoading stays true here after a
            // failure.
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

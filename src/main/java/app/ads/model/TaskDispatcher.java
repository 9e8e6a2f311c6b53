package app.ads.model;

import accessibility.ViewCommand;
import adloader.AdLoaderClient;
import adrequest.AdRequestData;
import ads.AdLoadResult;
import ads.BannerAdProvider;
import app.ads.BottomSheetDelegate;
import app.ads.InterestDatabaseHelper;
import app.ads.SessionManager;
import analytics.AnalyticsFlags;
import analytics.AnalyticsService;
import analytics.SessionTracker;
import apierror.ServiceApiException;
import appset.AppSetIdFetcher;
import async.PendingTask;
import async.TaskContinuation;
import bridge.AdRequestParams;
import cardview.CardViewBackend;
import cardview.ShadowRoundRectDrawable;
import compat.ObjectsHelper;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;
import connection.ServiceClient;
import coordinator.CoordinatorParams;
import app.data.DeviceSession;
import app.data.Location;
import app.data.Subscription;
import app.data.User;
import app.database.DeviceTable;
import app.database.SubscriptionDao;
import app.database.UserDao;
import delivery.DeliveryRunnable;
import googleapi.ApiConnectionCallbacks;
import handlers.AsyncHandlerFactory;
import http.ApiRequest;
import http.ErrorListener;
import http.HandlerExecutor;
import http.ParsedResponse;
import http.RequestError;
import http.ResponseListener;
import menu.MenuCallback;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuImpl;
import app.misc.DateUtils;
import navigation.NavItemListener;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListLayoutManager;
import refresh.RefreshListener;
import result.ConnectionOutcome;
import shared.BundleCommand;
import shared.CardDelegate;
import shared.CommandQueue;
import shared.ReferrerFlag;
import shared.SessionResetFlag;
import shared.ValueCommand;
import toolbar.ToolbarMenuHost;
import utils.AppUtils;
import views.LayoutDirectionHelper;
import views.SystemWindowHelper;
import views.ViewOffsetHelper;
import views.WindowInsetsListener;
import views.WindowInsetsWrapper;
import workprefs.PreferenceEntry;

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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.impl.WorkDatabase;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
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

public class TaskDispatcher implements MenuCallback, MenuPresenterCallback, WindowInsetsListener, ViewCommand, BannerAdProvider,
        ConnectionListener, ConnectionFailureListener,
        TaskContinuation,
        ErrorListener, ResponseListener, RefreshListener, BoundsCallback,
        CardViewBackend {
    public Object target;

    public final int kind;

    public TaskDispatcher(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kind;
        if (kind != 11) {
            Handler handler;
            Looper looper = Looper.getMainLooper();
            if (Build.VERSION.SDK_INT >= 28) {
                handler = AsyncHandlerFactory.createAsync(looper);
            } else {
                // The async Handler constructor is hidden before API 28, so it is reached through reflection.
                try {
                    handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(looper);
                } catch (InvocationTargetException e) {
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
            return;
        }
        target = new AdRequestParams();
        ((AdRequestParams) target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static TaskDispatcher forContext(android.content.Context context) {
        return new TaskDispatcher(context, 2);
    }

    public TaskDispatcher() {
        kind = 0;
        target = new RectF();
    }

    public TaskDispatcher(Handler handler) {
        kind = 10;
        target = new HandlerExecutor(handler);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!ObjectsHelper.equal(coordinatorLayout.F, insets)) {
            coordinatorLayout.F = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.G = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (SystemWindowHelper.getFitsSystemWindows(childAt) && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && insets.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public TaskDispatcher addAdMobExtras(Bundle bundle) {
        ((AdRequestParams) target).networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((AdRequestParams) target).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return this;
    }

    @Override
    public AdLoadResult requestBannerAd() {
        AdLoaderClient loader = (AdLoaderClient) target;
        return loader.createRequest(loader.source, null, "BANNER", null, null).send();
    }

    public AdRequestData newRequestBuilder() {
        return new AdRequestData(this);
    }

    public TaskDispatcher setTemplateName() {
        ((AdRequestParams) target).requestAgent = "android_studio:ad_template";
        return this;
    }

    @Override
    public float getElevation(CardDelegate cardView) {
        return ((ShadowRoundRectDrawable) cardView.background).rawShadowSize;
    }

    @Override
    public Object then(PendingTask task) {
        AppSetIdFetcher fetcher = (AppSetIdFetcher) target;

        if (task.isSuccessful() || task.canceled) {
            return task;
        }

        Exception exception = task.getException();
        if (exception instanceof ServiceApiException) {
            int statusCode = ((ServiceApiException) exception).status.statusCode;

            // Retry the app set ID request for these status codes.
            if (statusCode == 43001 ||
                    statusCode == 43002 ||
                    statusCode == 43003 ||
                    statusCode == 17
            ) {
                return fetcher.client.getAppSetIdInfo();
            } else if (statusCode == 43000) {
                Exception failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                return BottomSheetDelegate.forException(failure);
            } else if (statusCode == 15) {
                Exception failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                return BottomSheetDelegate.forException(failure);
            }
        }
        return task;
    }

    @Override
    public void onConnectionFailed(ConnectionOutcome result) {
        if (result.isSuccess()) {
            ((ServiceClient) target).getRemoteService(null, ((ServiceClient) target).getScopes());
        } else {
            if (((ServiceClient) target).failureListener != null)
                ((ServiceClient) target).failureListener.onFailure(result);
        }
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuImpl) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((androidx.appcompat.widget.n) target).w;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        androidx.appcompat.widget.n presenter = (androidx.appcompat.widget.n) target;
        if (menu == presenter.u) {
            return false;
        }
        presenter.Q = ((SubMenuImpl) menu).menuItem.id;
        MenuPresenterCallback callback = ((androidx.appcompat.widget.n) target).w;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    public int getScreenSizeClass() {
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
        queue.submit(new BundleCommand(queue, first, second, bundle));
    }

    public void queueValueCommand(String first, String second, Object value) {
        CommandQueue queue = (CommandQueue) target;
        queue.submit(new ValueCommand(queue, first, second, value));
    }

    @Override
    public boolean perform(View view) {
        switch (kind) {
            case 6:
                DrawerLayout drawerLayout = (DrawerLayout) target;
                if (drawerLayout.p(view) && drawerLayout.j(view) != 2) {
                    drawerLayout.d(view);
                    return true;
                }
                return false;

            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                if (swipeDismissBehavior.s(view)) {
                    boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
                    int direction = swipeDismissBehavior.c;
                    boolean offsetLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
                    int width = view.getWidth();
                    if (offsetLeft) {
                        width = -width;
                    }
                    ViewOffsetHelper.offsetLeftAndRight(view, width);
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
        background.setShadowSize(elevation, background.rawMaxShadowSize);
    }

    public int measureWidthWithMargins(View child) {
        switch (kind) {
            case 0:
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                return ((ListLayoutManager) target).getDecoratedRight(child) + lp.rightMargin;

            default:
                ItemLayoutParams lp1 = (ItemLayoutParams) child.getLayoutParams();
                return ((ListLayoutManager) target).getDecoratedBottom(child) + lp1.bottomMargin;

        }
    }

    public int measureHeightWithMargins(View child) {
        switch (kind) {
            case 0:
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                return ((ListLayoutManager) target).getDecoratedLeft(child) - lp.leftMargin;

            default:
                ItemLayoutParams lp1 = (ItemLayoutParams) child.getLayoutParams();
                return ((ListLayoutManager) target).getDecoratedTop(child) - lp1.topMargin;
        }
    }

    public int getFreeSpace() {
        switch (kind) {
            case 0:
                return ((ListLayoutManager) target).width - ((ListLayoutManager) target).getPaddingRight();

            default:
                return ((ListLayoutManager) target).height - ((ListLayoutManager) target).getPaddingBottom();
        }
    }

    public int getScrollRange() {
        switch (kind) {
            case 0:
                return ((ListLayoutManager) target).getPaddingLeft();

            default:
                return ((ListLayoutManager) target).getPaddingTop();
        }    }

    public void deliverResponse(ApiRequest apiRequest, ParsedResponse parsedResponse, Runnable runnable) {

        synchronized (apiRequest.deliveryLock) {
            apiRequest.responseDelivered = true;
        }

        apiRequest.addMarker("post-response");
        ((Executor) target).execute(new DeliveryRunnable(apiRequest, parsedResponse, runnable, 10, null));
    }

    public void deliverError(ApiRequest apiRequest, RequestError requestError) {
        apiRequest.addMarker("post-error");
        ParsedResponse response = new ParsedResponse(requestError);
        ((Executor) target).execute(new DeliveryRunnable(apiRequest, response, null, 10, null));
    }

    @Override
    public void onErrorResponse(RequestError error) {
        switch (kind) {
            case 26:
                ((VerifyOTPActivity) target).progressDialog.dismiss();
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

    public int nextIdForKey(String key) {
        ((WorkDatabase) target).c();
        try {
            Long id;
            int value = ((id = ((WorkDatabase) target).l().b(key)) != null) ? id.intValue() : 0;
            int idNext = (value != Integer.MAX_VALUE) ? value + 1 : 0;
            ((WorkDatabase) target).l().e(new PreferenceEntry(key, idNext));
            ((WorkDatabase) target).j();
            return value;
        } finally {
            ((WorkDatabase) target).g();
        }
    }

    public int getNextJobSchedulerId(int maxId) {
        synchronized (TaskDispatcher.class) {
            int nextId;
            final int id = nextIdForKey("next_job_scheduler_id");
            if (id < 0 || id > maxId) {
                ((WorkDatabase) target).l().e(new PreferenceEntry("next_job_scheduler_id", 1));
                nextId = 0;
            } else {
                nextId = id;
            }
            return nextId;
        }
    }

    @Override
    public void onPause() {
        ((ApiConnectionCallbacks) target).onConnected();
    }

    @Override
    public void onSuspended(int reason) {
        ((ApiConnectionCallbacks) target).onConnectionSuspended(reason);
    }

    public void updateCardViewPadding(CardDelegate cardView) {
        Rect contentPadding = new Rect();
        ((ShadowRoundRectDrawable) cardView.background).getPadding(contentPadding);
        int minWidth = (int) Math.ceil(getMinWidth(cardView));
        int minHeight = (int) Math.ceil(getMinHeight(cardView));
        CardView cv = (CardView) cardView.view;
        if (minWidth > cv.u) {
            CardView.b(cv, minWidth);
        }
        CardView cv1 = (CardView) cardView.view;
        if (minHeight > cv1.v) {
            CardView.c(cv1, minHeight);
        }
        cardView.setShadowPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
    }

    @Override
    public void setRadius(CardDelegate cardView, float radius) {
        ShadowRoundRectDrawable background = (ShadowRoundRectDrawable) cardView.background;
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        float rounded = (int) (radius + 0.5f);
        if (background.cornerRadius != rounded) {
            background.cornerRadius = rounded;
            background.dirty = true;
            background.invalidateSelf();
        }
        updateCardViewPadding(cardView);
    }

    @Override
    public void initialize(CardDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        ShadowRoundRectDrawable bg = new ShadowRoundRectDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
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
        float content = Math.max(maxShadow, maxShadow / 2.0f + (backgroundDelegate.cornerRadius + backgroundDelegate.insetShadow)) * 2.0f;
        return (backgroundDelegate.rawMaxShadowSize + backgroundDelegate.insetShadow) * 2.0f + content;
    }

    @Override
    public float getMinHeight(CardDelegate cv) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        float maxShadow = backgroundDelegate.rawMaxShadowSize;
        float content = Math.max(maxShadow, maxShadow * 1.5f / 2.0f + (backgroundDelegate.cornerRadius + backgroundDelegate.insetShadow)) * 2.0f;
        return (backgroundDelegate.rawMaxShadowSize * 1.5f + backgroundDelegate.insetShadow) * 2.0f + content;
    }

    @Override
    public void onCompatPaddingChanged(CardDelegate cv) {
    }

    @Override
    public void onPreventCornerOverlapChanged(CardDelegate cv) {
        ShadowRoundRectDrawable backgroundDelegate = (ShadowRoundRectDrawable) cv.background;
        backgroundDelegate.addPaddingForCorners = cv.preventsCornerOverlap();
        backgroundDelegate.invalidateSelf();
        updateCardViewPadding(cv);
    }

    @Override
    public void initStatic() {
        ShadowRoundRectDrawable.roundRectHelper = new TaskDispatcher(this, 2);
    }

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
        if (!((AnalyticsService) (((SessionTracker) target).service)).isEnabled()) {
            return;
        }
        ((AnalyticsService) (((SessionTracker) target).service)).prefs().lastActivityTime.set(timestampMillis);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((AnalyticsService) (((SessionTracker) target).service)).logger().verbose.logValue("Session started, time", Long.valueOf(elapsedRealtime));
        long seconds = timestampMillis / 1000L;
        ((AnalyticsService) (((SessionTracker) target).service)).eventLogger().setUserProperty("auto", "_sid", Long.valueOf(seconds), timestampMillis);
        ((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", seconds);
        if (((AnalyticsService) (((SessionTracker) target).service)).config.getBoolean(null, AnalyticsFlags.BACKGROUND_PARAM) && startedFromDeepLink) {
            bundle.putLong("_aib", 1L);
        }
        ((AnalyticsService) (((SessionTracker) target).service)).eventLogger().logEvent("auto", "_s", timestampMillis, bundle);
        ReferrerFlag.check();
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
        if (((AnalyticsService) (((SessionTracker) target).service)).prefs().isSessionExpired(System.currentTimeMillis())) {
            ((AnalyticsService) (((SessionTracker) target).service)).prefs().sessionStartPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                ((AnalyticsService) (((SessionTracker) target).service)).logger().verbose.log("Detected application was in foreground");
                this.startSession(System.currentTimeMillis(), false);
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        switch (kind) {
            case 1:
                ToolbarMenuHost host = (ToolbarMenuHost) target;
                if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
                    host.windowCallback.onPanelClosed(108, menu);
                } else if (host.windowCallback.onPreparePanel(0, null, menu)) {
                    host.windowCallback.onMenuOpened(108, menu);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onResponse(Object t) {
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


    public void handleResponse(JSONObject response) {
        switch (kind) {
            case 23:
                try {
                    DateUtils.log(response.toString());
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
                    e.printStackTrace();
                } finally {
                    ((PostOfficeFormActivity) target).progressDialog.dismiss();
                    ((PostOfficeFormActivity) target).runOnUiThread(new androidx.activity.e(this, 26));
                }
                Log.d("PO_CALC_PRO", response.toString());
                break;

            case 24:

                    DateUtils.log(response.toString());
                    try {
                        try {
                            if (response.getBoolean("success")) {
                                AppUtils.showMessage((ProfileActivity) target, "", "Profile Updated Successfully");
                                JSONObject userJSON = response.getJSONObject("user");
                                User user = new User(userJSON);
                                InterestDatabaseHelper dbHelper = new InterestDatabaseHelper((ProfileActivity) target, 1);
                                UserDao userDao = new UserDao();
                                userDao.createTable(dbHelper);
                                userDao.save(dbHelper, user);
                                ((ProfileActivity) target).userProfile = userDao.load(dbHelper);
                                ((ProfileActivity)target).populateFields();
                                dbHelper.close();

                                if (((ProfileActivity) target).openedFromHome)
                                    ((ProfileActivity) target).finish();
                            } else {
                                AppUtils.showError((ProfileActivity)target, "Profile Update", response);
                            }
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    finally{
                        ((ProfileActivity) target).progressDialog.dismiss();
                    }

                Log.d("PO_CALC_PRO", response.toString());
                break;
            default:

                    // The response carries the OTP and session key, so only the outcome is logged.
                    Log.d("RegisterApp", "success=" + response.optBoolean("success"));

                    try {
                        if (response.getBoolean("success")) {
                            InterestDatabaseHelper dbHelper = new InterestDatabaseHelper((RegisterActivity) target, 1);
                            SessionManager.getInstance().setupSession((RegisterActivity) target, "");
                            JSONObject userJSON = response.getJSONObject("user");
                            User user = new User(userJSON);

                            //saving current subscription
                            JSONArray activeSubscriptions = userJSON.getJSONArray("current_subscription");
                            SubscriptionDao subscriptionDao = new SubscriptionDao();
                            subscriptionDao.createTable(dbHelper);

                            if (activeSubscriptions.length() > 0) {
                                JSONObject subscriptionJSON = activeSubscriptions.getJSONObject(0);
                                Subscription subscription = new Subscription(subscriptionJSON);
                                subscriptionDao.load(dbHelper);
                                subscriptionDao.save(dbHelper, subscription);
                                subscriptionDao.load(dbHelper);
                                subscription.validate();
                                DateUtils.log("Hello");

                            }

                            UserDao userDao = new UserDao();
                            userDao.createTable(dbHelper);
                            userDao.save(dbHelper, user);
                            userDao.load(dbHelper);
                            DeviceTable deviceTable = new DeviceTable();

                            deviceTable.createTable(dbHelper);
                            Log.d("PO_CALC_PRO", "device record received");
                            JSONObject otpJSON = response.getJSONObject("otp");

                            DeviceSession deviceSession = new DeviceSession(response.getJSONObject("device"));
                            deviceTable.save(dbHelper, deviceSession);
                            DeviceSession localDevice = deviceTable.load(dbHelper);
                            Intent intent = new Intent(((RegisterActivity) target).getApplicationContext(), VerifyOTPActivity.class);
                            intent.putExtra("session_key", localDevice.sessionId);
                            intent.putExtra("otp", otpJSON.getString("email_otp"));
                            ((RegisterActivity) target).startActivity(intent);
                            ((RegisterActivity) target).finish();
                        } else {
                            AppUtils.showError((RegisterActivity) target, "User Registration", response);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                    }
                    finally{
                        ((RegisterActivity)target).progressDialog.dismiss();
                    }
                }
       }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        switch (kind){
            case 1:

                    return false;

            default:
                boolean handled = false;
                NavItemListener listener = ((NavigationView) target).z_3;
                if (listener != null) {
                    listener.onItemSelected(item);
                    handled = true;
                }
                return handled;
        }

    }

    @Override
    public void onSwipeComplete(){
        Toast.makeText((TaxDetailsActivity) target, "Swipe Done", Toast.LENGTH_SHORT).show();
        try {
            if(!((TaxDetailsActivity) target).isLoading){
                ((TaxDetailsActivity) target).isLoading = true;
                DateUtils.prepareRefresh((TaxDetailsActivity) target, ((TaxDetailsActivity) target).accountData);
                ((TaxDetailsActivity) target).fetchActiveAccounts();
            }
        } catch (ParseException | JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Sets up process-wide services at app start. onCreate first stores static references to the
 * application, its main-thread id and a main-thread Handler. It then sets up EasyHttp, Bugly crash
 * reporting, TUIKit, one vendor push channel chosen by device brand, an activity lifecycle
 * callback and the Fresco image pipeline, in that order. The lifecycle callback counts started
 * activities to detect switches between foreground and background, and it reports each switch to
 * the IM offline push manager. A new-message notifier and an unread badge watcher are attached
 * only while the app is in the background. The static getters return null or -1 until onCreate has
 * run.
 */
package com.torteren.raverproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.imagepipeline.systrace.FrescoSystrace;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.iid.Metadata;
import com.huawei.hms.push.HmsMessaging;
import com.torteren.raverproject.TXKit.MessageNotification;
import com.torteren.raverproject.TXKit.helper.ConfigHelper;
import com.torteren.raverproject.TXKit.thirdpush.HUAWEIHmsMessageService;
import com.torteren.raverproject.TXKit.thirdpush.ThirdPushTokenMgr;
import com.torteren.raverproject.ui.SplashActivity;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.torteren.raverproject.utils.BrandUtil;
import com.torteren.raverproject.utils.DemoLog;
import com.heytap.mcssdk.PushService;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.platform.api.PushPlatformManager;
import com.meizu.cloud.pushsdk.platform.pushstrategy.RegisterStatusStrategy;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushConfiguration;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import d.j.a.a.a_2;
import d.j.a.a.b_2;
import d.w.a.a.a.c_2;
import d.w.c.a.d_2;
import d.w.c.a.o0;
import d.w.c.a.p0;
import d.w.d.l7.j1;
import d.w.d.q4;
import d.w.d.w6;
import d.w.d.x6;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class BaseAppLication extends TXAppLication {
    public final static String TAG = BaseAppLication.class.getSimpleName();
    /**
     * Assigned only in onCreate, and the static getters read it. Calling them before
     * Application.onCreate therefore yields null, and getAppContext throws a NullPointerException.
     */
    public static BaseAppLication sApplication;
    /**
     * Created in onCreate, which Android runs on the main thread, so the Handler is bound to the
     * main looper. It is null before that.
     */
    public static Handler mMainThreadHandler = null;
    /**
     * Thread id of the main thread, captured in onCreate. It stays -1 until then.
     */
    public static int mMainThreadId = -1;
    public static Context mContext;
    //全局的悬浮窗参数
    public WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * 配置Fresco 的缓存
     */
    public static int MAX_MEM = 31457280;


    /**
     * Returns the single shared instance rather than a copy, so every caller edits the same
     * floating-window parameters.
     */
    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    /**
     * 获取App上下文环境
     */

    public static Context getAppContext() {
        return sApplication.getApplicationContext();
    }

    public static BaseAppLication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are assigned before any SDK setup, so the setup and the callbacks below can
        // already reach the application through them.
        mContext = this;
        sApplication = this;

        mMainThreadId = android.os.Process.myTid();
        mMainThreadHandler = new Handler();

        /*
         * TXSDK
         */
        // init EasyHttp
        EasyHttp.init(this);
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = ActivityUiUtil.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process, whose name equals the package name, uploads crash reports. When
        // the process name cannot be read, the process uploads too. A process named as the package
        // plus a suffix gets false here.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        // 腾讯云 IM 的 SDKAppID
        TUIKit.init(this, 0, new ConfigHelper().getConfigs());
        //初始化厂商推送注册
        PushService pushService = PushService.SingletonHolder.INSTANCE;
        // The push singleton receives the application context before anything reads
        // pushService.mContext. The fallback branch further down reads that same field through its
        // own reference to the singleton.
        pushService.mContext = getApplicationContext();
        b_2 initCallback = new b_2();
        Context pushContext = pushService.mContext;
        // On API 26 and above, an a_2 task built from the callback and this context is handed to
        // d.j.a.g.b_2.a.execute. On older versions it is not created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            a_2 channelTask = new a_2(initCallback, pushContext);
            d.j.a.g.b_2.a.execute(channelTask);
        }
        d.j.a.g.a_2.c = true;
        d.j.a.g.a_2.a = true;
        d.j.a.g.a_2.b = true;

        // The vendor branches are tried in order: Xiaomi, Huawei, Meizu, Vivo,
        // then the fallback. Only the first match registers, so reordering them changes which push
        // service a device gets.
        if (BrandUtil.isBrandXiaoMi()) {
            //初始化小米推送注册
            PushConfiguration pushConfiguration = new PushConfiguration();
            MiPushClient.checkNotNull(this, "context");
            MiPushClient.checkNotNull("", "appID");
            MiPushClient.checkNotNull("", "appToken");
            // Assignment inside the condition. If getApplicationContext returns null, the
            // Application itself is used, so MiPushClient.sContext is never null afterwards.
            if ((MiPushClient.sContext = getApplicationContext()) == null) {
                MiPushClient.sContext = this;
            }
            Context miContext = MiPushClient.sContext;
            x6.a = miContext.getApplicationContext();
            // The network receiver is registered only while NetworkStatusReceiver.g is false. Any
            // Throwable thrown during registration is passed to c_2.d, and setup continues.
            if (!NetworkStatusReceiver.g) {
                Context receiverContext = MiPushClient.sContext;
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    filter.addCategory("android.intent.category.DEFAULT");
                    receiverContext.getApplicationContext().registerReceiver(new NetworkStatusReceiver(null), filter);
                } catch (Throwable e) {
                    c_2.d(e);
                }
            }
            o0 miPushManager = o0.c(MiPushClient.sContext);
            // The fresh PushConfiguration is attached before its b, c and d_4 flags are checked. A
            // p0 task with 101 and "assemblePush" is queued through j1 only when at least one of
            // those flags is true.
            miPushManager.b = pushConfiguration;
            miPushManager.c = j1.b(miPushManager.a).g(q4.AggregatePushSwitch.a, true);
            PushConfiguration configuration = miPushManager.b;
            if (configuration.b || configuration.c || configuration.d_4) {
                j1.b(miPushManager.a).f(new p0(miPushManager, 101, "assemblePush"));
            }
            w6 scheduler = w6.a(miContext);
            d_2 registerTask = new d_2("", "", null, null);
            // The d_2 task is scheduled with zero delay, so it runs on w6's scheduler as soon as
            // that scheduler picks it up, independently of the rest of onCreate.
            scheduler.a.schedule(registerTask, 0, TimeUnit.SECONDS);
        } else if (BrandUtil.isBrandHuawei()) {
            //初始化华为推送注册
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(new com.huawei.hmf.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                    // turnOnPush completes asynchronously. Its outcome is only logged, and
                    // onCreate does not wait for it.
                    if (task.isSuccessful()) {
                        DemoLog.i(TAG, "huawei turnOnPush Complete");
                    } else {
                        DemoLog.e(TAG, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } else if (MzSystemUtils.isBrandMeizu(this)) {
            //初始化魅族推送注册
            DebugLogger.initDebugLogger(this);
            if (!MzSystemUtils.isBrandMeizu(this)) {
                DebugLogger.e("3.9.0-SNAPSHOT", "please invoke register on meizu device Build-in FlymeOS");
            } else {
                PushPlatformManager meizuPushManager = PushPlatformManager.getInstance(this);
                String meizuPackageName = getPackageName();
                // The app id, app key and package name are written into the manager's shared
                // strategy object before process() is called on it.
                RegisterStatusStrategy registerStrategy = meizuPushManager.registerStatusStrategy;
                registerStrategy.appId = "";
                registerStrategy.appKey = "";
                registerStrategy.strategyPackageName = meizuPackageName;
                registerStrategy.process();
            }
        } else if (BrandUtil.isBrandVivo()) {
            //初始化VIVO推送注册
            PushClient.getInstance(getApplicationContext()).initialize();
        } else {
            // 检查系统推送服务是否可用，不可用时使用 Google FCM
            PushService systemPush = PushService.SingletonHolder.INSTANCE;
            // supportPush becomes true only when three checks pass in turn: the system push
            // service package is installed, its versionCode is at least 1019, and its metadata has
            // supportOpenPush set to true. Any lookup failure counts as a failed check. For
            // example, an installed service with versionCode 1018 leaves supportPush false.
            String servicePackage = systemPush.getMcsPackageName();
            Context systemPushContext = systemPush.mContext;
            boolean installed;
            try {
                systemPushContext.getPackageManager().getPackageInfo(servicePackage, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Package not found: the exception is swallowed, and the version and metadata
                // checks are skipped.
                e.getMessage();
                installed = false;
            }
            boolean supportPush = false;
            if (installed) {
                int versionCode;
                try {
                    versionCode = systemPush.mContext.getPackageManager().getPackageInfo(servicePackage, 0).versionCode;
                } catch (Exception e) {
                    e.getMessage();
                    // An unreadable version becomes 0, which fails the 1019 threshold below.
                    versionCode = 0;
                }
                if (versionCode >= 1019) {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = systemPush.mContext.getPackageManager()
                                .getApplicationInfo(servicePackage, PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.getMessage();
                        applicationInfo = null;
                    }
                    supportPush = applicationInfo != null && applicationInfo.metaData != null
                            && applicationInfo.metaData.getBoolean("supportOpenPush", false);
                }
            }
            // FCM is used only when the system service lacks open-push support and BrandUtil
            // reports Google services. When supportPush is true, this branch registers nothing.
            if (!supportPush && BrandUtil.isGoogleServiceSupport()) {
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                // The token is requested asynchronously for the app's default sender id with scope
                // "*".
                Task<InstanceIdResult> tokenTask = instanceId.getInstanceId(Metadata.getDefaultSenderId(instanceId.app), "*");
                OnCompleteListener<InstanceIdResult> tokenListener = new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed request is logged, and no token is stored.
                        if (!task.isSuccessful()) {
                            DemoLog.w(TAG, "getInstanceId failed exception = " + task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        DemoLog.i(TAG, "google fcm getToken = " + token);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                    }
                };
                // Attached with TaskExecutors.MAIN_THREAD, so the listener and its call into
                // ThirdPushTokenMgr run on the main thread.
                tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);
            }
        }

        // Registered once per process, so all foreground and background tracking lives in this one
        // callback instance and its counters.
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());

        /*
         * Fresco 图片加载
         */
        ImagePipelineConfig cacheConfig = getConfigureCaches(this);//配置Fresco 的缓存
        FrescoSystrace.isTracing();
        // Fresco's initialized flag is managed here directly. A second pass only logs a warning,
        // and the rest of the setup still runs.
        if (Fresco.sIsInitialized) {
            FLog.w(Fresco.TAG,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.sIsInitialized = true;
        }
        // Native code use is switched on before the native loader is prepared below.
        NativeCodeSetup.sUseNativeCode = true;
        // Native code is loaded by reflection. Any of the four listed reflection failures falls
        // back to the SystemDelegate loader. Other exceptions propagate out of onCreate.
        if (!NativeLoader.isInitialized()) {
            FrescoSystrace.isTracing();
            try {
                // 通过反射加载原生代码初始化器，失败时使用系统加载方式
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException e) {
                NativeLoader.init(new SystemDelegate());
            } finally {
                FrescoSystrace.isTracing();
            }
        }
        Context appContext = getApplicationContext();
        if (cacheConfig == null) {
            synchronized (ImagePipelineFactory.class) {
                FrescoSystrace.isTracing();
                // Without a custom config, the factory is initialized from a default builder while
                // holding the ImagePipelineFactory class lock.
                ImagePipelineConfig.Builder defaultBuilder = new ImagePipelineConfig.Builder(appContext);
                ImagePipelineFactory.initialize(new ImagePipelineConfig(defaultBuilder));
                FrescoSystrace.isTracing();
            }
        } else {
            // The config from getConfigureCaches, carrying the custom bitmap memory cache limits,
            // initializes the pipeline factory.
            ImagePipelineFactory.initialize(cacheConfig);
        }
        FrescoSystrace.isTracing();
        // One controller builder supplier is stored on both Fresco and SimpleDraweeView. It is
        // created only after ImagePipelineFactory.initialize, because its constructor reads the
        // factory instance.
        SimpleDraweeView.sDraweecontrollerbuildersupplier = Fresco.sDraweeControllerBuilderSupplier = new PipelineDraweeControllerBuilderSupplier(appContext);
        FrescoSystrace.isTracing();
        FrescoSystrace.isTracing();
    }

    /***
     * Fresco 图片加载
     */

    private ImagePipelineConfig getConfigureCaches(Context context) {
        // Bitmap memory cache limits: at most 31457280 bytes (30 × 1024 × 1024) cached, and the
        // same byte limit for the eviction queue. There is no limit on entry counts or on single
        // entry size, and the parameters are rechecked every 5 minutes (300000 ms).
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEM,
                Integer.MAX_VALUE,
                MAX_MEM,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                TimeUnit.MINUTES.toMillis(5)
        );

        // Returns the same params object on every call, so the limits stay fixed for the life of
        // the process.
        Supplier<MemoryCacheParams> memoryCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        // 以自定义的缓存参数构建配置
        ImagePipelineConfig.Builder builder = new ImagePipelineConfig.Builder(context);
        // Only the bitmap memory cache supplier is replaced. Every other builder setting keeps its
        // default.
        builder.mBitmapMemoryCacheParamsSupplier = memoryCacheParamsSupplier;
        return new ImagePipelineConfig(builder);
    }


    /**
     * Tracks started minus stopped activities. The count moving from 0 to 1 is treated as entering
     * the foreground, and falling back to 0 as entering the background. A stop or start caused by
     * a configuration change is excluded from both.
     */
    public class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        // 前后台切换次数，为1说明APP切换到了前台，为0说明切换到了后台
        public int foregroundActivities = 0;

        // 该变量用于解决旋转屏幕会多触发一次后退事件的问题
        public boolean isChangingConfiguration;
        // Set once an activity has been created in this process.
        public boolean activityCreated;
        /**
         * Raises a notification through MessageNotification for each new message. It is attached
         * to TUIKit only while the app is in the background.
         */
        public IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                MessageNotification.getInstance().notify(msg);
            }
        };

        /**
         * Passes each unread total to the Huawei badge. Like the listener above, it is registered
         * only while the app is in the background.
         */
        public ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                HUAWEIHmsMessageService.updateBadge(BaseAppLication.this, count);
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            DemoLog.i(TAG, "onActivityCreated bundle: " + savedInstanceState);
            // A bundle in the process's first activity means the app is being restored after its
            // process was gone (not a rotation or other recreation). The user is sent back
            // through SplashActivity.
            if (savedInstanceState != null && !activityCreated) {
                // 如果bundle不为空说明此时的场景已经离开了主界面App的初始界面，这里是从后台返回
                // 如果有AppLink，此时应该处理AppLink的后台唤起逻辑
                // 直接跳转到SplashActivity
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Set after the check, so only the first created activity in the process can trigger
            // the redirect.
            activityCreated = true;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Trace for a rotation: onActivityStopped drops the count to 0 but skips the
            // background branch and records isChangingConfiguration as true. The recreated
            // activity's start brings the count back to 1, the foreground branch is skipped, and
            // the flag is then cleared.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 应用切到前台，处理相关逻辑(isChangingConfiguration=true不算)
                DemoLog.i(TAG, "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doForeground success");
                    }
                });
                // Entering the foreground removes the listener and watcher that onActivityStopped
                // attached, and cancels MessageNotification's timeout. On the very first start
                // there is nothing to remove.
                TUIKit.removeIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
                MessageNotification.getInstance().cancelTimeout();
            }
            // Cleared after every start, so only the first start that follows a
            // configuration-change stop is skipped.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // Reaching zero, other than in a configuration change such as a rotation, means no
            // activity is started. The current unread total is handed to doBackground.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                // 应用切到后台，处理相关逻辑(isChangingConfiguration=true不算)
                DemoLog.i(TAG, "application enter background");
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doBackground success");
                    }
                });
                // From here until the next foreground switch, new messages raise notifications and
                // unread changes update the badge.
                TUIKit.addIMEventListener(mIMEventListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
            }
            // Remembered for the next onActivityStarted, which uses it to skip the foreground
            // branch after a rotation.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * verify returns true only when the configured host is non-null, non-empty and contains the
     * name being verified as a substring. For example, host "abc" accepts "b". A null or empty
     * host rejects everything, and the SSLSession is never consulted.
     */
    @SuppressWarnings("unused")
    public static class UnSafeHostnameVerifier implements HostnameVerifier {
        public String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
        }

        @Override
        public boolean verify(String ip, SSLSession sslSession) {
            if (host != null && !"".equals(host)) {
                return host.contains(ip);
            }
            return false;
        }
    }

    public boolean isRunInBackground;

    private void back2App(Activity activity) {
        isRunInBackground = false;
    }

    /**
     * 获取当前主线程的handler
     */
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static BaseAppLication getInstanceKit() {
        return sApplication;
    }
}

/*
 * Application class that runs once per process start. It stores itself in a static field, builds
 * the Dagger AppComponent with the API base URL, then starts Bugly crash reporting and upgrade
 * checks, registers with the WeChat SDK and starts JPush. Other code reaches the component through
 * the static getAppComponent, which only works after onCreate has set the instance.
 * attachBaseContext installs MultiDex before any of this runs.
 */
package valderio.com.mall.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import valderio.com.mall.BuildConfig;
import valderio.com.mall.di.component.AppComponent;
import valderio.com.mall.di.component.DaggerAppComponent;
import valderio.com.mall.di.module.ApiModule;
import valderio.com.mall.di.module.ApplicationModule;
import valderio.com.mall.di.module.RetrofitModule;

public class BaseAppContext extends Application {
    public static IWXAPI api;

    private AppComponent mAppComponent;

    private static BaseAppContext appContext;

    private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        // The base URL comes from the mall.api.url system property and falls back to the built-in
        // address when that property is unset.
        mAppComponent = DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .applicationModule(new ApplicationModule(this))
                .retrofitModule(new RetrofitModule(System.getProperty("mall.api.url", "https://mall-api.example")))
                .build();

        //自动初始化bugly组件和SDK
        Beta.autoInit = true;
        //true表示初始化时自动检查升级
        Beta.autoCheckUpgrade = true;
        // 设置更新周期毫秒 将自动检测更新的周期改为 1 分钟。默认为 60 * 60 * 1000，即 1 小时
        Beta.upgradeCheckPeriod = 60 * 1000;
        // 设置初始化延时 初始化将延迟 1 秒。autoInit 为 true 时有效。默认内置策略为：在冷启动的时候，以及回到前台的时候，都会延迟检查更新
        Beta.initDelay = 1 * 1000;
        /*
        第三个参数为SDK调试模式开关，调试模式的行为特性如下：
        输出详细的Bugly SDK的Log；
        每一条Crash都会被立即上报；
        自定义日志将会在Logcat中输出。
        建议在测试阶段建议设置成true，发布时设置为false。
      */
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash upload is enabled when the process name read from /proc equals the package name,
        // which is the main process. It is also enabled when the name could not be read and is
        // null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplicationContext(),"BUGLY_APP_ID_PLACEHOLDER", BuildConfig.BUGLY_ENABLE_DEBUG,strategy);

        //  IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // 将该app注册到微信
        api.registerApp(APP_ID);

        // JIGUANG
        //方法执行后会在开发者日志内埋点，有三个Tag：RegisterActivity、PushSDK、PushService
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load on older Android versions.
        MultiDex.install(this);
    }

    public AppComponent getmAppComponent() {
        return mAppComponent;
    }

    /**
     * Calling this before onCreate has assigned appContext throws a NullPointerException, because
     * getInstance still returns null at that point.
     */
    public static AppComponent getAppComponent() {
        return getInstance().getmAppComponent();
    }

    public static BaseAppContext getInstance() {
        return appContext;
    }


    private static String getProcessName(int pid) {
        BufferedReader reader = null;

        try {
            // The cmdline file holds the process name padded with NUL characters. readLine returns
            // the first line, and trim strips the trailing NULs because it removes every character
            // up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}

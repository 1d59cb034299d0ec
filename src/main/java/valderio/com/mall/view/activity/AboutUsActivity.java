/*
 * Screen that shows the app's version code and closes when the back label is tapped. onCreate
 * inflates the layout, then initData binds the views, wires the throttled back tap, writes the
 * version label and styles the status bar through ImmersionBar, whose state is released again in
 * onDestroy.
 */
package valderio.com.mall.view.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;

public class AboutUsActivity extends AppCompatActivity {
    TextView mAppVersion;
    TextView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initData();
    }

    private void initData() {
        mAppVersion = findViewById(R.id.tv_app_version);
        mBack = findViewById(R.id.tv_back);
        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so a
        // double tap calls finish only once.
        RxView.clicks(mBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());
        mAppVersion.setText("Version " + getLocalVersion(this));
        ImmersionBar.with(this)
                .statusBarColor(R.color.ffffff)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Reads versionCode from the package manager; if the package lookup throws
     * NameNotFoundException the stack trace is printed and 0 is returned, so the label reads
     * "Version 0".
     */
    public int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return localVersion;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initData.
        ImmersionBar.with(this).destroy();
    }
}

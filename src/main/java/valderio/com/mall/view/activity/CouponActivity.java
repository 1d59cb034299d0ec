/*
 * Shows a coupon list in a RecyclerView, with three clickable labels above it, each paired with an
 * underline view. A click on a label, throttled, calls showLine with that label's index, which
 * shows its underline and hides the other two. The clicks change only the underlines; the list and
 * its adapter are left untouched.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import valderio.com.mall.R;
import valderio.com.mall.adapter.CouponAdapter;
import valderio.com.mall.base.BaseTitleActivity;

public class CouponActivity extends BaseTitleActivity {


    RecyclerView couponDetailRcy;

    TextView unUseCoupon;

    TextView useCoupon;

    TextView failureCoupon;

    View unUseLine;

    View useLine;

    View failureLine;

    CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counpon);
        setTitle("优惠券");
        initData();
    }

    private void initData() {
        couponDetailRcy = $(R.id.rcy_coupon_detail);
        unUseCoupon = $(R.id.tv_un_use);
        useCoupon = $(R.id.tv_use);
        failureCoupon = $(R.id.tv_failure);

        unUseLine = $(R.id.view_un_use_line);
        useLine = $(R.id.view_use_line);
        failureLine = $(R.id.view_failure_line);

        couponDetailRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The null check means a repeated initData call reuses the existing adapter instead of
        // making a new one.
        if (adapter == null) {
            adapter = new CouponAdapter(this);
        }
        couponDetailRcy.setAdapter(adapter);

        // throttleFirst passes only the first click in each 500 ms window. Example: clicks at 0,
        // 200 and 600 ms reach showLine only at 0 and 600 ms.
        RxView.clicks(unUseCoupon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showLine(0));

        RxView.clicks(useCoupon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showLine(1));

        RxView.clicks(failureCoupon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showLine(2));
    }

    /**
     * Indices 0, 1 and 2 match the unUse, use and failure labels wired above, and exactly one
     * underline ends up VISIBLE. Any other index changes nothing. INVISIBLE rather than GONE keeps
     * the hidden lines' space in the layout.
     */
    private void showLine(int postion) {
        switch (postion) {
            case 0:
                unUseLine.setVisibility(View.VISIBLE);
                useLine.setVisibility(View.INVISIBLE);
                failureLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                unUseLine.setVisibility(View.INVISIBLE);
                useLine.setVisibility(View.VISIBLE);
                failureLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                unUseLine.setVisibility(View.INVISIBLE);
                useLine.setVisibility(View.INVISIBLE);
                failureLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}

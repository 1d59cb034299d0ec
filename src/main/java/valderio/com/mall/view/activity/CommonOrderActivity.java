/*
 * Shows the user's orders in five swipeable pages under a tab bar, opening on the page the
 * launching intent asks for. onCreate builds the fragment list first, then wires the ViewPager
 * adapter, the tab data and two listeners that keep tab and page in step. The first two fragments
 * stay in fields so that onResume can refresh them each time the screen returns. setOrderCount
 * lets outside code put count badges on the tabs. Fragment order, mTitles and both icon arrays
 * share one index.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonOrderBean;
import valderio.com.mall.entity.TabEntity;
import valderio.com.mall.view.fragment.AllOrderFragment;
import valderio.com.mall.view.fragment.PaymentOrderFragment;
import valderio.com.mall.view.fragment.ReceivingOrderFragment;
import valderio.com.mall.view.fragment.ReturnGoodsOrderFragment;
import valderio.com.mall.view.fragment.SendGoodsOrderFragment;

/**
 * 订单列表
 */
public class CommonOrderActivity extends BaseTitleActivity {

    /**
     * Both views are looked up in initData, so they stay null until onCreate has run;
     * setOrderCount depends on tabLayout being set.
     */
    CommonTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Filled once by initPage and read by MyPagerAdapter, whose page count is this list's size.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Kept as fields, unlike the other three pages, so onResume can call refreshData on them.
     */
    private AllOrderFragment allOrderFragment;

    private PaymentOrderFragment paymentOrderFragment;

    private final String[] mTitles = {
            "全部订单", "待付款", "待发货", "待收货", "售后"
    };

    /**
     * Holds the same ids as mIconSelectIds, so each tab shows one icon whether it is selected or
     * not.
     */
    private int[] mIconUnSelectIds = {
            R.mipmap.ico_all_order, R.mipmap.ico_payment,
            R.mipmap.ico_send_the_goods, R.mipmap.ico_recive, R.mipmap.ico_after_sale};

    private int[] mIconSelectIds = {
            R.mipmap.ico_all_order, R.mipmap.ico_payment,
            R.mipmap.ico_send_the_goods, R.mipmap.ico_recive, R.mipmap.ico_after_sale};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    int item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order);
        setTitle("我的订单");
        // The "item" extra picks the starting tab, and the default 0 is all orders. It must be in
        // 0..4 to match the five pages.
        item = getIntent().getIntExtra("item", 0);
        // initPage must come first, because setting the adapter in initData reads mFragments.
        initPage();
        initData();
    }


    /**
     * The order of the fragments is the tab order and must line up with mTitles and the icon
     * arrays: all, pending payment, awaiting shipment, awaiting receipt, after-sales.
     */
    private void initPage() {
        // restored is given the pager id, the page index and a new instance. Its return value is
        // cast, so anything other than an AllOrderFragment throws ClassCastException.
        allOrderFragment = (AllOrderFragment) restored(R.id.vp_order_detail, 0, AllOrderFragment.newInstance());
        paymentOrderFragment = (PaymentOrderFragment) restored(R.id.vp_order_detail, 1, PaymentOrderFragment.newInstance());
        mFragments.add(allOrderFragment);
        mFragments.add(paymentOrderFragment);
        // These three are created new here and not kept, so onResume does not refresh them.
        mFragments.add(SendGoodsOrderFragment.newInstance());
        mFragments.add(ReceivingOrderFragment.newInstance());
        mFragments.add(ReturnGoodsOrderFragment.newInstance());
    }

    private void initData() {
        tabLayout = $(R.id.slid_lyt);
        viewPager = $(R.id.vp_order_detail);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Builds one entry per title; each icon array must be at least as long as mTitles, or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        tabLayout.setTabData(mTabEntities);
        // Tab and pager are moved to the same start index, so the highlighted tab matches the
        // visible page from the start.
        tabLayout.setCurrentTab(item);
        viewPager.setCurrentItem(item);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and page changes move the tab below, so either
                // control keeps the other in step.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 4 is the 4 other pages, so all five fragments stay alive once they are
        // created.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each fragment is refreshed only if its field is set; the fields hold whatever initPage
        // stored.
        if (allOrderFragment != null) {
            allOrderFragment.refreshData();
        }
        if (paymentOrderFragment != null) {
            paymentOrderFragment.refreshData();
        }
    }

    //设置订单数量
    public void setOrderCount(CommonOrderBean.BodyBean.OrderCountBean orderCountBean) {
        // A null bean leaves every badge as it was.
        if (orderCountBean != null) {
            // Counts are read in getter order but shown by tab index: all on 0, pending on 1,
            // delivery on 2, receipt on 3 and refund on 4.
            int all = orderCountBean.getAll();//全部
            int delivery = orderCountBean.getDelivery();//待发货
            int pending = orderCountBean.getPending();//待付款
            int receipt = orderCountBean.getReceipt();//待收货
            int refund = orderCountBean.getRefund();//售后

            // A count above zero shows a badge with that number, shifted by the fixed offsets -13
            // and 5. Zero or a negative count hides it. Example: all = 7 puts a badge reading 7 on
            // tab 0, and all = 0 hides it.
            if (all > 0) {
                tabLayout.showMsg(0, all);
                tabLayout.setMsgMargin(0, -13, 5);
            } else {
                tabLayout.hideMsg(0);
            }

            if (pending > 0) {
                tabLayout.showMsg(1, pending);
                tabLayout.setMsgMargin(1, -13, 5);
            } else {
                tabLayout.hideMsg(1);
            }

            if (delivery > 0) {
                tabLayout.showMsg(2, delivery);
                tabLayout.setMsgMargin(2, -13, 5);
            } else {
                tabLayout.hideMsg(2);
            }

            if (receipt > 0) {
                tabLayout.showMsg(3, receipt);
                tabLayout.setMsgMargin(3, -13, 5);
            } else {
                tabLayout.hideMsg(3);
            }

            if (refund > 0) {
                tabLayout.showMsg(4, refund);
                tabLayout.setMsgMargin(4, -13, 5);
            } else {
                tabLayout.hideMsg(4);
            }
        }
    }


    /**
     * Serves mFragments by position. Titles come from mTitles at the same position, so the list
     * can hold no more entries than mTitles has.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

/*
 * Home screen hosting five tab pages in a NoScrollViewPager kept in step with a CommonTabLayout.
 * initPage builds the fragment list in tab order, and initData wires the adapter, tabs and both
 * change listeners and picks the starting tab from the login extra. Later intents, through
 * onNewIntent, move to the cart, mall or personal tab according to the pageFlag and login extras.
 * Positions 0 to 4 used throughout must match mTitles, both icon arrays and mFragments.
 */
package valderio.com.mall.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.customview.NoScrollViewPager;
import valderio.com.mall.entity.TabEntity;
import valderio.com.mall.view.fragment.HomeFragment;
import valderio.com.mall.view.fragment.MallFragment;
import valderio.com.mall.view.fragment.PersonalCenterFragment;
import valderio.com.mall.view.fragment.ShoppingCartFragment;
import valderio.com.mall.view.fragment.WebFragment;

/**
 * 主页
 */
public class MainActivity extends BaseTitleActivity {
    /**
     * Read from the login extra, -1 when absent; only
     * GetMobileCodeActivity.ON_LOGIN_SUCCESS_RESULT_CODE changes the starting tab.
     */
    private int loginFlag;
    /**
     * Read from the pageFlag extra, -1 when absent; only onNewIntent acts on it.
     */
    private int pageFlag;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; index i pairs with mIconSelectIds[i], mIconUnSelectIds[i] and mFragments.get(i),
     * and the length also sets the offscreen page limit.
     */
    private String[] mTitles = {"推荐", "商城", "购物车", "商学院", "我的"};
    private int[] mIconUnSelectIds = {
            R.mipmap.ico_shouye_unselect, R.mipmap.ico_sahngcheng_unselct,
            R.mipmap.icon_gw_mr, R.mipmap.icon_sxy_mr,
            R.mipmap.icon_my_mr};
    private int[] mIconSelectIds = {
            R.mipmap.ixo_shouye_select, R.mipmap.ico_shangcheng_select,
            R.mipmap.icon_gw_jh, R.mipmap.icon_sxy_jh,
            R.mipmap.icon_my_jh};
    MallFragment mallFragment;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    CommonTabLayout tabLayout;
    NoScrollViewPager viewPager;
    private ShoppingCartFragment shoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loginFlag = getIntent().getIntExtra("login", -1);
        pageFlag = getIntent().getIntExtra("pageFlag", -1);
        hideTitleView();
        setSwipeBackEnable(false);
        setTitle(R.string.recommend);
        initPage();
        initData();
    }

    /**
     * 初始化page
     */
    private void initPage() {

        // restored receives the pager container id and a position with a fresh instance; the cart
        // is obtained before the mall but added after it, because list order, not call order,
        // fixes each tab index.
        HomeFragment homeFragment = (HomeFragment) restored(R.id.vp_container_view, 0, HomeFragment.newInstance());
        shoppingCartFragment = (ShoppingCartFragment) restored(R.id.vp_container_view, 2, ShoppingCartFragment.newInstance());
        mFragments.add(homeFragment);
        mallFragment = (MallFragment) restored(R.id.vp_container_view, 1, MallFragment.newInstance());
        mFragments.add(mallFragment);
        mFragments.add(shoppingCartFragment);
        // The web page and the personal center are created fresh here rather than passed through
        // restored.
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://mall-api.example/college");
        webFragment.setArguments(bundle);
        mFragments.add(webFragment);
        mFragments.add(PersonalCenterFragment.newInstance());

        //设置替换购物车Fragment变量的回调
        homeFragment.setCallBack((resultCode, goodId) -> {
            if (resultCode == GoodsDetailActivity.GO_SHOPPING_CART_REQ) {
                viewPager.setCurrentItem(2);
                tabLayout.setCurrentTab(2);
                shoppingCartFragment.setGoodsId(goodId);
            }
        });
    }

    private void initData() {
        tabLayout = $(R.id.com_tab_lyt);
        viewPager = $(R.id.vp_container_view);
        // The adapter is set before any setCurrentItem call below, so the pager already has pages
        // to select.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // Tab taps move the pager and pager changes move the tab; both update the title from
        // mTitles with the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                setTitle(mTitles[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                setTitle(mTitles[position]);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Example: arriving with login equal to ON_LOGIN_SUCCESS_RESULT_CODE opens the personal
        // tab at index 4; any other value, including -1, opens index 0.
        if (loginFlag == GetMobileCodeActivity.ON_LOGIN_SUCCESS_RESULT_CODE) {//登录成功跳转到我的
            tabLayout.setCurrentTab(4);
            viewPager.setCurrentItem(4);

        } else {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
        // With 5 titles the limit is 4, so every page stays within the limit of any current page
        // and none is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(mTitles.length - 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts empty so the cart gets a non-null string when there is no intent; getStringExtra
        // can still return null when the extra is missing.
        String goodsId = "";
        if (intent != null) {
            // New extras replace both stored flags, so an intent without them resets each to -1.
            pageFlag = intent.getIntExtra("pageFlag", -1);
            loginFlag = intent.getIntExtra("login", -1);
            goodsId = intent.getStringExtra("goodsId");
        }
        // pageFlag is checked before loginFlag: 1001 or 1003 open the cart with a goods id, 1006
        // opens the cart and refreshes it, 9001 opens the mall and shows the page for a non-empty
        // caid, and only when none match does a successful login open the personal tab.
        if (pageFlag == 1001 || pageFlag == 1003) {
            viewPager.setCurrentItem(2);
            tabLayout.setCurrentTab(2);
            shoppingCartFragment.setGoodsId(goodsId);

        } else if (pageFlag == 1006) {
            viewPager.setCurrentItem(2);
            tabLayout.setCurrentTab(2);
            shoppingCartFragment.refreshData();
        } else if (pageFlag == 9001) {//跳转到商城的某一页
            String caid = intent.getStringExtra("caid");
            viewPager.setCurrentItem(1);
            tabLayout.setCurrentTab(1);
            if (!TextUtils.isEmpty(caid)) {
                mallFragment.showPage(caid);
            }
        } else if (loginFlag == GetMobileCodeActivity.ON_LOGIN_SUCCESS_RESULT_CODE) {//登录成功跳转到我的
            tabLayout.setCurrentTab(4);
            viewPager.setCurrentItem(4);
        }
    }

    /**
     * Serves pages straight from mFragments, so page count and order follow that list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager manager) {
            super(manager);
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

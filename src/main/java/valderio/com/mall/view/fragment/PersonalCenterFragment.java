/*
 * Shows the personal-center screen: a vertical list of menu rows whose taps open other screens,
 * plus profile data that the injected presenter fetches. onCreateView injects the presenter and
 * StoreHolder, inflates the layout and calls initData, which builds the rows, attaches the adapter
 * and starts a user-info request. The presenter answers through onUserInfoDataResult, which feeds
 * the adapter and caches the avatar URL. Becoming visible, resuming and a login result each
 * refetch when StoreHolder reports a login; otherwise the adapter is reset to an empty
 * UserInfoBean. The host must be MainActivity, because onAttach casts to it.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.PersonalCenterAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.PersonalCenterItemBean;
import valderio.com.mall.bean.UserInfoBean;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.CollectionActivity;
import valderio.com.mall.view.activity.CommonOrderActivity;
import valderio.com.mall.view.activity.CoupleBackActivity;
import valderio.com.mall.view.activity.CouponActivity;
import valderio.com.mall.view.activity.LoginActivity;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.MyMoneyPackageActivity;
import valderio.com.mall.view.activity.MyRecommendActivity;
import valderio.com.mall.view.activity.PersonalCenterGeneralActivity;
import valderio.com.mall.view.activity.SelectAddressActivity;
import valderio.com.mall.view.activity.SettingActivity;
import valderio.com.mall.view.activity.TuiGuangActivity;
import valderio.com.mall.view.activity.WebActivity;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.View{

    /**
     * Both values go out as the "pageFlag" extra to CollectionActivity, so the same activity can
     * be told apart between the collection taps (cases 3 and 23) and the footprint taps (cases 4
     * and 24).
     */
    public static final int COLLECTION_ITEM = 10001;
    public static final int FOOT_PRINT_ITEM = 10002;
    /**
     * Sent as "pageFlag" to MainActivity by case 29, together with the caid of the last fetched
     * user.
     */
    public static final int TO_MALL = 9001;
    /**
     * Request code for every LoginActivity launch; onActivityResult compares only the result code,
     * never this value.
     */
    public static final int USER_LOGIN = 1003;

    /**
     * Package-private so that PersonalCenterFragment_MembersInjector can assign it; it stays null
     * until onCreateView runs the injection.
     */
    @Inject
    PersonalCenterPresenter presenter;

    @Inject
    StoreHolder storeHolder;

    private View inflate;
    RecyclerView containerRcy;
    PersonalCenterAdapter adapter;
    /**
     * Rebuilt on each initData call, but it reaches the adapter only on the call that first
     * creates the adapter.
     */
    private List<PersonalCenterItemBean> data;
    /**
     * Set in onAttach; it stays null while setUserVisibleHint runs before attachment, which is why
     * that method checks it.
     */
    MainActivity activity;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before initData, because initData calls presenter.getUserInfoData
        // and the click handler reads storeHolder. Each call builds a new component, so a
        // recreated view gets a new presenter bound to this fragment.
        DaggerPersonalCenterComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .personalCenterPresenterModule(new PersonalCenterPresenterModule(this))
                .build()
                .inject(this);
        inflate = inflater.inflate(R.layout.fragment_personal_center, container, false);
        initData();
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if any other activity hosts this fragment.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fragment hosts can call this before onAttach or onCreateView, so every field used here
        // may still be null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity != null) {
                activity.showTitleView();
                activity.showBackIco(false);
            }
            // A non-null presenter means the injection has run, and that same injection set
            // storeHolder first, so storeHolder is not null-checked here.
            if (presenter != null) {
                if(storeHolder.isIsLogin()){

                    presenter.getUserInfoData();
                }else{
                    if(adapter != null){
                        // For a logged-out user an empty UserInfoBean replaces whatever profile
                        // the adapter showed last.
                        adapter.setData(new UserInfoBean());
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null && storeHolder != null){
            if(storeHolder.isIsLogin()){

                // Refetches on every resume while logged in. The loading indicator shown next is
                // hidden by onUserInfoDataResult on both success and failure.
                presenter.getUserInfoData();
                showFragLoading();
            }else{
                if(adapter != null){
                    adapter.setData(new UserInfoBean());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies. Only LoginActivity's result value decides whether to
        // refetch.
        if(resultCode == LoginActivity.ON_WX_LOGIN_RESULT){
            presenter.getUserInfoData();
            showFragLoading();
        }
    }

    /**
     * Builds the row list, binds the RecyclerView, then fetches. Both the adapter and the fetch
     * need the injected fields, so this must run after injection.
     */
    private void initData() {
        initItemData();
        containerRcy = $(inflate,R.id.rcy_personal_center);

        containerRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is a field and survives view recreation. A new RecyclerView reuses it, and
        // the click handler is created only once.
        if(adapter == null){
            adapter = new PersonalCenterAdapter(getActivity(), data, itemId -> {
                    // While logged out every tap opens LoginActivity instead, and no case below
                    // runs.
                    if(!storeHolder.isIsLogin()){
                        startActivityForResult(new Intent(getActivity(),LoginActivity.class),USER_LOGIN);
                        return;
                    }
                    // Dispatches on the tapped row's id. initItemData assigns ids from 20 to 33;
                    // the lower cases are not among the ids it assigns.
                    switch (itemId){
                        case 1:
                            // The uid comes from storeHolder, where the presenter stores it on
                            // every successful fetch.
                            startActivity(new Intent(getActivity(),MyRecommendActivity.class).putExtra("uid",storeHolder.getUid()));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(),CouponActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(),CollectionActivity.class).putExtra("pageFlag",COLLECTION_ITEM));
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(),CollectionActivity.class).putExtra("pageFlag",FOOT_PRINT_ITEM));
                            break;
                        case 5:
                            startActivity(new Intent(getActivity(),SelectAddressActivity.class));
                            break;
                        case 6:
                            // headerImg is the avatar URL that onUserInfoDataResult cached in
                            // storeHolder.
                            startActivity(new Intent(getActivity(),SettingActivity.class)
                                    .putExtra("headerImg",storeHolder.getUrl())
                            );
                            break;
                        case 7://钱包
                            startActivity(new Intent(getActivity(), MyMoneyPackageActivity.class));
                            break;
                        case 8://待付款
                            // Cases 8 to 12 open the same order screen with "item" set to 0
                            // through 4, in case order.
                            startActivity(new Intent(getActivity(),CommonOrderActivity.class).putExtra("item",0));
                            break;
                        case 9://待发货
                            startActivity(new Intent(getActivity(),CommonOrderActivity.class).putExtra("item",1));
                            break;
                        case 10://待收货
                            startActivity(new Intent(getActivity(),CommonOrderActivity.class).putExtra("item",2));
                            break;
                        case 11://待评论
                            startActivity(new Intent(getActivity(),CommonOrderActivity.class).putExtra("item",3));
                            break;
                        case 12://售后
                            startActivity(new Intent(getActivity(),CommonOrderActivity.class).putExtra("item",4));
                            break;
                        case 13:
                            startActivityForResult(new Intent(getActivity(),LoginActivity.class),USER_LOGIN);
                            break;
                        case 14:
                            startActivity(new Intent(getActivity(), PersonalCenterGeneralActivity.class));
                            break;

                        case 20:
                        case 32:
                            // userInfoBean is set only by a successful fetch, so these taps do
                            // nothing until one arrives.
                            if (userInfoBean != null) {
                                TuiGuangActivity.startTuiguangActivity(getContext(), userInfoBean);
                            }
                            break;

                        case 21:
                            WebActivity.startWebActivity(getContext(),"https://api.shop.example/user/recommend");
                            break;

                        case 22:
                            WebActivity.startWebActivity(getContext(), "https://api.shop.example/user/coupon");
                            break;

                        case 23:
                            startActivity(new Intent(getActivity(),CollectionActivity.class).putExtra("pageFlag",COLLECTION_ITEM));
                            break;
                        case 24:
                            startActivity(new Intent(getActivity(),CollectionActivity.class).putExtra("pageFlag",FOOT_PRINT_ITEM));
                            break;
                        case 25:
                            startActivity(new Intent(getActivity(),SelectAddressActivity.class));
                            break;
                        case 26:
                            startActivity(new Intent(getActivity(),SettingActivity.class)
                                    .putExtra("headerImg",storeHolder.getUrl())
                            );
                            break;

                        case 27://系统公告
                            WebActivity.startWebActivity(getContext(), "https://api.shop.example/user/affiche");
                            break;

                        case 28://转账管理
                            WebActivity.startWebActivity(getContext(),"https://api.shop.example/user/transfer");
                            break;

                        case 29:
                            if (userInfoBean != null) {
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.putExtra("pageFlag",TO_MALL);
                                // Reads caid from the body of the last successful result.
                                intent.putExtra("caid",userInfoBean.getBody().getCaid());
                                startActivity(intent);
                            }
                            break;

                        case 30:
                            WebActivity.startWebActivity(getContext(), "https://api.shop.example/user/equity");
                            break;

                        case 31:
                            WebActivity.startWebActivity(getContext(), "https://api.shop.example/wallet");
                            break;
                        case 33:
                            startActivity(new Intent(getContext(), CoupleBackActivity.class));
                            break;
                        default:
                            break;
                }
            });
        }
        containerRcy.setAdapter(adapter);
        // Runs on every initData call, whatever the login state, and the loading indicator stays
        // up until the result callback.
        presenter.getUserInfoData();
        showFragLoading();
    }

    /**
     * Last successful user-info result, null before the first one. Resetting the adapter for a
     * logged-out user does not clear it.
     */
    UserInfoBean userInfoBean;

    /**
     * Later setId calls replace earlier ones: item1 first gets 1, then 21 before it is added. Rows
     * display in add order: 20, 21, 29, 30, 22, 23, 24, 25, 26, 27, 28, 33, so tapping the second
     * row dispatches case 21.
     */
    private void initItemData() {

        data = new ArrayList<>();
        PersonalCenterItemBean item1 = new PersonalCenterItemBean();
        item1.setIco(R.mipmap.img_2);
        item1.setTitle("我的推荐");
        item1.setId(1);

        PersonalCenterItemBean item2 = new PersonalCenterItemBean();
        item2.setIco(R.mipmap.img_4);
        item2.setTitle("我的收藏");
        item2.setId(3);

        PersonalCenterItemBean item3 = new PersonalCenterItemBean();
        item3.setIco(R.mipmap.img_5);
        item3.setTitle("我的足迹");
        item3.setId(4);


        PersonalCenterItemBean item4 = new PersonalCenterItemBean();
        item4.setIco(R.mipmap.img_6);
        item4.setTitle("我的地址");
        item4.setId(5);

        PersonalCenterItemBean item5 = new PersonalCenterItemBean();
        item5.setIco(R.mipmap.img_7);
        item5.setTitle("账户管理");
        item5.setId(6);

        PersonalCenterItemBean item6 = new PersonalCenterItemBean();
        item6.setIco(R.mipmap.ico_jifen);
        item6.setTitle("我的积分");
        item6.setId(14);

        PersonalCenterItemBean item7 = new PersonalCenterItemBean();
        item7.setTitle("我的推广码");
        item7.setIco(R.mipmap.img_1);

        PersonalCenterItemBean item8 = new PersonalCenterItemBean();
        item8.setTitle("我的优惠券");
        item8.setIco(R.mipmap.img_3);

        PersonalCenterItemBean item9 = new PersonalCenterItemBean();
        item9.setTitle("系统公告");
        item9.setIco(R.mipmap.img_8);

        PersonalCenterItemBean item10 = new PersonalCenterItemBean();
        item10.setTitle("转账管理");
        item10.setIco(R.mipmap.img_9);

        PersonalCenterItemBean item11 = new PersonalCenterItemBean();
        item11.setTitle("365会员权益");
        item11.setIco(R.mipmap.year_huiyuan);
        item11.setId(29);

        PersonalCenterItemBean item12 = new PersonalCenterItemBean();
        item12.setTitle("创客拓店权益");
        item12.setIco(R.mipmap.chuangke_tuodian);
        item12.setId(30);

        PersonalCenterItemBean item13 = new PersonalCenterItemBean();
        item13.setTitle("用户反馈");
        item13.setIco(R.mipmap.couple_back);
        item13.setId(33);

        // These are the ids the click switch actually sees; each replaces any id set above.
        item7.setId(20);
        item1.setId(21);
        data.add(item7);
        data.add(item1);
        data.add(item11);
        data.add(item12);
        item8.setId(22);
        data.add(item8);
        item2.setId(23);
        data.add(item2);
        item3.setId(24);
        data.add(item3);
        item4.setId(25);
        data.add(item4);
        item5.setId(26);
        data.add(item5);
        item9.setId(27);
        data.add(item9);
        item10.setId(28);
        data.add(item10);
        data.add(item13);
    }

    @Override
    public void onUserInfoDataResult(boolean isSuccess, int code, UserInfoBean userInfoBean, String msg) {
        // Hidden before branching, so both success and every kind of failure clear the indicator.
        hideFragLoading();
        // Both conditions are needed: the presenter reports isSuccess true for any server reply,
        // so a reply with code 500 falls to the else branch and shows its msg.
        if(isSuccess && code == 200){
            if(userInfoBean != null){
                this.userInfoBean = userInfoBean;
                adapter.setData(userInfoBean);
                // Caches the avatar so that the SettingActivity launches in cases 6 and 26 can
                // pass it as headerImg.
                String avatar_url = userInfoBean.getBody().getAvatar_url();
                storeHolder.setUrl(avatar_url);
            }
        }else {
            // Code 40000 fails without a toast; code 0 marks a non-ValderioException failure.
            if(code != 40000){
                ToastUtils.showToast(getActivity(),msg);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Accent-colored status bar with light icons, and a white navigation bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.ffffff)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

}

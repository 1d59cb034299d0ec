/*
 * Shows the shopping cart and lets the user select items, change quantities, remove items and go
 * on to settlement. onCreateView builds the Dagger component, which supplies the presenter and
 * StoreHolder, before any view work. Each time the page becomes visible, the fragment asks the
 * presenter for the cart. The presenter's callbacks then replace or patch the shared cartBeans
 * list, and each change re-derives the select-all icon and the total label. Row callbacks store
 * the tapped position and quantity in fields, so a later quantity or delete result is applied to
 * the most recently tapped row.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.ShoppingCartAdapter;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.ShoppingCartListBean;
import valderio.com.mall.customview.CommonEmptyView;
import valderio.com.mall.holder.StoreHolder;
import valderio.com.mall.utils.DoubleOperation;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.activity.BindMobileActivity;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.SettlementActivity;

/**
 * 功能：购物车
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingCartContract.View {
    RecyclerView shoppingDetailRcy;
    @Inject
    ShoppingCartPresenter presenter;
    /**
     * Mirrors the select-all icon. It is reset to false on every load and is set to true when the
     * selected count equals the list size.
     */
    boolean isSelectAllGoods = false;
    private View inflate;
    ShoppingCartAdapter adapter;
    ImageView selectAllGoods;
    TextView totalAmount;
    TextView goSettlement;
    /**
     * Items from the latest logged-in load. Row callbacks and server results index into it by
     * adapter position. It is null before the first load and after a logged-out load.
     */
    private List<ShoppingCartListBean.BodyBean.CartBean> cartBeans;
    @Inject
    StoreHolder storeHolder;
    CommonEmptyView commonEmptyView;
    /**
     * Recounted from zero on every row toggle, and on every logged-in load before it is counted.
     */
    private int selectGoodsNum = 0;
    MainActivity activity;
    View selectAllView;
    /**
     * goodsId is set from outside through setGoodsId and cleared on every logged-in load. num
     * holds the quantity from the last row callback and is written into the item only when the
     * server accepts the change.
     */
    private String goodsId, num;
    /**
     * Row index of the last adapter callback. The quantity and delete results act on this index,
     * not on an index passed back by the presenter.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and storeHolder stay null until this injection runs, which is why
        // refreshData and setUserVisibleHint check the presenter for null.
        DaggerShoppingCartComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .shoppingCartPresenterModule(new ShoppingCartPresenterModule(this))
                .build()
                .inject(this);
        inflate = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        initData();
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        this.activity = (MainActivity) activity;
    }

    private void initData() {
        shoppingDetailRcy = $(inflate, R.id.rcy_shopping_cart);
        selectAllGoods = $(inflate, R.id.img_all_goods_select);
        selectAllView = $(inflate, R.id.view_select_all);
        totalAmount = $(inflate, R.id.tv_total_amount);
        goSettlement = $(inflate, R.id.tv_pay);
        commonEmptyView = $(inflate, R.id.com_empty_view);
        totalAmount.setText("总计: ￥" + "0.00");
        shoppingDetailRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created only once per fragment instance. If the view is rebuilt, the same
        // adapter is attached to the new RecyclerView.
        if (adapter == null) {
            // Callback types: 1 toggles a row's selection locally, 2 sends a new quantity to the
            // server, and 3 asks for confirmation and then deletes. num and position are recorded
            // for every type before the switch.
            adapter = new ShoppingCartAdapter(getActivity(), (type, position, cartId, goodsNumber) -> {
                num = goodsNumber;
                this.position = position;
                switch (type) {
                    case 1:
                        // The row's flag is flipped first, so the recount below already includes
                        // this tap.
                        cartBeans.get(position).setSelectGoods(!cartBeans.get(position).isSelectGoods());
                        if (cartBeans != null && !cartBeans.isEmpty()) {
                            // 记录选中商品的数量
                            selectGoodsNum = 0;
                            for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                                if (bean.isSelectGoods()) {
                                    selectGoodsNum++;
                                }
                            }
                            // 购物车数量与选中数量相等且不为0，则全选为true
                            if (cartBeans.size() == selectGoodsNum) {
                                isSelectAllGoods = true;
                                selectAllGoods.setImageResource(R.mipmap.ico_goods_select);
                            } else {
                                isSelectAllGoods = false;
                                selectAllGoods.setImageResource(R.mipmap.ico_goods_un_selects);
                            }
                        }
                        adapter.notifyItemChanged(position);
                        totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
                        break;
                    case 2:
                        // The item's stored number is not changed here. It is updated only in
                        // onChangeGoodsNumResult after the server replies with code 200.
                        presenter.changeGoodsNum(cartId, goodsNumber);
                        showFragLoading();
                        break;
                    case 3:
                        // Nothing is sent unless the user confirms in this alert. Confirming sends
                        // the delete and shows the loading indicator.
                        CommonErrorAlert alert = new CommonErrorAlert(getActivity(), "是否要将此商品从购物车移除?");
                        alert.setOnEmptyListener(() -> {
                            presenter.deleteGoods(cartId);
                            showFragLoading();
                        });
                        alert.show();
                        break;
                }
            });
        }
        shoppingDetailRcy.setAdapter(adapter);
        // throttleFirst ignores further taps for 500 ms after an accepted one. The tap does
        // nothing while the cart is empty or the user is logged out.
        RxView.clicks(selectAllView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (cartBeans != null && !cartBeans.isEmpty() && storeHolder.isIsLogin()) {
                isSelectAllGoods = !isSelectAllGoods;
                if (isSelectAllGoods) {
                    for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                        bean.setSelectGoods(true);
                    }
                    selectAllGoods.setImageResource(R.mipmap.ico_goods_select);
                } else {
                    for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                        bean.setSelectGoods(false);
                    }
                    selectAllGoods.setImageResource(R.mipmap.ico_goods_un_selects);
                }
                if (cartBeans != null && !cartBeans.isEmpty()) {
                    totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
                    // Every row's flag changed, so the whole list is passed to the adapter instead
                    // of notifying a single item.
                    adapter.setData(cartBeans);
                }
            }
        });
        // Collects the ids of selected items and opens SettlementActivity with them as the
        // "cartsId" extra.
        RxView.clicks(goSettlement).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (cartBeans != null && !cartBeans.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                    if (bean.isSelectGoods()) {
                        builder.append(bean.getId());
                        builder.append(",");
                    }
                }
                // Example: selected ids 12 and 15 build "12,15,". trim() leaves the comma in
                // place, so the substring below drops it to give "12,15".
                String ids = builder.toString().trim();
                if (!TextUtils.isEmpty(ids)) {
                    ids = ids.substring(0, ids.length() - 1);
                    startActivity(new Intent(getActivity(), SettlementActivity.class).putExtra("cartsId", ids));
                } else {
                    ToastUtils.showToast(getActivity(), "请选择商品");
                }
            } else {
                ToastUtils.showToast(getActivity(), "请选择商品");
            }
        });
    }

    /**
     * Reloads the cart without showing the loading indicator, unlike setUserVisibleHint.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.getShoppingCartList();
        }
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Sums number × shop_price over the selected items only, using DoubleOperation, and formats
     * the sum with getDecimals. Example: 2 × 9.90 plus 1 × 5 gives 24.8 before formatting. A null
     * or empty list returns "0.00" directly. A non-numeric number or price makes
     * Double.parseDouble throw NumberFormatException.
     */
    public String calculateTheTotalPrice(List<ShoppingCartListBean.BodyBean.CartBean> cartBeans) {
        double total = 0;
        if (cartBeans == null || cartBeans.isEmpty()) {
            return "0.00";
        }
        for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
            if (bean.isSelectGoods()) {
                String cartNum = bean.getNumber();
                String shopPrice = bean.getShop_price();
                double itemTotal = DoubleOperation.mul(Double.parseDouble(cartNum), Double.parseDouble(shopPrice));
                total = DoubleOperation.add(String.valueOf(itemTotal), String.valueOf(total));
            }
        }
        return DoubleOperation.getDecimals(total);
    }

    /**
     * On every switch to this page, the title is shown, the back icon is hidden and the cart is
     * reloaded with the loading indicator.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity != null) {
                activity.showTitleView();
                activity.showBackIco(false);
            }
            if (presenter != null) {
                presenter.getShoppingCartList();
                showFragLoading();
            }
        }
    }

    /**
     * Code 200 with a logged-in user replaces the list and selects every item by default. Code 200
     * while logged out shows the empty view and drops the list. Code 40001 opens
     * BindMobileActivity, 40000 is ignored, and any other code shows msg as a toast.
     */
    @Override
    public void onGetShoppingCartListResult(boolean success, int code, final ShoppingCartListBean shoppingCartListBean, String msg) {
        hideFragLoading();
        if (success && code == 200) {
            if (storeHolder.isIsLogin()) {
                //判断是否已经登录
                commonEmptyView.setVisibility(View.GONE);
                shoppingDetailRcy.setVisibility(View.VISIBLE);
                selectGoodsNum = 0;
                isSelectAllGoods = false;
                if (cartBeans != null && !cartBeans.isEmpty()) {
                    // The previous list object is emptied before cartBeans is pointed at the new
                    // one.
                    cartBeans.clear();
                }
                cartBeans = shoppingCartListBean.getBody().getCart();
                // A reply without an item list leaves cartBeans null, as after a logged-out load.
                if (cartBeans != null) {
                    for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                        // Every loaded item starts out selected, so after a non-empty load the
                        // count equals the size and select-all is switched on.
                        bean.setSelectGoods(true);
                    }
                }
                goodsId = "";
                if (cartBeans != null && !cartBeans.isEmpty()) {
                    // 记录选中商品的数量
                    for (ShoppingCartListBean.BodyBean.CartBean bean : cartBeans) {
                        if (bean.isSelectGoods()) {
                            selectGoodsNum++;
                        }
                    }
                    // 购物车数量与选中数量相等且不为0，则全选为true
                    if (selectGoodsNum == cartBeans.size()) {
                        isSelectAllGoods = true;
                        selectAllGoods.setImageResource(R.mipmap.ico_goods_select);
                    } else {
                        isSelectAllGoods = false;
                        selectAllGoods.setImageResource(R.mipmap.ico_goods_un_selects);
                    }
                }
                // When the reply has no item list, cartBeans is null here and the total shows
                // "0.00".
                totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
                adapter.setData(cartBeans);
            } else {
                commonEmptyView.setVisibility(View.VISIBLE);
                shoppingDetailRcy.setVisibility(View.GONE);
                isSelectAllGoods = false;
                totalAmount.setText("总计：￥0.00");
                cartBeans = null;
                selectAllGoods.setImageResource(R.mipmap.ico_goods_un_selects);
            }
        } else if (code == 40001) {
            startActivity(new Intent(getActivity(), BindMobileActivity.class));
        } else if (code != 40000) {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    /**
     * On code 200, num is written into the stored position and the total is recomputed. On any
     * other outcome, the list is left as it was and the row is rebound from it.
     */
    @Override
    public void onChangeGoodsNumResult(boolean success, int code, CommonResult commonResult, String msg) {
        hideFragLoading();
        if (success&&code==200) {
            if (cartBeans != null && !cartBeans.isEmpty()) {
                cartBeans.get(position).setNumber(num);
                adapter.notifyItemChanged(position);
                totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
            }
        } else {
            ToastUtils.showToast(getActivity(),msg);
            totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDeleteGoodsResult(boolean success, int code, CommonResult commonResult, String msg) {
        hideFragLoading();
        if (success&&code==200) {
            if (cartBeans != null && !cartBeans.isEmpty()) {
                // The item is removed by the stored position, so the rows after it shift up by one
                // index.
                cartBeans.remove(position);
                adapter.setData(cartBeans);
                // Select-all is switched off only when the last item has been removed.
                if (cartBeans.isEmpty() && isSelectAllGoods) {
                    isSelectAllGoods = false;
                    selectAllGoods.setImageResource(R.mipmap.ico_goods_un_selects);
                }
                totalAmount.setText("总计: ￥" + calculateTheTotalPrice(cartBeans));
            }
        } else {
            ToastUtils.showToast(getActivity(),msg);
        }
    }

    /**
     * Uses the accent colour for the status bar with light text, and a white navigation bar with
     * dark icons.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.ffffff)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }




}

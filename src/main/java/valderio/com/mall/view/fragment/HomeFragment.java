/*
 * Shows the home screen: a refreshable list, a search bar, a fading title bar and a
 * customer-service phone dialog. onCreateView first injects the presenter through
 * DaggerHomeComponent, then inflates the layout and calls initData, which binds views and
 * listeners and starts the first loads. The presenter reports back through the three HomeContract
 * callbacks: index data fills the adapter, contacts build the dial dialog, and goods results only
 * end the loading state. Paging state (page, num, maxPage) is shared by setUserVisibleHint and the
 * load-more listener. Shopping-cart results from the goods detail screen are forwarded to the host
 * through callBack.
 */
package valderio.com.mall.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.HomeListAdapter;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseFragment;
import valderio.com.mall.bean.ContactBeans;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.bean.HomeGoodsDetailBean;
import valderio.com.mall.customview.SearchAndShoppingView;
import valderio.com.mall.utils.KeybordIsshowListener;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.utils.functions.Action2;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;

public class HomeFragment extends BaseFragment implements HomeContract.View {

	private View view;
	SearchAndShoppingView searchAndShoppingView;


	@Inject
	HomePresenter presenter;
	RecyclerView homeListRcy;
	HomeListAdapter adapter;
	private TextView search;
	private ImageView imgMessage;
	private ImageView kefu;
	/**
	 * num is the page size sent with each goods request.
	 */
	private int num = 10;
	/**
	 * page holds the next page to request, and it is incremented after each request is issued.
	 */
	private int page = 1;
	private String goodsId;

	public static final int HOME_SEARCH_FLAG = 1002;
	public static final int HOME_PAGE_REQ = 1003;
	Action2<Integer, String> callBack;
	SmartRefreshLayout refreshLayout;
	MainActivity activity;
	private LinearLayout container_title;
	private List<HomeGoodsDetailBean.BodyBean.AdvlistBean> datas;
	private AlertDialog alertDialog;
	/**
	 * onLoadMore stops requesting once page exceeds this value.
	 */
	private int maxPage = 1;

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Injection must happen before initData, because initData calls the presenter directly;
		// without it, presenter would be null there.
		DaggerHomeComponent.builder().appComponent(BaseAppContext.getAppComponent())
				.homePresenterModule(new HomePresenterModule(this))
				.build().inject(this);
		view = inflater.inflate(R.layout.fragment_home, container, false);
		initData();
		return view;
	}

	public void setCallBack(Action2<Integer, String> callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity, or this cast throws ClassCastException.
		this.activity = (MainActivity) activity;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only runs on becoming visible. The hint can arrive before onCreateView, which is why
		// activity, datas and presenter are each null-checked.
		if (!isVisibleToUser) {
			return;
		}
		if ((activity != null)) {
			activity.hideTitleView();
		}
		if ((datas != null) && (!datas.isEmpty())) {
			datas.clear();
		}
		if (presenter != null) {
			// Restarts paging. For example, page becomes 1, page 1 is requested with 10 items, and
			// page is left at 2 for the next load-more.
			page = 1;
			presenter.getGoodsLiseData(page++, num);
		}

	}

	private void initData() {
		container_title = $(view, R.id.container_title);
		kefu = $(view, R.id.kefu);
		kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View view) {
				// The dialog exists only after a successful contacts result, so tapping earlier
				// does nothing.
				if (alertDialog != null) {
					alertDialog.show();
				}
			}
		});
		imgMessage = $(view, R.id.img_tips);
		search = $(view, R.id.tv_search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View view) {
				startActivity(new Intent(getContext(), GoodsListActivity.class));
			}
		});
		homeListRcy = $(view, R.id.rcy_home);
		searchAndShoppingView = $(view, R.id.view_search_v);

		refreshLayout = $(view, R.id.smart_refresh_lyt);
		datas = new ArrayList<>();
		homeListRcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		if (adapter == null) {
			// A comma in the id string means several goods. For example, "12,15" opens the goods
			// list, while "12" opens the detail screen for a result under HOME_PAGE_REQ.
			adapter = new HomeListAdapter(getActivity(), goodsIds -> {
				if (goodsIds.contains(",")) {
					startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("goodsId", goodsIds));
				} else {
					startActivityForResult(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("goodsId", goodsIds), HOME_PAGE_REQ);
				}
			});
		}
		searchAndShoppingView.setCallBack((status, searchStr) -> {
			// Only status 1 starts a keyword search. The search screen gets the HOME_SEARCH_FLAG
			// page flag so it can tell the request came from home.
			if (status == 1) {
				startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("keywords", searchStr).putExtra("pageFlag", HOME_SEARCH_FLAG));
			}
		});


		KeybordIsshowListener.setListener(getActivity(), new KeybordIsshowListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {

			}

			@Override
			public void keyBoardHide(int height) {
				// Hiding the soft keyboard also cancels the search view.
				searchAndShoppingView.clickCancelBtn();
			}
		});

		refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		// Load-more is turned off, so only pull-to-refresh fires from this layout unless it is
		// enabled again elsewhere.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				// With page 2 and maxPage 1, this shows a no-more-data toast and ends the
				// load-more animation without making a request.
				if (page > maxPage) {
					ToastUtils.showToast(getActivity(), "没有更多数据了");
					refreshlayout.finishLoadMore();
				} else {
					// The request uses the current page, and page is then incremented so the next
					// load-more asks for the following page.
					presenter.getGoodsLiseData(page, num);
					showFragLoading();
					page++;
				}


			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// A refresh reloads only the index data; onIndexDetailDataResult ends the refresh
				// animation.
				showFragLoading();
				presenter.getIndexDetailData();
			}
		});
		homeListRcy.setAdapter(adapter);
		if ((activity != null)) {
			activity.hideTitleView();
		}
		// Every scroll step recomputes the title bar's opacity from the first item's position.
		homeListRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				changeTile(recyclerView, dy);
			}
		});

		// The first load requests index data and contacts. Only the index result hides the loading
		// indicator.
		presenter.getIndexDetailData();
		showFragLoading();
		presenter.getContacts();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks resultCode, not requestCode. If the result carries no data, the goodsId from
		// an earlier result is forwarded. callBack must have been set through setCallBack before
		// this runs.
		if (resultCode == GoodsDetailActivity.GO_SHOPPING_CART_REQ) {
			if (data != null) {
				goodsId = data.getStringExtra("goodsId");
			}
			callBack.call(GoodsDetailActivity.GO_SHOPPING_CART_REQ, goodsId);
		}
	}

	@Override
	public void onIndexDetailDataResult(boolean isSuccess, int code, HomeBeans beans, String message) {
		// Loading and the refresh animation end on both success and failure. The adapter is
		// updated only for a success with code 200; otherwise the message is shown as a toast.
		hideFragLoading();
		refreshLayout.finishRefresh();
		if (isSuccess && code == 200) {
			adapter.setData(beans);
		} else {
			ToastUtils.showToast(getActivity(), message);
		}
	}

	@Override
	public void onGoodsLiseDataResult(boolean isSuccess, int code, HomeGoodsDetailBean bean, String message) {
		// Only hides the loading indicator that load-more or visibility requests turned on.
		hideFragLoading();
	}

	@Override
	public void onContanctsResult(boolean isSuccess, int code, ContactBeans beans, String message) {
		if (isSuccess && code == 200) {

			// The body must hold at least two numbers: the first is shown and dialled as the
			// mobile, the second as the phone. A shorter body makes items[1] throw
			// ArrayIndexOutOfBoundsException.
			String[] items = new String[beans.getBody().size()];
			beans.getBody().toArray(items);
			View view = View.inflate(getContext(), R.layout.dialog_dianhua, null);
			TextView mobileText = view.findViewById(R.id.tv_shouji);
			TextView phoneText = view.findViewById(R.id.tv_dianhua);
			mobileText.setText(items[0]);
			phoneText.setText(items[1]);
			view.findViewById(R.id.liner_mobile).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View view) {
					Uri data = Uri.parse("tel:" + items[0]);
					Intent intent = new Intent(Intent.ACTION_DIAL, data);
					startActivity(intent);
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
				}
			});
			view.findViewById(R.id.liner_phone).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View view) {
					Uri data = Uri.parse("tel:" + items[1]);
					Intent intent = new Intent(Intent.ACTION_DIAL, data);
					startActivity(intent);
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
				}
			});
			// Each successful result builds a new dialog that replaces the previous one, and the
			// kefu button shows it.
			alertDialog = new AlertDialog.Builder(getContext()).setView(view).create();
		}


	}

	/**
	 * Fades the title in as the first item scrolls up. The opacity is -top/100: a top of 0 gives
	 * 0, fully transparent; a top of -50 gives 0.5; a top of -100 gives 1. Once the first item is
	 * off screen, the title stays fully opaque.
	 */
	private void changeTile(RecyclerView recyclerView, int dy) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		//获取第一个可见view的位置
		int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
		if (firstItemPosition == 0) {
			View view = layoutManager.findViewByPosition(0);
			int top = view.getTop();
			float alpha = (float) -top / 100;
			container_title.setAlpha(alpha);
		} else {
			container_title.setAlpha(1);
		}

	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();

		// Uses light status-bar text and dark navigation-bar icons over the navigation bar colour
		// resource.
		ImmersionBar.with(this)
				.statusBarDarkFont(false)
				.navigationBarColor(R.color.ffffff)
				.navigationBarDarkIcon(true)
				.init();
	}
}

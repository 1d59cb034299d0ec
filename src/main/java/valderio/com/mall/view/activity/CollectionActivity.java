/*
 * Shows either the user's collection or footprint list in a two-column grid, chosen by the
 * pageFlag intent extra. After injection it asks CollectionPresenter for a page of the chosen list
 * and fills CollectionAdapter when onCollectionDataResult reports success. Tapping an item's
 * delete action opens a confirmation alert, and confirming calls deleteCollectionData. A
 * successful delete reloads the collection list and shows a toast.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.adapter.CollectionAdapter;
import valderio.com.mall.alert.CommonErrorAlert;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CollectionBean;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.utils.ToastUtils;
import valderio.com.mall.view.fragment.PersonalCenterFragment;

public class CollectionActivity extends BaseTitleActivity implements CollectionContract.View {

    @Inject
    CollectionPresenter presenter;

    RecyclerView collectionRcy;

    /**
     * The page number sent with every load. This class never changes it from 1.
     */
    private int page = 1;

    CollectionAdapter adapter;

    private int pageFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        DaggerCollectionComponent.builder()
                .appComponent(BaseAppContext.getAppComponent())
                .collectionPresenterModule(new CollectionPresenterModule(this))
                .build()
                .inject(this);
        // A missing extra defaults to -1. Any value other than
        // PersonalCenterFragment.COLLECTION_ITEM selects footprint mode, for both the title and
        // the data loaded.
        pageFlag = getIntent().getIntExtra("pageFlag", -1);
        if (pageFlag == PersonalCenterFragment.COLLECTION_ITEM) {
            setTitle("我的收藏");
        } else {
            setTitle("我的足迹");
        }
        initData();
    }

    private void initData() {
        collectionRcy = $(R.id.rcy_collection_detail);
        collectionRcy.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is created once and receives the item's collection id. The delete request is
        // sent only after the user confirms in the alert.
        if (adapter == null) {
            adapter = new CollectionAdapter(this, collectionId -> {
                CommonErrorAlert commonErrorAlert = new CommonErrorAlert(this, "是否取消收藏?");
                commonErrorAlert.setOnEmptyListener(() -> {
                    presenter.deleteCollectionData(collectionId);
                    showLoading();
                });
                commonErrorAlert.show();
            });
        }
        collectionRcy.setAdapter(adapter);
        // The same pageFlag test as in onCreate picks which presenter call loads the list. Both
        // branches show a loading indicator that the result callbacks hide.
        if (pageFlag == PersonalCenterFragment.COLLECTION_ITEM) {
            presenter.getCollectionData(page);
            showLoading();
        } else {
            presenter.getFootPrintData(page);
            showLoading();
        }
    }

    @Override
    public void onCollectionDataResult(boolean success, int code, CollectionBean bean, String msg) {
        hideLoading();
        if (success && code == 200) {
            List<CollectionBean.BodyBean.DataBean> collectionList = bean.getBody().getData();
            // On failure this branch is skipped, so the adapter keeps whatever list it already
            // held.
            adapter.setData(collectionList, pageFlag);
        }
    }

    @Override
    public void onDeleteCollectionDataResult(boolean success, int code, CommonResult result, String msg) {
        hideLoading();
        // After a successful delete, the collection list is fetched again for the same page so the
        // grid reflects the server's current data.
        if (success && code == 200) {
            presenter.getCollectionData(page);
            ToastUtils.showToast(this, "删除成功");
        }
    }
}

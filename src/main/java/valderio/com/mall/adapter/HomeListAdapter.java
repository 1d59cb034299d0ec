/*
 * Lays out the home page as one RecyclerView with a header row, then one row per hot_recommend
 * goods entry, then a footer row when today_special has entries. getItemCount and getItemViewType
 * share the same arithmetic: position 0 is the header, the last position is the footer when
 * present, and each position in between shows hot_recommend entry position - 1. The header binds a
 * banner, a category grid and an advert image grid from the advert lists, and the same url_type
 * switch sends each advert tap to a web page, a goods list, goods detail or the mall tab. setData
 * must supply a HomeBeans before rows are bound, as every bind reads data.getBody().
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.bean.ImageBeans;
import valderio.com.mall.bean.IndexBean;
import valderio.com.mall.entity.GlideImageLoaderEntity;
import valderio.com.mall.utils.ImageLoadUtils;
import valderio.com.mall.utils.functions.Action1;
import valderio.com.mall.view.activity.GoodsDetailActivity;
import valderio.com.mall.view.activity.GoodsListActivity;
import valderio.com.mall.view.activity.MainActivity;
import valderio.com.mall.view.activity.WebActivity;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sent as the pageFlag extra, together with a caid, when an advert or category opens
     * MainActivity on the mall tab.
     */
    public static final int TO_MALL = 9001;
    private List<IndexBean.BodyBean.AdvList1Bean> advList1;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * HEAD_VIEW and ITEM_VIEW as a footer.
     */
    private static final int HEAD_VIEW = 1;
    private static final int ITEM_VIEW = 2;
    private static final int FOOT_VIEW = 3;

    private Context context;
    private HomeBeans data;
    /**
     * Banner picture urls, cleared and refilled on each header bind and handed to the banner.
     */
    private List<String> images = new ArrayList<>();
    private Action1<String> callBack;
    private IndexBean indexBean;

    public HomeListAdapter(Context context, Action1<String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Replaces the whole home payload; notifyDataSetChanged makes the RecyclerView recount and
     * rebind, and the footer gets a new holder because none are pooled.
     */
    public void setData(HomeBeans data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A footer is built from the today_special list of its time, so the pool keeps none: after
     * setData the footer row gets a new holder, built from the new list.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(FOOT_VIEW, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A FootViewHolder is created only when getItemViewType returned FOOT_VIEW, which requires
        // a non-empty today_special, so its constructor can read that list.
        if (viewType == HEAD_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_head_view, viewGroup, false);
            return new HeadViewHolder(view);
        } else if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_today_goods_home, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycle, viewGroup, false);
            return new FootViewHolder(view);
        }

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_VIEW;
        } else {
            // Example: with 5 hot_recommend entries and a non-empty today_special, getItemCount is
            // 7, so position 6 is the footer and positions 1 to 5 are items; without today_special
            // the count is 6 and position 5 is an item.
            if (data != null &&
                    data.getBody().getToday_special() != null &&
                    !data.getBody().getToday_special().isEmpty()) {
                if (position == getItemCount() - 1)
                    return FOOT_VIEW;
            }
            return ITEM_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The type is recomputed from the position with the rules of getItemViewType, so it
        // matches the holder created for this position while data is unchanged.
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_VIEW) {

            ViewHolder holder = (ViewHolder) viewHolder;

            // Position 0 is the header, so an item row shows hot_recommend entry position - 1.
            final HomeBeans.BodyBean.HotRecommendBean bean = data.getBody().getHot_recommend().get(position - 1);

            holder.goodsName.setText(String.valueOf(bean.getTitle()));
            // The price string is shown as given after a yuan sign, with no numeric parsing or
            // formatting.
            holder.goodsPrice.setText("¥"+(bean.getShop_price()));
            ImageLoadUtils.loadRound(holder.goodsImg, bean.getPic(), 16);
            // The buy-now label and the picture both open goods detail for the bean captured at
            // bind time.
            holder.tvBuynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoodsDetailActivity.startGoodsDiatilsActivity(context,bean.getGoods_id());
                }
            });
            holder.goodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.startGoodsDiatilsActivity(context,bean.getGoods_id());
                }
            });

        } else if (itemViewType == HEAD_VIEW) {
            final HeadViewHolder headHolder = (HeadViewHolder) viewHolder;
            // advList2 is a single advert object rather than a list; its picture fills the one
            // image above the banner's listeners.
            ImageLoadUtils.load(headHolder.mImgBaokuan, data.getBody().getAdvList2().getPic());
            headHolder.mImgBaokuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // url_type picks the destination: 0 opens a web page, 1 the goods list, 2
                    // goods detail, 3 MainActivity on the mall tab for the advert's caid; any
                    // other value does nothing. The advert is read from data at tap time, not at
                    // bind time.
                    int urlType = data.getBody().getAdvList2().getUrl_type();

                    HomeBeans.BodyBean.AdvList2Bean advList2Bean = data.getBody().getAdvList2();
                    if (urlType == 0) {
                        // An empty url opens nothing; a url without "http" in it is treated as a
                        // path and appended to a fixed host before opening.
                        if (!TextUtils.isEmpty(advList2Bean.getUrl())) {
                            if(advList2Bean.getUrl().contains("http")){
                                WebActivity.startWebActivity(context,advList2Bean.getUrl());
                            }else {
                                WebActivity.startWebActivity(context,"http://api.mall.example"+advList2Bean.getUrl());
                            }
                        }
                    } else if (urlType == 1) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("goodsId", advList2Bean.getGoods_id());
                        context.startActivity(intent);
                    } else if (urlType == 2) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", advList2Bean.getGoods_id());
                        context.startActivity(intent);
                    } else if (urlType == 3) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("pageFlag", TO_MALL);
                        intent.putExtra("caid", advList2Bean.getCaid());
                        context.startActivity(intent);
                    }

                }
            });
            // Clearing first keeps repeated header binds from appending the same pictures again.
            if (this.images != null) {
                this.images.clear();
            }

            final List<HomeBeans.BodyBean.AdvList1Bean> bannerlist = data.getBody().getAdvList1();
            // Pictures are added in list order, so the banner's click position indexes bannerlist
            // directly.
            for (HomeBeans.BodyBean.AdvList1Bean bannerBean : bannerlist) {

                images.add(bannerBean.getPic());
            }


            // The banner is reconfigured with its loader, a 2000 ms autoplay delay, the picture
            // list and the click handler, then restarted on every header bind.
            headHolder.mBanner.setImageLoader(new GlideImageLoaderEntity())
                    .isAutoPlay(true).setDelayTime(2000).setImages(this.images)

                    .setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // Type 0 here checks only for a null url, so an empty url opens the host
                    // prefix alone; the other types follow the header advert's mapping.
                    if (bannerlist != null && !bannerlist.isEmpty()) {
                        int type = bannerlist.get(position).getUrl_type();

                        HomeBeans.BodyBean.AdvList1Bean advList1Bean = bannerlist.get(position);
                        if (type == 0) {
                            if (advList1Bean.getUrl() != null) {
                                if(advList1Bean.getUrl().contains("http")){
                                    WebActivity.startWebActivity(context,advList1Bean.getUrl());
                                }else {
                                    WebActivity.startWebActivity(context,"http://api.mall.example"+advList1Bean.getUrl());
                                }
                            }
                        } else if (type == 1) {
                            Intent intent = new Intent(context, GoodsListActivity.class);
                            intent.putExtra("goodsId", advList1Bean.getGoods_id());
                            context.startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", advList1Bean.getGoods_id());
                            context.startActivity(intent);
                        } else if (type == 3) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("pageFlag", TO_MALL);
                            intent.putExtra("caid", advList1Bean.getCaid());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            headHolder.mBanner.start();
            // The category and image grid adapters are created once in HeadViewHolder's
            // constructor, so these casts hold for every header holder and only their data is
            // replaced here.
            final ImageTextViewAdpter imageTextViewAdpter = (ImageTextViewAdpter) headHolder.mRecyclerview.getAdapter();
            imageTextViewAdpter.setData(data.getBody().getCate());
            // A category tap opens MainActivity on the mall tab with that category's caid, as a
            // url_type 3 advert does.
            imageTextViewAdpter.setLienter(new ImageTextViewAdpter.OnItemClickLienter() {
                @Override
                public void onclick(String caid) {

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("caid", caid);

                    intent.putExtra("pageFlag", TO_MALL);
                    context.startActivity(intent);
                }
            });
            ImageApdter imageApdter = (ImageApdter) headHolder.recyclerViewImag.getAdapter();
            // advList3 and advList4 are flattened into one list, advList3 first; with 2 entries in
            // each, positions 0 and 1 come from advList3 and 2 and 3 from advList4, so the span
            // rule in HeadViewHolder gives the first two advList3 entries half a row each.
            List<ImageBeans> list = new ArrayList<>();
            List<HomeBeans.BodyBean.AdvList3Bean> advList3 = data.getBody().getAdvList3();
            List<HomeBeans.BodyBean.AdvList4Bean> advList4 = data.getBody().getAdvList4();
            for (HomeBeans.BodyBean.AdvList3Bean adv3 : advList3) {
                ImageBeans beans = new ImageBeans();
                beans.setImg(adv3.getPic());
                beans.setType(adv3.getUrl_type());
                beans.setCaid(adv3.getCaid());
                beans.setGoodsid(adv3.getGoods_id());
                beans.setUrl(adv3.getUrl());
                list.add(beans);
            }
            for (HomeBeans.BodyBean.AdvList4Bean adv4 : advList4) {
                ImageBeans beans = new ImageBeans();
                beans.setImg(adv4.getPic());
                beans.setType(adv4.getUrl_type());
                beans.setCaid(adv4.getCaid());
                beans.setGoodsid(adv4.getGoods_id());
                beans.setUrl(adv4.getUrl());
                list.add(beans);
            }
            imageApdter.setData(list);
            // Grid taps use the same url_type mapping as the single header advert, including the
            // empty-url check for type 0.
            imageApdter.setListener(new ImageApdter.OnItemClickListener() {
                @Override
                public void onClick(ImageBeans imageBeans) {

                    int type = imageBeans.getType();
                    if (type == 0) {
                        if (!TextUtils.isEmpty(imageBeans.getUrl())) {
                            if(imageBeans.getUrl().contains("http")){
                                WebActivity.startWebActivity(context,imageBeans.getUrl());
                            }else {
                                WebActivity.startWebActivity(context,"http://api.mall.example"+imageBeans.getUrl());
                            }

                        }
                    } else if (type == 1) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("goodsId", imageBeans.getGoodsid());
                        context.startActivity(intent);
                    } else if (type == 2) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", imageBeans.getGoodsid());
                        context.startActivity(intent);
                    } else if (type == 3) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("pageFlag", TO_MALL);
                        intent.putExtra("caid", imageBeans.getCaid());
                        context.startActivity(intent);
                    }


                }
            });
        } else if (itemViewType == FOOT_VIEW) {
            // Footer content is built in FootViewHolder's constructor, and a footer holder is never
            // reused for new data (see onAttachedToRecyclerView), so nothing is rebound here.
            FootViewHolder holder = (FootViewHolder) viewHolder;
        }
    }

    /**
     * Header plus hot_recommend rows, plus one footer when today_special is non-empty; a missing
     * body or hot_recommend gives zero rows, so nothing is bound before setData.
     */
    @Override
    public int getItemCount() {
        if (data == null || data.getBody() == null || data.getBody().getHot_recommend() == null)
            return 0;
        else if (data.getBody().getToday_special() != null && !data.getBody().getToday_special().isEmpty()) {
            return data.getBody().getHot_recommend().size() + 2;
        } else {
            return data.getBody().getHot_recommend().size() + 1;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView goodsInfo;
        TextView goodsMartPrice;
        TextView goodsPrice;
        Button btBuynow;
        TextView tvBuynow;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.img_goods_img);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsInfo = itemView.findViewById(R.id.tv_goods_info);
            goodsMartPrice = itemView.findViewById(R.id.tv_mart_price);
            goodsPrice = itemView.findViewById(R.id.tv_price);
            btBuynow = itemView.findViewById(R.id.bt_buynow);
            tvBuynow = itemView.findViewById(R.id.tv_buy_now);

        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView mTvToday;
        public Banner mBanner;
        public RecyclerView mRecyclerview;
        public RecyclerView recyclerViewImag;
        public ImageView mImgBaokuan;

        public HeadViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.mBanner = rootView.findViewById(R.id.banner);
            this.mRecyclerview = rootView.findViewById(R.id.recyclerview);
            this.mImgBaokuan = rootView.findViewById(R.id.img_baokuan);
            this.mTvToday = rootView.findViewById(R.id.tv_today);
            this.recyclerViewImag = rootView.findViewById(R.id.recyclerview_imags);
            // The category grid has four equal columns.
            mRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
            // The advert grid has four spans; the lookup makes positions 0 and 1 two spans wide
            // each, filling the first row, and every later position one span, four to a row.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            //跨度
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 2) {
                        return gridLayoutManager.getSpanCount() / 2;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerViewImag.setLayoutManager(gridLayoutManager);
            // Adapters are attached once here, and onBindViewHolder reaches them again through
            // getAdapter.
            mRecyclerview.setAdapter(new ImageTextViewAdpter(context));
            recyclerViewImag.setAdapter(new ImageApdter(context));

        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView mImgImg;
        public TabLayout mTabTime;
        public RecyclerView mRecyclerview;

        /**
         * Created only when today_special is non-empty, which is why data can be read here. The
         * tabs and goods list are filled once per holder, from the list as it was at creation;
         * after setData a new holder is created.
         */
        public FootViewHolder(View rootView) {
            super(rootView);


            this.rootView = rootView;
            this.mImgImg = rootView.findViewById(R.id.img_img);
            this.mTabTime = rootView.findViewById(R.id.tab_time);
            this.mRecyclerview = rootView.findViewById(R.id.recyclerview);

            mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            // The goods list uses a BaseQuickAdapter, whose item click listener supplies the
            // tapped position within its current list.
            final TodaySpecialApdter apdter = new TodaySpecialApdter(R.layout.item_home_list_view);
            mRecyclerview.setAdapter(apdter);
            apdter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem reads the adapter's current list, so after a tab switch a tap
                    // resolves to the goods now shown.
                    HomeBeans.BodyBean.TodaySpecialBean.GoodsBean item = apdter.getItem(position);
                    GoodsDetailActivity.startGoodsDiatilsActivity(context, item.getGoods_id());
                }
            });

            //设置tabsilayout
            final List<HomeBeans.BodyBean.TodaySpecialBean> list = data.getBody().getToday_special();
            // The first slot's goods are loaded directly because the tab selection listener is
            // registered only after all tabs have been added.
            if (!list.isEmpty())
                apdter.setNewData(list.get(0).getGoods());
            //动态的插入tab
            for (HomeBeans.BodyBean.TodaySpecialBean todaySpecialBean : list) {
                // Each today_special entry becomes one tab, in list order, so a tab's position
                // equals its list index.
                String time = todaySpecialBean.getTime();
                String statusName = todaySpecialBean.getStatus_name();
                //获取自定义的布局
                View view = LayoutInflater.from(context).inflate(R.layout.item_time_textview, null);
                TextView textTop = view.findViewById(R.id.tv_top);
                TextView textBottom = view.findViewById(R.id.tv_bottom);

                textTop.setText(time);
                textBottom.setText(statusName);

                TabLayout.Tab tab = mTabTime.newTab();
                tab.setCustomView(view);
                mTabTime.addTab(tab);
            }

            //给他设置点击事件

            mTabTime.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab position indexes the list captured in the constructor, e.g. selecting
                    // tab 2 shows the goods of today_special entry 2.
                    int position = tab.getPosition();
                    apdter.setNewData(list.get(position).getGoods());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        }
    }


}

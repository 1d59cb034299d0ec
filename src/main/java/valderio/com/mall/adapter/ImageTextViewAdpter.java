/*
 * Shows a list of categories as icon-and-title rows and reports which category was tapped. The
 * owner builds it with a Context, hands in the list through setData and may register an
 * OnItemClickLienter. Each bind loads the item's pic into the icon through ImageLoadUtils and sets
 * the title. It also wires a tap that sends the item's caid to the listener when one is set.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.HomeBeans;
import valderio.com.mall.utils.ImageLoadUtils;

public class ImageTextViewAdpter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held as given, not copied; null until setData is called, and getItemCount then reports zero
     * rows.
     */
    private List<HomeBeans.BodyBean.CateBean> data;

    public void setData(List<HomeBeans.BodyBean.CateBean> data) {
        this.data = data;
        // Rebinds every row, since no record is kept of which items changed.
        notifyDataSetChanged();
    }


    public interface OnItemClickLienter {
        void onclick(String caid);
    }

    /**
     * May stay null; taps are then ignored rather than failing.
     */
    private OnItemClickLienter lienter;

    public void setLienter(OnItemClickLienter lienter) {
        this.lienter = lienter;
    }

    public ImageTextViewAdpter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iamge_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewholder = (ViewHolder) holder;
        // cateBean is captured by the click handler below, so a tap reports the caid of the item
        // bound here, even after the holder is reused.
        final HomeBeans.BodyBean.CateBean cateBean = data.get(position);
        ImageLoadUtils.load(viewholder.mImgIco, cateBean.getPic());
        viewholder.mTvName.setText(cateBean.getTitle());
        viewholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lienter!=null) {
                    lienter.onclick(cateBean.getCaid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return data == null ? 0 : data.size();
    }


    /**
     * Looks up the icon and title views once per inflated row, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView mImgIco;
        public TextView mTvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            mImgIco = rootView.findViewById(R.id.img_ico);
            mTvName = rootView.findViewById(R.id.tv_name);
        }
    }
}

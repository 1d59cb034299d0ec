/*
 * Lists the SKU attribute groups, each row showing the group name and its options as clickable
 * labels. A label tap records the chosen index on that group's SkuBean and passes the option's
 * picture URL to the OnImageSelect listener. The caller reads the choices back from getList.
 */
package valderio.com.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.SkuBean;

public class SkuAdpter extends RecyclerView.Adapter {

    private List<SkuBean> list;


    public List<SkuBean> getList() {
        return list;
    }

    public void setOnImageSelect(SkuAdpter.OnImageSelect onImageSelect) {
        this.onImageSelect = onImageSelect;
    }

    private SkuAdpter.OnImageSelect onImageSelect;

    public void setList(List<SkuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvSkuName.setText(list.get(position).getName());
        // The labels are the group's child options, captioned by each ChildBean's name; the
        // provider's position parameter shadows the row position.
        viewHolder.mLabs.setLabels(list.get(position).getChild(), new LabelsView.LabelTextProvider<SkuBean.ChildBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SkuBean.ChildBean data) {
                return data.getName();
            }
        });
        viewHolder.mLabs.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int labelPosition) {
                SkuBean.ChildBean bean = (SkuBean.ChildBean) data;
                // The selection is written into the shared list at the row position captured at
                // bind, so getList returns it. setList's full rebind keeps that position current.
                list.get(position).setPosition(labelPosition);
                if (onImageSelect != null)
                    onImageSelect.showImage(bean.getPic_url());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet shows no rows.
        if (list == null) return 0;
        return list.size();

    }

    public interface OnImageSelect {
        public void showImage(String url);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView mTvSkuName;
        public LabelsView mLabs;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.mTvSkuName = view.findViewById(R.id.tv_sku_name);
            this.mLabs = view.findViewById(R.id.labs);
        }
    }
}

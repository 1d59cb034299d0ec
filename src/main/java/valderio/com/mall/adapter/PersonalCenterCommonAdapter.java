/*
 * Shows a flat list of earnings entries, each with a note, a creation time and an amount. setData
 * replaces the whole list and rebinds every row, and a null list shows no rows. The amount's
 * colour comes from the entry's is_dj value, and the colours are reapplied on every bind, so
 * recycled rows never keep a stale colour.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.PersonaCenterTodayEarningsBean;

public class PersonalCenterCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PersonaCenterTodayEarningsBean.BodyBean.ItemsBean> data;

    public PersonalCenterCommonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<PersonaCenterTodayEarningsBean.BodyBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setData is first called, data is null and the list is empty.
        return data == null ? 0 : data.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_center_common_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).itemName.setText(data.get(position).getNote());
        ((MyViewHolder) holder).createDate.setText(data.get(position).getCreate_time());
        ((MyViewHolder) holder).money.setText(data.get(position).getCmoney());
        // Only is_dj exactly "0" picks the c38ca9b colour. Null, empty or any other value, such as
        // "1", picks ff2150. The emptiness check runs first, so equals is never called on null.
        if (TextUtils.isEmpty(data.get(position).getIs_dj()) || !data.get(position).getIs_dj().equals("0")) {
            ((MyViewHolder) holder).money.setTextColor(mContext.getResources().getColor(R.color.ff2150));
        } else {
            ((MyViewHolder) holder).money.setTextColor(mContext.getResources().getColor(R.color.c38ca9b));
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView itemName;
        TextView createDate;
        TextView money;

        private MyViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.tv_item_name);
            createDate = itemView.findViewById(R.id.tv_date);
            money = itemView.findViewById(R.id.tv_money);
        }
    }
}

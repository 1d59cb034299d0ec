/*
 * Lists the tracking steps of a shipment, drawing the first entry in a header layout and the rest
 * in a center layout. getItemViewType picks the type from the position alone, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the holder to the
 * matching class and fills in the status description and date. Both holder classes look up the
 * same two view ids, so only the layout differs between the two kinds of row.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.LogisticsInfoBean;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LogisticsInfoBean.BodyBean.InfoBean> data;

    private Context context;

    /**
     * View-type codes from getItemViewType; they are only compared with each other, so any two
     * distinct values work.
     */
    private static final int HEADER_ITEM = 1;
    private static final int CENTER_ITEM = 2;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LogisticsInfoBean.BodyBean.InfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The casts in onBindViewHolder rely on this choice: HEADER_ITEM gets a HeadHolder and
        // every other type gets a ViewHolder.
        return viewType == HEADER_ITEM
                ? new HeadHolder(LayoutInflater.from(context).
                inflate(R.layout.item_logistics_detail_header, parent, false))
                : new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_logistics_detail_center, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogisticsInfoBean.BodyBean.InfoBean bean;
        // Both branches fill the same fields; they are split only because the two holder classes
        // differ.
        if (getItemViewType(position) == HEADER_ITEM) {
            bean = data.get(position);
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.logisticsInfo.setText(bean.getStatusDescription());
            headHolder.date.setText(bean.getDate());
        } else {
            bean = data.get(position);
            ViewHolder viewHolder= (ViewHolder) holder;
            viewHolder.logisticsInfo.setText(bean.getStatusDescription());
            viewHolder.date.setText(bean.getDate());
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, shows as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; in a list of three entries, positions 1 and 2 use the
        // center layout.
        return position == 0 ? HEADER_ITEM : CENTER_ITEM;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView logisticsInfo;

        TextView date;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            logisticsInfo = itemView.findViewById(R.id.tv_logistics_info);
            date = itemView.findViewById(R.id.tv_time);
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        TextView logisticsInfo;

        TextView date;

        HeadHolder(@NonNull View itemView) {
            super(itemView);
           logisticsInfo=itemView.findViewById(R.id.tv_logistics_info);
           date=itemView.findViewById(R.id.tv_time);
        }
    }
}

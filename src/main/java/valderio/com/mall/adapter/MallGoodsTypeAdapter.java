/*
 * Shows goods categories as a single-selection list: the row at currentSelect is drawn in
 * colorAccent, and the others in c333333. Tapping a row moves the selection there, redraws all
 * rows and passes the row's position, caid, name and sub-category list to the listener.
 * setCurrentSelect moves the highlight without calling the listener. ViewHolder.autoClick fires a
 * row's tap from code.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.MallGoodsTypeBean;

public class MallGoodsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of the highlighted row, starting at the first row. It is not checked against the list
     * size, so a value outside it highlights nothing.
     */
    private int currentSelect = 0;

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        // A full redraw is needed because both the old and the new highlighted rows must change
        // color.
        notifyDataSetChanged();
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public interface OnCateClickListener {
        void click(int position, String caid,String name, List<MallGoodsTypeBean.BodyBean.SonBean> sonBean);
    }

    private Context context;

    private OnCateClickListener listener;

    public void setListener(OnCateClickListener listener) {
        this.listener = listener;
    }

    private List<MallGoodsTypeBean.BodyBean> data;

    /**
     * Returns the stored list itself, so changes made by the caller show up on the next bind.
     */
    public List<MallGoodsTypeBean.BodyBean> getData() {
        return data;
    }

    public void setData(List<MallGoodsTypeBean.BodyBean> data) {

        this.data = data;

        notifyDataSetChanged();
    }

    public MallGoodsTypeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_type_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches set a color because holders are reused; without the else, a recycled row
        // would keep the accent color.
        if (currentSelect == position) {
            viewHolder.typeName.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            viewHolder.typeName.setTextColor(context.getResources().getColor(R.color.c333333));
        }
        viewHolder.typeName.setText(data.get(position).getName());
        viewHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The selection moves only when a listener is set; with no listener, a tap
                    // leaves the highlight where it was.
                    currentSelect = position;
                    notifyDataSetChanged();
                    // position is the value captured at bind time, so the caid, name and son list
                    // all come from the item bound to this row.
                    listener.click(position,data.get(position).getCaid(),data.get(position).getName(),data.get(position).getSon());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        ConstraintLayout containerView;
        View line;
        View line1;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.view_line);
            typeName = itemView.findViewById(R.id.tv_type_name);
            containerView = itemView.findViewById(R.id.container_view);
            line1=itemView.findViewById(R.id.view_line1);
        }

        /**
         * Runs the click handler set in onBindViewHolder, so it only has an effect after the row
         * has been bound, and only when a listener is set.
         */
        public void autoClick(){
            containerView.performClick();
        }
    }
}

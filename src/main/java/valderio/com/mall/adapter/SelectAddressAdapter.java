/*
 * Lists the user's saved addresses. Each row shows the name, phone number, a joined address line
 * and the default marker. Row actions go out through one Action2 callback as an action code and a
 * row position: 1 edit, 2 delete, 3 tap on the default marker, 4 tap on the row. The callback gets
 * only the position, so the receiver must look it up in the same list last passed to setData.
 */
package valderio.com.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.SelectAddressBean;
import valderio.com.mall.utils.functions.Action2;

public class SelectAddressAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SelectAddressBean.BodyBean> data;
    private Action2<Integer, Integer> callBack;

    public SelectAddressAdapter(Context mContext, Action2<Integer, Integer> callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    /**
     * Replaces the list and rebinds every row. This also refreshes the positions captured by the
     * bind-time listeners for codes 1 to 3.
     */
    public void setData(List<SelectAddressBean.BodyBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final SelectAddressBean.BodyBean bodyBean = data.get(position);
        ((MyViewHolder) holder).name.setText(bodyBean.getRealname());
        ((MyViewHolder) holder).phone.setText(bodyBean.getMobile());
        // The four parts are joined with no separator, so "A", "B", "C", "D" becomes "ABCD". Java
        // string concatenation turns any null part into the text "null".
        String address = bodyBean.getProvince() + bodyBean.getCity() + bodyBean.getCounty() + bodyBean.getAddress();
        ((MyViewHolder) holder).theAddress.setText(address);
        ((MyViewHolder) holder).addressSelectFlag.setOnClickListener(view -> {
            callBack.call(3, position);
        });
        // Only is_default exactly "1" shows the selected icon and the red "已设为默认" label. Any other
        // value shows the unselected icon and the dark "设为默认" label. Both branches set all three
        // properties, so recycled rows are fully overwritten.
        if (bodyBean.getIs_default().equals("1")) {
            ((MyViewHolder) holder).addressSelectFlag.setImageResource(R.mipmap.ico_address_select);
            ((MyViewHolder) holder).setTheAddressDefault.setText("已设为默认");
            ((MyViewHolder) holder).setTheAddressDefault.setTextColor(mContext.getResources().getColor(R.color.ff2150));
        } else {
            ((MyViewHolder) holder).addressSelectFlag.setImageResource(R.mipmap.ico_address_un_select);
            ((MyViewHolder) holder).setTheAddressDefault.setText("设为默认");
            ((MyViewHolder) holder).setTheAddressDefault.setTextColor(mContext.getResources().getColor(R.color.c333333));
        }
        ((MyViewHolder) holder).editAddress.setOnClickListener(view -> {
            callBack.call(1, position);
        });
        ((MyViewHolder) holder).deleteAddress.setOnClickListener(view -> {
            callBack.call(2, position);
        });
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;    //名称
        TextView phone;    //电话
        ImageView addressSelectFlag;
        TextView theAddress;    //地址
        TextView setTheAddressDefault;    //设为默认
        TextView editAddress;        //编辑
        TextView deleteAddress;     //删除
        Button useAddress;        //使用地址

        /**
         * The holder's views are looked up once, here, and reused for every row the holder is
         * later bound to.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            phone = itemView.findViewById(R.id.tv_phone);
            addressSelectFlag = itemView.findViewById(R.id.img_address_select_flag);
            theAddress = itemView.findViewById(R.id.tv_address);
            setTheAddressDefault = itemView.findViewById(R.id.tv_set_address);
            editAddress = itemView.findViewById(R.id.tv_edit_address);
            deleteAddress = itemView.findViewById(R.id.tv_delete_address);
            useAddress = itemView.findViewById(R.id.btn_use_address);

            // Unlike the bind-time listeners, the row click reports the position at click time. A
            // row without a position ignores the click.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                callBack.call(4, getAdapterPosition());
            });
        }
    }
}

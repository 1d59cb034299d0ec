/*
 * Fills a list with ten rows of the coupon layout. No data is bound, so every row stays as it was
 * inflated.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valderio.com.mall.R;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_counpon_view,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data. Each of the ten rows is
        // inflated and then left unbound.
        return 10;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

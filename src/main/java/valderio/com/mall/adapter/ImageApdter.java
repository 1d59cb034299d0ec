/*
 * Shows a grid of rounded advert images from a list of ImageBeans and reports the tapped bean to
 * an optional OnItemClickListener. setData replaces the list and redraws every item. setListener
 * may be called before or after binding, since each click handler reads the listener field when
 * tapped. With no list set, getItemCount is zero and nothing is bound.
 */
package valderio.com.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.bean.ImageBeans;
import valderio.com.mall.utils.ImageLoadUtils;

public class ImageApdter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference as passed to setData and read again at tap time.
     */
    private List<ImageBeans> data;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and redraws all items; null shows an empty grid.
     */
    public void setData(List<ImageBeans> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ImageApdter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context, not the one passed to the constructor.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        // The image is loaded with rounded corners through ImageLoadUtils.loadRound.
        ImageLoadUtils.loadRound(holder.mImgIco, data.get(position).getImg(), 10);
        holder.mImgIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null) {
                    // position is the bind-time one. The bean passed is whatever sits at that index
                    // when the image is tapped.
                    listener.onClick(data.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView mImgIco;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.mImgIco = rootView.findViewById(R.id.img_ico);
        }
    }

    /**
     * Receives the whole bean, so the caller chooses the destination from its type, url, caid and
     * goods id.
     */
    public interface OnItemClickListener {
        void onClick(ImageBeans beans);
    }
}

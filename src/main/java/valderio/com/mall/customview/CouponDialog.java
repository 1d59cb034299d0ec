/*
 * Shows a full-width coupon picker at the bottom of the screen, listing CoupionBeans in a
 * RecyclerView through CouponYouHuiAdpter. setList replaces what the adapter shows. Tapping a row
 * hands that coupon to the OnCupionClick listener, passes the row's position to the adapter and
 * closes the dialog. The listener is read when a row is tapped, so it can be set before or after
 * the list.
 */
package valderio.com.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import valderio.com.mall.R;
import valderio.com.mall.adapter.CouponYouHuiAdpter;
import valderio.com.mall.bean.CoupionBeans;

public class CouponDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private List<CoupionBeans> list;
    private CouponYouHuiAdpter adpter;
    public void setListener(OnCupionClick listener) {
        this.listener = listener;
    }
    private OnCupionClick listener;
    public CouponDialog(@NonNull Context context) {
        //第一个参数，上下文
        super(context,R.style.FullDialog);
        this.context = context;
        //获取自定的对话框的View：
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the root's own layout params are not applied; the size comes
        // from the window attributes set below.
        View view = inflater.inflate(R.layout.dialog_coupon,null);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adpter = new CouponYouHuiAdpter(R.layout.item_counpon_view);

        adpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//选中优惠券后回调并关闭对话框
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's current data, which is the list last
                // given to setList.
                CoupionBeans beans = (CoupionBeans) adapter.getData().get(position);
                if(listener!=null){
                    listener.coupon(beans);
                }
                // Called after the listener and before dismiss; dismiss only removes the window,
                // so the adapter keeps this position for the next time the dialog is shown.
                adpter.setNowposition(position);
                dismiss();
            }
        });
        recyclerView.setAdapter(adpter);
        setContentView(view);
        //设置窗口对齐方式为底部对齐
        //获取窗口：
        Window window = getWindow();
        //设置对话框的位置
        window.setGravity(Gravity.BOTTOM);//居屏幕底部
        //获取对话框的属性：
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置对话框的尺寸：
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //对属性进行重新设置:
        window.setAttributes(layoutParams);
    }

    /**
     * The list is kept in the field as well; setNewData makes the adapter show it in place of any
     * earlier list.
     */
    public void setList(List<CoupionBeans> list) {
        this.list = list;
        adpter.setNewData(list);
    }

    public interface OnCupionClick{
        void coupon(CoupionBeans couponInfo);
    }
}

/*
 * Screen where the user picks a courier company from a picker and types a tracking number for a
 * return, then submits both. onCreate injects the presenter, reads recId and orderId from the
 * launching intent and wires the clicks. initData asks the presenter for the courier list, and
 * onGetCourierData uses it to fill pickerData and the picker's labels. A pick writes the name into
 * courierName and the id into courierId. Saving sends these with the two intent ids, and
 * onAddReturnInfo closes the screen with ADD_RETURN_RESULT on success.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseAppContext;
import valderio.com.mall.base.BaseTitleActivity;
import valderio.com.mall.bean.CommonResult;
import valderio.com.mall.bean.CourierBean;
import valderio.com.mall.pickerview.builder.OptionsPickerBuilder;
import valderio.com.mall.pickerview.view.OptionsPickerView;
import valderio.com.mall.utils.ToastUtils;

public class AddReturnInfoActivity extends BaseTitleActivity implements AddReturnInfoContract.View {

  /**
   * The result code given to setResult after a successful save, so the calling screen can tell
   * this outcome apart.
   */
  public static final int ADD_RETURN_RESULT = 1002;

  @Inject AddReturnInfoPresenter presenter;

  TextView courierName, saveChange;

  EditText courierNum;

  OptionsPickerView pickerView;
  /**
   * Holds courier entries in the same order as the picker's labels, so the index the picker
   * reports maps straight to an entry here.
   */
  List<CourierBean.InfoBean> pickerData;

  private String recId;
  private String orderId;
  /**
   * Set only by the picker callback, so it stays null until the user picks a company.
   */
  private String courierId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerAddReturnInfoComponent.builder()
        .appComponent(BaseAppContext.getAppComponent())
        .addReturnInfoPresenterModule(new AddReturnInfoPresenterModule(this))
        .build()
        .inject(this);
    setContentView(R.layout.activity_add_return_info);
    recId = getIntent().getStringExtra("recId");
    orderId = getIntent().getStringExtra("orderId");
    setTitle("填写物流信息");
    initData();
  }

  private void initData() {
    courierName = $(R.id.tv_courier_company_name);
    courierNum = $(R.id.edt_input_num);
    saveChange = $(R.id.tv_save_change);
    initPickerView();

    RxView.clicks(courierName)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> pickerView.show());

    RxView.clicks(saveChange)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> {
          String name = courierName.getText().toString().trim();
          String num = courierNum.getText().toString().trim();
          if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(AddReturnInfoActivity.this, "请选择快递公司");
          } else if (TextUtils.isEmpty(num)) {
            ToastUtils.showToast(AddReturnInfoActivity.this, "请输入快递单号");
          } else {
            presenter.addReturnInfo("refundExpress", orderId, recId, courierId, num);
            showLoading();
          }
        });

    presenter.getCourierData();
  }

  private void initPickerView() {
    pickerData = new ArrayList<>();
    pickerView = new OptionsPickerBuilder(this,
        (options1, options2, options3, v) -> {
          //返回的分别是三个级别的选中位置
          courierName.setText(pickerData.get(options1).getName());
          courierId = pickerData.get(options1).getId();
        }).setContentTextSize(20)
        .setOutSideCancelable(false)
        .build();
  }

  @Override public void onGetCourierData(boolean result, int code, CourierBean body, String msg) {
    hideLoading();
    if (!result || code != 200) {
      ToastUtils.showToast(this, msg);
    } else {
      List<CourierBean.InfoBean> courierData = body.getBody();
      // A null or empty list leaves the picker with no options but raises no error.
      if (courierData != null && !courierData.isEmpty()) {
        pickerData.addAll(courierData);
        List<String> options1Items = new ArrayList<>();
        for (CourierBean.InfoBean data : pickerData) {
          options1Items.add(data.getName());
        }
        pickerView.setPicker(options1Items);
      }
    }
  }

  @Override public void onAddReturnInfo(boolean result, int code, CommonResult body, String msg) {
    hideLoading();
    if (!result || code != 200) {
      ToastUtils.showToast(this, msg);
    } else {
      setResult(ADD_RETURN_RESULT);
      finish();
    }
  }
}

/*
 * Plain title-bar screen that inflates activity_payment_and_receiving_order and adds no behaviour
 * of its own.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;

public class PaymentAndReceivingOrderActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_and_receiving_order);
    }
}

/*
 * Shows a screen that only sets its layout and its title, with no other logic in this class.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;

public class CoupleBackActivity extends BaseTitleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_back_layout);
        setTitle("反馈中心");
    }
}

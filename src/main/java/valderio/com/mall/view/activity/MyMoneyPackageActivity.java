/*
 * Screen that shows the activity_my_money_package layout under the BaseTitleActivity title bar,
 * with no further setup.
 */
package valderio.com.mall.view.activity;

import android.os.Bundle;

import valderio.com.mall.R;
import valderio.com.mall.base.BaseTitleActivity;

public class MyMoneyPackageActivity extends BaseTitleActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_package);


    }



}

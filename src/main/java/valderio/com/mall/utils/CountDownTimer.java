package valderio.com.mall.utils;

import android.widget.Button;

/**
 * A resend countdown on a button: start() disables it and shows the seconds left; at the end it is
 * enabled again and reads "重新获取".
 */
public class CountDownTimer extends android.os.CountDownTimer {

    private Button button;

    public CountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText("(" + (millisUntilFinished + 999) / 1000 + "s)后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}

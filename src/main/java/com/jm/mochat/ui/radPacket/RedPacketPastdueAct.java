/*
 * Shows a fixed notice for a red envelope returned after expiry: the amount line, return manner,
 * cause and time all come from string resources, with the amount fixed at "0.00". actionStart
 * passes a message id through the Bundle, and initData reads it back into messageId. initNetLink
 * makes no request.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;

/**
 * 红包过期返还页面
 *
 */
public class RedPacketPastdueAct extends MyTitleBarActivity {

  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_manner)
  TextView tvManner;
  @BindView(R.id.tv_cause)
  TextView tvCause;
  @BindView(R.id.tv_time)
  TextView tvTime;

  /**
   * Read from the "messageId" extra as a long.
   */
  private long messageId;

  @Override
  protected void initData(Bundle bundle) {
    super.initData(bundle);
    messageId = bundle.getLong("messageId");
  }

  @Override
  public void initViewAndUtil() {
    initWidget();
  }

  @Override
  public void initNetLink() {

  }

  /**
   * 初始化控件（数据）
   */
  private void initWidget() {
    // Any exception while formatting the amount is printed, and the amount view keeps its layout
    // text.
    try {
      tvMoney.setText(String.format(
          getResources().getString(R.string.red_package_sum_conjunction),
          DoubleUtil.toFormatString("0.00")));
    } catch (Exception e) {
      e.printStackTrace();
    }

    tvManner.setText(R.string.red_package_return);
    tvCause.setText(R.string.red_package_return_content);
    tvTime.setText(R.string.red_package_return_time);
  }

  @Override
  protected int layoutResID() {
    return R.layout.activity_red_packet_pastdue;
  }

  @Override
  protected void initTitle() {
    setTitle(true, getString(R.string.redpackagepastdue_act_title));
  }

  /**
   * 跳转本页面所需的参数
   *
   * @param messageId 消息ID
   */
  public static void actionStart(Context context, long messageId) {
    Bundle bundle = new Bundle();
    bundle.putLong("messageId", messageId);
    IntentUtil.intentToActivity(context, RedPacketPastdueAct.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the four text views after super.onCreate returns.
    ButterKnife.bind(this);
  }
}

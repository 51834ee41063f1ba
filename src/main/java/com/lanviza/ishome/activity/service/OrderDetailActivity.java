/*
 * Shows one order received in the intent extra "ORDER_BEAN" and lets the user pay it. initViews
 * fills the price and labels and chooses which rows show from the order's status, and initData2
 * wires the next button to onNextClick. That opens a pay-type dialog whose result reaches
 * onPayTypeSelected, which queries the order through CloudApi with the WeChat or Alipay callback
 * chosen by the order's payment id. The Alipay reply comes back through launchPayment to
 * startPayment, which hands the pay info to pay.PayDialog; the WeChat reply pays through its own
 * helper.
 */
package com.lanviza.ishome.activity.service;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.binding.OrderDetailBinding;
import app.network.CloudApi;
import pay.PayDialog;
import app.res.ColorRes;
import app.res.StringResources;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.OrderDataDataBean;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.DeviceManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailActivity extends BaseActivity<OrderDetailBinding> {

    /**
     * Set once in initViews; stays null when the intent carries no order, in which case no field
     * is filled and onPayTypeSelected sends no query.
     */
    private OrderDataDataBean order;

    /**
     * Public static bridge so OrderDetailActivity$AlipayCallback, a separate class, can reach the
     * private startPayment.
     */
    public static final void launchPayment(OrderDetailActivity activity, String payInfo) {
        activity.startPayment(payInfo);
    }

    private final void startPayment(String payInfo) {
        // A null or empty payInfo opens nothing, and any exception from building or running the
        // dialog is printed and swallowed, so a bad payload leaves the screen as it was.
        try {
            if (!TextUtils.isEmpty(payInfo)) {
                new PayDialog(this, new OrderDetailActivity$PayCancelCallback()).pay(payInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void onNextClick(OrderDetailActivity activity, View view) {
        // The dialog receives the current order, which may be null, and calls back with an order
        // bean that is passed on with this activity.
        new dialog.PayDialog(activity, activity.order, bean -> onPayTypeSelected(activity, bean)).showFullWidth(activity);
    }

    private static final void onPayTypeSelected(OrderDetailActivity activity, OrderDataDataBean orderDataBean) {
        // The payment id is read from the activity's own order, while the order number sent comes
        // from the bean the dialog returned, falling back to null when that bean is null. Id 2
        // queries with "weixin" and the WeChat callback, id 1 with "alipay" and the Alipay
        // callback; any other id, or no order, sends nothing.
        OrderDataDataBean order = activity.order;

        String str = null;
        if (order != null && order.getPaymentid() == 2) {
            // The user id comes from the DeviceManager singleton and the last query argument is
            // always an empty string, for both payment ids.
            new CloudApi(new OrderDetailActivity$WxPayCallback(activity)).queryOrder(orderDataBean != null ? orderDataBean.getOrderno() : str, "weixin", DeviceManager.getInstance().getUserId(), "");
            return;
        }
        OrderDataDataBean order2 = activity.order;
        if (order2 != null && order2.getPaymentid() == 1) {
            new CloudApi(new OrderDetailActivity$AlipayCallback(activity)).queryOrder(orderDataBean != null ? orderDataBean.getOrderno() : str, "alipay", DeviceManager.getInstance().getUserId(), "");
        }
    }

    @Override
    public OrderDetailBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        OrderDetailBinding binding = OrderDetailBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void initViews() {
        setTitle(getString(StringResources.order_Detail));
        OrderDataDataBean orderDataBean = (OrderDataDataBean) getIntent().getSerializableExtra("ORDER_BEAN");
        this.order = orderDataBean;
        if (orderDataBean != null) {
            TextView textView = getBinding().tvOrderPrice;
            if (textView != null) {
                // A null currency symbol is appended as the text "null", and the price prints as a
                // Double, so symbol "$" with price 30 shows "$30.0".
                StringBuilder sb = new StringBuilder();
                OrderDataDataBean orderDataBean2 = this.order;
                StringBuilder sb2 = sb.append(orderDataBean2 != null ? orderDataBean2.getCurrency_symbol() : null);
                OrderDataDataBean orderDataBean3 = this.order;
                Double d = null;
                if (orderDataBean3 != null) {
                    d = Double.valueOf(orderDataBean3.getPrice());
                }
                textView.setText(sb2.append(d).toString());
            }
            OrderDataDataBean orderDataBean4 = this.order;
            // Status 2 shows the waiting-for-payment label, leaves the next button's visibility
            // alone and marks it selected; 1 marks the order paid and hides the button; 3 marks it
            // cancelled, hides the button, order number and creation time, and shows the cancel
            // reason. Any other status leaves these views as the layout defines them.
            if (orderDataBean4 != null && orderDataBean4.getStatus() == 2) {
                TextView textView2 = getBinding().tvPayType;
                if (textView2 != null) {
                    textView2.setText(getString(StringResources.all_order_wait_pay));
                }
                TextView textView3 = getBinding().tvPayType;
                if (textView3 != null) {
                    textView3.setTextColor(getResources().getColor(ColorRes.color_ef45));
                }
                TextView textView4 = getBinding().btnNext;
                if (textView4 != null) {
                    textView4.setSelected(true);
                }
                OrderDataDataBean orderDataBean5 = this.order;
                // The device-number row is hidden whenever the order has no DID, in each of the
                // three handled statuses.
                if (TextUtils.isEmpty(orderDataBean5 != null ? orderDataBean5.getDID() : null)) {
                    View view = getBinding().tvDeviceNumber;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            } else {
                OrderDataDataBean orderDataBean6 = this.order;
                if (orderDataBean6 != null && orderDataBean6.getStatus() == 1) {
                    TextView textView5 = getBinding().tvPayType;
                    if (textView5 != null) {
                        textView5.setText(getString(StringResources.all_order_has_pay));
                    }
                    TextView textView6 = getBinding().tvPayType;
                    if (textView6 != null) {
                        textView6.setTextColor(getResources().getColor(ColorRes.main_color));
                    }
                    View view2 = getBinding().btnNext;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    OrderDataDataBean orderDataBean7 = this.order;
                    // For a paid order the device-number row and the creation-time row are
                    // exclusive: an empty DID hides the former, otherwise the creation time is
                    // hidden.
                    if (TextUtils.isEmpty(orderDataBean7 != null ? orderDataBean7.getDID() : null)) {
                        View view3 = getBinding().tvDeviceNumber;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }
                    } else {
                        View view4 = getBinding().tvOrderCreateTime;
                        if (view4 != null) {
                            view4.setVisibility(View.GONE);
                        }
                    }
                } else {
                    OrderDataDataBean orderDataBean8 = this.order;
                    if (orderDataBean8 != null && orderDataBean8.getStatus() == 3) {
                        TextView textView7 = getBinding().tvPayType;
                        if (textView7 != null) {
                            textView7.setText(getString(StringResources.all_order_cancel));
                        }
                        TextView textView8 = getBinding().tvPayType;
                        if (textView8 != null) {
                            textView8.setTextColor(getResources().getColor(ColorRes.color_999));
                        }
                        View view5 = getBinding().btnNext;
                        if (view5 != null) {
                            view5.setVisibility(View.GONE);
                        }
                        View view6 = getBinding().tvOrderCreateTime;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        }
                        View view7 = getBinding().tvOrderCancelReason;
                        if (view7 != null) {
                            view7.setVisibility(View.VISIBLE);
                        }
                        View view8 = getBinding().tvOrderNumber;
                        if (view8 != null) {
                            view8.setVisibility(View.GONE);
                        }
                        OrderDataDataBean orderDataBean9 = this.order;
                        if (TextUtils.isEmpty(orderDataBean9 != null ? orderDataBean9.getDID() : null)) {
                            View view9 = getBinding().tvDeviceNumber;
                            if (view9 != null) {
                                view9.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // The texts below are set for every order whatever its status, including rows hidden
            // above; each fills the single argument of a resource format from the order.
            TextView textView9 = getBinding().tvDeviceDuration;
            if (textView9 != null) {
                String string = getString(StringResources.all_order_time);
                Object[] objArr = new Object[1];
                objArr[0] = AppUtils.formatOrderPeriod(this.order, this);
                textView9.setText(String.format(string, Arrays.copyOf(objArr, objArr.length)));
            }
            TextView textView10 = getBinding().tvDeviceNumber;
            if (textView10 != null) {
                String string2 = getString(StringResources.all_order_did);
                Object[] objArr2 = new Object[1];
                OrderDataDataBean orderDataBean10 = this.order;
                objArr2[0] = orderDataBean10 != null ? orderDataBean10.getDID() : null;
                textView10.setText(String.format(string2, Arrays.copyOf(objArr2, objArr2.length)));
            }
            TextView textView11 = getBinding().tvOrderName;
            if (textView11 != null) {
                String string3 = getString(StringResources.all_order_servie);
                Object[] objArr3 = new Object[1];
                OrderDataDataBean orderDataBean11 = this.order;
                objArr3[0] = orderDataBean11 != null ? orderDataBean11.getName() : null;
                textView11.setText(String.format(string3, Arrays.copyOf(objArr3, objArr3.length)));
            }
            TextView textView12 = getBinding().tvOrderNumber;
            if (textView12 != null) {
                String string4 = getString(StringResources.all_order_number);
                Object[] objArr4 = new Object[1];
                OrderDataDataBean orderDataBean12 = this.order;
                objArr4[0] = orderDataBean12 != null ? orderDataBean12.getOrderno() : null;
                textView12.setText(String.format(string4, Arrays.copyOf(objArr4, objArr4.length)));
            }
            TextView textView13 = getBinding().tvOrderCreateTime;
            if (textView13 != null) {
                String string5 = getString(StringResources.all_order_createtime);
                Object[] objArr5 = new Object[1];
                OrderDataDataBean orderDataBean13 = this.order;
                objArr5[0] = orderDataBean13 != null ? orderDataBean13.getCreateTime() : null;
                textView13.setText(String.format(string5, Arrays.copyOf(objArr5, objArr5.length)));
            }
        }
    }

    @Override
    public void initData2() {
        // The listener is attached even when no order was loaded; onNextClick then passes a null
        // order to the dialog and the later query step sends nothing.
        getBinding().btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderDetailActivity.onNextClick(OrderDetailActivity.this, view);
            }
        });
    }

}

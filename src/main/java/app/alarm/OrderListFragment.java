/*
 * Shows a paged list of orders for one order type, lets the user open or pay for an order, and
 * reports order counts to a listener. setupViews reads the type from the arguments, builds the
 * adapter over orderList, wires the pay and load-more actions, sends the first page request and
 * registers with EventBus. The fragment is its own ResponseCallback, so onResult appends each
 * returned page and switches between the list and the empty view, while onError rolls back the
 * page number. An event of type 8 finishes the host activity, and onDestroy unregisters from
 * EventBus.
 */
package app.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.lanviza.ishome.activity.service.OrderDetailActivity;
import com.lanviza.ishome.bean.OrderBean;
import com.lanviza.ishome.bean.OrderDataDataBean;
import com.lanviza.ishome.bean.OrderQueryBean;
import com.lanviza.ishome.bean.WxPayBean;
import com.lanviza.ishome.bean.ZfbBean;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.WxPayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.OrderAdapter;
import app.binding.PayFragmentBinding;
import app.network.CloudApi;
import app.network.ResponseCallback;

import dialog.PayDialog;

import event.EventMessage;

import app.network.CmdMessage2;
import popup.PayResultDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends the raw base type, so getBinding returns a ViewBinding and each use casts it to
 * PayFragmentBinding.
 */
public final class OrderListFragment extends BaseOrderFragment implements ResponseCallback {

  public static final Companion Companion = new Companion();

  /**
   * Read from the "ORDER_TYPE" argument in setupViews; it is 0 when the argument is absent.
   */
  private int orderType;

  /**
   * Starts at 1. Each load-more pull moves to the next page; a failed pull moves back.
   */
  private int pageNum = 1;

  private int pageSize = 10;

  private OrderAdapter adapter;

  private OrderBean orderBean;

  /**
   * Holds every page loaded so far; onResult only appends to it, and the adapter is built over
   * this list.
   */
  private List<OrderDataDataBean> orderList = new ArrayList<>();

  /**
   * Optional; while null, onResult does not report counts.
   */
  private StatsListener statsListener;

  public final void setStatsListener(StatsListener listener) {
    this.statsListener = listener;
  }

  @Override
  protected PayFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
    return PayFragmentBinding.inflate(inflater, container, false);
  }

  @Override
  protected void setupViews() {
    // getArguments must be non-null, so the fragment has to be created with arguments, as
    // Companion.newInstance does.
    orderType = getArguments().getInt("ORDER_TYPE", 0);
    Activity activity = getHostActivity();
    Objects.requireNonNull(activity);
    adapter = new OrderAdapter(activity, orderList);
    RecyclerView recyclerView = ((PayFragmentBinding) getBinding()).rvContent;
    if (recyclerView != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    }
    if (adapter != null) {
      adapter.setListener(new OrderAdapter.OrderActionListener() {

        @Override
        public void onOrderAction(int action, OrderDataDataBean orderInfo) {
          // Action 1 opens the order detail with the order under "ORDER_BEAN", action 2 opens the
          // pay dialog, and any other action code is ignored.
          if (1 == action) {
            startActivity(new Intent(getContext(), OrderDetailActivity.class).putExtra("ORDER_BEAN", orderInfo));
          } else if (2 == action) {
            Activity activity = getHostActivity();
            Objects.requireNonNull(activity);
            PayDialog dialog = new PayDialog(activity, orderInfo, new PayDialog.PayListener() {
              @Override
              public void onPay(OrderDataDataBean selectedOrder) {
                OrderListFragment fragment = OrderListFragment.this;
                // the payment method is taken from the tapped order, the order number from the dialog
                if (orderInfo != null) {
                  // Payment id 2 sends a "weixin" query and 1 sends an "alipay" query; any other
                  // id sends nothing.
                  if (orderInfo.getPaymentid() == 2) {
                    //微信支付
                    new CloudApi(new ResponseCallback() {
                      @Override
                      public void onResult(String ret, CmdMessage2 message) {
                        WxPayBean wxPayBean = JsonUtils.fromJson(String.valueOf(message), WxPayBean.class);
                        // The reply is parsed from the message's string form, and only code "1000"
                        // starts the payment; any other reply or an error is dropped silently.
                        if (wxPayBean != null && "1000".equals(wxPayBean.getCode())) {
                          WxPayHelper wxPayHelper = new WxPayHelper(fragment.getHostActivity());
                          wxPayHelper.pay(wxPayBean);
                        }
                      }

                      @Override
                      public void onError() {
                      }
                    }).queryOrder(selectedOrder != null ? selectedOrder.getOrderno() : null, "weixin", DeviceManager.getInstance().getUserId(), "");
                  } else if (orderInfo.getPaymentid() == 1) {
                    //支付宝支付
                    new CloudApi(new ResponseCallback() {
                      @Override
                      public void onResult(String ret, CmdMessage2 message) {
                        ZfbBean zfbBean = JsonUtils.fromJson(String.valueOf(message), ZfbBean.class);
                        if (zfbBean != null && "1000".equals(zfbBean.getCode())) {
                          // The package value from a successful alipay reply is passed to
                          // showErrorDialog, which shows it in a PayResultDialog.
                          String orderInfo = zfbBean.getData().getPackageValue();
                          fragment.showErrorDialog(orderInfo);
                        }
                      }

                      @Override
                      public void onError() {
                      }
                    }).queryOrder(selectedOrder != null ? selectedOrder.getOrderno() : null, "alipay", DeviceManager.getInstance().getUserId(), "");
                  }
                }
              }
            });
            dialog.showFullWidth(getHostActivity());
          }
        }
      });
    }
    SmartRefreshLayout refreshLayout = ((PayFragmentBinding) getBinding()).srfContent;
    if (refreshLayout != null) {
      // Pull-to-refresh is off, so the only pull gesture is load-more.
      refreshLayout.setEnableRefresh(false);
    }
    refreshLayout = ((PayFragmentBinding) getBinding()).srfContent;
    if (refreshLayout != null) {
      // pulling the list requests the next page and appends it
      refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
          // The page is incremented before the query is built, so a pull from page 1 asks for page
          // 2; onError moves it back if the request fails.
          pageNum++;
          requestOrders(buildOrderQuery());
        }
      });
    }
    recyclerView = ((PayFragmentBinding) getBinding()).rvContent;
    if (recyclerView != null) {
      recyclerView.setAdapter(adapter);
    }
    // The first request uses pageNum 1 and goes through onResult like later pages.
    requestOrders(buildOrderQuery());
    // Paired with unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void setupListeners() {

  }

  private void showErrorDialog(String orderInfo) {
    try {
      // A null or empty string shows no dialog, and any exception while building or showing the
      // dialog is printed and swallowed.
      if (!TextUtils.isEmpty(orderInfo)) {
        Activity hostActivity = getHostActivity();
        Objects.requireNonNull(hostActivity);
        PayResultDialog.Callback callback = new PayResultDialog.Callback() {
          @Override
          public void onConfirm() {
            Activity activity = getHostActivity();
            if (activity != null) {
              activity.finish();
            }
          }
        };
        PayResultDialog dialog = new PayResultDialog(hostActivity, callback);
        dialog.show(orderInfo);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResult(String pkgName, CmdMessage2 message) {
    Log.e("info", "======" + message);
    // The load-more indicator is stopped before parsing, so it stops even when the reply is not a
    // success.
    SmartRefreshLayout refreshLayout = ((PayFragmentBinding) getBinding()).srfContent;
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
    }
    orderBean = JsonUtils.fromJson(String.valueOf(message), OrderBean.class);
    if (orderBean != null) {
      if ("1000".equals(orderBean.getCode())) {
        if (statsListener != null) {
          // The counts map as count0 to total, count2 to waitPay, count1 to paySuccess and count3
          // to payCanceled; each is null when the reply has no data.
          statsListener.onStats(orderBean.getData() != null ? orderBean.getData().getCount0() : null, orderBean.getData() != null ? orderBean.getData().getCount2() : null, orderBean.getData() != null ? orderBean.getData().getCount1() : null,
              orderBean.getData() != null ? orderBean.getData().getCount3() : null);
        }
        if (orderBean.getData() != null && orderBean.getData().getData() != null) {
          orderList.addAll(orderBean.getData().getData());
        }
        if (adapter != null) {
          // The whole adapter is refreshed after appending, not just the inserted range.
          adapter.notifyDataSetChanged();
        }
        View emptyView = ((PayFragmentBinding) getBinding()).tvEmpty;
        if (emptyView != null) {
          // The empty view shows and the list hides exactly when no order has been loaded across
          // all pages.
          emptyView.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        RecyclerView recyclerView = ((PayFragmentBinding) getBinding()).rvContent;
        if (recyclerView != null) {
          recyclerView.setVisibility(orderList.isEmpty() ? View.GONE : View.VISIBLE);
        }
      }
    }
  }

  @Override
  public void onError() {
    // The page never drops below 1; a failed pull that had moved to page 3 goes back to 2, so the
    // next pull asks for page 3 again.
    if (pageNum > 1) {
      pageNum--;
    }
    SmartRefreshLayout refreshLayout = ((PayFragmentBinding) getBinding()).srfContent;
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onEventMainThread(EventMessage event) {
    // Only type 8 is acted on; other event types are ignored.
    if (event.getType() == 8) {
      Activity activity = getHostActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  public final void requestOrders(String orderInfo) {
    try {
      CloudApi cloudApi = new CloudApi(this);
      // The JSON query is URL-encoded as UTF-8 before being passed to getOrderList; UTF-8 is
      // always supported, so the checked exception is only rethrown unchecked.
      cloudApi.getOrderList(URLEncoder.encode(orderInfo, "utf-8"));
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  public final String buildOrderQuery() {
    String userId = DeviceManager.getInstance().getUserId();
    int pageNum = this.pageNum;
    int pageSize = this.pageSize;
    int orderType = this.orderType;
    String searchContent = "";
    // The search text is always empty and the sort value always 1; only user, page, page size and
    // order type vary.
    int order = 1;
    String gsonData =
        JsonUtils.toJson(new OrderQueryBean(userId, pageNum, pageSize, orderType, searchContent, order));
    return gsonData;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Stores the order type under "ORDER_TYPE", which setupViews requires to find arguments.
     */
    public final OrderListFragment newInstance(int orderType) {
      OrderListFragment fragment = new OrderListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("ORDER_TYPE", orderType);
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  public interface StatsListener {
    /**
     * Receives, in this order, the total, waiting-to-pay, paid and cancelled counts from the order
     * list reply.
     */
    void onStats(Integer total, Integer waitPay, Integer paySuccess, Integer payCanceled);
  }
}

/*
 * Lists payment orders, binding each order's type, period, device, status, order number, creation
 * time and payment method into a ReadyPayBinding row. bindItem looks up the order by position and
 * keeps it in a Kotlin Ref, so the two click listeners it installs can report that order. Taps go
 * to an OrderActionListener set through setListener, which is read at click time. formatPeriod
 * turns the order's count and unit, or a card-based count, into the period text used in the
 * order-type line. Status codes 2, 1 and 3 choose the pending, paid and cancelled styles.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.OrderDataDataBean;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.DateUtils2;

import app.binding.ReadyPayBinding;

import java.util.List;

import app.res.ColorRes;
import app.res.StringResources;
public final class OrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null until setListener is called. Every click checks it, so taps before then do
     * nothing.
     */
    private OrderActionListener listener;
    /**
     * Null is allowed and gives zero rows.
     */
    private List<OrderDataDataBean> orders;

    public OrderAdapter(Context context, List<OrderDataDataBean> list) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.orders = list;
    }

    /**
     * Static accessor through which the anonymous click listeners read the current listener.
     */
    public static final OrderActionListener getListener(OrderAdapter orderAdapter) {

        return orderAdapter.listener;
    }

    /**
     * Without a card number, the period is the count, then the count word, then the unit label, so
     * number 3 with unit "DAY" gives "3" plus the number string plus the day string. With a null
     * order the count is appended as the text null.
     */
    public final String formatPeriod(OrderDataDataBean order) {

        if (TextUtils.isEmpty(order != null ? order.getCardno() : null)) {
            // an unrecognised unit keeps the literal "MONTH"
            String unitName = "MONTH";
            if (kotlin.jvm.internal.Intrinsics.areEqual(order != null ? order.getUnit() : null, "MONTH")) {
                unitName = context.getString(StringResources.month);
            }
            else if (kotlin.jvm.internal.Intrinsics.areEqual(order != null ? order.getUnit() : null, "DAY")) {
                unitName = context.getString(StringResources.day);
            }
            else if (kotlin.jvm.internal.Intrinsics.areEqual(order != null ? order.getUnit() : null, "YEAR")) {
                unitName = context.getString(StringResources.year);
            }
            return new StringBuilder().append(order != null ? Integer.valueOf(order.getNumber()) : null)
                    .append(context.getString(StringResources.number)).append(unitName).toString();
        }
        // Reached only when a card number is present, so the order is non-null here despite the
        // checks. The count is filled into the cloud_day string.
        String format = String.format(context.getString(StringResources.cloud_day),
                String.valueOf(order != null ? Integer.valueOf(order.getNumber()) : null));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format,  "format(...)");
        return format;
    }

    /**
     * Status values other than 1, 2 or 3 change neither the status text nor the pay bar, so a
     * reused row keeps what its previous order set.
     */
    public void bindItem(OrderHolder orderHolder, int position) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderHolder, "h");

        ReadyPayBinding binding;
        TextView textView;
        Object[] objArr;
        binding = orderHolder.getBinding();
        // holds the bound order for the click listeners
        final kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
        // A null orders list gives a null order. Every later read either checks for null or sits
        // inside a branch that has already done so.
        OrderDataDataBean model = orders != null ? orders.get(position) : null;
        objectRef.element = model;
        if (binding.tvOrderType != null)
            binding.tvOrderType.setText(model != null ? model.getName() : null);
        // Writes the currency symbol followed by the price, so "$" and 9.9 give "$9.9".
        if (binding.tvPayType != null) {
            TextView textView1 = binding.tvPayType;
            OrderDataDataBean symbolOrder = (OrderDataDataBean) objectRef.element;
            StringBuilder append = (new StringBuilder()).append(symbolOrder != null ? symbolOrder.getCurrency_symbol() : null);
            OrderDataDataBean priceOrder = (OrderDataDataBean) objectRef.element;
            textView1.setText(append.append(priceOrder != null ? Double.valueOf(priceOrder.getPrice()) : null).toString());
        }
        // Overwrites the name set just above with the all_order_time string filled with
        // formatPeriod's result.
        if (binding.tvOrderType != null) {
            textView = binding.tvOrderType;
            textView.setText(String.format(context.getString(StringResources.all_order_time),
                    formatPeriod((OrderDataDataBean) objectRef.element)));
        }
        OrderDataDataBean order = (OrderDataDataBean) objectRef.element;
        // Orders with a card number hide the device line; all others show their DID in it.
        if (TextUtils.isEmpty(order != null ? order.getCardno() : null)) {
            if (binding.tvDeviceNumber != null)
                binding.tvDeviceNumber.setVisibility(View.VISIBLE);
            if (binding.tvDeviceNumber != null) {
                TextView textView1 = binding.tvDeviceNumber;
                String string = context.getString(StringResources.all_order_did);
                order = (OrderDataDataBean) objectRef.element;
                objArr = (new Object[]{order != null ? order.getDID() : null});
                textView1.setText(String.format(string, objArr));
            }
        }
        else if (binding.tvDeviceNumber != null) {
            binding.tvDeviceNumber.setVisibility(View.GONE);
        }

        order = (OrderDataDataBean) objectRef.element;
        // Status 2 shows the pay bar and red "wait pay" text. It also shows a cancellation notice
        // formatted with the DateUtils2.hoursUntil value for the creation time.
        if (order != null && order.getStatus() == 2) {
            if (binding.tvOrderPrice != null)
                binding.tvOrderPrice.setText(context.getString(StringResources.all_order_wait_pay));
            if (binding.rlReadPay != null)
                binding.rlReadPay.setVisibility(View.VISIBLE);
            if (binding.tvOrderPrice != null)
                binding.tvOrderPrice.setTextColor(context.getResources().getColor(ColorRes.color_ef45));
            if (binding.tvCancelTime != null) {
                textView = binding.tvCancelTime;
                String stringOvertime = context.getString(StringResources.all_order_overtime);
                textView.setText(String.format(stringOvertime,
                        String.valueOf(DateUtils2.hoursUntil(((OrderDataDataBean) objectRef.element).getCreateTime()))));
            }
        }
        else {

            order = (OrderDataDataBean) objectRef.element;
            // Status 1 marks the order paid in the main colour and hides the pay bar.
            if (order != null && order.getStatus() == 1) {
                if (binding.tvOrderPrice != null)
                    binding.tvOrderPrice.setText(context.getString(StringResources.all_order_has_pay));
                if (binding.tvOrderPrice != null)
                    binding.tvOrderPrice.setTextColor(context.getResources().getColor(ColorRes.main_color));
                if (binding.rlReadPay != null)
                    binding.rlReadPay.setVisibility(View.GONE);
            }
            else {

                order = (OrderDataDataBean) objectRef.element;
                // Status 3 marks the order cancelled in grey and hides the pay bar.
                if (order != null && order.getStatus() == 3) {
                    if (binding.tvOrderPrice != null)
                        binding.tvOrderPrice.setText(context.getString(StringResources.all_order_cancel));
                    if (binding.rlReadPay != null)
                        binding.rlReadPay.setVisibility(View.GONE);
                    if (binding.tvOrderPrice != null) {
                        binding.tvOrderPrice.setTextColor(context.getResources().getColor(ColorRes.color_999));
                    }
                }
            }
        }
        if (binding.tvOrderNumber != null) {
            textView = binding.tvOrderNumber;
            String stringNumber = context.getString(StringResources.all_order_number);
            order = (OrderDataDataBean) objectRef.element;
            objArr = (new Object[]{order != null ? order.getOrderno() : null});
            textView.setText(String.format(stringNumber, objArr));
        }

        if (binding.tvOrderTime != null) {
            textView = binding.tvOrderTime;
            String stringCreatetime = context.getString(StringResources.all_order_createtime);
            order = (OrderDataDataBean) objectRef.element;
            objArr = (new Object[]{order != null ? order.getCreateTime() : null});
            textView.setText(String.format(stringCreatetime, objArr));
        }
        // Replaces the symbol-and-price text set earlier with the payment method name from
        // AppUtils.getPayTypeName.
        if (binding.tvPayType != null) {
            TextView tvPayType = binding.tvPayType;
            String stringPaytype = context.getString(StringResources.all_order_paytype);
            order = (OrderDataDataBean) objectRef.element;
            Object[] objectsPaytype = (new Object[]{AppUtils.getPayTypeName(context, order != null ? order.getPayment() : null)});
            tvPayType.setText(String.format(stringPaytype, objectsPaytype));
        }

        // The listener is fetched when the row is clicked, not when it is bound, so a listener set
        // after binding still receives taps. The Ref gives the order bound at this bind.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OrderActionListener listener = getListener(OrderAdapter.this);
                if (listener != null) listener.onOrderAction(1, (OrderDataDataBean) objectRef.element);
            }
        });
        // The pay button reports action 2 with the same order as the row tap.
        if (binding.tvPay != null) {
            binding.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OrderActionListener listener = getListener(OrderAdapter.this);
                    if (listener != null) listener.onOrderAction(2, (OrderDataDataBean) objectRef.element);
                }
            });
        }
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the adapter's context rather than the parent's and does not attach the
        // view to the parent.
        ReadyPayBinding inflate = ReadyPayBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new OrderHolder(inflate);
    }

    public final void setListener(OrderActionListener orderActionListener) {

        listener = orderActionListener;
    }

    @Override
    public int getItemCount() {

        List<OrderDataDataBean> list = orders;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        // The cast holds because onCreateViewHolder creates only OrderHolder instances.
        OrderHolder holder = (OrderHolder) vh;
        bindItem(holder, position);
    }

    /**
     * Keeps the row's ReadyPayBinding, whose root is the item view.
     */
    public static final class OrderHolder extends RecyclerView.ViewHolder {

        private ReadyPayBinding binding;

        public OrderHolder(ReadyPayBinding readyPayBinding) {

            super(readyPayBinding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyPayBinding,  "binding");
            binding = readyPayBinding;
        }

        public final ReadyPayBinding getBinding() {

            return binding;
        }
    }
    /**
     * The action is 1 for a row tap and 2 for a pay tap.
     */
    public interface OrderActionListener {

        void onOrderAction(int action, OrderDataDataBean order);
    }
}

/*
 * Connects ShopOrderActivity to its layout by looking up each annotated field by id in the source
 * view and assigning it into the activity. The five tab radio buttons forward every check change
 * to onChecked. The back button forwards clicks to onClick through a DebouncingOnClickListener.
 * The views that carry listeners are kept in fields so unbind can detach those listeners after
 * clearing the activity's references. A missing id or a wrong view type makes the lookup throw,
 * with the quoted field and method names in the message, and a second unbind throws as well.
 */
package com.tortebex.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ShopOrderActivity target;

    /**
     * Views holding listeners set here, kept only so unbind can remove those listeners.
     */
    private View rbAllView;
    private View rbWaitPayView;
    private View rbWaitDeliverView;
    private View rbWaitReceiptView;
    private View rbFinishView;
    private View goBackView;

    public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
        // The base binding runs first, before this class binds its own fields.
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The lookup and the cast are split so the same view can fill the field and also get the
        // listener. The listener passes every change, checked or not, and onChecked ignores the
        // unchecked ones.
        view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onChecked'");
        target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        rbAllView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChecked(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wait_pay, "field 'rbWaitPay' and method 'onChecked'");
        target.rbWaitPay = Utils.castView(view, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
        rbWaitPayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChecked(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wait_deliver, "field 'rbWaitDeliver' and method 'onChecked'");
        target.rbWaitDeliver = Utils.castView(view, R.id.rb_wait_deliver, "field 'rbWaitDeliver'", RadioButton.class);
        rbWaitDeliverView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChecked(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wait_receipt, "field 'rbWaitReceipt' and method 'onChecked'");
        target.rbWaitReceipt = Utils.castView(view, R.id.rb_wait_receipt, "field 'rbWaitReceipt'", RadioButton.class);
        rbWaitReceiptView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChecked(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_finish, "field 'rbFinish' and method 'onChecked'");
        target.rbFinish = Utils.castView(view, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
        rbFinishView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChecked(p0, p1);
            }
        });
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.rbAllLine = Utils.findRequiredViewAsType(source, R.id.rb_all_line, "field 'rbAllLine'", ImageView.class);
        target.rbWaitPayLine = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay_line, "field 'rbWaitPayLine'", ImageView.class);
        target.rbWaitDeliverLine = Utils.findRequiredViewAsType(source, R.id.rb_wait_deliver_line, "field 'rbWaitDeliverLine'", ImageView.class);
        target.rbWaitReceiptLine = Utils.findRequiredViewAsType(source, R.id.rb_wait_receipt_line, "field 'rbWaitReceiptLine'", ImageView.class);
        target.rbFinishLine = Utils.findRequiredViewAsType(source, R.id.rb_finish_line, "field 'rbFinishLine'", ImageView.class);
        // The back button has no field; only its click handler is bound. The debouncing listener
        // ignores repeated clicks in quick succession, and onClick also checks FastClickUtils.
        view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopOrderActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor filled, then removes the listeners from the kept views
        // so they no longer call into the activity.
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.rbAll = null;
        target.rbWaitPay = null;
        target.rbWaitDeliver = null;
        target.rbWaitReceipt = null;
        target.rbFinish = null;
        target.rgTab = null;
        target.rbAllLine = null;
        target.rbWaitPayLine = null;
        target.rbWaitDeliverLine = null;
        target.rbWaitReceiptLine = null;
        target.rbFinishLine = null;

        ((CompoundButton) rbAllView).setOnCheckedChangeListener(null);
        rbAllView = null;
        ((CompoundButton) rbWaitPayView).setOnCheckedChangeListener(null);
        rbWaitPayView = null;
        ((CompoundButton) rbWaitDeliverView).setOnCheckedChangeListener(null);
        rbWaitDeliverView = null;
        ((CompoundButton) rbWaitReceiptView).setOnCheckedChangeListener(null);
        rbWaitReceiptView = null;
        ((CompoundButton) rbFinishView).setOnCheckedChangeListener(null);
        rbFinishView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;

        // The base unbind runs last, after this class has cleared its own bindings.
        super.unbind();
    }
}

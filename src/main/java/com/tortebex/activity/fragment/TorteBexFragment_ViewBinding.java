/*
 * Connects TorteBexFragment's fields to views in source and routes clicks to its onClick. The
 * constructor assigns thirteen view fields. Four of them, the screen_* filters, are both stored
 * and clickable; four more views (add_oil, charge, charge_code and go_recharge) are click-only,
 * and their references are kept here just so unbind can detach their listeners. Every click goes
 * through a DebouncingOnClickListener to the same target.onClick, which receives the clicked view
 * so it can tell them apart. unbind clears the fields and the listeners, and can run only once.
 */
package com.tortebex.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortebex.R;
import com.tortebex.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TorteBexFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null target is what marks the bindings as
     * already cleared.
     */
    private TorteBexFragment target;

    /**
     * Each of these view fields holds a clicked view only so that unbind can remove its listener.
     */
    private View screenDistanceView;

    private View screenOilTypeView;

    private View screenIntelligenceView;

    private View screenBrandView;

    private View addOilView;

    private View chargeView;

    private View chargeCodeView;

    private View goRechargeView;

    public TorteBexFragment_ViewBinding(final TorteBexFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error message.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
        target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.notice, "field 'marqueeTv'", MarqueeTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", LinearLayout.class);
        // For views that are both a field and a click target, the view is found once, cast into
        // the field, and then the same reference gets the listener.
        view = Utils.findRequiredView(source, R.id.screen_distance, "field 'tvScreenDistance' and method 'onClick'");
        target.tvScreenDistance = Utils.castView(view, R.id.screen_distance, "field 'tvScreenDistance'", TextView.class);
        screenDistanceView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
        // rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_oil_type, "field 'tvScreenOilType' and method 'onClick'");
        target.tvScreenOilType = Utils.castView(view, R.id.screen_oil_type, "field 'tvScreenOilType'", TextView.class);
        screenOilTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_intelligence, "field 'tvScreenIntelligence' and method 'onClick'");
        target.tvScreenIntelligence = Utils.castView(view, R.id.screen_intelligence, "field 'tvScreenIntelligence'", TextView.class);
        screenIntelligenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_brand, "field 'tvScreenBrand' and method 'onClick'");
        target.tvScreenBrand = Utils.castView(view, R.id.screen_brand, "field 'tvScreenBrand'", TextView.class);
        screenBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
        // add_oil and the next three ids are bound for clicks only; the fragment has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.add_oil, "method 'onClick'");
        addOilView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge, "method 'onClick'");
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge_code, "method 'onClick'");
        chargeCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_recharge, "method 'onClick'");
        goRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TorteBexFragment target = this.target;
        // target is nulled before any other clearing, so a second unbind always fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after unbind.
        target.mCollapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.tvAddress = null;
        target.marqueeTv = null;
        target.mRecyclerView = null;
        target.banner = null;
        target.screenLayout = null;
        target.tvScreenDistance = null;
        target.tvScreenOilType = null;
        target.tvScreenIntelligence = null;
        target.tvScreenBrand = null;
        target.refreshLayout = null;
        target.tvBalance = null;

        // Listener removal uses the references saved in the constructor; without this step the
        // views would keep listeners that call into the fragment.
        screenDistanceView.setOnClickListener(null);
        screenDistanceView = null;
        screenOilTypeView.setOnClickListener(null);
        screenOilTypeView = null;
        screenIntelligenceView.setOnClickListener(null);
        screenIntelligenceView = null;
        screenBrandView.setOnClickListener(null);
        screenBrandView = null;
        addOilView.setOnClickListener(null);
        addOilView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        chargeCodeView.setOnClickListener(null);
        chargeCodeView = null;
        goRechargeView.setOnClickListener(null);
        goRechargeView = null;
    }
}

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

/**
 * Binds the fragment's view fields and routes eight clickable views to the single onClick method.
 */
public class TorteBexFragment_ViewBinding implements Unbinder {
    private TorteBexFragment target;

    /**
     * Each view field below keeps a clickable view so unbind can detach its listener.
     */
    private View view2131231006;

    private View view2131230994;

    private View view2131230954;

    private View view2131231007;

    private View view2131230880;

    private View view2131230879;

    private View view2131230894;

    private View view2131231034;

    public TorteBexFragment_ViewBinding(final TorteBexFragment target, View source) {
        this.target = target;

        View view;
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
        target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.notice, "field 'marqueeTv'", MarqueeTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", LinearLayout.class);
        // This view is both stored in a field and wired to onClick, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.screen_distance, "field 'tvScreenDistance' and method 'onClick'");
        // castView throws if the found view is not a TextView, so the layout type must match the
        // field type.
        target.tvScreenDistance = Utils.castView(view, R.id.screen_distance, "field 'tvScreenDistance'", TextView.class);
        view2131231006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_oil_type, "field 'tvScreenOilType' and method 'onClick'");
        target.tvScreenOilType = Utils.castView(view, R.id.screen_oil_type, "field 'tvScreenOilType'", TextView.class);
        view2131230994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_intelligence, "field 'tvScreenIntelligence' and method 'onClick'");
        target.tvScreenIntelligence = Utils.castView(view, R.id.screen_intelligence, "field 'tvScreenIntelligence'", TextView.class);
        view2131230954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_brand, "field 'tvScreenBrand' and method 'onClick'");
        target.tvScreenBrand = Utils.castView(view, R.id.screen_brand, "field 'tvScreenBrand'", TextView.class);
        view2131231007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
        // These views only trigger onClick and are not stored as fragment fields.
        view = Utils.findRequiredView(source, R.id.add_oil, "method 'onClick'");
        view2131230880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge, "method 'onClick'");
        view2131230879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge_code, "method 'onClick'");
        view2131230894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_recharge, "method 'onClick'");
        view2131231034 = view;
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
        // Calling unbind twice throws; the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment instance lives on.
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

        // Listeners are removed so the views no longer hold the fragment through the anonymous
        // click listeners.
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131230954.setOnClickListener(null);
        view2131230954 = null;
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131230880.setOnClickListener(null);
        view2131230880 = null;
        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230894.setOnClickListener(null);
        view2131230894 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
    }
}

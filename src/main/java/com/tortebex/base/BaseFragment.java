/*
 * Base for fragments that name their layout through bindLayout and set up their content in
 * initData. The first onCreateView inflates and binds the layout and keeps it. Later calls reuse
 * that same view, so initData runs on every view creation against views bound once. The loading
 * overlay and toast helpers match those in BaseActivity but use the fragment's context.
 */
package com.tortebex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.tortebex.util.ToastUtils;
import com.tortebex.widget.LoadingView;

public abstract class BaseFragment extends Fragment {
    private View view;
    private LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // The view is kept after the first inflate, so ButterKnife binds only once and later calls
        // return the same view, taken first from an old parent it may still be attached to.
        if (view == null) {
            // Inflated with attachToRoot false because the fragment manager attaches the returned
            // view itself.
            view = inflater.inflate(bindLayout(), container, false);
            ButterKnife.bind(this, view);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Runs after binding on every call, including reuse, so code placed here must cope with
        // running more than once on the same views.
        initData();
        return view;
    }

    public abstract int bindLayout();
    public abstract void initData();

    /**
     * 显示等待框
     */
    public void showLoading(String message) {
        // A new overlay each call replaces the reference, so hideLoading can only dismiss the most
        // recent one.
        loadingView = new LoadingView(getContext(), message);
        loadingView.show();
    }

    /**
     * 隐藏等待框
     */
    public void hideLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    /**
     * 弹出短暂的Toast
     *
     * @param msg
     */
    public void showShortToast(String msg) {
        // Unlike in BaseActivity, an empty message is passed straight to ToastUtils.
        ToastUtils.showShortToast(getContext(), msg);
    }

    /**
     * 弹出长时间的Toast
     *
     * @param msg
     */
    public void showLongToast(String msg) {
        ToastUtils.showLongToast(getContext(), msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

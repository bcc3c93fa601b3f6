package com.zennedor.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.statusbar.StatuBarUtils;

/**
 * Base of every fragment: inflates the ViewBinding named by the type argument as its view, then,
 * once the view exists, calls {@link #initView()}, {@link #initData()} and {@link #addListener()}.
 */
public abstract class BaseFrament<T extends ViewBinding> extends Fragment {

    protected T viewBinding;
    private QMUITipDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewBinding = BaseActivity.inflateBinding(getClass(), BaseFrament.class,
                new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, container, false);
        if (viewBinding != null) return viewBinding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        addListener();
    }

    public T getViewBinding() {
        return viewBinding;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    /** Lays the screen out under a transparent status bar; dark selects dark status-bar icons. */
    public void setImmerseLayout(boolean dark) {
        FragmentActivity activity = getActivity();
        if (activity != null) StatuBarUtils.setImmerseLayout(activity, null, dark);
    }

    /** As {@link #setImmerseLayout(boolean)}, and pads the top of view by the status-bar height. */
    public void setImmerseLayout(View view, boolean dark) {
        FragmentActivity activity = getActivity();
        if (activity != null) StatuBarUtils.setImmerseLayout(activity, view, dark);
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    /** Started through the fragment, so that its own onActivityResult gets the result. */
    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /** Shows a modal loading dialog (once, however often it is called). */
    public void startLoading() {
        if (getContext() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /** Hides the loading dialog, if one is showing. */
    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Ends a pull-to-refresh and a load-more in progress. */
    public void closeRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

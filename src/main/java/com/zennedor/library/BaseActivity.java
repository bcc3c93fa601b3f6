package com.zennedor.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.statusbar.StatuBarUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: inflates the ViewBinding named by the type argument, shows its root, then
 * calls {@link #initView()}, {@link #initData()} and {@link #addListener()} in that order.
 */
public abstract class BaseActivity<T extends ViewBinding> extends QMUIActivity {

    protected T viewBinding;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = inflateBinding(getClass(), BaseActivity.class,
                new Class<?>[]{LayoutInflater.class}, getLayoutInflater());
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        } else if (findViewByLayout() != 0) {
            setContentView(findViewByLayout());
        }
        initView();
        initData();
        addListener();
    }

    public T getViewBinding() {
        return viewBinding;
    }

    /** A layout to show when the type argument names no ViewBinding; 0 for none. */
    protected int findViewByLayout() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    /** Lays the screen out under a transparent status bar; dark selects dark status-bar icons. */
    public void setImmerseLayout(boolean dark) {
        StatuBarUtils.setImmerseLayout(this, null, dark);
    }

    /** As {@link #setImmerseLayout(boolean)}, and pads the top of view by the status-bar height. */
    public void setImmerseLayout(View view, boolean dark) {
        StatuBarUtils.setImmerseLayout(this, view, dark);
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /** Shows a modal loading dialog (once, however often it is called). */
    public void startLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) loadingDialog.show();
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

    /**
     * Calls the static inflate(argTypes) of the ViewBinding class given as type argument to base,
     * found on the superclass chain of cls; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ViewBinding> B inflateBinding(Class<?> cls, Class<?> base, Class<?>[] argTypes,
                                                    Object... args) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (B) ((Class<?>) arg).getMethod("inflate", argTypes).invoke(null, args);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new IllegalStateException(cause);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}

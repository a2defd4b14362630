/*
 * Defines the common base for operation views and a factory that picks the concrete layout from a
 * numeric type. Callers build a view through OperationViewFactory.create, set a CloseListener, and
 * then pass data with setData, which forwards straight to the subclass's bindData. Each subclass
 * reads closeListener only when its close button is tapped, so the listener may be set after the
 * view is created.
 */
package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.icecream.adshell.http.AdBean;

import java.util.List;

public abstract class BaseOperationView extends FrameLayout {
    /**
     * Null until setOnCloseClickListener is called; each subclass checks for null before calling
     * it.
     */
    public CloseListener closeListener;

    public BaseOperationView(@NonNull Context context) {
        super(context);
    }

    public BaseOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds no checks of its own; each bindData decides how to treat a null or empty list.
     */
    public void setData(List<AdBean.OperationData> dataList) {
        bindData(dataList);
    }

    public abstract void bindData(List<AdBean.OperationData> dataList);

    public void setOnCloseClickListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }

    public static class OperationViewFactory {
        /**
         * 创建 op view
         *
         * @param context   上下文
         * @param opType    op 类型
         * @param showClose 是否展示关闭
         * @return op view
         */
        public static BaseOperationView create(Context context, int opType, int gridColumn, boolean showClose) {
            BaseOperationView view;
            // gridColumn is used only by type 20701, and showClose only by types 20800 and 20801.
            // Type 20700 returns null, so callers must check the result for null. Any type not
            // listed, for example 0 or 20600, gets an OperationEmptyView rather than null.
            switch (opType) {
                case 20100:
                    view = new OperationAboveTextBelowPic(context);
                    break;
                case 20200:
                    view = new OperationAbovePicBelowText(context);
                    break;
                case 20300:
                    view = new OperationPicCoverText(context);
                    break;
                case 20400:
                    view = new OperationLeftPicRightText(context);
                    break;
                case 20500:
                    view = new OperationLeftTextRightPic(context);
                    break;
                case 20700:
                    // 该类型没有对应的视图
                    view = null;
                    break;
                case 20701:
                    view = new OperationGridView(context, gridColumn);
                    break;
                case 20800:
                    view = new OperationBigPicView(context, showClose);
                    break;
                case 20801:
                    view = new OperationSmallPicView(context, showClose);
                    break;
                default:
                    view = new OperationEmptyView(context);
            }
            return view;
        }
    }
}

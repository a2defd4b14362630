package com.dorromex.ad.core.newstemplate.operationview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.icecream.adshell.http.AdBean;

import java.util.List;

/**
 * The operation view of an unknown type: it shows nothing.
 */
public class OperationEmptyView extends BaseOperationView {

    public OperationEmptyView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void bindData(List<AdBean.OperationData> dataList) {
    }
}

/*
 * Shows the mine tab's tool shortcuts as a RecyclerView list and turns a tap into navigation.
 * onCreateViewHolder inflates one row per item, the holder binds each MineToolItem's label and
 * icon resource, and on click the item's integer type picks an ARouter path or the ToolEntry
 * launcher. The type value is the only link between an item and the screen it opens.
 */
package com.dorromex.weather.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calendar.core.module.constellation.helper.ConstellationManager;
import com.extension.tool.entry.ToolEntry;
import com.jijia.jjweather.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import shared.app.base.image.ImageLoader;

public class MineTabToolsAdapter extends BaseAdapter<MineTabToolsAdapter.MineToolItem, MineTabToolsAdapter.MineToolsViewHolder> {


    @NonNull
    @Override
    public MineToolsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself; passing parent still lets the root's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_mine_tools, parent, false);
        return new MineToolsViewHolder(view);
    }


    public static class MineToolsViewHolder extends BaseViewHolder<MineToolItem> {


        public ImageView iconView;
        public TextView labelView;

        public MineToolsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every rebind, so bindData does no
            // findViewById work.
            iconView = itemView.findViewById(R.id.img_tools_icon);
            labelView = itemView.findViewById(R.id.tv_tools_label);
        }

        @Override
        public void bindData(MineToolItem item, int pos) {
            // A null item leaves the row showing whatever a recycled holder last bound.
            if (item != null) {
                setText(labelView, item.getLabel());
                ImageLoader.loadRes(iconView, item.getIconResId());
            }

        }

        @Override
        public void onItemClick(MineToolItem item, int pos) {
            // The base click handling runs before the navigation below.
            super.onItemClick(item, pos);

            // 根据item的type，处理跳转
            if (item != null) {
                // Type codes 1 to 8 each open one screen and any other value does nothing, so a
                // new tool needs both a case here and items carrying that type.
                switch (item.getType()) {
                    case 1:
                        // 意见反馈
                        ARouter.getInstance().build("/base/feedback")
                                .navigation();
                        break;
                    case 2:
                        // 城市排行
                        ARouter.getInstance().build("/weather/cityRank")
                                .navigation();
                        break;
                    case 3:
                        // 黄历罗盘
                        ARouter.getInstance().build("/wnl/almanacCompass")
                                .navigation();
                        break;
                    case 4:
                        // 星座
                        String tag = ConstellationManager.getInstance().getCurrentTag();
                        ARouter.getInstance().build("/wnl/constellation")
                                .withString("tag", tag)
                                .navigation();
                        break;
                    case 5:
                        // 宜忌详情
                        ARouter.getInstance().build("/wnl/yiJiDetail")
                                .navigation();
                        break;
                    case 6:
                        // 节日
                        ARouter.getInstance().build("/wnl/festival")
                                .navigation();
                        break;
                    case 7:
                        // This tool opens through ToolEntry instead of an ARouter path.
                        ToolEntry.open();
                        break;
                    case 8:
                        // 天气小组件
                        ARouter.getInstance().build("/weather/appWidgetList")
                                .navigation();
                        break;
                    default:
                        break;
                }
            }

        }
    }


    /**
     * Plain data holder for one row: type selects the destination in onItemClick, iconResId is a
     * drawable resource loaded by ImageLoader.loadRes, and label is the shown text.
     */
    public static class MineToolItem {
        public int type;
        public int iconResId;
        public String label;

        public int getIconResId() {
            return iconResId;
        }

        public String getLabel() {
            return label;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}

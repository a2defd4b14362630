/*
 * Picks one of two banner layouts for an ad from the template-type string in its BaseAdInfo, and
 * gives that layout's style settings. typeOf checks the constants in declaration order and returns
 * the first one whose supported names contain the exact string. Empty or unmatched input falls
 * back to TEMPLATE_1, after which the caller reads the layout id, text color and shadow flag from
 * the chosen constant.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import f.a.a.a.a.b.b;

import java.util.ArrayList;
import java.util.List;

public enum BannerAdTemplateType {

    TEMPLATE_1() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String [] names = new String[]{"bannerB"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i< names.length;i++) {
                // Each name gets the suffix 1, so this template matches only "bannerB1", and a
                // bare "bannerB" does not match.
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public int getLayoutId(boolean isSupportTransparent) {
            return b.n0(isSupportTransparent ? "mimo_banner_template_1" : "mimo_banner_template_1_default");
        }

        @Override
        public int getFiveElementsTextColor() {
            // #66FFFFFF is white with alpha 0x66, about 40% opacity.
            return Color.parseColor("#66FFFFFF");
        }

        @Override
        public boolean isFiveElementsHasShadowLayer() {
            return true;
        }
    },
    TEMPLATE_2() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String [] names = new String[]{"bannerA","bannerC","bannerD","bannerE"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i< names.length;i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public int getLayoutId(boolean isSupportTransparent) {
            return b.n0(isSupportTransparent ? "mimo_banner_template_2" : "mimo_banner_template_2_default") ;
        }

        @Override
        public int getFiveElementsTextColor() {
            // #4D000000 is black with alpha 0x4D, about 30% opacity.
            return Color.parseColor("#4D000000");
        }

    };

    public abstract List<String> getSupportTemplateTypes();

    public abstract int getLayoutId(boolean isSupportTransparent);

    public abstract int getFiveElementsTextColor();

    /**
     * Only TEMPLATE_1 overrides this, so TEMPLATE_2 draws without the shadow layer.
     */
    public boolean isFiveElementsHasShadowLayer() {
        return false;
    };

    public static BannerAdTemplateType typeOf(@NonNull BaseAdInfo adInfo) {
        String templateType = adInfo.getTemplateType();
        // templateType为空时按照默认样式渲染
        if (TextUtils.isEmpty(templateType)) {
            return TEMPLATE_1;
        }
        // The comparison is exact and case-sensitive, and the first constant in declaration order
        // whose list holds the string wins; for example, "bannerD1" maps to TEMPLATE_2.
        for (BannerAdTemplateType templateTypes : BannerAdTemplateType.values()) {
            List<String> types = templateTypes.getSupportTemplateTypes();
            for (String type : types) {
                if (TextUtils.equals(type, templateType)) {
                    return templateTypes;
                }
            }
        }
        return TEMPLATE_1;
    }
}

/*
 * Maps an interstitial ad to one of seventeen layout templates and gives each template's rendering
 * switches. The server's template-type string is a base name such as screenVerticalA plus a
 * numeric suffix, and each constant lists the full strings it accepts. typeOf matches the ad's
 * string exactly against those lists, looking only at constants whose isAppDownloadTemplateType
 * equals the ad's isAppDownloadAd flag. The chosen constant then builds its view through
 * newTemplateView and answers the icon-download, shadow and big-button queries. Each of these
 * queries has a base default that only some constants override.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate1View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate2View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate3View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate4View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate5View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate6View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate7View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate8HorizontalView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplate8View;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateCDHorizontalView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateCDView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateDefaultABView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateDefaultCDHorizontalView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateDefaultCDView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateDefaultEFView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateDefaultGHView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialTemplateGHView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import f.a.a.a.a.c.c.f.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Twelve constants keep the base isAppDownloadTemplateType of true and serve download ads. The
 * five TEMPLATE_DEFAULT_* constants return false and serve all other ads. Declaration order is the
 * search order in typeOf.
 */
public enum InterstitialTemplateType {

    TEMPLATE_1() {
        @Override
        public List<String> getSupportTemplateTypes() {
            // The same eight base names recur in TEMPLATE_1 to TEMPLATE_7 and only the appended
            // digit differs, so screenHorizontalE1 belongs here and screenHorizontalE2 belongs to
            // TEMPLATE_2.
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            // Both newTemplateView overloads hand off to the view class's static a method, one
            // given a Context and one given the parent ViewGroup; every constant follows this
            // pattern with its own view class.
            return InterstitialTemplate1View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate1View.a(parentView);
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return true;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }

    },
    TEMPLATE_2() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                // Suffix 2, for example screenVerticalB2. The same string is also listed by
                // TEMPLATE_DEFAULT_AB, and only the download-flag filter in typeOf separates the
                // two.
                list.add(new StringBuilder(names[i]).append("2").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate2View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate2View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return true;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * Same switches as TEMPLATE_2 apart from the suffix 3 and the view class it builds.
     */
    TEMPLATE_3() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("3").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate3View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate3View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return true;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * TEMPLATE_4 to TEMPLATE_7 differ from TEMPLATE_2 and TEMPLATE_3: they keep the big button and
     * tie the shadow to transparency support.
     */
    TEMPLATE_4() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("4").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate4View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate4View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            // The shadow follows the caller's flag, drawn only when transparency is supported;
            // TEMPLATE_5 to TEMPLATE_7 use the same rule.
            return isSupportTransparent;
        }

    },
    /**
     * Suffix 5 with the same flag values as TEMPLATE_4. TEMPLATE_6 and TEMPLATE_7 below repeat the
     * pattern with suffixes 6 and 7.
     */
    TEMPLATE_5() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("5").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate5View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate5View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return isSupportTransparent;
        }

    },
    TEMPLATE_6() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("6").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate6View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate6View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return isSupportTransparent;
        }

    },
    /**
     * Suffix 7 ends the run of shared base names, because the digit 8 is split by orientation in
     * the next two constants.
     */
    TEMPLATE_7() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF",
                    "screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("7").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate7View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate7View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return isSupportTransparent;
        }
    },
    /**
     * Keeps the base big-button value of true, unlike its horizontal counterpart.
     */
    TEMPLATE_8() {
        @Override
        public List<String> getSupportTemplateTypes() {
            // Only the four vertical names with suffix 8, for example screenVerticalF8. The
            // horizontal ones resolve to TEMPLATE_8_HORIZONTAL, so the two sets never overlap.
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenVerticalE", "screenVerticalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("8").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate8View.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate8View.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return true;
        }

    },
    TEMPLATE_8_HORIZONTAL() {
        @Override
        public List<String> getSupportTemplateTypes() {
            // Horizontal counterpart of TEMPLATE_8, for example screenHorizontalA8, with its own
            // view class and the big button turned off.
            String[] names = new String[]{"screenHorizontalA", "screenHorizontalB", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("8").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplate8HorizontalView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplate8HorizontalView.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            return true;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    TEMPLATE_GH() {
        @Override
        public List<String> getSupportTemplateTypes() {
            // G and H names exist only with suffix 1 here and in TEMPLATE_DEFAULT_GH, so
            // screenVerticalG2 matches no constant and falls back in typeOf.
            String[] names = new String[]{"screenVerticalG", "screenVerticalH", "screenHorizontalG", "screenHorizontalH"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateGHView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateGHView.a(parentView);
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
            // The inverse of TEMPLATE_4 to TEMPLATE_7: the shadow is drawn only when transparency
            // is not supported.
            return !isSupportTransparent;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * Neither CD download template overrides the shadow query, so both get the base value of
     * false.
     */
    TEMPLATE_CD() {
        @Override
        public List<String> getSupportTemplateTypes() {
            // Vertical C and D with suffix 1 only, so any other digit on a C or D name finds no
            // match.
            String[] names = new String[]{"screenVerticalC", "screenVerticalD"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateCDView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateCDView.a(parentView);
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * Same as TEMPLATE_CD but for screenHorizontalC1 and screenHorizontalD1, with a separate view
     * class.
     */
    TEMPLATE_CD_HORIZONTAL() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenHorizontalC", "screenHorizontalD"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateCDHorizontalView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateCDHorizontalView.a(parentView);
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * Also the fallback for non-download ads in typeOf when the string is empty or unmatched.
     */
    TEMPLATE_DEFAULT_AB() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalA", "screenVerticalB", "screenHorizontalA", "screenHorizontalB"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                String template = names[i];
                // The nested loops give 4 names times suffixes 1 to 8, which is 32 strings from
                // screenVerticalA1 to screenHorizontalB8. Any A or B name with a suffix in that
                // range lands here for a non-download ad.
                for (int j = 1; j <= 8; j++) {
                    list.add(template + j);
                }
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateDefaultABView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateDefaultABView.a(parentView);
        }

        // Returning false puts this constant in the non-download group. Every TEMPLATE_DEFAULT_*
        // constant does the same and also declines the icon download.
        @Override
        public boolean isAppDownloadTemplateType() {
            return false;
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }
    },
    /**
     * Non-download twin of TEMPLATE_CD: the same two names, a different view, no big button and no
     * icon download.
     */
    TEMPLATE_DEFAULT_CD() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalC", "screenVerticalD"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateDefaultCDView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateDefaultCDView.a(parentView);
        }

        @Override
        public boolean isAppDownloadTemplateType() {
            return false;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }
    },

    /**
     * Non-download twin of TEMPLATE_CD_HORIZONTAL, with the same flag values as
     * TEMPLATE_DEFAULT_CD.
     */
    TEMPLATE_DEFAULT_CD_HORIZONTAL() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenHorizontalC", "screenHorizontalD"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateDefaultCDHorizontalView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateDefaultCDHorizontalView.a(parentView);
        }

        @Override
        public boolean isAppDownloadTemplateType() {
            return false;
        }

        @Override
        public boolean isButtonBigStyle() {
            return false;
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }
    },
    /**
     * Among the non-download templates, only this one and TEMPLATE_DEFAULT_GH keep the base
     * big-button value of true.
     */
    TEMPLATE_DEFAULT_EF() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalE", "screenVerticalF", "screenHorizontalE", "screenHorizontalF"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                String template = names[i];
                // Like TEMPLATE_DEFAULT_AB, this gives 32 names: E and F in both orientations with
                // suffixes 1 to 8, for example screenHorizontalF6.
                for (int j = 1; j <= 8; j++) {
                    list.add(template + j);
                }
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateDefaultEFView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateDefaultEFView.a(parentView);
        }

        @Override
        public boolean isAppDownloadTemplateType() {
            return false;
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }
    },
    /**
     * Non-download twin of TEMPLATE_GH for suffix 1. It keeps the big button and, through the base
     * method, draws no shadow.
     */
    TEMPLATE_DEFAULT_GH() {
        @Override
        public List<String> getSupportTemplateTypes() {
            String[] names = new String[]{"screenVerticalG", "screenVerticalH", "screenHorizontalG", "screenHorizontalH"};
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < names.length; i++) {
                list.add(new StringBuilder(names[i]).append("1").toString());
            }
            return list;
        }

        @Override
        public a_2 newTemplateView(Context context) {
            return InterstitialTemplateDefaultGHView.a(context);
        }

        @Override
        public a_2 newTemplateView(ViewGroup parentView) {
            return InterstitialTemplateDefaultGHView.a(parentView);
        }

        @Override
        public boolean isAppDownloadTemplateType() {
            return false;
        }

        @Override
        public boolean isNeedDownloadAppIconResource() {
            return false;
        }
    };

    /**
     * Each call builds a fresh list. typeOf walks these lists in declaration order, so a name
     * listed by two constants of the same download group would always go to the earlier one.
     */
    public abstract List<String> getSupportTemplateTypes();

    /**
     * The base value of true applies to eleven download templates; TEMPLATE_1 and all five
     * defaults override it to false.
     */
    public boolean isNeedDownloadAppIconResource() {
        return true;
    }

    /**
     * Callers pick the overload by what they hold, either a bare Context or a parent ViewGroup.
     */
    public abstract a_2 newTemplateView(Context context);

    public abstract a_2 newTemplateView(ViewGroup parentView);

    /**
     * Splits the constants into two groups for typeOf. A constant is reachable only for ads whose
     * BaseAdInfo.isAppDownloadAd equals this value.
     */
    public boolean isAppDownloadTemplateType() {
        return true;
    }

    /**
     * Takes the transparency flag so that TEMPLATE_4 to TEMPLATE_7 and TEMPLATE_GH can derive the
     * answer from it; the other templates ignore it.
     */
    public boolean isFiveElementsHasShadowLayer(boolean isSupportTransparent) {
        return false;
    }

    ;

    /**
     * Ten constants override this to false, so seven show the big button: TEMPLATE_4 to
     * TEMPLATE_8, TEMPLATE_DEFAULT_EF and TEMPLATE_DEFAULT_GH.
     */
    public boolean isButtonBigStyle() {
        return true;
    }

    /**
     * Never returns null, because empty, null or unknown template strings fall back according to
     * the download flag.
     */
    public static InterstitialTemplateType typeOf(@NonNull BaseAdInfo adInfo) {
        boolean isAppDownloadAd = adInfo.isAppDownloadAd();
        String templateType = adInfo.getTemplateType();
        // templateType为空时按照默认样式渲染
        if (TextUtils.isEmpty(templateType)) {
            // For example, a download ad with no template type renders with TEMPLATE_1, and any
            // other ad renders with TEMPLATE_DEFAULT_AB.
            return isAppDownloadAd ? TEMPLATE_1 : TEMPLATE_DEFAULT_AB;
        }
        // 只匹配与是否为下载广告一致的模版
        for (InterstitialTemplateType style : InterstitialTemplateType.values()) {
            // This filter resolves shared strings. screenVerticalA3 is listed by both TEMPLATE_3
            // and TEMPLATE_DEFAULT_AB, so a download ad gets TEMPLATE_3 and a non-download ad gets
            // TEMPLATE_DEFAULT_AB.
            if (style.isAppDownloadTemplateType() != isAppDownloadAd) {
                continue;
            }
            List<String> types = style.getSupportTemplateTypes();
            for (String type : types) {
                // The match is exact and case-sensitive, so screenverticala1, or a name with a
                // trailing space, matches nothing.
                if (TextUtils.equals(type, templateType)) {
                    return style;
                }
            }
        }
        // Same fallback as the empty case. For example, a download ad with screenVerticalC5 gets
        // TEMPLATE_1, because no constant lists a C name with suffix 5.
        return isAppDownloadAd ? TEMPLATE_1 : TEMPLATE_DEFAULT_AB;
    }
}

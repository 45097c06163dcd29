/*
 * Loads a rank icon into a SimpleDraweeView from a tier string and a star string. setRankIcon
 * turns stars into a zero-based index and picks a per-tier drawable array for tiers "1" to "6".
 * setTierIcon bounds-checks the index before loadIcon hands the resource to FrescoHelper. Tiers
 * "7" and "8" load one fixed icon each. Any other tier loads nothing and the view keeps its
 * current image.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;

public class RankIconUtils {


    /**
     * Each array is indexed by star count minus one. Bronze and silver have 3 entries, gold and
     * platinum 4, and diamond and starshine 5.
     */
    private static final int[] bronzeIcons = new int[]{R.drawable.icon_dan_bronze1, R.drawable.icon_dan_bronze2, R.drawable.icon_dan_bronze3};
    private static final int[] silverIcons = new int[]{R.drawable.icon_dan_silver1, R.drawable.icon_dan_silver2, R.drawable.icon_dan_silver3};
    private static final int[] goldIcons = new int[]{R.drawable.icon_dan_gold1, R.drawable.icon_dan_gold2, R.drawable.icon_dan_gold3, R.drawable.icon_dan_gold4};
    private static final int[] platinumIcons = new int[]{R.drawable.icon_dan_platinum1, R.drawable.icon_dan_platinum2, R.drawable.icon_dan_platinum3, R.drawable.icon_dan_platinum4};
    private static final int[] diamondIcons = new int[]{R.drawable.icon_dan_diamonds1, R.drawable.icon_dan_diamonds2, R.drawable.icon_dan_diamonds3, R.drawable.icon_dan_diamonds4, R.drawable.icon_dan_diamonds5};
    private static final int[] starshineIcons = new int[]{R.drawable.icon_dan_statrshine1, R.drawable.icon_dan_statrshine2, R.drawable.icon_dan_statrshine3, R.drawable.icon_dan_statrshine4, R.drawable.icon_dan_statrshine5};

    public static void setRankIcon(Context context, SimpleDraweeView rankIcon, String tierStr, String starStr) {
        // starStr is parsed before the tier check, so a non-numeric star string throws
        // NumberFormatException even for tiers "7" and "8". Example: tier "3" with star "4" gives
        // index 3, the fourth gold icon.
        int index = Integer.parseInt(starStr) - 1;
        if (tierStr.equals("1")) {//青铜
            setTierIcon(bronzeIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("2")) {//白银
            setTierIcon(silverIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("3")) {//黄金
            setTierIcon(goldIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("4")) {//铂金
            setTierIcon(platinumIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("5")) {//钻石
            setTierIcon(diamondIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("6")) {//星耀
            setTierIcon(starshineIcons, index, rankIcon, context, starStr);
        } else if (tierStr.equals("7")) {//荣耀王者
            loadIcon(R.drawable.icon_dan_king_glory, rankIcon, context);
        } else if (tierStr.equals("8")) {//最强王者
            loadIcon(R.drawable.icon_dan_most_powerful_king, rankIcon, context);
        }
    }

    private static void setTierIcon(int[] iconRes, int index, SimpleDraweeView icon, Context context, String starStr) {
        // Star "0" gives index -1, so this check is what keeps the array read in range at the
        // bottom.
        if (!starStr.equals("0")) {//为0表示没有上榜
            // A star count above the array length, such as "5" for gold, loads nothing.
            if (index <= iconRes.length - 1) {
                loadIcon(iconRes[index], icon, context);
            }
        }
    }

    private static void loadIcon(int resId, SimpleDraweeView icon, Context context) {
        FrescoHelper.loadResImage(context, icon, resId);
    }
}

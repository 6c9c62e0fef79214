/*
 * Shows one line summarising the bag and the player's money: Packs' max capacity, a slash and its
 * current use, then gamepoint and rmb from AppsConfig's static fields. Every constructor calls
 * init() after the TextView is set up, and the text is built only there. Later changes to those
 * values do not show until init() runs again.
 */
package com.aldaza.onepiece.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;

/**
 * 全屏界面的信息提示框
 */
public class AllInfoWidget extends TextView {

    public AllInfoWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AllInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AllInfoWidget(Context context) {
        super(context);
        init();
    }

    public void init() {
        setText(getinfo());
    }

    /**
     * 背包容量=总容量/当前使用量 贝利 金币
     */
    private String getinfo() {
        StringBuilder sb = new StringBuilder();
        // The fields are joined with tab characters, so the result reads like 容量:40/12, then
        // 贝利:300, then 金币:5 on one line.
        sb.append("容量:").append(Packs.getPacks().getMax())
        // 获得总容量
                .append("/").append(Packs.getPacks().getCur())
                // 获得使用容量
                .append("\t贝利:").append(AppsConfig.gamepoint)
                // 获得贝利
                .append("\t金币:").append(AppsConfig.rmb);// 获得金币
        return sb.toString();
    }
}

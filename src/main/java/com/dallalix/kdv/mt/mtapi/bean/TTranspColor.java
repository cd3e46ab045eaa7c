/*
 * Holds an RGB color plus a transparency level, all four set together by the single constructor.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TTranspColor extends TMtApi {

    public int dwRColor; // 红色值
    public int dwGColor; // 绿色值
    public int dwBColor; // 蓝色值
    public int dwTransparency; // 透明程度 0--100

    /**
     * Stores the values exactly as given; nothing here clamps the colors or the transparency to
     * any range.
     */
    public TTranspColor(int dwRColor, int dwGColor, int dwBColor, int dwTransparency) {

        this.dwRColor = dwRColor;
        this.dwGColor = dwGColor;
        this.dwBColor = dwBColor;
        this.dwTransparency = dwTransparency;

    }


}

/*
 * Maps a position and layout transform to a rectangle from a fixed table; widgets call rect in
 * their constructors, so an unknown pair fails as soon as the widget is made.
 */
package com.game.widget;

/**
 * 布局表: the game's rectangles on its 640 x 360 screen, looked up by position and layout
 * transform.
 */
public final class RectFactory {

    // position, layoutTransform, x, y, w, h
    private static final short[][] TABLE = {
        { 0, 0, 0, 0, 0, 0 },        // 原点处的空矩形
        { 1, 8, 0, 0, 64, 64 },      // 物品格子
        { 20, 2, 270, 6, 100, 32 },  // 顶部中间的标签页
        { 2, 0, 16, 6, 180, 32 },    // 背包标题
        { 3, 0, 588, 6, 36, 36 },    // 背包图标
        { 4, 0, 20, 48, 600, 60 },   // 背包列表的四行
        { 4, 1, 20, 110, 600, 60 },
        { 4, 2, 20, 172, 600, 60 },
        { 4, 3, 20, 234, 600, 60 },
    };

    private RectFactory() {
    }

    //返回一个新的 {x, y, w, h}
    public static short[] rect(int position, int layoutTransform) {
        // A linear scan in which the first matching row wins.
        for (int i = 0; i < TABLE.length; i++) {
            if (TABLE[i][0] == position && TABLE[i][1] == layoutTransform) {
                // A fresh array on each call, so callers may change it without touching the table.
                return new short[] { TABLE[i][2], TABLE[i][3], TABLE[i][4], TABLE[i][5] };
            }
        }
        throw new IllegalArgumentException("no rectangle " + position + "," + layoutTransform);
    }
}

/*
 * Holds the game's one shared bag; the private constructor stops instances being made.
 */
package app;

import app.bag.Inventory;

/**
 * 游戏的全局状态
 */
public final class GameState {

    //玩家的背包
    public static Inventory inventory = new Inventory();

    private GameState() {
    }
}

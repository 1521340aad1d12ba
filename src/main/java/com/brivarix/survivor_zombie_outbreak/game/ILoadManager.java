/*
 * Two steps: load builds content and unload frees it.
 */
package com.brivarix.survivor_zombie_outbreak.game;

public interface ILoadManager {

    void load();

    void unload();
}

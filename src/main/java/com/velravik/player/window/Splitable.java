package com.velravik.player.window;

/**
 * A window of panes that shows them all (split) or one of them (integrate).
 */
public interface Splitable {
    void split();

    /**
     * selectedIndex is the pane shown alone; split shows all panes again.
     */
    void integrate(int selectedIndex);
}

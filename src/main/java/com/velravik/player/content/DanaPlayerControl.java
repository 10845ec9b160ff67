package com.velravik.player.content;

/**
 * Control of the sources a player plays.
 */
public interface DanaPlayerControl {
}

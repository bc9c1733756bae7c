package me.prinolin.plugins.data;

import me.prinolin.plugins.FFA;

/**
 * Each run starts one save of every player. It keeps no state of its own.
 */
public class SavePlayers implements Runnable {

    @Override
    public void run() {
        //Guarda todos los jugadores en Async para que no lagee.
        FFA.getPC().savePlayersAsync();
    }
}

/*
 * Holds a player's id and names as a Serializable value; two instances are equal whenever their
 * playerId matches, whatever the names.
 */
package com.belravel.nba.mobile.home.data;

import java.io.Serializable;

public class FavoritePlayer implements Serializable
{
    public int playerId;
    public String firstName;
    public String lastName;

    public FavoritePlayer(int playerId, String firstName, String lastName)
    {
        this.playerId = playerId;
        this.firstName = firstName;
        this.lastName = lastName;

    }

    /**
     * Names are ignored here, so list operations such as remove or contains match on playerId
     * alone.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof FavoritePlayer)
        {

            FavoritePlayer player = (FavoritePlayer) o;
            if (player.playerId == this.playerId)
            {
                result = true;
            }
        }
        return result;
    }
}

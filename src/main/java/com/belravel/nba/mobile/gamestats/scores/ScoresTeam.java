package com.belravel.nba.mobile.gamestats.scores;

import java.io.Serializable;

/** A team of the scores feeds, handed to the team's screens by its id. */
public class ScoresTeam implements Serializable {

    public String id;
}

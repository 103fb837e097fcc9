/*
 * Static team name and colors that TicketMasterLauncherActivity reads when building its config.
 * init should run before that activity starts, since until then the fields hold null and 0.
 */
package com.belravel.integrations.ticketmaster;

public class TicketMasterIntegration {

	protected static String teamName;
	protected static int primary_color;
	protected static int primary_text;
	
    public static void init(String team_name, int color, int text){                            
        teamName = team_name;
        primary_color = color;
        primary_text = text;
    }
    
    /**
     * An inner class, so each Params needs an enclosing instance; its fields shadow the static
     * ones.
     */
    public class Params{
    	String name;
    	int primary_color;
    	int primary_text;
    	public Params(String na, int col, int text){
    		name = na;
    		primary_color = col;
    		primary_text = text;
    	}
    }
	
}

// Stand-in for the ticket provider's account manager SDK (not served): how the host app configures its screens.
package com.dranotix.amgr.sdk.app;

import com.dranotix.amgr.sdk.objects.TmServiceParams;

public class AmgrConfig {

    private int primaryColor;
    private int headerTextColor;
    private boolean showNavigation;
    private boolean showAccountLink;
    private String teamName;
    private int launchBackground;
    private ExperienceConfigWrapper experienceConfigWrapper;
    private String ticketMasterId;
    private TmServiceParams tmServiceParams;

    public void setPrimaryColor(int primaryColor) { this.primaryColor = primaryColor; }
    public int getPrimaryColor() { return primaryColor; }
    public void setHeaderTextColor(int headerTextColor) { this.headerTextColor = headerTextColor; }
    public int getHeaderTextColor() { return headerTextColor; }
    public void setShowNavigation(boolean showNavigation) { this.showNavigation = showNavigation; }
    public boolean getShowNavigation() { return showNavigation; }
    public void setShowAccountLink(boolean showAccountLink) { this.showAccountLink = showAccountLink; }
    public boolean getShowAccountLink() { return showAccountLink; }
    public void setTeamName(String teamName) { this.teamName = teamName; }
    public String getTeamName() { return teamName; }
    public void setLaunchBackground(int launchBackground) { this.launchBackground = launchBackground; }
    public int getLaunchBackground() { return launchBackground; }
    public void setExperienceConfigWrapper(ExperienceConfigWrapper wrapper) { this.experienceConfigWrapper = wrapper; }
    public ExperienceConfigWrapper getExperienceConfigWrapper() { return experienceConfigWrapper; }
    public void setTicketMasterId(String ticketMasterId) { this.ticketMasterId = ticketMasterId; }
    public String getTicketMasterId() { return ticketMasterId; }
    public void setTmServiceParams(TmServiceParams tmServiceParams) { this.tmServiceParams = tmServiceParams; }
    public TmServiceParams getTmServiceParams() { return tmServiceParams; }
}

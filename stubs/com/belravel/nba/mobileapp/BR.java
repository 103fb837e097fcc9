// Stand-in for the BR class the data binding compiler generates for the app: the ids of the bindable
// variables, as StmHubCardsHeaderBindingImpl.setVariable reads them.
package com.belravel.nba.mobileapp;

public class BR {
    public static final int _all = 0;

    public static final int group = 3;

    public static final int member = 8;
}

package com.belravel.nba.mobile.settings.events;

/**
 * Posted on RxBus when the hidden-settings preview mode is switched; the new state is
 * HiddenSettingsActivity.isInPreviewMode.
 */
public class InPreviewEvent {
}

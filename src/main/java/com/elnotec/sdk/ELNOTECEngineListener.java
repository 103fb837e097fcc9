package com.elnotec.sdk;

/** Stands in for the beacon messaging SDK's engine callbacks: told when the engine starts and stops. */
public interface ELNOTECEngineListener {

    void onELNOTECEngineStarted();

    void onELNOTECEngineStopped();
}

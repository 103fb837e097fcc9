// Stands in for the Gimbal beacon SDK's push (not served): a communication sent from its server.
package com.gimbal.android;

public class Push {
}

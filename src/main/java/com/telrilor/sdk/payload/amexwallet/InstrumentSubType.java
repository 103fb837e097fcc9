package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK's card brand list.

import com.telrilor.sdk.payload.amexwallet.WalletInstrument.instrumentSubType;

/**
 * Card Brand
 */
public class InstrumentSubType {

  public static InstrumentSubType AMEX;
  public static InstrumentSubType DISCOVER;
  public static InstrumentSubType MASTERCARD;
  public static InstrumentSubType DINERSCLUB;
  public static InstrumentSubType VISA;
  public static InstrumentSubType UNKNOWN;

  /**
   * The brands by their code.
   */
  public static instrumentSubType[] values() {
    return instrumentSubType.values();
  }
}

package com.telrilor.sdk.payload.amexwallet;

public class WalletInstrument {
    public String createdDate;
    public String instrumentType;
    public String status;
    public long instrumentID;
    public String instrumentNickName;
    public String lastFour;
    public String expirationDate;
    public String DefaultInd;
    /**
     * Typed as raw Enum; the nested instrumentSubType enum holds the brand values.
     */
    public Enum instrumentSubType;

    public String getInstrumentNickName() {
        return instrumentNickName;
    }

    /**
     * Ignores its argument, so instrumentSubType is left unchanged.
     */
    public void setInstrumentSubType(Enum instrumentSubTypeStr) {

    }

    public String getStatus() {
        return status;
    }


    public long getInstrumentID() {
        return instrumentID;
    }

    /**
     * Returns null whatever the instrumentSubType field holds.
     */
    public instrumentSubType getInstrumentSubType() {
        return null;
    }

    public enum instrumentSubType {
        AMEX,
        DISCOVER,
        MASTERCARD,
        DINERSCLUB,
        VISA,
        UNKNOWN
    }
}

package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK's card payload.

public class WalletInstrument {
    public String createdDate;
    public String instrumentType;
    public String status;
    public long instrumentID;
    public String instrumentNickName;
    public String lastFour;
    public String expirationDate;
    public String DefaultInd;
    public instrumentSubType instrumentSubType;

    public String getInstrumentNickName() {
        return instrumentNickName;
    }

    public void setInstrumentSubType(Enum instrumentSubTypeStr) {
        instrumentSubType = (instrumentSubType) instrumentSubTypeStr;
    }

    public String getStatus() {
        return status;
    }


    public long getInstrumentID() {
        return instrumentID;
    }

    public instrumentSubType getInstrumentSubType() {
        return instrumentSubType;
    }

    /**
     * In the order of the app's AddCardActivity.CardType, whose ordinal is the brand code sent and read back.
     */
    public enum instrumentSubType {
        UNKNOWN,
        AMEX,
        DISCOVER,
        MASTERCARD,
        VISA,
        DINERSCLUB
    }
}

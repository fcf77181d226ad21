// Stand-in for the JPush SDK (not served by the registry): the result of an alias/tag operation as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;
    private int sequence;
    private String alias;

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public int getSequence() { return sequence; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public String getAlias() { return alias; }

    public void setAlias(String alias) { this.alias = alias; }

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + ", sequence=" + sequence + ", alias=" + alias + "}";
    }
}

// Stand-in for China Telecom's billing SDK: the answer to EgamePay.pay.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
    void paySuccess(String code);

    void payFailed(String code, int errorCode);

    void payCancel(String code);
}

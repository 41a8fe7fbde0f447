// Stand-in for the UC game SDK (sign-in and billing service), which no registry serves.
package cn.uc.gamesdk.info;

/**
 * Holds a payment's amount, order number, custom text, role and notify URL, set through setters;
 * only toString reads them back.
 */
public class PaymentInfo {
    private String roleId;
    private String roleName;
    private float amount;
    private String notifyUrl;
    private String transactionNumCP;
    private String customInfo;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " order=" + transactionNumCP + " custom=" + customInfo + " role=" + roleId
                + "/" + roleName + " notifyUrl=" + notifyUrl;
    }
}

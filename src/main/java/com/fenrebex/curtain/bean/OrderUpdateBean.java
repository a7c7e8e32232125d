/*
 * Collects the editable fields of an order for sending: its id, the customer's id and contact
 * details, a title and remarks, original and transaction prices, a deposit, a deposit ratio, and
 * integer payment and installation statuses. It has setters only; numeric fields left unset stay 0
 * and string fields stay null.
 */
package com.fenrebex.curtain.bean;

public class OrderUpdateBean {
    private String id;
    private String customerId;
    private String customerName;
    private String customerPhone;
    private String customerAddress;
    private String title;
    private String remarks;
    private double originalPrice;
    private double transactionPrice;
    private double deposit;
    private double depositRatio;
    private int paymentStatus;
    private int installationStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    /**
     * Set on its own, apart from setDeposit; nothing in this class keeps the ratio and the deposit
     * consistent.
     */
    public void setDepositRatio(double depositRatio) {
        this.depositRatio = depositRatio;
    }

    /**
     * Status codes are stored as passed, with no check on their values.
     */
    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setInstallationStatus(int installationStatus) {
        this.installationStatus = installationStatus;
    }
}

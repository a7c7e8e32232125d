/*
 * Holds a reply with one order's details: the customer's name, phone and address, a title and
 * remarks, original and transaction prices, a deposit and deposit ratio, and integer payment and
 * installation statuses. All fields have getters only, and data is null when the reply omits it.
 */
package com.fenrebex.curtain.bean;

public class OrderCenterDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String customerName;
        private String customerPhone;
        private String customerAddress;
        private String title;
        private String remarks;
        private double transactionPrice;
        private double originalPrice;
        private double deposit;
        /**
         * Stored as received; nothing here checks it against deposit or transactionPrice.
         */
        private double depositRatio;
        /**
         * Both statuses are integer codes whose meanings are not defined in this class.
         */
        private int paymentStatus;
        private int installationStatus;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getTitle() {
            return title;
        }

        public String getRemarks() {
            return remarks;
        }

        public double getTransactionPrice() {
            return transactionPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getDepositRatio() {
            return depositRatio;
        }

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public int getInstallationStatus() {
            return installationStatus;
        }
    }
}

/*
 * Holds one wall-cloth order: customer details, prices, deposit, payment and installation
 * statuses, and its per-room rows. Lombok's @Data generates accessors, equals, hashCode and
 * toString for both classes.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WallClothBean implements Serializable {

    private String appointInstallationTime;
    private String customerAddress;
    private String customerId;
    private String customerName;
    private String customerPhone;
    private double deposit;
    private double depositRatio;
    private double originalPrice;
    private String remarks;
    private String title;
    private int paymentStatus;
    private double transactionPrice;
    private long id;
    private int installationStatus;
    private List<WallClothRoomListBean> wallClothRoomList;
    private int updateBudgetType;

    /**
     * The explicit two-argument constructor stops Lombok from generating a no-argument one, so
     * each row starts with a room name and selection flag and gets its other fields through
     * setters.
     */
    @Data
    public static class WallClothRoomListBean implements Serializable {

        private double area;
        private int mode;
        private String photoId;
        private String photoPath;
        private double roomHeight;
        private String roomName;
        private double roomWidth;
        private double subtotalPrice;
        private String wallClothModel;
        private double wallClothUnitPrice;
        /**
         * Lombok names this boolean's accessors isSelected() and setSelected(), without repeating
         * the prefix.
         */
        private boolean isSelected;
        private double baseCost;
        private double glueCost;
        private double humanCost;
        private double otherCost;
        private int isAdd;

        public WallClothRoomListBean(String roomName, boolean isSelected) {
            this.roomName = roomName;
            this.isSelected = isSelected;
        }
    }
}

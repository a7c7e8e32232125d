/*
 * Serializable data holder for a wallpaper order: customer details, prices and deposit figures,
 * integer payment and installation status codes, and a list of per-room wallpaper measurements and
 * costs. Lombok @Data generates accessors, equals, hashCode and toString for both classes.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WallPaperBean implements Serializable {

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
    private long id;
    private double transactionPrice;
    private int installationStatus;
    private List<WallpaperRoomListBean> wallpaperRoomList;
    private int updateBudgetType;

    @Data
    public static class WallpaperRoomListBean  implements Serializable {
        private double glueCost;
        private double humanCost;
        private double otherCost;
        private double pairLoss;
        private double paperHeight;
        private double paperWidth;
        private String photoId;
        private String photoPath;
        private double roomHeight;
        private String roomName;
        private double roomWidth;
        /**
         * Because this constructor is declared, Lombok adds no constructor of its own, so rooms
         * can only be created with a name and a selection flag.
         */
        public WallpaperRoomListBean(String roomName,boolean isSelected) {
            this.roomName = roomName;
            this.isSelected = isSelected;
        }
        private String wallpaperModel;
        private double subtotalPrice;
        private double unitPrice;

        /**
         * The initializer runs before the constructor body, so the constructor's argument replaces
         * it. Lombok generates isSelected() and setSelected() for this boolean.
         */
        private boolean isSelected = false;
        private int isAdd;
    }

}

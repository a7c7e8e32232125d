/*
 * Holds one curtain order as a serializable tree of plain data: order-level customer, price and
 * status fields, a list of rooms, and, for each room, its window sizes, fabric and yarn choices,
 * discounts and two lists of per-room results. Lombok's @Data generates accessors, equals,
 * hashCode and toString at all three levels, so comparing two orders or rooms also compares their
 * nested lists element by element. Only the outer class gets a no-argument constructor. A room is
 * built from a name and a selection flag, and a material entry from its quantity, id, name and
 * prices.
 */
package com.fenrebex.curtain.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CurtainBean implements Serializable {
    /**
     * id
     */
    private long id;

    /**
     * 标题
     */
    private String title;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户姓名
     */
    private String customerName;

    /**
     * 客户电话
     */
    private String customerPhone;

    /**
     * 客户地址
     */
    private String customerAddress;

    /**
     * 定金
     */
    private double deposit;

    /**
     * 定金比例
     */
    private double depositRatio;

    /**
     * 原价
     */
    private double originalPrice;

    /**
     * 成交价
     */
    private double transactionPrice;

    /**
     * 预约安装时间
     */
    private String appointInstallationTime;

    /**
     * 安装状态
     */
    private int installationStatus;

    /**
     * 付款状态
     */
    private int paymentStatus;

    /**
     * 备注
     */
    private String remarks;

    /**
     * Excel路径
     */
    private String excelPath;

    /**
     * 预算html
     */
    private String htmlPath;

    /**
     * 窗帘空间列表
     */
    private List<CurtainRoomListBean> curtainRoomList;

    /**
     * 提升预算状态
     */
    private int updateBudgetType;

    @Data
    public static class CurtainRoomListBean implements Serializable {
        /**
         * 配件折扣
         */
        private double accessoriesDiscount;

        /**
         * 附加套数
         */
        private int additionalSets;

        /**
         * 算法
         */
        private int calculationMethod;

        /**
         * 面料折扣
         */
        private double fabricDiscount;

        /**
         * 门幅
         */
        private double gateWidth;

        /**
         * 放大
         */
        private double magnification = 1.0;

        /**
         * 放大（显示用）
         */
        private double showMagnification;

        /**
         * 对版损耗
         */
        private double pairLoss;

        /**
         * 图片id
         */
        private String photoId;

        /**
         * 图片路径
         */
        private String photoPath;

        /**
         * 房间名称
         */
        private String roomName;

        /**
         * 是否被选中，true：选中，false：未选中
         */
        private boolean isSelected;

        /**
         * 软装折扣
         */
        private double softPartsDiscount;

        /**
         * 小计
         */
        private double subtotalPrice;

        /**
         * 窗高
         */
        private double windowHeight;

        /**
         * 窗户类型
         */
        private int windowType;

        /**
         * 窗宽A
         */
        private double windowWidthA;

        /**
         * 窗宽B
         */
        private double windowWidthB;

        /**
         * 窗宽C
         */
        private double windowWidthC;

        /**
         * 布类-类型
         */
        private String clothType;

        /**
         * 布类-价格
         */
        private double clothPrice;

        /**
         * 纱类-类型
         */
        private String yarnType;

        /**
         * 纱类-价格
         */
        private double yarnPrice;

        /**
         * 套数
         */
        private int num;

        /**
         * 宽
         */
        private double width;

        /**
         * 计算之后的配件信息
         */
        private List<MaterialListBean> materialList=new ArrayList<>();

        /**
         * 计算结果对象
         */
        private List<CalculationBean> calculationList=new ArrayList<>();

        @Data
        public static class MaterialListBean implements Serializable {
            /**
             * 配件数量
             */
            private double consumption;

            /**
             * 配件数量（文本）
             */
            private String consumptionStr;

            /**
             * 配件id
             */
            private int materialId;

            /**
             * 配件名字
             */
            private String productModel;

            /**
             * 配件金额
             */
            private double totalPrice;

            /**
             * 配件单价
             */
            private double unitPrice;

            /**
             * totalPrice is stored as passed, not derived from consumption and unitPrice; for
             * example, a quantity of 2.5, a unit price of 40 and a total of 90 keep 90.
             * consumptionStr stays null until it is set separately.
             */
            public MaterialListBean(double consumption, int materialId, String productModel, double totalPrice, double unitPrice) {
                this.consumption = consumption;
                this.materialId = materialId;
                this.productModel = productModel;
                this.totalPrice = totalPrice;
                this.unitPrice = unitPrice;
            }
        }

        /**
         * Every other field keeps its initializer. magnification starts at 1.0 while
         * showMagnification starts at 0, other numbers are zero and strings are null. Both result
         * lists start empty, so a new room can be filled without a null check.
         */
        public CurtainRoomListBean(String roomName, boolean isSelected) {
            this.roomName = roomName;
            this.isSelected = isSelected;
        }
    }
}

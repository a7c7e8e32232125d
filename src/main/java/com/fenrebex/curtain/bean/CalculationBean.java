package com.fenrebex.curtain.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CalculationBean implements Serializable {
    private int type;//菜单标识
    /**
     * Only type is set here. Every other field starts at 0, 0.0 or null, so an unfilled section
     * reads as zero with a null name. type can still be changed through its generated setter.
     */
    public CalculationBean(int type){this.type=type;}

    //有幅窗帘
    private String withClothType;//布料名称
    private double withClothNum;//数量
    private double withClothPrice;//单价
    private double withClothAll;//合计

    //拼幅窗帘
    private String spellClothType;//布料名称
    private double spellClothNum;//数量
    private double spellClothPrice;//单价
    private double spellClothAll;//合计

    //罗马圆筒
    private String romeCircleType;//布料名称
    /**
     * Kept as int, unlike most quantities here, so only whole counts fit. hookNum is the same.
     */
    private int romeCircleNum;//数量
    private double romeCirclePrice;//单价
    private double romeCircleAll;//合计

    private String romeRodType;//罗马杆型
    private double romeRodPrice;//单价
    private double romeRodAll;//合计

    //窗帘片头辅料
    private String clothTapeType;//布带
    private double clothTapePrice;//单价
    private double clothTapeAll;//合计

    private String hookType;//挂钩
    private int hookNum;//数量
    private double hookPrice;//单价
    private double hookAll;//合计

    private String trackType;//布轨
    private double trackPrice;//单价
    private double trackAll;//合计

    private String hookClothType;//水晶纱布料
    private double hookClothPrice;//单价
    private double hookClothAll;//合计

    //窗饰产品
    private String curtainClothType;//布料名称
    private double curtainClothNum;//数量
    private double curtainClothPrice;//单价
    private double curtainClothAll;//合计

    private String curtainTrackType;//布轨
    private double curtainTrackNum;//数量
    private double curtainTrackPrice;//单价
    private double curtainTrackAll;//合计

    private String curtainFlowerType;//花片
    private double curtainFlowerNum;//数量
    private double curtainFlowerPrice;//单价
    private double curtainFlowerAll;//合计

    private String velcroType;//绒毛带
    private double velcroNum;//数量
    private double velcroPrice;//单价
    private double velcroAll;//合计

    private double curtainWork;//窗饰加工费
    private double curtainWorkMoney;//窗饰加工费合计

    private double flowerCrystal;//花片水晶
    private double flowerAll;//水晶合计


    //加工件/加工服务
    private String ballType;//钉子球类
    private double ballPairs;//对数
    private double ballPrice;//单价
    private double ballAll;//合计

    private String bandAgeType;//皮筋扣
    private double bandAge;//数量

    private String wallHookType;
    private double wallHook;

    private String clothBagType;
    private double clothBag;//数量
    private double clothBagAll;//合计

    private String clothLeadType;//布带
    private double clothLeadBlock;//匹
    private double clothLeadPrice;//单价
    private double clothLeadAll;//合计

    private String yarnLeadType;//纱带
    private double yarnLeadPrice;//单价
    private double yarnLeadAll;//合计

    private double flyBad;//飞碟吸边条
    private double sofaBad;//沙发吸边条
    private double pillow;//抱枕
    private double flag;//旗袍
    private double tableFlag;//桌旗

    //其他工程
    private String otherType;//名称
    private double otherMoney;//金额
    private double otherWorkMoney;//制作费
    private double otherInstallMoney;//安装费

    /**
     * The discount fields are ints while their totals are doubles, so a discount value cannot hold
     * a fraction.
     */
    private int clothDiscount;
    private double clothDiscountAll;
    private int fitDiscount;
    private double fitDiscountAll;
    private int softDiscount;
    private double softDiscountAll;

}
